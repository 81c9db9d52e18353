// Stand-in for the Tencent X5 browser SDK, handing on to android.webkit: an SSL error.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();

    String getUrl();
}
