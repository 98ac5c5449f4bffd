package com.renletix.aixuebentea.model.resource;

import java.io.Serializable;

public class LiveResource implements Serializable {
}
