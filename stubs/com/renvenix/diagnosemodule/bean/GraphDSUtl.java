/*
 * Stand-in for the diagnose engine's reply channel (a device, not rebuilt here): it keeps the
 * last online-certificate reply the app sends the engine.
 */
package com.renvenix.diagnosemodule.bean;

import org.json.JSONObject;

public class GraphDSUtl {
    private static final GraphDSUtl instance = new GraphDSUtl();
    public String lastFlag;
    public int lastCode;
    public JSONObject lastJson;

    public static GraphDSUtl getInstance() {
        return instance;
    }

    public synchronized void retJson2DiagnoseForOnLineCert(String flag, int code, JSONObject json) {
        lastFlag = flag;
        lastCode = code;
        lastJson = json;
    }
}
