package com.renletix.aixuebentea.model.association;

import java.io.Serializable;

public class AssociationActivityComment implements Serializable {
}
