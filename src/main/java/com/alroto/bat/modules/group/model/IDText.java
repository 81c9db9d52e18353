/*
 * Observable id and text item for data binding; its checked flag is local state that notifies
 * bound views whenever it changes.
 */
package com.alroto.bat.modules.group.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * 地区等 id / 文本项，checked 为本地选中标记（ItemIdTextBinding 绑定）
 */
public class IDText extends BaseObservable {
    private String text;
    /**
     * transient leaves checked out of Java serialization.
     */
    private transient boolean checked;

    @Bindable
    public String getText() {
        return text;
    }

    @Bindable
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyPropertyChanged(3);//ItemIdTextBinding 监听 checked 的字段 id
    }
}
