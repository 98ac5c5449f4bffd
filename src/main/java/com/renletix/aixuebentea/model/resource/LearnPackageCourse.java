package com.renletix.aixuebentea.model.resource;

import java.io.Serializable;

public class LearnPackageCourse implements Serializable {
}
