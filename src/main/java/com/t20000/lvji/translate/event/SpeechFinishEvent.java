/*
 * Carries no data; an instance signals only by its type.
 */
package com.t20000.lvji.translate.event;

public class SpeechFinishEvent {
}
