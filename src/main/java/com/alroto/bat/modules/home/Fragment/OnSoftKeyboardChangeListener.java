/*
 * Callback that reports the soft keyboard's height and whether it is visible.
 */
package com.alroto.bat.modules.home.Fragment;

public interface OnSoftKeyboardChangeListener {

    void onSoftKeyBoardChange(int softKeybardHeight, boolean visible);
}
