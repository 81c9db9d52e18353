/*
 * Menu entry built from an ID, a type name and an int drawable. PictureURL, SortNumber and MenuLst
 * are public fields that the constructor leaves at null or 0, and they can only be set directly.
 */
package com.alroto.bat.modules.home.Bean;

import java.util.List;

public class MenuTypeBean {

    public int ID;
    public String TypeName;
    public String PictureURL;
    public int SortNumber;
    /**
     * Raw List with no element type, so elements come back as Object and need casting.
     */
    public List MenuLst;
    public int drawable;

    /**
     * Sets only ID, TypeName and drawable. For example, new MenuTypeBean(3, name, res) leaves
     * SortNumber at 0 and PictureURL and MenuLst null.
     */
    public MenuTypeBean(int ID, String typeName, int drawable) {
        this.ID = ID;
        TypeName = typeName;
        this.drawable = drawable;
    }

    public int getID() {
        return ID;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getTypeName() {
        return TypeName;
    }

    public String getPictureURL() {
        return PictureURL;
    }

    public int getSortNumber() {
        return SortNumber;
    }

    public List getMenuLst() {
        return MenuLst;
    }

    /**
     * drawable is left out of the string, so two entries that differ only in drawable print the
     * same.
     */
    @Override
    public String toString() {
        return "MenuTypeBean{" +
                "ID=" + ID +
                ", TypeName='" + TypeName + '\'' +
                ", PictureURL='" + PictureURL + '\'' +
                ", SortNumber=" + SortNumber +
                ", MenuLst=" + MenuLst +
                '}';
    }
}
