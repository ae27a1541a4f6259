package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The mileage that one system has stored (one or more odometer readings in km) and the ECU values
 * that go with it.
 */
public class MulODOInfo implements Serializable {
    public static final double MILES_PER_KM = 0.621371;
    private String system_name;
    private ArrayList<String> odoList = new ArrayList<>();
    private ArrayList<BasicECUInfoBean> basicECUInfoList = new ArrayList<>();

    public MulODOInfo(String systemName) {
        this.system_name = systemName;
    }

    public String getSystem_name() {
        return system_name;
    }

    public ArrayList<String> getOdoList() {
        return odoList;
    }

    public ArrayList<BasicECUInfoBean> getBasicECUInfoList() {
        return basicECUInfoList;
    }

    /** The readings joined by ", ", in km, or in miles when metric is false. */
    public String getShowOdoListStr(boolean metric) {
        StringBuilder text = new StringBuilder();
        for (String odo : odoList) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(new BasicECUInfoBean("", odo, "km").getValueAndUnit(metric));
        }
        return text.toString();
    }
}
