/*
 * Stand-in for the SOAP client library's envelope (the library is not served): the request to
 * send (namespace, method and its properties in order) and the response text the transport fills
 * in.
 */
package org.ksoap2.serialization;

import java.util.LinkedHashMap;

public class SoapSerializationEnvelope {
    public String namespace;
    public String method;
    public final LinkedHashMap<String, String> properties = new LinkedHashMap<>();
    public String response;
}
