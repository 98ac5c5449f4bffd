package com.renletix.aixuebentea.model.evaluate;

import java.io.Serializable;

public class TeacherDuty implements Serializable {
}
