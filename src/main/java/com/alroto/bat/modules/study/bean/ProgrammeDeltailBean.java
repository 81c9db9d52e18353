/*
 * Holds one programme detail record as plain data: scalar fields for counts, ids, texts, an image
 * path and flags, plus six lists of record types nested in the class. Each accessor only reads or
 * writes its own field, and nothing here computes, checks or converts a value, so any rule on
 * these values lives in the code that fills or reads the object. The nested static classes hold no
 * link to an outer instance and can be built on their own. Unlike other beans in this package, no
 * field carries @SerializedName, so any name-based mapping uses these field names, capitals
 * included, as its keys.
 */
package com.alroto.bat.modules.study.bean;

import java.util.List;

public class ProgrammeDeltailBean {

    /**
     * The three clock-in counters are separate ints, and each is 0 until set; nothing here relates
     * one to another.
     */
    private int ALLClockInCount;
    private int ClockInCount;
    private int ExpectClockInCount;
    private int ID;
    /**
     * EvaluationID is stored beside ID, and ProgrammeLstBean entries carry their own EvaluationID;
     * nothing here ties the outer value to theirs.
     */
    private int EvaluationID;
    private String Theme;//评估名称
    private int JoinCount;
    private String SolutionsThat;//解决那些问题
    private String Remark;//备注
    private String ThemeResult;// 结果查看
    private String TemplateImage;//模板背景图
    /**
     * Primitive booleans default to false, so an object whose flags were never set reads as not
     * able to clock in, not selected and not flagged.
     */
    private boolean IsCanClockIn;//是否可打卡
    private boolean IsSelected;
    private boolean IsFlag;

    /**
     * The six list fields start as null, not empty. Each getter returns the stored reference, so
     * callers must check for null, and changes made through a returned list show up in this
     * object.
     */
    private List<ClockInTimeListBean> ClockInTimeList;
    private List<ClockInListBean> ClockInList;
    private List<RelevantSolutionListBean> RelevantSolutionList;
    private List<ProgrammeLstBean> ProgrammeLst;
    private List<PlanLstBean> PlanLst;
    private List<ProductListBean> ProductList;

    public List<ClockInTimeListBean> getClockInTimeList() {
        return ClockInTimeList;
    }

    /**
     * Stores the caller's list itself, not a copy, so the caller and this bean then share one
     * list; the other list setters work the same way.
     */
    public void setClockInTimeList(List<ClockInTimeListBean> clockInTimeList) {
        ClockInTimeList = clockInTimeList;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getEvaluationID() {
        return EvaluationID;
    }

    public void setEvaluationID(int EvaluationID) {
        this.EvaluationID = EvaluationID;
    }

    public String getTheme() {
        return Theme;
    }

    public void setTheme(String Theme) {
        this.Theme = Theme;
    }

    public int getJoinCount() {
        return JoinCount;
    }

    public void setJoinCount(int JoinCount) {
        this.JoinCount = JoinCount;
    }

    public String getSolutionsThat() {
        return SolutionsThat;
    }

    public void setSolutionsThat(String SolutionsThat) {
        this.SolutionsThat = SolutionsThat;
    }

    public int getALLClockInCount() {
        return ALLClockInCount;
    }

    public void setALLClockInCount(int ALLClockInCount) {
        this.ALLClockInCount = ALLClockInCount;
    }

    public int getExpectClockInCount() {
        return ExpectClockInCount;
    }

    public void setExpectClockInCount(int ExpectClockInCount) {
        this.ExpectClockInCount = ExpectClockInCount;
    }

    public int getClockInCount() {
        return ClockInCount;
    }

    public void setClockInCount(int ClockInCount) {
        this.ClockInCount = ClockInCount;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getThemeResult() {
        return ThemeResult;
    }

    public void setThemeResult(String ThemeResult) {
        this.ThemeResult = ThemeResult;
    }

    /**
     * The getter name doubles the prefix because "is" is put in front of the field name IsFlag;
     * isIsSelected and isIsCanClockIn follow the same pattern, and callers use these exact names.
     */
    public boolean isIsFlag() {
        return IsFlag;
    }

    public void setIsFlag(boolean IsFlag) {
        this.IsFlag = IsFlag;
    }

    public boolean isIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(boolean IsSelected) {
        this.IsSelected = IsSelected;
    }

    public boolean isIsCanClockIn() {
        return IsCanClockIn;
    }

    public void setIsCanClockIn(boolean IsCanClockIn) {
        this.IsCanClockIn = IsCanClockIn;
    }

    public String getTemplateImage() {
        return TemplateImage;
    }

    public void setTemplateImage(String TemplateImage) {
        this.TemplateImage = TemplateImage;
    }

    public List<ClockInListBean> getClockInList() {
        return ClockInList;
    }

    public void setClockInList(List<ClockInListBean> ClockInList) {
        this.ClockInList = ClockInList;
    }

    public List<RelevantSolutionListBean> getRelevantSolutionList() {
        return RelevantSolutionList;
    }

    public void setRelevantSolutionList(List<RelevantSolutionListBean> RelevantSolutionList) {
        this.RelevantSolutionList = RelevantSolutionList;
    }

    public List<ProgrammeLstBean> getProgrammeLst() {
        return ProgrammeLst;
    }

    public void setProgrammeLst(List<ProgrammeLstBean> ProgrammeLst) {
        this.ProgrammeLst = ProgrammeLst;
    }

    public List<PlanLstBean> getPlanLst() {
        return PlanLst;
    }

    public void setPlanLst(List<PlanLstBean> PlanLst) {
        this.PlanLst = PlanLst;
    }

    public List<ProductListBean> getProductList() {
        return ProductList;
    }

    public void setProductList(List<ProductListBean> ProductList) {
        this.ProductList = ProductList;
    }

    /**
     * One entry of ClockInTimeList; the clocked time stays raw text and is never parsed here.
     */
    public static class ClockInTimeListBean {
        private String ClockedTime;

        public String getClockedTime() {
            return ClockedTime;
        }

        public void setClockedTime(String ClockedTime) {
            this.ClockedTime = ClockedTime;
        }
    }

    /**
     * One entry of ProductList. The SKU id is text while the product id is an int, so the two
     * can't be compared without a conversion.
     */
    public static class ProductListBean {
        private String Sku_ID;
        private int Product_ID;
        private String PRODUCT_NAME;
        /**
         * The sale price is a double but the market price is an int, so the market price holds
         * whole values only; a value such as 19.9 can't be passed to setMARKET_PRICE.
         */
        private double SALE_UNIT_PRICE;
        private int MARKET_PRICE;
        private String SKU_IMG_PATH;

        public String getSku_ID() {
            return Sku_ID;
        }

        public void setSku_ID(String Sku_ID) {
            this.Sku_ID = Sku_ID;
        }

        public int getProduct_ID() {
            return Product_ID;
        }

        public void setProduct_ID(int Product_ID) {
            this.Product_ID = Product_ID;
        }

        public String getPRODUCT_NAME() {
            return PRODUCT_NAME;
        }

        public void setPRODUCT_NAME(String PRODUCT_NAME) {
            this.PRODUCT_NAME = PRODUCT_NAME;
        }

        public double getSALE_UNIT_PRICE() {
            return SALE_UNIT_PRICE;
        }

        public void setSALE_UNIT_PRICE(double SALE_UNIT_PRICE) {
            this.SALE_UNIT_PRICE = SALE_UNIT_PRICE;
        }

        public int getMARKET_PRICE() {
            return MARKET_PRICE;
        }

        public void setMARKET_PRICE(int MARKET_PRICE) {
            this.MARKET_PRICE = MARKET_PRICE;
        }

        public String getSKU_IMG_PATH() {
            return SKU_IMG_PATH;
        }

        public void setSKU_IMG_PATH(String SKU_IMG_PATH) {
            this.SKU_IMG_PATH = SKU_IMG_PATH;
        }
    }

    /**
     * One entry of PlanLst: an id with its text.
     */
    public static class PlanLstBean {
        private String Explain;
        private int ID;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getExplain() {
            return Explain;
        }

        public void setExplain(String Explain) {
            this.Explain = Explain;
        }
    }

    /**
     * One entry of ProgrammeLst, carrying its own EvaluationID; both time fields are plain
     * strings, with no parsing or format check here.
     */
    public static class ProgrammeLstBean {
        private int ID;
        private int EvaluationID;
        private String JobTime;
        private String OrderbyTime;
        private String Title;
        private String ResultDesc;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getEvaluationID() {
            return EvaluationID;
        }

        public void setEvaluationID(int EvaluationID) {
            this.EvaluationID = EvaluationID;
        }

        public String getJobTime() {
            return JobTime;
        }

        public void setJobTime(String JobTime) {
            this.JobTime = JobTime;
        }

        public String getOrderbyTime() {
            return OrderbyTime;
        }

        public void setOrderbyTime(String OrderbyTime) {
            this.OrderbyTime = OrderbyTime;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getResultDesc() {
            return ResultDesc;
        }

        public void setResultDesc(String ResultDesc) {
            this.ResultDesc = ResultDesc;
        }
    }

    /**
     * One entry of RelevantSolutionList, repeating the outer bean's Theme, TemplateImage and
     * Remark fields for another record.
     */
    public static class RelevantSolutionListBean {
        private int ID;//评估记录ID
        private String TemplateImage;//模版路径
        private String Theme;//标题
        private String Remark;

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getTheme() {
            return Theme;
        }

        public void setTheme(String Theme) {
            this.Theme = Theme;
        }

        public String getTemplateImage() {
            return TemplateImage;
        }

        public void setTemplateImage(String TemplateImage) {
            this.TemplateImage = TemplateImage;
        }

    }

    /**
     * One entry of ClockInList, pairing an account id with a photo path.
     */
    public static class ClockInListBean {
        private int AccountID;
        private String PhotoPath;

        public int getAccountID() {
            return AccountID;
        }

        public void setAccountID(int accountID) {
            AccountID = accountID;
        }

        public String getPhotoPath() {
            return PhotoPath;
        }

        public void setPhotoPath(String photoPath) {
            PhotoPath = photoPath;
        }
    }
}
