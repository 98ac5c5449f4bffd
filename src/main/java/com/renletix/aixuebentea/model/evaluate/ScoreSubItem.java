package com.renletix.aixuebentea.model.evaluate;

import java.io.Serializable;

public class ScoreSubItem implements Serializable {
}
