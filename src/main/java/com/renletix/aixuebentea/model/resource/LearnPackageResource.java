package com.renletix.aixuebentea.model.resource;

import java.io.Serializable;

public class LearnPackageResource implements Serializable {
}
