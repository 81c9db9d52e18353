// Stand-in for the Tencent X5 browser SDK, handing on to android.webkit: a resource load error.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
    int getErrorCode();

    CharSequence getDescription();
}
