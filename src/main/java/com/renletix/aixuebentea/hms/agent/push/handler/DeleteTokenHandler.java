package com.renletix.aixuebentea.hms.agent.push.handler;

import com.renletix.aixuebentea.hms.agent.common.handler.ICallbackCode;

/**
 * 华为推送令牌删除接口回调
 *
 */
public interface DeleteTokenHandler extends ICallbackCode {
}
