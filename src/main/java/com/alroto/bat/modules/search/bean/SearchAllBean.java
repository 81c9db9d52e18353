/*
 * Models one combined search response as a tree of plain holders with get and set pairs. The
 * top-level envelope carries a code, a message and paging counts, plus a DataEntity with the
 * keyword, a total, a timing value and one ResultEntityEntity. That entity groups five result
 * kinds, and each group pairs an int count with a typed list of entries. No method computes
 * anything: each setter stores the given reference and each getter returns it. Every count, list
 * and nested holder is therefore only as consistent as whatever filled it, and any of them can be
 * null or 0.
 */
package com.alroto.bat.modules.search.bean;

import java.util.List;

public class SearchAllBean {

    /**
     * Typed Object like the other envelope fields that take any value. Convert it with an
     * instanceof check or String.valueOf before treating it as text.
     */
    private Object ResultMessage;
    private int ResultCode;
    private DataEntity Data;
    /**
     * PagesCount and RecordsCount are stored apart from DataEntity.ResultCount. Setting
     * RecordsCount to 40 leaves ResultCount at whatever it was, 0 by default.
     */
    private int PagesCount;
    private int RecordsCount;


    public Object getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(Object ResultMessage) {
        this.ResultMessage = ResultMessage;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public DataEntity getData() {
        return Data;
    }

    public void setData(DataEntity Data) {
        this.Data = Data;
    }

    public int getPagesCount() {
        return PagesCount;
    }

    public void setPagesCount(int PagesCount) {
        this.PagesCount = PagesCount;
    }

    public int getRecordsCount() {
        return RecordsCount;
    }

    public void setRecordsCount(int RecordsCount) {
        this.RecordsCount = RecordsCount;
    }

    /**
     * Getters and setters sit above the field declarations. Java resolves fields across the whole
     * class body, so moving these declarations has no effect on behaviour.
     */
    public static class DataEntity {

        public String getSearchKeyword() {
            return SearchKeyword;
        }

        public void setSearchKeyword(String SearchKeyword) {
            this.SearchKeyword = SearchKeyword;
        }

        public int getResultCount() {
            return ResultCount;
        }

        public void setResultCount(int ResultCount) {
            this.ResultCount = ResultCount;
        }

        /**
         * A double, so it can hold fractions such as 0.25. Printing it without explicit formatting
         * can show long binary artefacts such as 0.30000000000000004.
         */
        public double getCostTime() {
            return CostTime;
        }

        public void setCostTime(double CostTime) {
            this.CostTime = CostTime;
        }

        public ResultEntityEntity getResultEntity() {
            return ResultEntity;
        }

        public void setResultEntity(ResultEntityEntity ResultEntity) {
            this.ResultEntity = ResultEntity;
        }

        private String SearchKeyword;
        /**
         * Not derived from the per-group counts: DoctorCount 2 plus HospitalCount 3 does not make
         * this 5 unless it was set so.
         */
        private int ResultCount;

        private double CostTime;

        private ResultEntityEntity ResultEntity;


        /**
         * Each of the five group references is independent and null until set. Code reading, say,
         * getHospitalResult().getHospitalList() must null-check both steps.
         */
        public static class ResultEntityEntity {

            private DoctorResultEntity DoctorResult;

            private TreatmentResultEntity TreatmentResult;
            private ConditionResultEntity ConditionResult;

            public DoctorResultEntity getDoctorResult() {
                return DoctorResult;
            }

            public void setDoctorResult(DoctorResultEntity DoctorResult) {
                this.DoctorResult = DoctorResult;
            }

            public HospitalResultEntity getHospitalResult() {
                return HospitalResult;
            }

            public void setHospitalResult(HospitalResultEntity HospitalResult) {
                this.HospitalResult = HospitalResult;
            }

            public InformationResultEntity getInformationResult() {
                return InformationResult;
            }

            public void setInformationResult(InformationResultEntity InformationResult) {
                this.InformationResult = InformationResult;
            }

            public TreatmentResultEntity getTreatmentResult() {
                return TreatmentResult;
            }

            public void setTreatmentResult(TreatmentResultEntity TreatmentResult) {
                this.TreatmentResult = TreatmentResult;
            }

            public ConditionResultEntity getConditionResult() {
                return ConditionResult;
            }

            public void setConditionResult(ConditionResultEntity ConditionResult) {
                this.ConditionResult = ConditionResult;
            }

            /**
             * Declared after its accessors, which is legal because field scope covers the whole
             * class. InformationResult below follows the same layout.
             */
            private HospitalResultEntity HospitalResult;


            private InformationResultEntity InformationResult;


            /**
             * The count and the list are stored separately. Setting a DoctorList with 3 entries
             * leaves DoctorCount at 0 unless setDoctorCount is also called, so iterate the list
             * rather than trusting the count for bounds.
             */
            public static class DoctorResultEntity {

                private int DoctorCount;
                /**
                 * Null when never set. Loops over getDoctorList() need a null check first, and
                 * changes made through the returned list affect this holder.
                 */
                private List<DoctorListEntity> DoctorList;

                public int getDoctorCount() {
                    return DoctorCount;
                }

                public void setDoctorCount(int DoctorCount) {
                    this.DoctorCount = DoctorCount;
                }

                public List<DoctorListEntity> getDoctorList() {
                    return DoctorList;
                }

                public void setDoctorList(List<DoctorListEntity> DoctorList) {
                    this.DoctorList = DoctorList;
                }

                /**
                 * Nested four levels deep, so code outside needs the qualified name
                 * SearchAllBean.DataEntity.ResultEntityEntity.DoctorResultEntity.DoctorListEntity,
                 * or an import of it, to construct one.
                 */
                public static class DoctorListEntity {

                    /**
                     * An int that reads 0 when never set, so 0 cannot be told apart from a missing
                     * id. The same holds for EntityID in every list entity below.
                     */
                    private int EntityID;
                    private String EntryType;
                    private String EntryCNName;
                    private String EntryImgUrl;
                    private String EntryDepartmentName;
                    private String Skilful;
                    /**
                     * JobTileName and JobTile are unrelated fields here: setting the int does not
                     * update the string or the reverse.
                     */
                    private String JobTileName;
                    private int JobTile;
                    private String EntryDescription;
                    /**
                     * A plain int. Nothing in these classes links it to
                     * HospitalListEntity.EntityID, so any lookup between the two is the caller's
                     * job.
                     */
                    private int EntryHospitalID;

                    public int getEntityID() {
                        return EntityID;
                    }

                    public void setEntityID(int EntityID) {
                        this.EntityID = EntityID;
                    }

                    public String getEntryType() {
                        return EntryType;
                    }

                    public void setEntryType(String EntryType) {
                        this.EntryType = EntryType;
                    }

                    public String getEntryCNName() {
                        return EntryCNName;
                    }

                    public void setEntryCNName(String EntryCNName) {
                        this.EntryCNName = EntryCNName;
                    }

                    public String getEntryImgUrl() {
                        return EntryImgUrl;
                    }

                    public void setEntryImgUrl(String EntryImgUrl) {
                        this.EntryImgUrl = EntryImgUrl;
                    }

                    public String getEntryDepartmentName() {
                        return EntryDepartmentName;
                    }

                    public void setEntryDepartmentName(String EntryDepartmentName) {
                        this.EntryDepartmentName = EntryDepartmentName;
                    }

                    public String getSkilful() {
                        return Skilful;
                    }

                    public void setSkilful(String Skilful) {
                        this.Skilful = Skilful;
                    }

                    public String getJobTileName() {
                        return JobTileName;
                    }

                    public void setJobTileName(String JobTileName) {
                        this.JobTileName = JobTileName;
                    }

                    public int getJobTile() {
                        return JobTile;
                    }

                    public void setJobTile(int JobTile) {
                        this.JobTile = JobTile;
                    }

                    public String getEntryDescription() {
                        return EntryDescription;
                    }

                    public void setEntryDescription(String EntryDescription) {
                        this.EntryDescription = EntryDescription;
                    }

                    public int getEntryHospitalID() {
                        return EntryHospitalID;
                    }

                    public void setEntryHospitalID(int EntryHospitalID) {
                        this.EntryHospitalID = EntryHospitalID;
                    }
                }
            }

            /**
             * Same count-plus-list shape as the doctor group, with the same rule that the count is
             * never derived from the list size.
             */
            public static class HospitalResultEntity {

                private int HospitalCount;
                private List<HospitalListEntity> HospitalList;

                public int getHospitalCount() {
                    return HospitalCount;
                }

                public void setHospitalCount(int HospitalCount) {
                    this.HospitalCount = HospitalCount;
                }

                public List<HospitalListEntity> getHospitalList() {
                    return HospitalList;
                }

                public void setHospitalList(List<HospitalListEntity> HospitalList) {
                    this.HospitalList = HospitalList;
                }

                public static class HospitalListEntity {

                    private int EntityID;
                    private String EntryCNName;
                    private String EntryPhone;
                    /**
                     * EntryGrade, EntryType and EntryProperty accept any string, including null or
                     * empty. No validation or fixed set of values is enforced here.
                     */
                    private String EntryGrade;
                    private String EntryAddress;
                    private String EntryType;
                    private String EntryProperty;
                    private String EntryDescription;
                    private String EntryImgUrl;

                    public int getEntityID() {
                        return EntityID;
                    }

                    public void setEntityID(int EntityID) {
                        this.EntityID = EntityID;
                    }

                    public String getEntryCNName() {
                        return EntryCNName;
                    }

                    public void setEntryCNName(String EntryCNName) {
                        this.EntryCNName = EntryCNName;
                    }

                    public String getEntryPhone() {
                        return EntryPhone;
                    }

                    public void setEntryPhone(String EntryPhone) {
                        this.EntryPhone = EntryPhone;
                    }

                    public String getEntryGrade() {
                        return EntryGrade;
                    }

                    public void setEntryGrade(String EntryGrade) {
                        this.EntryGrade = EntryGrade;
                    }

                    public String getEntryAddress() {
                        return EntryAddress;
                    }

                    public void setEntryAddress(String EntryAddress) {
                        this.EntryAddress = EntryAddress;
                    }

                    public String getEntryType() {
                        return EntryType;
                    }

                    public void setEntryType(String EntryType) {
                        this.EntryType = EntryType;
                    }

                    public String getEntryProperty() {
                        return EntryProperty;
                    }

                    public void setEntryProperty(String EntryProperty) {
                        this.EntryProperty = EntryProperty;
                    }

                    public String getEntryDescription() {
                        return EntryDescription;
                    }

                    public void setEntryDescription(String EntryDescription) {
                        this.EntryDescription = EntryDescription;
                    }

                    public String getEntryImgUrl() {
                        return EntryImgUrl;
                    }

                    public void setEntryImgUrl(String EntryImgUrl) {
                        this.EntryImgUrl = EntryImgUrl;
                    }
                }
            }

            /**
             * Count-plus-list group for information entries. InformationCount and the size of
             * InformationList may disagree, since each is set on its own.
             */
            public static class InformationResultEntity {

                private int InformationCount;
                private List<InformationListEntity> InformationList;

                public int getInformationCount() {
                    return InformationCount;
                }

                public void setInformationCount(int InformationCount) {
                    this.InformationCount = InformationCount;
                }

                public List<InformationListEntity> getInformationList() {
                    return InformationList;
                }

                public void setInformationList(List<InformationListEntity> InformationList) {
                    this.InformationList = InformationList;
                }

                public static class InformationListEntity {

                    private int EntityID;
                    private String EntryCNName;
                    private String EntryImgUrl;
                    /**
                     * Defaults to 0 when never set. Like EntityID, a real category 0 cannot be
                     * told apart from an absent one.
                     */
                    private int EntryCategoryID;
                    private String EntryType;
                    private String EntryDescription;

                    public int getEntityID() {
                        return EntityID;
                    }

                    public void setEntityID(int EntityID) {
                        this.EntityID = EntityID;
                    }

                    public String getEntryCNName() {
                        return EntryCNName;
                    }

                    public void setEntryCNName(String EntryCNName) {
                        this.EntryCNName = EntryCNName;
                    }

                    public String getEntryImgUrl() {
                        return EntryImgUrl;
                    }

                    public void setEntryImgUrl(String EntryImgUrl) {
                        this.EntryImgUrl = EntryImgUrl;
                    }

                    public int getEntryCategoryID() {
                        return EntryCategoryID;
                    }

                    public void setEntryCategoryID(int EntryCategoryID) {
                        this.EntryCategoryID = EntryCategoryID;
                    }

                    public String getEntryType() {
                        return EntryType;
                    }

                    public void setEntryType(String EntryType) {
                        this.EntryType = EntryType;
                    }

                    public String getEntryDescription() {
                        return EntryDescription;
                    }

                    public void setEntryDescription(String EntryDescription) {
                        this.EntryDescription = EntryDescription;
                    }
                }
            }

            /**
             * Count-plus-list group for treatment entries, with each count and list set
             * independently like the other groups.
             */
            public static class TreatmentResultEntity {

                private int TreatmentCount;
                private List<TreatmentListEntity> TreatmentList;

                public int getTreatmentCount() {
                    return TreatmentCount;
                }

                public void setTreatmentCount(int TreatmentCount) {
                    this.TreatmentCount = TreatmentCount;
                }

                public List<TreatmentListEntity> getTreatmentList() {
                    return TreatmentList;
                }

                public void setTreatmentList(List<TreatmentListEntity> TreatmentList) {
                    this.TreatmentList = TreatmentList;
                }

                public static class TreatmentListEntity {

                    private int EntityID;
                    private String EntryType;
                    private String EntryCNName;
                    private String EntryImgUrl;
                    /**
                     * EntryInstructions, EntrySideEffects and EntryPrecautions are free-text
                     * strings with no length limit or null handling in this class.
                     */
                    private String EntryInstructions;
                    private String EntrySideEffects;
                    private String EntryPrecautions;
                    private String EntryDescription;

                    public int getEntityID() {
                        return EntityID;
                    }

                    public void setEntityID(int EntityID) {
                        this.EntityID = EntityID;
                    }

                    public String getEntryType() {
                        return EntryType;
                    }

                    public void setEntryType(String EntryType) {
                        this.EntryType = EntryType;
                    }

                    public String getEntryCNName() {
                        return EntryCNName;
                    }

                    public void setEntryCNName(String EntryCNName) {
                        this.EntryCNName = EntryCNName;
                    }

                    public String getEntryImgUrl() {
                        return EntryImgUrl;
                    }

                    public void setEntryImgUrl(String EntryImgUrl) {
                        this.EntryImgUrl = EntryImgUrl;
                    }

                    public String getEntryInstructions() {
                        return EntryInstructions;
                    }

                    public void setEntryInstructions(String EntryInstructions) {
                        this.EntryInstructions = EntryInstructions;
                    }

                    public String getEntrySideEffects() {
                        return EntrySideEffects;
                    }

                    public void setEntrySideEffects(String EntrySideEffects) {
                        this.EntrySideEffects = EntrySideEffects;
                    }

                    public String getEntryPrecautions() {
                        return EntryPrecautions;
                    }

                    public void setEntryPrecautions(String EntryPrecautions) {
                        this.EntryPrecautions = EntryPrecautions;
                    }

                    public String getEntryDescription() {
                        return EntryDescription;
                    }

                    public void setEntryDescription(String EntryDescription) {
                        this.EntryDescription = EntryDescription;
                    }
                }
            }

            /**
             * Count-plus-list group for condition entries. Unlike the other groups, its entries
             * hold a non-String description.
             */
            public static class ConditionResultEntity {

                private int ConditionCount;
                private List<ConditionListEntity> ConditionList;

                public int getConditionCount() {
                    return ConditionCount;
                }

                public void setConditionCount(int ConditionCount) {
                    this.ConditionCount = ConditionCount;
                }

                public List<ConditionListEntity> getConditionList() {
                    return ConditionList;
                }

                public void setConditionList(List<ConditionListEntity> ConditionList) {
                    this.ConditionList = ConditionList;
                }

                public static class ConditionListEntity {

                    private int EntityID;
                    private String EntryType;
                    private String EntryCNName;
                    /**
                     * Typed Object here, while every other list entity uses String for
                     * EntryDescription. Code treating all groups alike must convert it, for
                     * example with String.valueOf, which gives "null" for a null value.
                     */
                    private Object EntryDescription;

                    public int getEntityID() {
                        return EntityID;
                    }

                    public void setEntityID(int EntityID) {
                        this.EntityID = EntityID;
                    }

                    public String getEntryType() {
                        return EntryType;
                    }

                    public void setEntryType(String EntryType) {
                        this.EntryType = EntryType;
                    }

                    public String getEntryCNName() {
                        return EntryCNName;
                    }

                    public void setEntryCNName(String EntryCNName) {
                        this.EntryCNName = EntryCNName;
                    }

                    /**
                     * Returns the stored object unchanged. Casting it to String fails with
                     * ClassCastException whenever a non-String value was set.
                     */
                    public Object getEntryDescription() {
                        return EntryDescription;
                    }

                    public void setEntryDescription(Object EntryDescription) {
                        this.EntryDescription = EntryDescription;
                    }
                }
            }
        }
    }
}
