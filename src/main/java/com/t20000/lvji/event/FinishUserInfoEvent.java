/*
 * Empty marker event with a public constructor; this class itself never posts it.
 */
package com.t20000.lvji.event;

/**
 * Describe:完成完善个人信息
 */

public class FinishUserInfoEvent {
    public FinishUserInfoEvent(){

    }
}
