// Stand-in for the WeChat SDK (com.tencent.mm.sdk), not the vendor's SDK: billing stand-in, see openapi.WXAPIFactory.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
