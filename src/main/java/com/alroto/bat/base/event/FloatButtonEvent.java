/*
 * Holds a menu name and title; constructor arguments replace the empty-string defaults.
 */
package com.alroto.bat.base.event;

public class FloatButtonEvent {
    public String menuName = "";
    public String title = "";

    public FloatButtonEvent(String menuName,String title){
        this.menuName = menuName;
        this.title = title;
    }
}
