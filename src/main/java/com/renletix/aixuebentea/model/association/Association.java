package com.renletix.aixuebentea.model.association;

import java.io.Serializable;

public class Association implements Serializable {
}
