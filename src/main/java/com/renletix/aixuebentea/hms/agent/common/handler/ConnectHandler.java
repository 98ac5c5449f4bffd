package com.renletix.aixuebentea.hms.agent.common.handler;

/**
 * 连接华为移动服务的回调
 */
public interface ConnectHandler {
    /**
     * @param rst 连接结果码，0 表示成功
     */
    void onConnect(int rst);
}
