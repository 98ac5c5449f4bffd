package com.renletix.aixuebentea.model.learnmeterial;

import java.io.Serializable;

public class LearnMeterial implements Serializable {
}
