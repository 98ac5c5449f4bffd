package com.renletix.aixuebentea.ui.images.core;

import java.io.Serializable;

public class IMGText implements Serializable {
}
