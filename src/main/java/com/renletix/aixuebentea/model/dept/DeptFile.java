package com.renletix.aixuebentea.model.dept;

import java.io.Serializable;

public class DeptFile implements Serializable {
}
