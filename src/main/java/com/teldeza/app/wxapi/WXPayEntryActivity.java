/*
 * Receives WeChat payment results: both onCreate and onNewIntent pass the incoming intent to an
 * IWXAPI, which calls back onResp with the outcome. The response is logged, wrapped in a
 * ResponseHolder and posted on the shared event bus, and then the activity closes.
 */
package com.teldeza.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.teldeza.app.R;
import com.teldeza.app.state.EventBusHolder;
import com.teldeza.app.state.ResponseHolder;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private static final String TAG = WXPayEntryActivity.class.getSimpleName();

	private IWXAPI wxApi;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_wxpay_entry);
        
    	wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent() return the latest intent rather than the one that started
		// the activity.
		setIntent(intent);
        wxApi.handleIntent(intent, this);
	}

	/**
	 * Requests from WeChat are accepted and ignored; only responses are acted on.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		Log.d(TAG, "onPayFinish, errStr = " + resp.errStr);
		
		// The response is posted through EventBusHolder before finish(). This activity keeps no result
		// of its own.
		ResponseHolder holder = new ResponseHolder();
		holder.setResponse(resp);
		EventBusHolder.getInstance().post(holder);

		finish();
	}
}
