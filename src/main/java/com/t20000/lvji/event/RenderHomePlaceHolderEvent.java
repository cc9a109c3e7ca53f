package com.t20000.lvji.event;

// Sticky marker that the home place holder was drawn; the home screen removes it.
public class RenderHomePlaceHolderEvent {
    private RenderHomePlaceHolderEvent() {
    }
}
