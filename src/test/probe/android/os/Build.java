package android.os;

/**
 * On the test class path only. RxJava 1 probes android.os.Build$VERSION through the system class loader, where
 * android-all's real class cannot initialise (its natives live in Robolectric's sandbox alone), and the Error it
 * throws is not caught. This copy has no SDK_INT, so RxJava takes the plain JVM path; code under test still runs
 * in the sandbox, which loads the real class from android-all.
 */
public class Build {
    public static class VERSION {
    }
}
