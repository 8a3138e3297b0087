// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not the vendor's SDK: a billing stand-in with no WeChat behind
// it. sendReq(PayReq) answers the way WeChat calls the app back: it starts <package>.wxapi.WXPayEntryActivity with
// the result in the intent, which handleIntent turns into a PayResp for onResp. The answer is "user cancelled"
// (ERR_USER_CANCEL) unless a test's own call to setNextResult(errCode) chose another one for the next payment.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    static final String EXTRA_TYPE = "_wxapi_command_type", EXTRA_CODE = "_wxapi_baseresp_errcode",
            EXTRA_STR = "_wxapi_baseresp_errstr", EXTRA_PREPAY = "_wxapi_payresp_prepayid";
    private static Integer nextResult;

    /** For tests only: the answer to the next payment (e.g. BaseResp.ErrCode.ERR_OK); used once. */
    public static synchronized void setNextResult(int errCode) {
        nextResult = errCode;
    }

    static synchronized int takeResult() {
        int code = nextResult != null ? nextResult : BaseResp.ErrCode.ERR_USER_CANCEL;
        nextResult = null;
        return code;
    }

    /**
     * The appId is ignored, unlike the real factory, which binds the API to it.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context);
    }

    static class Api implements IWXAPI {
        private final Context context;

        Api(Context context) { this.context = context; }

        @Override public boolean registerApp(String appId) { return true; }

        /**
         * Always true, unlike the real SDK, which reports whether WeChat is installed.
         */
        @Override public boolean isWXAppInstalled() { return true; }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) return false;
            int code = takeResult();
            Intent intent = new Intent().setClassName(context.getPackageName(),
                    context.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.putExtra(EXTRA_TYPE, req.getType()).putExtra(EXTRA_CODE, code)
                    .putExtra(EXTRA_PREPAY, ((PayReq) req).prepayId);
            if (code != BaseResp.ErrCode.ERR_OK) intent.putExtra(EXTRA_STR, code == BaseResp.ErrCode.ERR_USER_CANCEL ? "用户取消" : "支付失败");
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // Only pay answers reach the handler here; the real SDK also hands other WeChat
            // commands to onReq or onResp.
            if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != 5) return false;
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.errStr = intent.getStringExtra(EXTRA_STR);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY);
            handler.onResp(resp);
            return true;
        }
    }
}
