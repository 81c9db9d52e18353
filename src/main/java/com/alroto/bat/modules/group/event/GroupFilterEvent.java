/*
 * Carries a whole group filter: an age range, a sex value, a treatment id, a symptom id and a
 * condition-id string. The only constructor sets all six fields, so the initializer defaults (0,
 * -1 and null) are replaced on every instance.
 */
package com.alroto.bat.modules.group.event;

public class GroupFilterEvent {
    public int minAge = 0;
    public int maxAge = 0;
    public int sex = -1;
    public int treatmentId = 0;
    public int symptomId = 0;
    public String conditionIds = null;

    public GroupFilterEvent(int minAge, int maxAge, int sex, int treatmentId, int symptomId, String conditionIds) {
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.sex = sex;
        this.treatmentId = treatmentId;
        this.symptomId = symptomId;
        this.conditionIds = conditionIds;
    }
}
