package com.alroto.bat.base.ui;

/**
 * 与 com.alroto.bat.base.BaseDialogFragment 相同
 */
public abstract class BaseDialogFragment extends com.alroto.bat.base.BaseDialogFragment {
}
