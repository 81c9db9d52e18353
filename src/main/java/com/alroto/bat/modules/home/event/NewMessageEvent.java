/*
 * Event holding one int; the no-argument constructor leaves it at zero, and the setter replaces
 * it.
 */
package com.alroto.bat.modules.home.event;

public class NewMessageEvent {

    private int i;

    public NewMessageEvent(int i){
        this.i = i;
    }
    public NewMessageEvent(){
    }
    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }
}
