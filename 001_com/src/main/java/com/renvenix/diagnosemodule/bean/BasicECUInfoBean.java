package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;
import java.util.Locale;

/**
 * One value an ECU reports, with its unit; kilometre values can be shown in miles.
 */
public class BasicECUInfoBean implements Serializable {
    private String title;
    private String value;
    private String unit;

    public BasicECUInfoBean(String title, String value, String unit) {
        this.title = title;
        this.value = value;
        this.unit = unit;
    }

    public String getTitle() {
        return title;
    }

    /** The value and its unit, e.g. "1200 km"; with metric false a km value is given in miles. */
    public String getValueAndUnit(boolean metric) {
        if (!metric && "km".equalsIgnoreCase(unit)) {
            try {
                return String.format(Locale.US, "%.1f mile", Double.parseDouble(value) * MulODOInfo.MILES_PER_KM);
            } catch (NumberFormatException e) {
                return value + " " + unit;
            }
        }
        return value + " " + unit;
    }
}
