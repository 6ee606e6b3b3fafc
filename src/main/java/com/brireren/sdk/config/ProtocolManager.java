/*
 * Singleton that answers whether the first-launch agreement dialog may show, reading meta-data
 * afresh on each call.
 */
package com.brireren.sdk.config;

/**
 * 协议弹窗配置
 */
public class ProtocolManager {

    private ProtocolManager() {
    }

    public static ProtocolManager instance() {
        return Instance.mInstance;
    }

    /**
     * 首次打开是否可显示协议弹窗：meta-data XM_PROTOCOL_SHOW，没有时为 true
     */
    public boolean pvIsShow() {
        return Constants.getMetaData().getBoolean("XM_PROTOCOL_SHOW", true);
    }

    /**
     * 创建单例
     */
    private static class Instance {
        /**
         * Built when instance() first touches this holder; class initialization makes it a single
         * object across threads.
         */
        private static ProtocolManager mInstance = new ProtocolManager();
    }
}
