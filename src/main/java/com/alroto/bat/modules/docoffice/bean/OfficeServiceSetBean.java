/*
 * Holds a settings result made of a result code, a message and a single DataBean rather than a
 * list. That DataBean carries on/off flags, each next to a cost kept as a String, plus two lists
 * of key/value pairs. Nothing links a flag to its cost, so a cost may be present while its flag is
 * false, and no cost is parsed as a number here. The two pair types have the same shape but are
 * separate classes, so a list of one cannot be passed where the other is expected.
 */
package com.alroto.bat.modules.docoffice.bean;

import java.util.List;

public class OfficeServiceSetBean {

    private DataBean Data;
    private int ResultCode;
    private String ResultMessage;

    public DataBean getData() {
        return Data;
    }

    /**
     * Stores the reference as given. A null here makes getData return null, so readers must check
     * it before reaching into it.
     */
    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public String getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(String ResultMessage) {
        this.ResultMessage = ResultMessage;
    }

    public static class DataBean {
        private String ID;
        private String DoctorID;
        /**
         * Defaults to false. The getter keeps the doubled Is in its name, isIsVideoConsult, and
         * callers must use that exact name; the same holds for the other three flags.
         */
        private boolean IsVideoConsult;
        /**
         * Kept as text, so any arithmetic needs parsing by the caller, and a null or non-numeric
         * value passes through untouched.
         */
        private String VideoConsultCost;
        private boolean IsVoiceConsult;
        private String VoiceConsultCost;
        private boolean IsWordConsult;
        private String WordConsultCost;
        private boolean IsFamilyDoctor;
        private List<FamilyServiceListBean> FamilyServiceList;
        private List<FamilyDoctorCostListBean> FamilyDoctorCostList;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getDoctorID() {
            return DoctorID;
        }

        public void setDoctorID(String DoctorID) {
            this.DoctorID = DoctorID;
        }

        public boolean isIsVideoConsult() {
            return IsVideoConsult;
        }

        public void setIsVideoConsult(boolean IsVideoConsult) {
            this.IsVideoConsult = IsVideoConsult;
        }

        public String getVideoConsultCost() {
            return VideoConsultCost;
        }

        public void setVideoConsultCost(String VideoConsultCost) {
            this.VideoConsultCost = VideoConsultCost;
        }

        public boolean isIsVoiceConsult() {
            return IsVoiceConsult;
        }

        public void setIsVoiceConsult(boolean IsVoiceConsult) {
            this.IsVoiceConsult = IsVoiceConsult;
        }

        public String getVoiceConsultCost() {
            return VoiceConsultCost;
        }

        public void setVoiceConsultCost(String VoiceConsultCost) {
            this.VoiceConsultCost = VoiceConsultCost;
        }

        public boolean isIsWordConsult() {
            return IsWordConsult;
        }

        public void setIsWordConsult(boolean IsWordConsult) {
            this.IsWordConsult = IsWordConsult;
        }

        public String getWordConsultCost() {
            return WordConsultCost;
        }

        public void setWordConsultCost(String WordConsultCost) {
            this.WordConsultCost = WordConsultCost;
        }

        public boolean isIsFamilyDoctor() {
            return IsFamilyDoctor;
        }

        public void setIsFamilyDoctor(boolean IsFamilyDoctor) {
            this.IsFamilyDoctor = IsFamilyDoctor;
        }

        public List<FamilyServiceListBean> getFamilyServiceList() {
            return FamilyServiceList;
        }

        public void setFamilyServiceList(List<FamilyServiceListBean> FamilyServiceList) {
            this.FamilyServiceList = FamilyServiceList;
        }

        public List<FamilyDoctorCostListBean> getFamilyDoctorCostList() {
            return FamilyDoctorCostList;
        }

        public void setFamilyDoctorCostList(List<FamilyDoctorCostListBean> FamilyDoctorCostList) {
            this.FamilyDoctorCostList = FamilyDoctorCostList;
        }

        /**
         * Declaring this two-argument constructor removes Java's default no-argument one, so every
         * instance needs both values up front. The setters can still replace either value later.
         */
        public static class FamilyDoctorCostListBean {
            public FamilyDoctorCostListBean(String key, String value) {
                TKey = key;
                TValue = value;
            }

            /**
             * Declared after the constructor, which Java allows; field position has no effect on
             * the assignments made in the constructor.
             */
            private String TKey;
            private String TValue;

            public String getTKey() {
                return TKey;
            }

            public void setTKey(String TKey) {
                this.TKey = TKey;
            }

            public String getTValue() {
                return TValue;
            }

            public void setTValue(String TValue) {
                this.TValue = TValue;
            }
        }

        /**
         * Has the same TKey/TValue shape as FamilyDoctorCostListBean and likewise lacks a
         * no-argument constructor. Any change meant to hold for both types must be repeated here
         * by hand.
         */
        public static class FamilyServiceListBean {
            public FamilyServiceListBean(String key, String value) {
                TKey = key;
                TValue = value;
            }

            private String TKey;
            private String TValue;

            public String getTKey() {
                return TKey;
            }

            public void setTKey(String TKey) {
                this.TKey = TKey;
            }

            public String getTValue() {
                return TValue;
            }

            public void setTValue(String TValue) {
                this.TValue = TValue;
            }
        }
    }
}
