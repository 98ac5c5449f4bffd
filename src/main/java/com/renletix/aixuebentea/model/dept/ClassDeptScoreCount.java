package com.renletix.aixuebentea.model.dept;

import java.io.Serializable;

public class ClassDeptScoreCount implements Serializable {
}
