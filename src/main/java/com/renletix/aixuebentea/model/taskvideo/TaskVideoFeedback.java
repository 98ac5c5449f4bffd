package com.renletix.aixuebentea.model.taskvideo;

import java.io.Serializable;

public class TaskVideoFeedback implements Serializable {
}
