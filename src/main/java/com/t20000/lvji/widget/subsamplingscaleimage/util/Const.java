package com.t20000.lvji.widget.subsamplingscaleimage.util;

/**
 * 常量工具类
 */
public class Const {
    /**
     * 调试日志标签
     */
    public static class Debug {
        /**
         * 调试日志标签
         */
        public static final String TAG = "subsamplingscaleimage";
    }
}
