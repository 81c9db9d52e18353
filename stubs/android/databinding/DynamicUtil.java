// Stand-in for android.databinding.DynamicUtil (data-binding runtime, absent from the served library 1.3.1):
// reads a colour resource through the view's context.
package android.databinding;

import android.os.Build;
import android.view.View;

public class DynamicUtil {
    @SuppressWarnings("deprecation")
    public static int getColorFromResource(View root, int resourceId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return root.getContext().getColor(resourceId);
        }
        return root.getResources().getColor(resourceId);
    }
}
