package com.renletix.aixuebentea.model.homework;

import com.renletix.aixuebentea.model.Group;

import java.io.Serializable;

public class HomeworkGroup extends Group {
}
