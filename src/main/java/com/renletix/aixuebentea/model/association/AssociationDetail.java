package com.renletix.aixuebentea.model.association;

import java.io.Serializable;

public class AssociationDetail implements Serializable {
}
