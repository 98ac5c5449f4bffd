/*
 * Int codes 0 to 5, one for each game kind named in the comments beside them.
 */
package com.renletix.aixuebentea.model.lesson;

public class LessonGameType {
    public static int TRUEFALSE = 1;//是非
    public static int SUPERCATEGORY = 2;//超级分类
    public static int FILLBLANK = 3;//填空
    public static int GROUPCOMPETITION = 4;//小组竞赛
    public static int CHOICE = 5;//选择
    public static int CATEGORY = 0;//分类

}
