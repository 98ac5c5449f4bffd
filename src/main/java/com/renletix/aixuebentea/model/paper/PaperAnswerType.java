/*
 * Holds int answer-type codes as constants, with ALL as 0 and IMAGE as 1.
 */
package com.renletix.aixuebentea.model.paper;

import java.io.Serializable;

public class PaperAnswerType implements Serializable {
    //全部作答
    public static final int ALL = 0;
    public static final int IMAGE = 1;
}
