/*
 * Stand-in for the Alipay SDK (com.alipay.sdk), which no registry here serves: the payment call.
 * No Alipay exists here: a payment answers, in Alipay's result format, that the user cancelled,
 * unless a test's own call to setPaid(true) says it was made. Like the real call it blocks, so the
 * app runs it off the main thread.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String VERSION = "standin-1.0";
    private static volatile boolean paid = false;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether payments are made (default false: unpaid). */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /**
     * isShowPayLoading is ignored here; the real SDK shows a loading view while paying when it is
     * true.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (paid) {
            return "resultStatus={9000};result={" + orderInfo + "&success=\"true\"};memo={}";
        }
        return "resultStatus={6001};result={};memo={用户中途取消}";
    }

    public String getVersion() {
        return VERSION;
    }
}
