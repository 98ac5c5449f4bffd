package com.renletix.aixuebentea.model.evaluate;

import java.io.Serializable;

public class TeacherScoreItem implements Serializable {
}
