package com.alroto.bat.modules.group.event;

/**
 * Carries a single float weight, stored without any range check.
 */
public class WeightEvent {
    public WeightEvent(float weight) {
        this.weight = weight;
    }

    public float weight;
}
