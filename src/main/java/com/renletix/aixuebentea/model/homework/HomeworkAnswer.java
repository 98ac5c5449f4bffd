package com.renletix.aixuebentea.model.homework;

import java.io.Serializable;

public class HomeworkAnswer implements Serializable {
}
