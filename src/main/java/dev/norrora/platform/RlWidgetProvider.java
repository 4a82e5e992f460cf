/*
 * On each widget update, loads the native library and lets renderWidget draw using the context
 * alone; the manager and the id array go unused.
 */
package dev.norrora.platform;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

public final class RlWidgetProvider extends AppWidgetProvider {
    @Override 
    public void onUpdate(Context ctx, AppWidgetManager mgr, int[] ids) {
        System.loadLibrary("main");
        RlNative.renderWidget(ctx);
    }
}
