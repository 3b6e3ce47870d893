/*
 * Callback that receives a View through onViewReady.
 */
package com.mivorio.dev354080.app461042;

import android.view.View;

public interface ViewReadyCallback {

    public void onViewReady(View view);

}
