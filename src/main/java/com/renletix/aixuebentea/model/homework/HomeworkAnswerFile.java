package com.renletix.aixuebentea.model.homework;

import java.io.Serializable;

public class HomeworkAnswerFile implements Serializable {
}
