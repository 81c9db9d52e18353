/*
 * Declares an Activity with no behaviour beyond the platform defaults.
 */
package com.alroto.bat.modules.search;

import android.app.Activity;

public class DiseaseDetailDialogActivity extends Activity {
}
