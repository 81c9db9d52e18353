/*
 * Maps the prescription detail reply, in which Data holds a list of recipe files and each file
 * holds its diagnoses and its drug lines. Each diagnosis wraps a Detail with a disease name, and
 * each drug line wraps a Drug with a drug name. Reaching a name takes four getter steps, and any
 * of them can return null.
 */
package com.alroto.bat.modules.center.bean;

import java.util.List;

/**
 * 处方详情 (UserRecipeOrders/?OrderNO=): diagnoses and drugs of each recipe file.
 */
public class PrescriptionDetailBean {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private List<RecipeFilesBean> RecipeFiles;

        public List<RecipeFilesBean> getRecipeFiles() {
            return RecipeFiles;
        }

        public static class RecipeFilesBean {
            /**
             * Diagnoses and Details are separate lists with no index link, so the i-th diagnosis
             * says nothing about the i-th drug.
             */
            private List<DiagnosesBean> Diagnoses;
            private List<DetailsBean> Details;

            public List<DiagnosesBean> getDiagnoses() {
                return Diagnoses;
            }

            public List<DetailsBean> getDetails() {
                return Details;
            }

            public static class DiagnosesBean {
                /**
                 * The extra Detail level mirrors the reply's nesting, so getDetail() can be null
                 * even when the diagnosis entry exists.
                 */
                private DetailBean Detail;

                public DetailBean getDetail() {
                    return Detail;
                }

                public static class DetailBean {
                    private String DiseaseName;

                    public String getDiseaseName() {
                        return DiseaseName;
                    }
                }
            }

            public static class DetailsBean {
                private DrugBean Drug;

                public DrugBean getDrug() {
                    return Drug;
                }

                public static class DrugBean {
                    private String DrugName;

                    public String getDrugName() {
                        return DrugName;
                    }
                }
            }
        }
    }
}
