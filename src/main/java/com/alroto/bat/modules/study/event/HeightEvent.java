/*
 * Carries one float height value in a public field set at construction.
 */
package com.alroto.bat.modules.study.event;

//身高更新事件
public class HeightEvent {
    public float height;

    public HeightEvent(float height) {
        this.height = height;
    }
}
