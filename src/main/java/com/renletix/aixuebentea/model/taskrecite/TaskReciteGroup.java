package com.renletix.aixuebentea.model.taskrecite;

import com.renletix.aixuebentea.model.Group;

import java.io.Serializable;

public class TaskReciteGroup extends Group {
}
