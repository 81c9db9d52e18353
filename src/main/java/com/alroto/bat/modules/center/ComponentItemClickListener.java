/*
 * An item-click listener for a list in AddressUiTestActivity that opens the screen behind the
 * tapped row. It reads the activity's list entry at the clicked position and starts that entry's
 * class. The tracing engine's enter and exit calls bracket the work.
 */
package com.alroto.bat.modules.center;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ComponentItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Supplies both the list of entries and the context used to start them.
     */
    final AddressUiTestActivity activity;

    ComponentItemClickListener(AddressUiTestActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The position must be in range for activity.list, so the list and the adapter must stay
        // the same size.
        AddressUiTestActivity.MyComponentName name = activity.list.get(position);
        Intent intent = new Intent(activity, name.cls);
        activity.startActivity(intent);
        NBSEventTraceEngine.onItemClickExit();
    }
}
