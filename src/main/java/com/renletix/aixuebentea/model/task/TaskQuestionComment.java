package com.renletix.aixuebentea.model.task;

import java.io.Serializable;

public class TaskQuestionComment implements Serializable {
}
