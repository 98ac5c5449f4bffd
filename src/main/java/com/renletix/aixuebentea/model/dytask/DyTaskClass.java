package com.renletix.aixuebentea.model.dytask;

import java.io.Serializable;

public class DyTaskClass implements Serializable {
}
