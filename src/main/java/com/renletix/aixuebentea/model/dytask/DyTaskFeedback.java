package com.renletix.aixuebentea.model.dytask;

import java.io.Serializable;

public class DyTaskFeedback implements Serializable {
}
