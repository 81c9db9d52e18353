// Stand-in for the Tencent X5 browser SDK, handing on to android.webkit: the answer to an SSL error.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
