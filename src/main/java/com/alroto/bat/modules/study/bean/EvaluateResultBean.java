/*
 * Carries one evaluation result: a theme with remark and result text, two flags, and three lists
 * of child records for programme entries, plan explanations and products. Fields are private with
 * plain accessors, and since they have no name annotations, a reflective mapper like Gson fills
 * them straight from JSON keys spelled exactly like the field names. Only the three nested record
 * types implement Serializable; the outer class does not, so Java serialization works on a single
 * child record but fails on a whole result.
 */
package com.alroto.bat.modules.study.bean;

import java.io.Serializable;
import java.util.List;

public class EvaluateResultBean {

    /**
     * ID identifies this record, while EvaluationID links it to its evaluation; the nested
     * programme entries carry the same ID and EvaluationID pair.
     */
    private int ID;
    private int EvaluationID;
    private String Theme;
    private String Remark;
    private String ThemeResult;
    private boolean IsFlag;
    private boolean IsSelected;
    /**
     * Each list stays null when its key is missing from the input, so callers should check before
     * iterating.
     */
    private List<ProgrammeLstBean> ProgrammeLst;
    private List<PlanLstBean> PlanLst;
    private List<ProductListBean> ProductList;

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
     * The accessor adds an is prefix to a field name that already begins with Is, hence isIsFlag;
     * Gson ignores accessors and binds the field itself.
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
     * Serializable, so a single programme entry can be passed on through Java serialization apart
     * from its parent.
     */
    public static class ProgrammeLstBean implements Serializable{

        private int ID;
        private int EvaluationID;
        /**
         * JobTime and OrderbyTime are kept as raw strings; nothing here parses or orders them.
         */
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
     * A plan item is only an ID paired with its explanation text.
     */
    public static class PlanLstBean implements Serializable{

        private int ID;
        private String Explain;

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
     * Product fields use upper-case, underscored names, and the accessors copy them verbatim, as
     * in getSKU_IMG_PATH, so renaming a field changes both the JSON key it binds to and its
     * accessor name.
     */
    public static class ProductListBean implements Serializable{

        private String Sku_ID;
        private String Product_ID;
        private String PRODUCT_NAME;
        /**
         * Prices arrive and stay as strings, so comparing or summing them needs parsing first;
         * string order differs from numeric order, for example "9.90" sorts after "10.00".
         */
        private String SALE_UNIT_PRICE;
        private String MARKET_PRICE;
        private String SKU_IMG_PATH;

        public String getSku_ID() {
            return Sku_ID;
        }

        public void setSku_ID(String Sku_ID) {
            this.Sku_ID = Sku_ID;
        }

        public String getProduct_ID() {
            return Product_ID;
        }

        public void setProduct_ID(String Product_ID) {
            this.Product_ID = Product_ID;
        }

        public String getPRODUCT_NAME() {
            return PRODUCT_NAME;
        }

        public void setPRODUCT_NAME(String PRODUCT_NAME) {
            this.PRODUCT_NAME = PRODUCT_NAME;
        }

        public String getSALE_UNIT_PRICE() {
            return SALE_UNIT_PRICE;
        }

        public void setSALE_UNIT_PRICE(String SALE_UNIT_PRICE) {
            this.SALE_UNIT_PRICE = SALE_UNIT_PRICE;
        }

        public String getMARKET_PRICE() {
            return MARKET_PRICE;
        }

        public void setMARKET_PRICE(String MARKET_PRICE) {
            this.MARKET_PRICE = MARKET_PRICE;
        }

        public String getSKU_IMG_PATH() {
            return SKU_IMG_PATH;
        }

        public void setSKU_IMG_PATH(String SKU_IMG_PATH) {
            this.SKU_IMG_PATH = SKU_IMG_PATH;
        }
    }
}
