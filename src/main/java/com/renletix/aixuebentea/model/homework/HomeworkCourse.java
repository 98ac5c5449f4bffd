package com.renletix.aixuebentea.model.homework;

import java.io.Serializable;

public class HomeworkCourse implements Serializable {
}
