// Stand-in for the Ping++ payment SDK (com.pingplusplus.android.Pingpp, not served by any registry
// here; the real one pays through WeChat/Alipay). This device has no payment channel: createPayment
// opens PaymentActivity, which returns to the caller's onActivityResult (REQUEST_CODE_PAYMENT,
// RESULT_OK) with "pay_result" = "fail" (error_msg "invalid_charge" when the charge isn't a charge
// object, else "channel_returns_fail"). Nothing here ever pays.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 241;
    static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    public static void createPayment(Fragment fragment, String charge) {
        Intent intent = new Intent(fragment.getActivity(), PaymentActivity.class);
        intent.putExtra(EXTRA_CHARGE, charge);
        fragment.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
