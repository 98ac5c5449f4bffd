package com.renletix.aixuebentea.model.resource;

import java.io.Serializable;

public class DdCourse implements Serializable {
}
