package com.alroto.bat.modules.consult.Decoration;

import android.content.Context;

/**
 * Same as consult.view.DividerGridItemDecoration, under the package that main.fragment.ConsultFragment imports.
 */
public class DividerGridItemDecoration extends com.alroto.bat.modules.consult.view.DividerGridItemDecoration {
    public DividerGridItemDecoration(Context context) {
        super(context);
    }
}
