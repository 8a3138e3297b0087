// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not the vendor's SDK: the pay answer that IWXAPI.handleIntent
// hands to IWXAPIEventHandler.onResp (type 5).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId;

    @Override
    public int getType() { return 5; }
}
