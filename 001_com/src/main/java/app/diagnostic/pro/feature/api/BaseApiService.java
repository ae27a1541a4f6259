package app.diagnostic.pro.feature.api;

import android.content.Context;

import com.google.gson.Gson;

import app.diag.base.request.error.RequestException;
import app.diagnostic.common.data.PreferenceManager;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Base of the clients of the app's SOAP services: service addresses from the settings, the
 * request envelope and its transport, and the response (JSON in the answer's "return") read into
 * the response bean.
 */
public class BaseApiService {
    public static final String NAMESPACE = "http://www.x431.com/";
    public final Context context;

    public BaseApiService(Context context) {
        this.context = context;
    }

    public String getConfigValue(String key) {
        return PreferenceManager.getInstance(context).getString(key);
    }

    public SoapRequest newSoapRequest(String method) {
        return new SoapRequest(NAMESPACE, method);
    }

    public HttpTransportSE createTransport(String url, int timeoutMillis) {
        return new HttpTransportSE(url, timeoutMillis);
    }

    /** The envelope that carries the request; the header is not used. */
    public SoapSerializationEnvelope sendRequest(Object header, SoapRequest request) {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope();
        envelope.namespace = request.namespace;
        envelope.method = request.method;
        envelope.properties.putAll(request.properties);
        return envelope;
    }

    public <T> T parseResponse(Class<T> type, SoapSerializationEnvelope envelope) throws RequestException {
        if (envelope.response == null) {
            throw new RequestException(-1, "no response");
        }
        return new Gson().fromJson(envelope.response, type);
    }
}
