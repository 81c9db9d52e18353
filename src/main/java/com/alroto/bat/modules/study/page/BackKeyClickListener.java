/*
 * Handles a click by simulating a back key press for the owning LocationAddressActivity.
 */
package com.alroto.bat.modules.study.page;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackKeyClickListener
  implements View.OnClickListener
{
  final LocationAddressActivity activity;

  BackKeyClickListener(LocationAddressActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    // Instrumentation's synchronous key injection cannot be called from the main thread, so the
    // press is sent from a new thread.
    new Thread(new BackKeyRunnable(this)).start();
    NBSEventTraceEngine.onClickEventExit();
  }
}
