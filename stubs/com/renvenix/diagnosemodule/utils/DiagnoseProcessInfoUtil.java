/*
 * Stand-in for the diagnose engine and the vehicle interface (a device, not rebuilt here): the
 * vehicle and the systems of the last scan are read from the scan file x431/diagnose/systems.json
 * on the device storage, a JSON object with the vehicle's "vin" and its "systems", an array of
 * systems (systemName, systemID, currentNum, scanStatus, and systemFaultCodeBean with title,
 * context, status and, for condition codes, arrCondition and arrDTC). With no file there is no
 * scan. The system the app asks to enter is kept.
 */
package com.renvenix.diagnosemodule.utils;

import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonDeserializer;
import com.google.gson.reflect.TypeToken;
import com.renvenix.diagnosemodule.bean.BasicConditionFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.diagnosemodule.bean.SysListTopViewData.BasicSysListTopSystemInfoBean;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

public class DiagnoseProcessInfoUtil {
    private static final DiagnoseProcessInfoUtil instance = new DiagnoseProcessInfoUtil();

    public static DiagnoseProcessInfoUtil getInstance() {
        return instance;
    }

    /** The system the app last asked to enter, by its place in the list or its id. */
    public Object enteredSystem;

    public void enterSystem(Object system) {
        enteredSystem = system;
    }

    public static File getScanFile() {
        return new File(Environment.getExternalStorageDirectory(), "x431/diagnose/systems.json");
    }

    private static JsonObject readScan() throws IOException {
        File file = getScanFile();
        return file.exists() ? new Gson().fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8),
                JsonObject.class) : null;
    }

    /** The scanned vehicle's VIN as the engine reports it, or empty. */
    public String getVin() {
        try {
            JsonObject scan = readScan();
            return scan != null && scan.has("vin") ? scan.get("vin").getAsString() : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public ArrayList<BasicSystemStatusBean> getArSysData() {
        JsonDeserializer<BasicFaultCodeBean> codes = (json, type, context) -> new Gson().fromJson(json,
                json.getAsJsonObject().has("arrCondition") ? BasicConditionFaultCodeBean.class : BasicFaultCodeBean.class);
        Gson gson = new GsonBuilder().registerTypeAdapter(BasicFaultCodeBean.class, codes).create();
        try {
            JsonObject scan = readScan();
            if (scan == null) {
                return null;
            }
            ArrayList<BasicSysListTopSystemInfoBean> systems = gson.fromJson(scan.get("systems"),
                    new TypeToken<ArrayList<BasicSysListTopSystemInfoBean>>() { }.getType());
            return new ArrayList<BasicSystemStatusBean>(systems);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
