package com.renletix.aixuebentea.model.task;

import com.renletix.aixuebentea.model.Group;

public class TaskGroup extends Group {
}
