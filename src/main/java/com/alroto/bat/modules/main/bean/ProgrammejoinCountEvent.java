/*
 * Carries a single int count, fixed when constructed and read back through its one getter.
 */
package com.alroto.bat.modules.main.bean;

/**
 * Description:参与方案数量事件
 */

public class ProgrammejoinCountEvent {
    private int jointNum;

    public ProgrammejoinCountEvent(int jointNum) {
        this.jointNum = jointNum;
    }

    public int getJointNum() {
        return jointNum;
    }
}
