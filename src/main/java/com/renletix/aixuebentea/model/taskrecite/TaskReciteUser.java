package com.renletix.aixuebentea.model.taskrecite;

import java.io.Serializable;

public class TaskReciteUser implements Serializable {
}
