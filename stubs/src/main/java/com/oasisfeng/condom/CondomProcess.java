// Stand-in for Condom: the app runs in its default process only here, so there is no other process to guard.
package com.oasisfeng.condom;

import android.app.Application;

public class CondomProcess {
    public static void installExceptDefaultProcess(Application application) {
    }
}
