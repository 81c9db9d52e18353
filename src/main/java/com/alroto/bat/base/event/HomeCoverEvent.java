/*
 * Immutable holder of one flag, fixed at construction, read through isShowKxm.
 */
package com.alroto.bat.base.event;

public class HomeCoverEvent {
    private boolean isShowKxm;

    public HomeCoverEvent(boolean isShowKxm){
       this.isShowKxm=isShowKxm;
    }

    public boolean isShowKxm() {
        return isShowKxm;
    }
}
