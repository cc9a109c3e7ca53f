/*
 * Carries no data; receivers match on its type alone.
 */
package com.t20000.lvji.event;

public class ShowLoginEvent {
}
