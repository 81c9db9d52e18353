// Stand-in for the Tingyun (NetworkBench) APM SDK: a trace record; holds nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
