package com.renletix.aixuebentea.hms.agent.push.handler;

import com.renletix.aixuebentea.hms.agent.common.handler.ICallbackCode;

/**
 * 华为推送是否接受协议查询接口回调
 *
 */
public interface QueryAgreementHandler extends ICallbackCode {
}
