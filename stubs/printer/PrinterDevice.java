/*
 * Stand-in for the device's built-in printer (a device, not rebuilt here). It keeps the files it
 * printed; while the host has not connected it, printing fails with 4095 (not connected).
 */
package printer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PrinterDevice {
    private static final PrinterDevice instance = new PrinterDevice();
    public final List<String> printed = new ArrayList<>();
    public boolean connected;

    public static PrinterDevice getInstance() {
        return instance;
    }

    /** 0 when printed, 4095 when the printer is not connected, 1 when the file is missing. */
    public synchronized int print(String path) {
        if (!connected) {
            return 4095;
        }
        if (!new File(path).exists()) {
            return 1;
        }
        printed.add(path);
        return 0;
    }
}
