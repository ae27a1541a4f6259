package app.diagnostic.pro.feature.api;

import java.util.LinkedHashMap;

/**
 * One call of a SOAP service: the method and its named arguments, in order.
 */
public class SoapRequest {
    public final String namespace;
    public final String method;
    public final LinkedHashMap<String, String> properties = new LinkedHashMap<>();

    public SoapRequest(String namespace, String method) {
        this.namespace = namespace;
        this.method = method;
    }

    public void addProperty(String name, String value) {
        properties.put(name, value);
    }
}
