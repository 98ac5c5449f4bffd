package com.renletix.aixuebentea.model.dept;

import java.io.Serializable;

public class DeptNotice implements Serializable {
}
