package lib.core.device.info;

/**
 * The firmware of a connected diagnosis device.
 */
public class DeviceFirmwareInfo {
    private final String firmwareVersion;

    public DeviceFirmwareInfo(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }
}
