package com.renletix.aixuebentea.model.timetable;

import java.io.Serializable;

public class Timetable implements Serializable {
}
