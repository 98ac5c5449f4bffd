/*
 * Integer codes naming the kinds of need item, held as constants with no instance state.
 */
package com.renletix.aixuebentea.model.need;

/**
 * The values run 0 to 12 with no gaps, so a new kind added at the end would take 13. Renumbering
 * an existing constant would make ints already in use mean a different kind.
 */
public class NeedItemType {
    /**
     * 任务
     */
    public final static int Task = 0;
    /**
     * 套卷
     */
    public final static int Paper = 1;
    /**
     * 研学作业
     */
    public final static int Homework = 2;
    /**
     * 微课
     */
    public final static int Lesson = 3;
    /**
     * 科组课程
     */
    public final static int Course = 4;
    /**
     * 资源
     */
    public final static int Resource = 5;
    /**
     * 学习方案
     */
    public final static int LearnPlan = 6;
    /**
     * 学案包
     */
    public final static int LearnPackage = 7;
    /**
     * 教案
     */
    public final static int LessonPlan = 8;
    /**
     * 问答
     */
    public final static int TestQuestion = 9;
    /**
     * 班牌考勤情况
     */
    public final static int Clock = 10;
    /**
     * 广播时刻表
     */
    public final static int TimeTable = 11;
    /**
     * 值日情况
     */
    public final static int DutyEvaluate = 12;
}
