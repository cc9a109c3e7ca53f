/*
 * Callback pair for saving state into, and restoring it from, a Bundle.
 */
package com.t20000.lvji.interf;

import android.os.Bundle;

public interface InstanceStateCallback {

    void onSaveInstanceState(Bundle outState);
    void onRestoreInstanceState(Bundle savedInstanceState);
}
