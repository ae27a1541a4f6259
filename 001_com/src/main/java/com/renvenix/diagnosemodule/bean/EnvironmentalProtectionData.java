package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;

/**
 * Environmental-protection (emission) data of a diagnosis.
 */
public class EnvironmentalProtectionData implements Serializable {

    /** One ECU's information in an emission check. */
    public static class EP_ECUInfoBean implements Serializable {
    }
}
