/*
 * Holds an int position and a boolean flag; both are set only by the constructor and read through
 * getPosition and isSetStar.
 */
package com.alroto.bat.modules.center.event;

/**
 * <b>功能描述:</b><br>
 * 膳食点赞改变  判别 赞的位置 和 加赞 降赞
 */

public class DietFabulousChange {
    private int position;
    private boolean isSetStar;
    public DietFabulousChange(int position,boolean isSetStar){
        this.position = position;
        this.isSetStar = isSetStar;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSetStar() {
        return isSetStar;
    }
}
