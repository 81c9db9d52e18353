// Stand-in for the Tingyun (NetworkBench) APM SDK: UI event trace calls do nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSEventTraceEngine {
    public static void onClickEventEnter(Object... args) {
    }

    public static void onClickEventExit(Object... args) {
    }

    public static void onItemClickEnter(Object... args) {
    }

    public static void onItemClickExit(Object... args) {
    }

    public static void onPageSelectedEnter(Object... args) {
    }

    public static void onPageSelectedExit(Object... args) {
    }

    public static void onPostCreateEvent(Object... args) {
    }

    public static void onPostResumeEvent(Object... args) {
    }
}
