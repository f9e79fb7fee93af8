package archer.common.game;

/**
 * Bit positions of the fields AppUtils.buildDeviceInfo writes; the bit sets turn them on.
 */
public final class DeviceInfoField {

    public static final int FINGERPRINT = 0;

    public static final int MODEL = 1;

    public static final int MANUFACTURER = 2;

    public static final int BRAND = 3;

    public static final int DEVICE = 4;

    public static final int PRODUCT = 5;

    public static final int DEVICE_ID = 6;

    public static final int ANDROID_ID = 7;

    public static final int OS_VERSION = 8;

    public static final int HARDWARE = 9;

    public static final int CARRIER = 10;

    /**
     * Every field on.
     */
    public static final int REGISTRATION = (1 << 11) - 1;

    public static final int DEFAULT_BITSET = REGISTRATION;
}
