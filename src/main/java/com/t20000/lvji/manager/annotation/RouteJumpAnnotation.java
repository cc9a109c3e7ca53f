/*
 * Marker annotation kept only in source, with no members declared.
 */
package com.t20000.lvji.manager.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RouteJumpAnnotation {
}
