package com.renletix.aixuebentea.model.association;

import java.io.Serializable;

public class AssociationApply implements Serializable {
}
