/*
 * Declares one callback that receives a BaseFragment as the selected fragment.
 */
package com.alroto.bat.base.ui;

public interface BackHandledInterface {
    public abstract void setSelectedFragment(BaseFragment selectedFragment);
}
