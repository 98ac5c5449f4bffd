package com.renletix.aixuebentea.model;

import java.io.Serializable;

public class ImageTabItem implements Serializable {
}
