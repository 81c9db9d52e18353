/*
 * Parcelable region node holding a name, its own code, its parent's code and a level. The
 * protected Parcel constructor and writeToParcel are paired through CREATOR, so the object can
 * travel in an Intent or Bundle.
 */
package com.alroto.bat.modules.center.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地区 (api/custom/GetAllRegionList, api/custom/GetRegion): level 1 province, 2 city, 3 area; a
 * child's ParentCode equals its parent's Code. The picker shows toString(), the name.
 */
public class RegionBean implements Parcelable {

    private String Name;
    private int Code;
    private int ParentCode;
    private int Level;

    public RegionBean() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them (Name, Code, ParentCode,
     * Level); reordering only one side would scramble the values.
     */
    protected RegionBean(Parcel in) {
        Name = in.readString();
        Code = in.readInt();
        ParentCode = in.readInt();
        Level = in.readInt();
    }

    public String getName() {
        return Name;
    }

    public int getCode() {
        return Code;
    }

    public int getParentCode() {
        return ParentCode;
    }

    public int getLevel() {
        return Level;
    }

    @Override
    public String toString() {
        // Returns an empty string rather than null, so an adapter that calls toString() never
        // shows the text null for an unnamed region.
        return Name == null ? "" : Name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeInt(Code);
        dest.writeInt(ParentCode);
        dest.writeInt(Level);
    }

    public static final Creator<RegionBean> CREATOR = new Creator<RegionBean>() {
        @Override
        public RegionBean createFromParcel(Parcel in) {
            return new RegionBean(in);
        }

        @Override
        public RegionBean[] newArray(int size) {
            return new RegionBean[size];
        }
    };
}
