// Stand-in for the MLink deep-link SDK: no deferred deep link is ever pending; a link handed to the router opens
// the screen registered for its key (the link's last path segment), with the link's query parameters as extras.
package cn.veltelio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class MLinkAPI {
    private final Map<String, Class<? extends Activity>> screens = new HashMap<>();

    public void deferredRouter() {
    }

    public void register(String key, Class<? extends Activity> screen) {
        screens.put(key, screen);
    }

    public void router(Context context, Uri link) {
        Class<? extends Activity> screen = screens.get(link.getLastPathSegment());
        if (screen == null) return;
        Intent intent = new Intent(context, screen);
        for (String name : link.getQueryParameterNames()) intent.putExtra(name, link.getQueryParameter(name));
        context.startActivity(intent);
    }
}
