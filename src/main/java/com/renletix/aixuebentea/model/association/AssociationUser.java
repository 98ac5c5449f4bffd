package com.renletix.aixuebentea.model.association;

import java.io.Serializable;

public class AssociationUser implements Serializable {
}
