// Stand-in for the Tencent X5 browser SDK, handing on to android.webkit: a resource request.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();
}
