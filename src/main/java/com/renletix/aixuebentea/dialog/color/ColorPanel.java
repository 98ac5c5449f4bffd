package com.renletix.aixuebentea.dialog.color;

import java.io.Serializable;

public class ColorPanel implements Serializable {
}
