package com.renletix.aixuebentea.adapter.evaluate;

import java.io.Serializable;

public class EvaluateUser implements Serializable {
}
