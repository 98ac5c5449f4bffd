package com.renletix.aixuebentea.model.audiotask;

import java.io.Serializable;

public class AudioTaskUser implements Serializable {
}
