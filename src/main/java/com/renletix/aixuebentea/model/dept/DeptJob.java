package com.renletix.aixuebentea.model.dept;

import java.io.Serializable;

public class DeptJob implements Serializable {
}
