/*
 * Holds one static method for each backend call. Almost every method fills a RequestParams wrapper
 * and passes the underlying loopj parameters to postRequest. postRequest adds the bearer
 * Authorization header from authHeaders and queues an asynchronous form post through ApiClient.
 * The typed ResultHandler then parses the reply into the result class named by its type argument.
 * createOrder posts its form as JSON instead, and uploadAvatar runs a blocking multipart post and
 * returns the raw body. Many calls put their arguments into the path's query string and send an
 * empty form body.
 */
package com.teldeza.app.api;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

import android.text.TextUtils;

import com.teldeza.app.model.charity.BizResultCharity;
import com.teldeza.app.model.charity.BizResultCharityList;
import com.teldeza.app.model.config.BizResultAppConfig;
import com.teldeza.app.model.coupon.BizResultCoupon;
import com.teldeza.app.model.coupon.BizResultCouponList;
import com.teldeza.app.model.coupon.BizResultValidatedCouponList;
import com.teldeza.app.model.news.BizResultNewsList;
import com.teldeza.app.model.order.BizResultOrder;
import com.teldeza.app.model.order.BizResultOrderList;
import com.teldeza.app.model.order.RequestOrderForm;
import com.teldeza.app.model.product.BizResultProductDetail;
import com.teldeza.app.model.product.BizResultProductList;
import com.teldeza.app.model.store.BizResultCommentList;
import com.teldeza.app.model.store.BizResultStore;
import com.teldeza.app.model.store.BizResultStoreList;
import com.teldeza.app.model.user.BizResultBoolean;
import com.teldeza.app.model.user.BizResultInteger;
import com.teldeza.app.model.user.BizResultLogin;
import com.teldeza.app.model.user.BizResultSmsCode;
import com.teldeza.app.model.user.BizResultString;
import com.teldeza.app.model.user.BizResultToken;
import com.teldeza.app.model.user.BizResultUser;
import com.teldeza.app.util.Logger;
import com.teldeza.app.util.UserSession;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 通用接口开放于此类
 */
public class BizApi {

    /** 更新头像 */
    public static String uploadAvatar(String uniqueCode, String fileName, String filepath) {
        // Three slots: unique code, file name and authorization. authHeaders as written always
        // returns one header, so the third slot is filled.
        Header[] headers = new Header[3];
        headers[0] = new BasicHeader("uniquecode", uniqueCode);
        headers[1] = new BasicHeader("filename", fileName);
        Header[] authHeaders = BizApi.authHeaders();
        if (authHeaders != null && authHeaders.length > 0)
            headers[2] = authHeaders[0];
        for (Header header : headers) {
            // the authorization header carries the access token and is not logged
            if (header != headers[2]) {
                Logger.logDebug(header.toString());
            }
        }
        Map<String, Object> hashParams = new HashMap<String, Object>();
		// With an empty or null path the map stays empty and the post goes out with no file part.
		if (!TextUtils.isEmpty(filepath))
			hashParams.put("headPicture", new File(filepath));
		// Blocks until the server answers and returns the body only on status 200, otherwise null,
		// so this must run off the main thread.
		return ApiClient.postSync("/api/Account/SaveHeadPic", hashParams, headers);
        
    }
    
    /**
     * 获取新闻
     */
    public static void getNews(int pageIndex,
    		ResultHandler<BizResultNewsList> handler){
    	RequestParams params = RequestParams.create();
    	// The page index travels in the query string, and the form body has no fields.
    	postRequest("/api/Information/GetAll?pageIndex=" + pageIndex, params.getParams(), handler);
    }

    /**
     * 获取公益
     */
    public static void getCharities(
    		ResultHandler<BizResultCharityList> handler){
    	RequestParams params = RequestParams.create();
    	postRequest("/api/CharityActivity/GetAll", params.getParams(), handler);
    }
    
    
    /**
     * 创建订单
     */
    public static void createOrder(RequestOrderForm orderForm,
    		ResultHandler<BizResultOrder> handler){
    	Gson gson = new Gson();
    	// Gson serialises the order form by its field names, and the result goes as a JSON body,
    	// not a form, with the same bearer header.
    	ApiClient.postJson(null, "/api/Order/CreateOrder", authHeaders(), gson.toJson(orderForm), handler);
    }
    
    /**
     * 获取附近商家
     * @param page
     * @param merchantGroupId
     * @param longitude
     * @param latitude
     * @param handler
     */
    public static void getStores(String merchantGroupId, int page, float longitude, float latitude,
    		ResultHandler<BizResultStoreList> handler){
    	RequestParams params = RequestParams.create();
    	// put returns the wrapper, so the calls chain. Keys are sent spelled exactly as written
    	// here, and the float coordinates are sent as form values.
    	params.put("merchantGuroupId", merchantGroupId)
    	.put("pageIndex", page)
    	.put("longitude", longitude)
    	.put("latitude", latitude);
    	postRequest("/api/Merchant/GetMerchants", params.getParams(), handler);
    }
    /**
     * 发送验证码
     * @param mobile
     * @param smsType
     * @param handler
     */
    public static void sendSmsCode(String mobile, int smsType, 
    		ResultHandler<BizResultSmsCode> handler){
    	RequestParams params = RequestParams.create();
    	// These keys start with capitals, unlike most other calls, and are sent exactly as
    	// written.
    	params.put("Mobile", mobile);
    	params.put("SmsType", smsType);
    	postRequest("/api/SMS/SendMessageByType", params.getParams(), handler);
    }
    
    /**
     * 检查手机号码是否存在
     * @param phoneNumber
     * @param handler
     */
    public static void checkPhoneExists(String phoneNumber, ResultHandler<BizResultBoolean> handler){
		RequestParams params = RequestParams.create();
		// The phone number is put into the query string as it is. The form body stays empty.
		postRequest("/api/Account/Exsit"+"?phoneNumber="+phoneNumber, params.getParams(), handler);
	} 
    
    
    /**
     * The common route for form calls. The Authorization header is built at the moment of each
     * call, and the null context leaves the request without a context for the library to group it
     * by.
     */
    public static void postRequest(String uri, com.loopj.android.http.RequestParams params, AsyncHttpResponseHandler responseHandler){
    	ApiClient.postForm(null, uri, authHeaders(), params, responseHandler);
    }
    /**
     * 获取商品列表
     * @param merchantId
     * @param productGroupId
     * @param type
     * @param pageIndex
     * @param handler
     */
    public static void getProducts(String merchantId, String productGroupId, int type, int pageIndex,
    		ResultHandler<BizResultProductList> handler){
    	RequestParams params = RequestParams.create()
    	.put("merchantId", merchantId)
    	.put("productGroupId", productGroupId)
    	.put("type", type)
    	.put("pageIndex", pageIndex);
    	// All four values go in the form body, and the int fields are sent as their text.
    	postRequest("/api/Product/GetProducts", params.getParams(), handler);
    	
    }
    
    /**
     * 获取订单列表
     * @param userId
     * @param status
     * @param pageIndex
     * @param handler
     */
    public static void getOrders(String userId, String status, int pageIndex,
    		ResultHandler<BizResultOrderList> handler){
    	RequestParams params = RequestParams.create()
    	.put("userId", userId)
    	.put("status", status)
    	.put("pageIndex", pageIndex);
    	// userId, status and page index are sent as form fields.
    	postRequest("/api/Order/GetOrders", params.getParams(), handler);
    }
    
    /**
     * 添加商家评价
     * @param user_Id
     * @param comment
     * @param starRate
     * @param merchant_Id
     * @param handler
     */
    public static void addComment(String user_Id, String comment, int starRate, String merchant_Id,
    		ResultHandler<BizResultBoolean> handler){
    	RequestParams params = RequestParams.create()
    	.put("user_Id", user_Id)
    	.put("merchant_Id", merchant_Id)
    	.put("comment", comment)
    	.put("starRate", starRate);
    	// Both ids and the star rating go as form fields, under keys with underscores.
    	postRequest("/api/Merchant/AddComment", params.getParams(), handler);
    }
    
    /**
     * 添加反馈
     */
    public static void createFeedback(String user_Id, String content,
    		ResultHandler<BizResultBoolean> handler){
    	RequestParams params = RequestParams.create()
    	.put("user_Id", user_Id)
    	.put("content", content);
    	// Sends the user id and the feedback text as form fields.
    	postRequest("/api/Account/CreateFeedback", params.getParams(), handler);
    }
    
    /**
     * 登陆
     */
    public static void login(String phoneNumber, String inputVerificationCode,
    		String originalVerificationCode, 
    		ResultHandler<BizResultLogin> handler){
    	RequestParams params = RequestParams.create()
    	.put("PhoneNumber", phoneNumber)
    	.put("InputVerificationCode", inputVerificationCode)
    	.put("OriginalVerificationCode", originalVerificationCode);
    	// Sends the number and both verification codes as separate form fields. The call still
    	// carries the bearer header built from whatever token is stored.
    	postRequest("/api/Account/Login", params.getParams(), handler);
    }
    
    public static void editAccount(String userId, String userName, String signature, String phoneNumber,
    		ResultHandler<BizResultBoolean> handler){
    	RequestParams params = RequestParams.create()
    	.put("userId", userId)
    	.put("userName", userName)
    	.put("signature", signature)
    	.put("phoneNumber", phoneNumber);
    	// All four account fields are sent in one form body.
    	postRequest("/api/Account/Edit", params.getParams(), handler);
    }
    
    
    /**
     * 参加活动
     */
    public static void createCharityParticipant(String CharityActivity_Id, String name, 
    		String phoneNumber, String originalVerificationCode, String inputVerificationCode,
    		ResultHandler<BizResultBoolean> handler){
    	RequestParams params = RequestParams.create()
    	.put("charityActivity_Id", CharityActivity_Id)
    	.put("name", name)
    	.put("phoneNumber", phoneNumber)
    	.put("inputVerificationCode", inputVerificationCode)
    	.put("originalVerificationCode", originalVerificationCode);
    	// The activity id is sent under the lowercase key "charityActivity_Id", whatever the
    	// parameter's name.
    	postRequest("/api/CAParticipant/Create", params.getParams(), handler);
    }
    
    /**
     * 带有当前用户令牌的授权请求头
     */
    public static Header[] authHeaders(){
    	// Built fresh on each call, so a token changed in UserSession takes effect on the next
    	// request. If getAccessToken returns null, the concatenation gives the text "bearer null".
    	return new Header[]{new BasicHeader("Authorization", "bearer "+ UserSession.getAccessToken())};
    }
    
    /**
     * 获得app配置
     * @param handler
     */
    public static void getAppConfig(ResultHandler<BizResultAppConfig> handler){
    	RequestParams params = RequestParams.create();
    	// Has no parameters at all, but still goes through postRequest and so carries the
    	// Authorization header.
    	postRequest("/api/AppConfig/GetAppConfig", params.getParams(), handler);
    }
    
    /**
     * 获得支付参数
     * @param orderId
     * @param paymentType
     * @param handler
     */
    public static void createPayParams(String orderId, int paymentType,
    		ResultHandler<BizResultString> handler){
    	RequestParams params = RequestParams.create();
    	// The order id and payment type are joined into the query string, e.g. orderId=5 with type
    	// 2 gives "?orderId=5&paymentType=2".
    	postRequest("/api/Payment/CreatePayRequestParam"+ "?orderId="+orderId+ "&paymentType="+paymentType, 
    			params.getParams(), handler);
    }
    
    /**
     * 获取用户信息
     * @param id
     * @param handler
     */
    public static void getUserInfo(String id,
    		ResultHandler<BizResultUser> handler){
    	RequestParams params = RequestParams.create();
    	// The id goes only in the query string, and the body stays empty.
    	postRequest("/api/Account/GetUserInfo" + "?id="+id, params.getParams(), handler);
    }
    
    /**
     * 获取优惠券列表
     * @param userId
     * @param status
     * @param pageIndex
     * @param handler
     */
    public static void getCoupons(String userId, String status, int pageIndex, 
    		ResultHandler<BizResultCouponList> handler){
    	RequestParams params = RequestParams.create()
    			.put("userId", userId)
    			.put("status", status)
    			.put("pageIndex", pageIndex);
    	// Same shape as getOrders, sent to the coupon endpoint.
    	postRequest("/api/ElecCoupon/GetElecCoupons", params.getParams(), handler);
    }
    
    /**
     * 验证优惠券
     * @param userId
     * @param couponNumber
     * @param handler
     */
    public static void validateCoupon(String userId, String couponNumber, 
    		ResultHandler<BizResultCoupon> handler){
    	RequestParams params = RequestParams.create()
    			.put("user_Id", userId)
    			.put("coupon_Number", couponNumber);
    	// The coupon number is sent under the key "coupon_Number" as written.
    	postRequest("/api/ElecCoupon/ValidateCoupon", params.getParams(), handler);
    }
    
    /**
     * 获取商家评价
     * @param id
     * @param pageIndex
     * @param handler
     */
    public static void getComments(String id, int pageIndex,
    		ResultHandler<BizResultCommentList> handler){
    	RequestParams params = RequestParams.create();
    	// The id and page index are both put into the query string, e.g. id "7", page 2 gives
    	// "?id=7&pageIndex=2".
    	postRequest("/api/Merchant/GetCommentByMerchantId"+"?id="+id + "&pageIndex="+pageIndex, 
    			params.getParams(), handler);
    }
    
    /**
     * 获取公益活动详情
     * @param id
     * @param handler
     */
    public static void getCharityById(String id,
    		ResultHandler<BizResultCharity> handler){
    	RequestParams params = RequestParams.create();
    	// The id goes in the query string.
    	postRequest("/api/CharityActivity/GetById"+"?id="+id, params.getParams(), handler);
    }
    
    public static void getValidatedCoupons(String user_Id, String range
    		, int pageIndex, ResultHandler<BizResultValidatedCouponList> handler){
    	RequestParams params = RequestParams.create()
    			.put("user_Id", user_Id)
    			.put("range", range)
    			.put("pageIndex", pageIndex);
    	
    	// range is passed through as a string form field.
    	postRequest("/api/ElecCoupon/GetValidatedCoupon", params.getParams(), handler);
    }
    
    /**
     * 使用优惠券
     * @param user_Id
     * @param coupon_Number
     * @param handle
     */
    public static void useCoupon(String user_Id, String coupon_Number,
    		ResultHandler<BizResultBoolean> handle){
    	RequestParams params = RequestParams.create()
    			.put("user_Id", user_Id)
    			.put("coupon_Number", coupon_Number);
    	// Uses the same keys as validateCoupon.
    	postRequest("/api/ElecCoupon/UseCoupon", params.getParams(), handle);
    }
    
    /**
     * 添加公益活动点赞
     * @param id
     * @param handler
     */
    public static void addCharityPraise(String id, 
    		ResultHandler<BizResultInteger> handler){
    	RequestParams params = RequestParams.create();
    	// The id goes in the query string, and the typed handler expects an integer result.
    	postRequest("/api/CharityActivity/AddPraise"+"?id="+id, params.getParams(), handler);
    }
    
    /**
     * 获取商家详情
     * @param id
     * @param handler
     */
    public static void getStoreById(String id, 
    		ResultHandler<BizResultStore> handler){
    	RequestParams params = RequestParams.create();
    	// The id goes in the query string.
    	postRequest("/api/Merchant/GetMerchantById"+"?id="+id, params.getParams(), handler);
    }
    /**
     * 刷新登陆信息
     */
    public static void refreshToken(String resfeshToken, 
    		ResultHandler<BizResultToken> handler){
    	RequestParams params = RequestParams.create();
    	// The query key is sent spelled as written. The call still carries the bearer header with
    	// the current stored access token.
    	postRequest("/api/Account/GetTokenByRefreshToken"+"?resfeshToken="+resfeshToken, params.getParams(), handler);
    }
    
    public static void mobilePayReturn(String 
    		returnString, ResultHandler<BizResultBoolean> handler){
    	RequestParams params = RequestParams.create();
    	// returnString is put into the query string as it is.
    	postRequest("/api/Payment/MobilePayReturn"+"?returnString="+returnString, params.getParams(), handler);
    }
    
    public static void getProductById(String id,
    		ResultHandler<BizResultProductDetail> handler){
    	RequestParams params = RequestParams.create();
    	// The id goes in the query string.
    	postRequest("/api/Product/GetProductById"+"?id="+id, params.getParams(), handler);
    }
    
    public static void getOrderById(String orderId,
    		ResultHandler<BizResultOrder> handler){
    	RequestParams params = RequestParams.create();
    	// The order id goes in the query string under "orderId".
    	postRequest("/api/Order/GetOrderById"+"?orderId="+orderId, params.getParams(), handler);
    }
    /**
     * 取消订单
     * @param orderId
     * @param handler
     */
    public static void cancelOrder(String orderId,
    		ResultHandler<BizResultBoolean> handler){
    	RequestParams params = RequestParams.create();
    	// The order id goes in the query string, and the handler expects a boolean result.
    	postRequest("/api/Order/CancelOrder"+"?orderId="+orderId, params.getParams(), handler);
    }
    
    /**
     * 确认收获
     */
    public static void confirmReceive(String orderId,
    		ResultHandler<BizResultBoolean> handler){
    	RequestParams params = RequestParams.create();
    	// Same form as cancelOrder, sent to the confirm endpoint.
    	postRequest("/api/Order/ConfirmReceive"+"?orderId="+orderId, params.getParams(), handler);
    }
    
}
