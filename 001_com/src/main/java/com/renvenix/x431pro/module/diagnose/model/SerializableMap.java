package com.renvenix.x431pro.module.diagnose.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A map that can travel in a Bundle: fault code descriptions to their local text.
 */
public class SerializableMap implements Serializable {
    private final HashMap<String, Object> map = new HashMap<>();

    public Map<String, Object> getMap() {
        return map;
    }
}
