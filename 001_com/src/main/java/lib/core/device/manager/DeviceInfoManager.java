package lib.core.device.manager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import lib.core.device.info.DeviceFirmwareInfo;

/**
 * The diagnosis devices known to the app: each has a folder by serial number whose file
 * "firmware" holds its firmware version.
 */
public class DeviceInfoManager {
    private static final DeviceInfoManager instance = new DeviceInfoManager();

    public static DeviceInfoManager getInstance() {
        return instance;
    }

    /** The device's firmware, or null when the device is not known. */
    public DeviceFirmwareInfo findDevice(String serialNo, String serialPath) {
        File firmware = new File(serialPath + serialNo, "firmware");
        try {
            return new DeviceFirmwareInfo(new String(Files.readAllBytes(firmware.toPath()), StandardCharsets.UTF_8).trim());
        } catch (Exception e) {
            return null;
        }
    }
}
