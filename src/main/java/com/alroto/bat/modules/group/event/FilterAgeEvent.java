/*
 * Carries an age range; the constructor takes the minimum first and the maximum second.
 */
package com.alroto.bat.modules.group.event;

public class FilterAgeEvent {
    public FilterAgeEvent(int minAge, int maxAge) {
        this.minAge = minAge;
        this.maxAge = maxAge;
    }

    public int maxAge;
    public int minAge;
}
