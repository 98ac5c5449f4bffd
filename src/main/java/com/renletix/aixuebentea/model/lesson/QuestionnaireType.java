/*
 * Integer codes 0 to 3 for questionnaire question kinds, held as constants with no instance state.
 */
package com.renletix.aixuebentea.model.lesson;

public class QuestionnaireType {
    public static final int CHOICE = 0; //单选题
    public static final int MULT_CHOICE = 1; //多选题
    public static final int OPEN = 2; //开放题
    public static final int NUMBER = 3; //数字类型
}
