package com.alroto.bat.modules.center.bean;

/**
 * Drug list of a recipe; only its row type is named (PrescriptionPicActivity.jump).
 */
public class DrugBean {

    public static class DataBean {
    }
}
