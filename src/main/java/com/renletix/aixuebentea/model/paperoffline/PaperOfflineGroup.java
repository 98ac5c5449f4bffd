package com.renletix.aixuebentea.model.paperoffline;

import com.renletix.aixuebentea.model.Group;

/**
 * 线下试卷的考试班级/小组，编辑时复制成 Group 显示。
 */
public class PaperOfflineGroup extends Group {
}
