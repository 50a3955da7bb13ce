/*
 * Service with no binding interface. onBind returns null, so clients can start it but receive no
 * IBinder.
 */
package com.talrovan.toilet.component;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class HideService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
