// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), not the vendor's SDK: a billing stand-in with no Alipay
// behind it. pay() answers in Alipay's result format that the user cancelled (resultStatus 6001) unless a test's own
// call to setNextResultPaid() made the next payment succeed (resultStatus 9000, the order string in result).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static boolean nextPaid;

    /** For tests only: the next pay() succeeds; used once. */
    public static synchronized void setNextResultPaid() {
        nextPaid = true;
    }

    private static synchronized boolean takePaid() {
        boolean paid = nextPaid;
        nextPaid = false;
        return paid;
    }

    public PayTask(Activity activity) {
    }

    /**
     * Shows nothing and ignores isShowPayLoading; Alipay's pay() opens its payment screen and
     * blocks until done.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (takePaid()) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
