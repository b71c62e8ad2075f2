// Stand-in for the AIR runtime's FlashRuntimeExtensions.jar: the context the runtime calls functions through.
// The host hands it the activity and reads back the status events, in order, that the runtime would
// deliver to ActionScript.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {
    private Activity activity;
    private final List<String[]> statusEvents = new ArrayList<String[]>();

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void dispatchStatusEventAsync(String code, String level) {
        statusEvents.add(new String[] {code, level});
    }

    /** Each dispatched event as {code, level}, oldest first. */
    public List<String[]> getStatusEvents() {
        return statusEvents;
    }
}
