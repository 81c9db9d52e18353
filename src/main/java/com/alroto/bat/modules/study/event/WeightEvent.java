/*
 * Carries one float weight value in a public field set at construction.
 */
package com.alroto.bat.modules.study.event;

//体重更新事件
public class WeightEvent {
    public float weight;

    public WeightEvent(float weight) {
        this.weight = weight;
    }
}
