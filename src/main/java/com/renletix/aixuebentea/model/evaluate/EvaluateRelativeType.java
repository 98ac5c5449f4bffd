/*
 * Maps the integer relation type codes 1 to 5 to fixed Chinese display labels through the static
 * getName switch.
 */
package com.renletix.aixuebentea.model.evaluate;

public class EvaluateRelativeType {
    public static final int TASK = 1;
    public static final int PAPER = 2;
    public static final int HOMEWORK = 3;
    public static final int LESSON = 4;
    public static final int TASK_CLOCK = 5;

    /**
     * Any code outside 1 to 5, such as 0 or a negative value, matches no case and returns the
     * initial empty string, not null or an exception.
     */
    public static String getName(int type) {
        String name = "";
        switch (type) {
            case TASK:
                name = "任务";
                break;
            case PAPER:
                name = "卷子";
                break;
            case HOMEWORK:
                name = "作业";
                break;
            case LESSON:
                name = "学程";
                break;
            case EvaluateRelativeType.TASK_CLOCK:
                name = "打卡任务";
                break;
        }
        return name;
    }
}
