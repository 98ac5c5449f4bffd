package com.renletix.aixuebentea.hms.agent.push.handler;

import com.renletix.aixuebentea.hms.agent.common.handler.ICallbackCode;

/**
 * 获取push链路状态
 *
 */
public interface GetPushStateHandler extends ICallbackCode {
}
