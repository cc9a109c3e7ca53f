// Stand-in for the MLink deep-link SDK: no deferred deep link is ever pending, so there is nothing to route.
package cn.veltelio;

public class MLinkAPI {
    public void deferredRouter() {
    }
}
