/*
 * Single-method callback that receives the BaseFragment to mark as selected.
 */
package com.alroto.bat.base;

public interface BackHandledInterface {
    void setSelectedFragment(BaseFragment fragment);
}
