package com.renletix.aixuebentea.hms.agent.push.handler;

import com.renletix.aixuebentea.hms.agent.common.handler.ICallbackCode;

/**
 * 获取令牌接口回调
 *
 */
public interface GetTokenHandler extends ICallbackCode {
}
