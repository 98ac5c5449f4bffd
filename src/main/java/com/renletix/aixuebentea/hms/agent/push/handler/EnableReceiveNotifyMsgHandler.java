package com.renletix.aixuebentea.hms.agent.push.handler;

import com.renletix.aixuebentea.hms.agent.common.handler.ICallbackCode;

/**
 * 设置点击通知栏后是否拉起应用
 *
 */
public interface EnableReceiveNotifyMsgHandler extends ICallbackCode {
}
