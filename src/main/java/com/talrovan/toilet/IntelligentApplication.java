package com.talrovan.toilet;

import android.app.Application;

/**
 * The application: keeps itself for the helpers that need a context outside a screen.
 */
public class IntelligentApplication extends Application {
    /**
     * Set to 1 by FlashActivity once the app has been started from its launcher.
     */
    public static int CODE = 0;

    private static IntelligentApplication sInstance;

    public static IntelligentApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
