package com.renletix.aixuebentea.model.task;

import java.io.Serializable;

public class TeacherGroup implements Serializable {
}
