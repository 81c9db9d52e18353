// Stand-in for the Tingyun (NetworkBench) APM SDK: trace calls do nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {
    public static void startTracing(String name) {
    }
}
