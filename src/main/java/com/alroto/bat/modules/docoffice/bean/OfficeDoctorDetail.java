/*
 * Carries one doctor's detail reply: a DataBean with profile text and counters, plus a nested
 * DoctorServiceBean listing three consultation kinds, each as an on/off flag with a cost string.
 * Values pass through setters and getters unchanged, and nested objects are null until set, so
 * getData().getDoctorService().getVideoConsultCost() needs two null checks. The flag and cost of
 * each kind are independent; a cost may be set while its flag is false.
 */
package com.alroto.bat.modules.docoffice.bean;

import com.alroto.bat.modules.study.bean.BaseResponseBean;

public class OfficeDoctorDetail extends BaseResponseBean {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String ID;
        private String DoctorName;
        private String DoctorTitle;
        private String HospitalName;
        private String DepartmentName;
        /**
         * ConsultNum and EvaluateRate are held as text here, so sorting or arithmetic needs
         * Integer.parseInt or similar, e.g. "35" to 35; Doc_Search_Bean keeps the same-named
         * fields as ints.
         */
        private String ConsultNum;
        private String EvaluateRate;
        private String GoodAt;
        private String DoctorPic;
        private String DoctorDesc;
        /**
         * Points to a separate DoctorServiceBean instance; getDoctorService returns that same
         * object, so edits through it change this detail.
         */
        private DoctorServiceBean DoctorService;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getDoctorName() {
            return DoctorName;
        }

        public void setDoctorName(String DoctorName) {
            this.DoctorName = DoctorName;
        }

        public String getDoctorTitle() {
            return DoctorTitle;
        }

        public void setDoctorTitle(String DoctorTitle) {
            this.DoctorTitle = DoctorTitle;
        }

        public String getHospitalName() {
            return HospitalName;
        }

        public void setHospitalName(String HospitalName) {
            this.HospitalName = HospitalName;
        }

        public String getDepartmentName() {
            return DepartmentName;
        }

        public void setDepartmentName(String DepartmentName) {
            this.DepartmentName = DepartmentName;
        }

        public String getConsultNum() {
            return ConsultNum;
        }

        public void setConsultNum(String ConsultNum) {
            this.ConsultNum = ConsultNum;
        }

        public String getEvaluateRate() {
            return EvaluateRate;
        }

        public void setEvaluateRate(String EvaluateRate) {
            this.EvaluateRate = EvaluateRate;
        }

        public String getGoodAt() {
            return GoodAt;
        }

        public void setGoodAt(String GoodAt) {
            this.GoodAt = GoodAt;
        }

        public String getDoctorPic() {
            return DoctorPic;
        }

        public void setDoctorPic(String DoctorPic) {
            this.DoctorPic = DoctorPic;
        }

        public String getDoctorDesc() {
            return DoctorDesc;
        }

        public void setDoctorDesc(String DoctorDesc) {
            this.DoctorDesc = DoctorDesc;
        }

        public DoctorServiceBean getDoctorService() {
            return DoctorService;
        }

        public void setDoctorService(DoctorServiceBean DoctorService) {
            this.DoctorService = DoctorService;
        }

        /**
         * Three parallel pairs: IsVideoConsult with VideoConsultCost, IsVoiceConsult with
         * VoiceConsultCost, IsWordConsult with WordConsultCost. Flags default to false when never
         * set.
         */
        public static class DoctorServiceBean {

            private boolean IsVideoConsult;
            /**
             * Costs are strings, so totals need parsing, e.g. new BigDecimal("9.90") rather than
             * joining text; a null cost makes that constructor throw.
             */
            private String VideoConsultCost;
            private boolean IsVoiceConsult;
            private String VoiceConsultCost;
            private boolean IsWordConsult;
            private String WordConsultCost;

            /**
             * The isIs names come from JavaBeans boolean naming applied to fields already prefixed
             * Is, giving properties isVideoConsult, isVoiceConsult and isWordConsult.
             */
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
        }
    }
}
