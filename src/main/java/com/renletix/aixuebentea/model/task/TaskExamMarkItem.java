package com.renletix.aixuebentea.model.task;

import java.io.Serializable;

public class TaskExamMarkItem implements Serializable {
}
