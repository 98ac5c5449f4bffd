package com.renletix.aixuebentea.model.association;

import java.io.Serializable;

public class AssociationMemberAndApply implements Serializable {
}
