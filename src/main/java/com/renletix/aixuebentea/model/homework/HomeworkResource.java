package com.renletix.aixuebentea.model.homework;

import java.io.Serializable;

public class HomeworkResource implements Serializable {
}
