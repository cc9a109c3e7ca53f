/*
 * Declares a single no-argument lazyLoad callback for implementers to provide.
 */
package com.t20000.lvji.interf;

public interface ViewPagerLazyLoadInterf {
    public void lazyLoad();
}
