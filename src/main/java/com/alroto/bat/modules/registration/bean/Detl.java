/*
 * Adds a list of time slots to the shared status. Each slot carries an id, a remaining count, and
 * begin and end times kept as raw strings. Data is null when it was never filled.
 */
package com.alroto.bat.modules.registration.bean;

import java.util.List;

/**
 * 排班的时段明细（GetSchDetl）
 */
public class Detl extends BaseResult {
    private List<DataEntity> Data;

    public List<DataEntity> getData() {
        return Data;
    }

    public static class DataEntity {
        private String DETL_ID;
        private int LEFT_NUM;
        private String BEGIN_TIME;
        private String END_TIME;

        public String getDETL_ID() {
            return DETL_ID;
        }

        public int getLEFT_NUM() {
            return LEFT_NUM;
        }

        public String getBEGIN_TIME() {
            return BEGIN_TIME;
        }

        public String getEND_TIME() {
            return END_TIME;
        }
    }
}
