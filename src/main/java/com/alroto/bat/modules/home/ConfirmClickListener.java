/*
 * Handles the confirm click in ImagePreviewActivity. It returns the activity's path and the
 * checked state of its isOri box to the caller as a RESULT_OK result, then closes the activity.
 */
package com.alroto.bat.modules.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmClickListener implements View.OnClickListener {
    final ImagePreviewActivity activity;

    ConfirmClickListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket the whole handler, so the result and the finish
        // are recorded as a single click event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent();
        intent.putExtra("path", activity.path);
        intent.putExtra("isOri", activity.isOri.isChecked());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
