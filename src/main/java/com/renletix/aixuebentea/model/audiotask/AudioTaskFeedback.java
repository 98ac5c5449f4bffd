package com.renletix.aixuebentea.model.audiotask;

import java.io.Serializable;

public class AudioTaskFeedback implements Serializable {
}
