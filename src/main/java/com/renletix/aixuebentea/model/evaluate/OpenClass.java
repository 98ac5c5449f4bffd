package com.renletix.aixuebentea.model.evaluate;

import java.io.Serializable;

public class OpenClass implements Serializable {
}
