/*
 * Stand-in for the SOAP client library's HTTP transport (the library is not served): call(action,
 * envelope) posts the envelope as SOAP 1.1 XML to the service address and fills in its response
 * with the text of the answer's "return" element; a SOAP fault or an HTTP error throws.
 */
package org.ksoap2.transport;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HttpTransportSE {
    private final String url;
    private final int timeoutMillis;

    public HttpTransportSE(String url, int timeoutMillis) {
        this.url = url;
        this.timeoutMillis = timeoutMillis;
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<ns:" + envelope.method + " xmlns:ns=\"" + envelope.namespace + "\">");
        for (Map.Entry<String, String> property : envelope.properties.entrySet()) {
            xml.append('<').append(property.getKey()).append('>').append(escape(property.getValue()))
                    .append("</").append(property.getKey()).append('>');
        }
        xml.append("</ns:").append(envelope.method).append("></soap:Body></soap:Envelope>");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeoutMillis);
        connection.setReadTimeout(timeoutMillis);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        connection.setRequestProperty("SOAPAction", soapAction);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(xml.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "Fault".equals(parser.getName())) {
                    throw new IOException("SOAP fault");
                }
                // This stub keeps only the text of the last "return" element as a string, unlike
                // ksoap2, which parses the whole response body into objects in the envelope's
                // bodyIn.
                if (event == XmlPullParser.START_TAG && "return".equals(parser.getName())) {
                    envelope.response = parser.nextText();
                }
            }
        }
    }
}
