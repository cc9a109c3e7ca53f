/*
 * Static helpers write INFO and ERROR messages to Logcat and, when a handler has been set, also
 * send each message to it. The static ENABLE switch turns both outputs off at once.
 */
package com.t20000.lvji.translate.recog;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 打印Log，并在设置了handler时把日志发送到该handler上。
 */

public class Logger {
    private static final String TAG = "Logger";
    private static boolean ENABLE = true;
    private static final String INFO = "INFO";

    // 错误日志
    private static final String ERROR = "ERROR";
    // 用来接收日志消息的 handler
    private static Handler handler;

    public static void info(String str) {
        // The single-argument variants log under the fixed tag "Logger".
        info(TAG, str);
    }

    /**
     * 信息：关键步骤信息
     */
    public static void info(String tag, String msg) {
        log(INFO, tag, msg);
    }

    public static void error(String str) {
        error(TAG, str);
    }

    /**
     * 输出日志：错误日志
     */
    public static void error(String tag, String msg) {
        log(ERROR, tag, msg);
    }

    /**
     * 设置接收日志消息的handler
     */
    public static void setHandler(Handler handler) {
        Logger.handler = handler;
    }

    private static void log(String level, String tag, String msg) {
        if (!ENABLE) {
            return;
        }
        if (level.equals(INFO)) {
            Log.i(tag, msg);
        } else if (level.equals(ERROR)) {
            Log.e(tag, msg);
        }
        if (handler != null) {
            Message message = Message.obtain();
            // The handler text holds the level and message but not the tag, so info("x") sends
            // "[INFO]x\n"; the message's what field is not set.
            message.obj = "[" + level + "]" + msg + "\n";
            handler.sendMessage(message);
        }
    }

    /**
     * 是否输出日志
     */
    public static void setEnable(boolean enable) {
        ENABLE = enable;
    }


}
