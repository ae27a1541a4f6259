/*
 * Handles online certificate requests for diagnostics and reports each outcome back through
 * GraphDSUtl. dispatchCertRequest routes by sub mode, either to requestOnlineCert or to a local
 * save of an imported certificate. requestOnlineCert calls CertRepository on an io thread and
 * handles the response on the main thread. shouldRequestDeviceCert gates device certificate work
 * on the feature flag, the serial number, the network and permission, and passes an existing
 * device certificate to registerDeviceCert. registerDeviceCert checks a locally computed digest,
 * then subscribes to createDeviceCertRequest, which encrypts and signs the request data; a
 * successful reply is saved through CertManager.
 */
package app.diag.onlinecert;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.renvenix.diagnosemodule.bean.BasicCertBean;
import com.renvenix.diagnosemodule.bean.DeviceCertBean;
import com.renvenix.diagnosemodule.bean.GraphDSUtl;
import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.GDApplication;

import app.diagnostic.common.data.PreferenceManager;
import app.core.common.util.Digest;
import app.diagnostic.common.tools.Logger;
import app.core.common.util.RsaSigner;
import common.core.app.control.ActivityPermissionUtil;
import app.core.diag.module.onlinecert.api.CertRepository;
import app.core.diag.module.onlinecert.model.CertInfo;
import app.core.diag.module.onlinecert.model.CertResponse;
import app.core.diag.module.onlinecert.model.CertResponseData;
import app.core.diag.module.onlinecert.model.DeviceCertResponse;
import app.core.diag.util.Encoder;
import app.core.diag.util.NetworkUtils;
import app.core.diag.util.StringUtils;
import app.core.diag.widget.dialog.AlertDialog;
import app.core.diag.widget.dialog.BaseDialog;
import app.core.diag.widget.dialog.ConfirmCallback;
import app.core.diag.widget.dialog.DialogHelper;
import app.core.diag.widget.dialog.TipDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线证书申请，统一处理类
 */
public class OnlineCertificateLogic {
    /**
     * Request type and signature passed to requestCert. Callers may set them before
     * requestOnlineCert, and its onNext resets them to 1 and an empty string, so the next request
     * starts from these defaults.
     */
    public int requestType = 1;
    public String signData;

    public static OnlineCertificateLogic newInstance() {
        return new OnlineCertificateLogic();
    }

    /**
     * Returns false as shown, so showInfoDialogIfIncomplete and shouldRequestDeviceCert return at
     * once without doing any work.
     */
    public static boolean isEnabled() {
        return false;
    }

    /**
     * 检查登录与设备证书关键数据是否完整。
     *
     * @param context 需要上下文
     */
    public void showInfoDialogIfIncomplete(Context context) {
        if (!isEnabled()) {
            return;
        }
        CertInfo certInfo = CertManager.getCertInfo();
        // Because && binds tighter than ||, the dialog appears when certInfo is null, when phone
        // and email are both empty, or when the area code alone is empty. For example, a phone
        // number with no area code still triggers it.
        if (certInfo == null || (TextUtils.isEmpty(certInfo.getPhone())
                && TextUtils.isEmpty(certInfo.getEmail())
                || TextUtils.isEmpty(certInfo.getAreaCode()))) {
            TipDialog dialog = new TipDialog(context);
            dialog.show();
        }
    }

    public void requestOnlineCert(final Context context, final String serialNo, final BasicCertBean bean) {
        // The loading dialog shown here is hidden in both onNext and onError, so either outcome
        // closes it.
        DialogHelper.showLoading(context);
        Observable.create(new ObservableOnSubscribe<CertResponse>() {
            @Override
            public void subscribe(ObservableEmitter<CertResponse> emitter) throws Exception {
                // Runs on an io thread because of subscribeOn below. requestType and signData are
                // read at this moment, not when requestOnlineCert was called.
                CertRepository repository = new CertRepository(GDApplication.getAppContext());
                CertResponse response = repository.requestCert(serialNo,
                        bean.getReq_data(), signData, requestType);
                // Only onNext is emitted and onComplete is never called. An exception thrown by
                // requestCert reaches onError instead.
                emitter.onNext(response);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CertResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CertResponse certResponse) {
                        DialogHelper.hideLoading(context);
                        // 数据与签名重置
                        String sign = "";
                        String cip1 = "";
                        String cip2 = "";

                        // The reset happens before the response is inspected, so it applies to
                        // failed responses too.
                        requestType = 1;
                        signData = "";
                        if (certResponse != null) {
                            if (certResponse.isSuccess()) {
                                CertResponseData data = certResponse.getData();
                                // On success with no data, sign, cip1 and cip2 stay empty strings
                                // and are still reported.
                                if (data != null) {
                                    sign = data.getSign();
                                    cip1 = data.getCip1();
                                    cip2 = data.getCip2();
                                }
                            } else {
                                // Subcode 403-010 gets a confirm dialog whose callbacks are empty,
                                // so either button only dismisses it. Every other failure shows
                                // the server's display message in an alert with a single confirm
                                // button.
                                if ("403-010".equals(certResponse.getSubCode())) {
                                    new ConfirmCallback() {
                                        @Override
                                        public void onConfirm() {
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    }.showConfirm(context, R.string.tip_txt,
                                            R.string.device_cert_bind_other_device, R.string.btn_confirm,
                                            R.string.btn_canlce, true, true);
                                } else {
                                    BaseDialog dialog = new AlertDialog(context, context.getString(R.string.common_title_tips), certResponse.getShowMessage(), false);
                                    dialog.setDialogType(2);
                                    dialog.setPositiveButton(com.renvenix.location.R.string.confirm, true, null);
                                    dialog.show();
                                }
                            }
                        }
                        // The result is reported for successes and failures alike, using the
                        // response's own code and message with whatever sign and cip values were
                        // filled above.
                        returnCertJson(bean.getSub_mode(), certResponse.getCode(), certResponse.getMsg(), cip1, cip2, sign);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogHelper.hideLoading(context);
                        // Errors are reported with the fixed code 2401311, the exception message,
                        // and empty cip and sign values, so the receiver still gets the five-key
                        // JSON.
                        returnCertJson(bean.getSub_mode(), 2401311, e.getMessage(), "", "", "");
                    }

                    @Override
                    public void onComplete() {
                    }
                });


    }

    /**
     * 分发证书活动，请求在线证书
     */
    public void dispatchCertRequest(final Context context, final String serialNo, final BasicCertBean bean) {
        // 请求在线证书
        if ("0x01".equalsIgnoreCase(bean.getSub_mode())) {
            // The sub mode comparison ignores case, so 0X01 also matches. A sub mode other than
            // these two produces no request and no reported result.
            requestOnlineCert(context, serialNo, bean);
        } else if ("0x02".equalsIgnoreCase(bean.getSub_mode())) {
            // 导入证书
            if (1 == bean.getBsType()) {
                // The certificate is saved only when bsType is 1, yet success with code 0 is
                // reported for every 0x02 request.
                CertManager.saveCert(serialNo, bean.getCert());
            }
            // 直接返回导入成功
            returnCertResult(bean.getSub_mode(), 0, "success");
        }
    }

    /**
     * 校验是否需要设备证书申请
     */
    public boolean shouldRequestDeviceCert(Context context, String serialNo) {
        if (!isEnabled()) {
            return false;
        }
        // Each of these guards returns false, meaning no request is made: a blank serial number,
        // no network, or missing permission.
        if (StringUtils.isBlank(serialNo)) {
            return false;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return false;
        }

        if (!ActivityPermissionUtil.hasPermission(context)) {
            return false;
        }
        CertInfo certInfo = CertManager.getCertInfo();
        if (certInfo == null || certInfo.getDeviceCertBean() == null) {
            // True only when no device certificate is stored yet. When one is present,
            // registerDeviceCert decides on renewal itself and this method reports false.
            return true;
        }
        registerDeviceCert(serialNo, certInfo);
        return false;
    }

    public void returnCertResult(String flag, int code, String msg) {
        // Passes null as the JSON, so msg is not used here and the receiver gets only the flag and
        // code.
        GraphDSUtl.getInstance().retJson2DiagnoseForOnLineCert(flag, code, null);
    }

    /**
     * Nulls become empty strings, so all five keys are always present.
     */
    public void returnCertJson(String flag, int code, String codeMsg, String cip1, String cip2, String sign) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("code_msg", codeMsg == null ? "" : codeMsg);
            json.put("cip1", cip1 == null ? "" : cip1);
            json.put("cip2", cip2 == null ? "" : cip2);
            json.put("sign", sign == null ? "" : sign);
        } catch (JSONException e) {
            // If a put throws JSONException, the trace is printed and the object is still sent
            // with the same code, holding only the keys added before the failure.
            e.printStackTrace();
        }
        GraphDSUtl.getInstance().retJson2DiagnoseForOnLineCert(flag, code, json);
    }

    /**
     * 创建设备证书申请
     */
    public Observable<DeviceCertResponse> createDeviceCertRequest(String serialNo, final CertInfo certInfo,
                                                                  final int type) {
        return Observable.create(new ObservableOnSubscribe<DeviceCertResponse>() {
            @Override
            public void subscribe(ObservableEmitter<DeviceCertResponse> emitter) throws Exception {
                // All four values default to empty strings, so without a stored device certificate
                // the request still goes out with empty cip2, certId, sign and cip1.
                String cip2 = "";
                String certId = "";
                String cip1 = "";
                String sign = "";

                String userName = "";
                String strCip2 = "";
                String requestData = "";
                if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(strCip2)) {
                    // The username comes from CertManager, and the key string later given to
                    // RsaSigner.sign comes from preferences. That key is stored on certInfo via
                    // setCepsk before buildRequestData reads certInfo.
                    userName = CertManager.getUsername();
                    strCip2 = PreferenceManager.getInstance(GDApplication.getAppContext())
                            .getString("online_device_certificate_cepsk");
                    certInfo.setCepsk(strCip2);
                }

                // The UTF-8 bytes of this random 16-byte value, encoded, are the first argument to
                // AesUtils.encrypt. The same string is encrypted into cip1 with the certificate's
                // getCespk value.
                String seq = Encoder.encode(AesUtils.randomBytes(16));
                requestData = CertManager.buildRequestData(serialNo, userName, certInfo);
                DeviceCertBean deviceCertBean = certInfo.getDeviceCertBean();
                if (deviceCertBean != null) {
                    // A failure in any of the three crypto steps is only logged. Values set before
                    // the failure are kept, the rest stay empty, and the request is still sent.
                    try {
                        certId = deviceCertBean.getCertId();
                        String strCip1 = deviceCertBean.getCespk();
                        cip2 = AesUtils.encrypt(seq.getBytes(StandardCharsets.UTF_8)
                                , "YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8), requestData);
                        // The signature covers the plain requestData, not the encrypted cip2.
                        sign = RsaSigner.sign(requestData, strCip2, "SHA256withRSA");
                        cip1 = RsaSigner.encrypt(strCip1, seq);
                    } catch (Exception e) {
                        Log.e("OnlineCertificateLogic", Log.getStackTraceString(e));
                    }
                }
                CertRepository repository = new CertRepository(GDApplication.getAppContext());
                DeviceCertResponse response = repository.requestDeviceCert(serialNo, cip2, certId, sign, cip1, type);
                emitter.onNext(response);
            }
        });

    }

    /**
     * 判断是否需要申请设备证书，需要时向服务器申请
     */
    public void registerDeviceCert(final String serialNo, final CertInfo certInfo) {
        if (certInfo == null) {
            return;
        }
        final DeviceCertBean certBean = certInfo.getDeviceCertBean();
        if (certBean == null) {
            return;
        }
        // Renewal is attempted when the serial number is not among those in certInfo or the stored
        // certificate has expired; otherwise nothing happens.
        if (!certInfo.containSerialNo(serialNo)
                || certBean.isExpired()) {
            // 需要申请
            String sign = certBean.getDeviceInfoSign();
            String str = CertManager.getSignPart(2);
            String str2 = CertManager.getSignPart(1);

            // The digest of signature parts 2 and 1, concatenated in that order, must match the
            // stored deviceInfoSign ignoring case. A mismatch stops renewal without any message.
            String localSign = Digest.hash(str + str2);
            Logger.debug("msp", "deviceInfoSign:" + sign + "  sign" + localSign);
            if (!localSign.equalsIgnoreCase(sign)) {
                // 本地校验证书失败
                return;
            }
            Observer<DeviceCertResponse> observer = new Observer<DeviceCertResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(DeviceCertResponse deviceCertResponse) {
                    if (deviceCertResponse == null) {
                        return;
                    }
                    if (deviceCertResponse.isSuccess()) {
                        // Only a successful non-null response is saved. Failures and errors are
                        // dropped without notice.
                        CertManager.saveDeviceCert(serialNo, certInfo, deviceCertResponse.getData());
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            };
            // Type 1 is passed on to requestDeviceCert. The observable does no work until it is
            // subscribed below, where the request moves to an io thread and the observer runs on
            // the main thread.
            Observable<DeviceCertResponse> observable = createDeviceCertRequest(serialNo, certInfo, 1);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);


        }
    }
}
