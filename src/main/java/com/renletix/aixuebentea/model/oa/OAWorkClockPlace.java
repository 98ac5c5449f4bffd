package com.renletix.aixuebentea.model.oa;

import java.io.Serializable;

/**
 * 打卡地点。
 */
public class OAWorkClockPlace implements Serializable {
}
