package com.renletix.aixuebentea.model.task;

import java.io.Serializable;

public class TaskFinish implements Serializable {
}
