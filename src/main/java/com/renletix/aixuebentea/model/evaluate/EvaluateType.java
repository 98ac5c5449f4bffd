/*
 * Defines six integer evaluation type codes from 0 to 5. The three SCHOOL_CLASS kinds repeat the
 * three plain kinds, each offset by 3 (POSITIVE 0 becomes 3, NEGATIVE 1 becomes 4, TEXT 2 becomes
 * 5).
 */
package com.renletix.aixuebentea.model.evaluate;

public class EvaluateType {
    public static final int POSITIVE = 0;

    public static final int NEGATIVE = 1;

    public static final int TEXT = 2;

    public static final int SCHOOL_CLASS_POSITIVE = 3;

    public static final int SCHOOL_CLASS_NEGATIVE = 4;

    public static final int SCHOOL_CLASS_TEXT = 5;
}
