/*
 * Wraps one MomentBean passed to the constructor; with no setter, getMomentBean always returns
 * that same reference.
 */
package com.alroto.bat.modules.study.event;

import com.alroto.bat.modules.study.bean.MomentBean;

//朋友圈item删除事件
public class MomentDeleteEvent {
    private MomentBean momentBean;

    public MomentDeleteEvent(MomentBean momentBean) {
        this.momentBean = momentBean;
    }

    public MomentBean getMomentBean() {
        return momentBean;
    }
}
