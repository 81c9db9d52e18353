/*
 * Keeps one fixed, process-wide list of 34 province entries, each pairing a two-digit id string
 * with a Chinese name. A static initializer builds the list once when the class loads, matching
 * each name to a hard-coded id by position. The private constructor blocks any other instances.
 * getProvinceId looks up an id by name, and getAllProvience returns the whole list.
 */
package com.alroto.bat.modules.registration.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 省份的封装类
 */
public class Province implements Serializable {

    private static final long serialVersionUID = -5353707269482424608L;

    /**
     * Shared by every caller and filled only in the static block; as a static field it is not
     * written when a Province is serialized.
     */
    private static List<Province> mList = new ArrayList<Province>();;

    private String provienceId;

    private String name;

    static {
        String data = "北京,天津,河北,山西,内蒙古,辽宁,吉林,黑龙江,上海,江苏,浙江,安徽,福建,江西,山东,河南,湖北,湖南,广东,广西,海南,重庆,四川,贵州,云南,西藏,陕西,甘肃,青海,宁夏,新疆,台湾,香港,澳门";
        // Yields 34 names at indexes 0 to 33, and each add below depends on that position.
        // Inserting a name mid-string shifts every later pairing, and a shorter string makes class
        // loading fail with an index error.
        String[] arrName = data.split(",");
        mList.add(new Province("11", arrName[0]));
        mList.add(new Province("12", arrName[1]));
        mList.add(new Province("13", arrName[2]));
        mList.add(new Province("14", arrName[3]));
        mList.add(new Province("15", arrName[4]));
        mList.add(new Province("21", arrName[5]));
        mList.add(new Province("22", arrName[6]));
        mList.add(new Province("23", arrName[7]));
        mList.add(new Province("31", arrName[8]));
        mList.add(new Province("32", arrName[9]));
        mList.add(new Province("33", arrName[10]));
        mList.add(new Province("34", arrName[11]));
        mList.add(new Province("35", arrName[12]));
        mList.add(new Province("36", arrName[13]));
        mList.add(new Province("37", arrName[14]));
        mList.add(new Province("41", arrName[15]));
        mList.add(new Province("42", arrName[16]));
        mList.add(new Province("43", arrName[17]));
        mList.add(new Province("44", arrName[18]));
        mList.add(new Province("45", arrName[19]));
        mList.add(new Province("46", arrName[20]));
        mList.add(new Province("50", arrName[21]));
        mList.add(new Province("51", arrName[22]));
        mList.add(new Province("52", arrName[23]));
        mList.add(new Province("53", arrName[24]));
        mList.add(new Province("54", arrName[25]));
        mList.add(new Province("61", arrName[26]));
        mList.add(new Province("62", arrName[27]));
        mList.add(new Province("63", arrName[28]));
        mList.add(new Province("64", arrName[29]));
        mList.add(new Province("65", arrName[30]));
        mList.add(new Province("71", arrName[31]));
        mList.add(new Province("81", arrName[32]));
        mList.add(new Province("82", arrName[33]));

    }

    private Province(String provienceId, String name) {
        this.provienceId = provienceId;
        this.name = name;
    }

    /**
     * Scans in list order and returns the first match's id; for example "江苏" sits at index 9 and
     * yields "32". An unknown name yields the empty string, and a null argument throws
     * NullPointerException.
     */
    public static String getProvinceId(String province) {
        String provinceId = "";
        for (Province p : mList) {
            if (province.equals(p.getName())) {
                provinceId = p.getProvienceId();
                break;
            }
        }
        return provinceId;
    }

    /**
     * Returns the live shared list, so changes made through it or through the setters affect every
     * later lookup.
     */
    public static List<Province> getAllProvience() {
        return mList;
    }

    public String getProvienceId() {
        return provienceId;
    }

    public void setProvienceId(String provienceId) {
        this.provienceId = provienceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
