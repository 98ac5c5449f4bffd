package com.renletix.aixuebentea.model.task;

import java.io.Serializable;

public class MarkExamResult implements Serializable {
}
