package com.renletix.aixuebentea.model.audiotask;

import java.io.Serializable;

public class AudioTaskContent implements Serializable {
}
