/*
 * Consecutive integer codes 0 to 12 for body regions and symptom groups, each value distinct.
 */
package com.sellalor.aiguide;

public class SymptomConstant {
	

    public static final int HEAD = 0;

    public static final int EYES = 1;

    public static final int NECK = 2;

    public static final int CHEST = 3;

    public static final int BELLY = 4;

    public static final int GENITALS = 5;

    public static final int BACK = 6;

    public static final int LIMBS = 7;

    public static final int UPLIMB = 8;

    public static final int DOWNLIMB = 9;

    public static final int EXCRETA = 10;

    public static final int SKIN = 11;

    public static final int OTHER = 12;

}
