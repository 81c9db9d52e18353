package com.alroto.bat.modules.group.event;

/**
 * Carries one clicked symptom id as an int, stored without checks.
 */
public class SymptomItemClickEvent {
    public SymptomItemClickEvent(int SymptomId) {
        this.SymptomId = SymptomId;
    }

    public int SymptomId;
}
