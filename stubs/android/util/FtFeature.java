package android.util;

/**
 * Stand-in for the vivo ROM's FtFeature, a device class that no registry serves. It answers what
 * a test sets: the feature bits that the device supports.
 */
public class FtFeature {

    /** The supported feature bits; 0x00000020 is the notch. */
    public static int supportedFeatures;

    public static boolean isFeatureSupport(int mask) {
        return (supportedFeatures & mask) != 0;
    }
}
