package com.renvenix.diagnosemodule.bean;

/**
 * Data of the diagnose engine's system list.
 */
public class SysListTopViewData {

    /** A system of the scan list, with its scan state and whether the user chose it. */
    public static class BasicSysListTopSystemInfoBean extends BasicSystemStatusBean {
        public static final int STATUS_NOT_SCAN = 0;
        public static final int STATUS_SCANNED_NO_CHECK_DTC = 1;
        public static final int STATUS_FINISH_ABNORMAL = 2;
        public static final int STATUS_FINISH_NORMAL = 3;
        public static final int STATUS_NOT_EQUIP = 4;

        private int scanStatus;
        private boolean scanning;
        private boolean adasSystem;
        private boolean bChoice;

        public int getScanStatus() {
            return scanStatus;
        }

        public boolean isScanning() {
            return scanning;
        }

        public boolean isADASSytem() {
            return adasSystem;
        }

        public boolean isbChoice() {
            return bChoice;
        }

        public void setbChoice(boolean bChoice) {
            this.bChoice = bChoice;
        }
    }
}
