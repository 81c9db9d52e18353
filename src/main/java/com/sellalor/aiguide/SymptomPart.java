/*
 * Body-part entry with no setters, so its name, its two icon resources and its body id stay as
 * passed to the constructor; SymptomPartAdapter shows downRes for the selected row and upRes for
 * the others.
 */
package com.sellalor.aiguide;

/**
 * 身体部位：名称、未选中/选中的图标与对应的 body_id
 */
public class SymptomPart {
    private String name;
    private int upRes;
    private int downRes;
    private String bodyId;

    public SymptomPart(String name, int upRes, int downRes, String bodyId) {
        this.name = name;
        this.upRes = upRes;
        this.downRes = downRes;
        this.bodyId = bodyId;
    }

    public String getName() {
        return name;
    }

    public int getUpRes() {
        return upRes;
    }

    public int getDownRes() {
        return downRes;
    }

    public String getBodyId() {
        return bodyId;
    }
}
