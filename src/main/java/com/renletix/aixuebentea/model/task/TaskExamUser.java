package com.renletix.aixuebentea.model.task;

import java.io.Serializable;

public class TaskExamUser implements Serializable {
}
