/*
 * Stand-in for Alipay's SDK PayTask (a billing service, not rebuilt): there is no Alipay app here, so no
 * one pays and payV2 answers unpaid (resultStatus 6001, as when the payer backs out). Only a test's own
 * call to setPayerForTests puts a payer in: it gets the order string and answers the resultStatus
 * ("9000" = paid), after doing what paying does elsewhere (e.g. setting the order paid on the backend).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class PayTask {

    private static volatile Function<String, String> payer;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Function<String, String> p = payer;
        Map<String, String> result = new HashMap<>();
        // No Alipay opens, unlike the real SDK: the answer is 6001 unless a payer is set.
        result.put("resultStatus", p == null ? "6001" : p.apply(orderInfo));
        result.put("result", "");
        return result;
    }

    /** Tests only: who pays from now on (null: no one, as on a phone without Alipay). */
    public static void setPayerForTests(Function<String, String> testPayer) {
        payer = testPayer;
    }
}
