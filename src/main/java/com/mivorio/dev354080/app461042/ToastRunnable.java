/*
 * Shows a short toast with the given message when run, holding only the application context rather
 * than the one passed in.
 */
package com.mivorio.dev354080.app461042;

import android.content.Context;
import android.widget.Toast;

final class ToastRunnable implements Runnable {

    public ToastRunnable(String aMsg, Context aAppContext) {
        message = aMsg;
        appContext = aAppContext.getApplicationContext();
    }

    public final void run() {
        if(appContext != null)
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }

    private final String message;
    private final Context appContext;
}
