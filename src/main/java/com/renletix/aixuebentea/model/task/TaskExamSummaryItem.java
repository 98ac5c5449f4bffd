package com.renletix.aixuebentea.model.task;

import java.io.Serializable;

public class TaskExamSummaryItem implements Serializable {
}
