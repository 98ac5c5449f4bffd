package com.renletix.aixuebentea.model.association;

import java.io.Serializable;

public class AssociationSign implements Serializable {
}
