package com.renletix.aixuebentea.model.audiotask;

import java.io.Serializable;

public class AudioTask implements Serializable {
}
