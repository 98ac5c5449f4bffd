package com.renletix.aixuebentea.hms.agent.common.handler;

/**
 * 只返回结果码的华为推送接口回调
 */
public interface ICallbackCode {
    /**
     * @param rtnCode 结果码，0 表示成功
     */
    void onResult(int rtnCode);
}
