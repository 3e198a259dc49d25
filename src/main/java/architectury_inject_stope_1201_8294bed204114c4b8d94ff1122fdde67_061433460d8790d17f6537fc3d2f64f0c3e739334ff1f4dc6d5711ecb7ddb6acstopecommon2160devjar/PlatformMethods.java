/*
 * Reports the platform this build runs on, fixed in code as the lowercase string fabric.
 */
package architectury_inject_stope_1201_8294bed204114c4b8d94ff1122fdde67_061433460d8790d17f6537fc3d2f64f0c3e739334ff1f4dc6d5711ecb7ddb6acstopecommon2160devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
