package com.renletix.aixuebentea.hms.agent.push.handler;

import com.renletix.aixuebentea.hms.agent.common.handler.ICallbackCode;

/**
 * 设置是否接收透传消息
 *
 */
public interface EnableReceiveNormalMsgHandler extends ICallbackCode {
}
