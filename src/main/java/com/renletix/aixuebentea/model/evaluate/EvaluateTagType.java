/*
 * Defines two integer tag type codes, 0 for STUDENT and 1 for SCHOOL_CLASS, with no lookup or
 * validation.
 */
package com.renletix.aixuebentea.model.evaluate;

public class EvaluateTagType {
    public static final int STUDENT = 0;
    public static final int SCHOOL_CLASS = 1;
}
