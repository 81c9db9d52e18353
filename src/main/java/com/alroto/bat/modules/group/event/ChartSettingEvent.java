/*
 * Carries an int fromDaySign and a needExplain flag; the constructor always overwrites the flag's
 * default of true.
 */
package com.alroto.bat.modules.group.event;

public class ChartSettingEvent {
    public ChartSettingEvent(int fromDaySign, boolean needExplain) {
        this.fromDaySign = fromDaySign;
        this.needExplain = needExplain;
    }

    public int fromDaySign;
    public boolean needExplain = true;
}
