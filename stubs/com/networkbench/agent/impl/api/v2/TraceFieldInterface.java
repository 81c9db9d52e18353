// Stand-in for the Tingyun (NetworkBench) APM SDK: marker of traced classes; tracing does nothing here.
package com.networkbench.agent.impl.api.v2;

import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public interface TraceFieldInterface {
    default void _nbs_setTrace(NBSTraceUnit traceUnit) {
    }
}
