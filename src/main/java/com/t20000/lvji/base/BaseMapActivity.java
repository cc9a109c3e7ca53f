package com.t20000.lvji.base;

/**
 * Base of the map screens (scenic, area, inner area and indoor maps).
 */
public abstract class BaseMapActivity extends BaseActivity {
}
