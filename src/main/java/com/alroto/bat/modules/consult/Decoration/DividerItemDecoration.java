package com.alroto.bat.modules.consult.Decoration;

import android.content.Context;

/**
 * Same as consult.view.DividerItemDecoration, under the package that main.fragment.ConsultFragment imports.
 */
public class DividerItemDecoration extends com.alroto.bat.modules.consult.view.DividerItemDecoration {
    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        super(context, orientation, drawableId);
    }
}
