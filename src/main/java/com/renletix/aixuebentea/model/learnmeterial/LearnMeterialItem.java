package com.renletix.aixuebentea.model.learnmeterial;

import java.io.Serializable;

public class LearnMeterialItem implements Serializable {
}
