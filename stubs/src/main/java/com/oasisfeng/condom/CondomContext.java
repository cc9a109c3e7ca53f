// Stand-in for Condom: a context whose broadcasts and service starts do not wake stopped apps.
package com.oasisfeng.condom;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

public class CondomContext extends ContextWrapper {
    private CondomContext(Context base) {
        super(base);
    }

    public static CondomContext wrap(Context base, String tag) {
        return new CondomContext(base);
    }

    @Override
    public void sendBroadcast(Intent intent) {
        super.sendBroadcast(new Intent(intent).addFlags(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES));
    }

    @Override
    public ComponentName startService(Intent service) {
        return super.startService(new Intent(service).addFlags(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES));
    }
}
