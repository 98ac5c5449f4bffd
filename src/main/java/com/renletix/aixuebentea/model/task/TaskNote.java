package com.renletix.aixuebentea.model.task;

import java.io.Serializable;

public class TaskNote implements Serializable {
}
