/*
 * Queries a SOAP message-push service for the messages published for given serial numbers and a
 * language id. Both methods follow the same steps: read the service URL from config, falling back
 * to a built-in URL when it is empty; build a request with serialNos and lanId; create a transport
 * with the shared timeout; send the envelope; and parse the result into a typed response.
 * Exceptions raised during transport, call or parsing are caught and printed, and the method then
 * returns null.
 */
package app.diagnostic.message;

import android.content.Context;
import android.text.TextUtils;

import com.renvenix.x431pro.module.mine.model.GetAllPublishMessagesResponse;
import com.renvenix.x431pro.module.mine.model.GetlatestMessagesResponse;

import app.diag.base.request.error.RequestException;
import app.diagnostic.common.tools.Logger;
import app.diagnostic.pro.feature.api.BaseApiService;
import app.diagnostic.pro.feature.api.SoapRequest;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class AppMessageClient extends BaseApiService {
    /**
     * Timeout given to createTransport on every call: 10000 ms, that is 10 seconds.
     */
    public final int timeoutMillis = 10000;

    public AppMessageClient(Context context) {
        super(context);
    }

    /**
     * Returns null when the call or parsing fails, or when no envelope is produced; callers must
     * handle a null result.
     */
    public GetAllPublishMessagesResponse queryAllPublishMessages(String serialNos, String lanId) throws RequestException {
        GetAllPublishMessagesResponse response = null;

        String serviceUrl = getConfigValue("sysAppMessagePushService");
        if (TextUtils.isEmpty(serviceUrl)) {
            serviceUrl = "https://messages.example/services/sysAppMessagePushService?wsdl";
        }

        Logger.log("msgpush", "getAllPublishMessages enter,serialNos=" + serialNos + ",lanId=" + lanId + ",serviceUrl=" + serviceUrl);

        SoapRequest soap = newSoapRequest("queryAppMessagePushs");
        soap.addProperty("serialNos", serialNos);
        soap.addProperty("lanId", lanId);

        try {
            HttpTransportSE httpTransport = createTransport(serviceUrl, timeoutMillis);

            // The envelope is built from the request before the transport posts it, and the call
            // fills it with the reply that parseResponse reads.
            SoapSerializationEnvelope soapEnvelope = sendRequest(null, soap);
            httpTransport.call("", soapEnvelope);
            if (soapEnvelope != null) {
                response = parseResponse(GetAllPublishMessagesResponse.class, soapEnvelope);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.log("msgpush", "getAllPublishMessages response=" + response);
        return response;
    }

    /**
     * Same flow as queryAllPublishMessages, differing only in the SOAP operation name and the
     * response type parsed.
     */
    public GetlatestMessagesResponse queryLatestMessages(String serialNos, String lanId) throws RequestException {
        GetlatestMessagesResponse response = null;

        String serviceUrl = getConfigValue("sysAppMessagePushService");
        if (TextUtils.isEmpty(serviceUrl)) {
            serviceUrl = "https://messages.example/services/sysAppMessagePushService?wsdl";
        }

        Logger.log("msgpush", "getLatestMessages enter,serialNos=" + serialNos + ",lanId=" + lanId + ",serviceUrl=" + serviceUrl);

        SoapRequest soap = newSoapRequest("getTheNewsAppMsgPush");
        soap.addProperty("serialNos", serialNos);
        soap.addProperty("lanId", lanId);
        try {
            HttpTransportSE httpTransport = createTransport(serviceUrl, timeoutMillis);

            SoapSerializationEnvelope soapEnvelope = sendRequest(null, soap);
            httpTransport.call("", soapEnvelope);
            if (soapEnvelope != null) {
                response = parseResponse(GetlatestMessagesResponse.class, soapEnvelope);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.log("msgpush", "getLatestMessages response=" + response);
        return response;
    }
}
