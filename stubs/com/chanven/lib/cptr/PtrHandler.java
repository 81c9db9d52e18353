// Stand-in for the chanven Ultra-Pull-To-Refresh fork (not served): refresh callbacks, run through in.srain.cube ultra-ptr.
package com.chanven.lib.cptr;

import android.view.View;

public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
