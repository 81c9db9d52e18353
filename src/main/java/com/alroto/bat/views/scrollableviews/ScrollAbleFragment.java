/*
 * Abstract base for fragments used as scrollable containers, leaving the
 * ScrollableHelper.ScrollableContainer methods to subclasses. Its lifecycle overrides feed the
 * instrumentation agent: tracing starts after super.onCreate, a session for the class name opens
 * before super.onStart, and it closes before super.onPause with the current isVisible value.
 */
package com.alroto.bat.views.scrollableviews;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * scrollableView 子 Fragment
 */

@NBSInstrumented
public abstract class ScrollAbleFragment extends Fragment implements ScrollableHelper.ScrollableContainer{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionStopped(this.getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName());
        super.onStart();
    }
}
