package com.renletix.aixuebentea.model.evaluate;

import java.io.Serializable;

public class ScoreSubItemCheck implements Serializable {
}
