// Stand-in for the Ping++ payment screen (com.pingplusplus.android.PaymentActivity): checks that the
// charge is a charge object (JSON with "id" and "channel") and, there being no payment channel on this
// device, returns it unpaid at once, always (see Pingpp).
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra(Pingpp.EXTRA_CHARGE);
        Intent data = new Intent();
        if (!isCharge(charge)) {
            data.putExtra("pay_result", "fail");
            data.putExtra("error_msg", "invalid_charge");
            data.putExtra("extra_msg", "");
        } else {
            data.putExtra("pay_result", "fail");
            data.putExtra("error_msg", "channel_returns_fail");
            data.putExtra("extra_msg", "no payment channel on this device");
        }
        setResult(RESULT_OK, data);
        finish();
    }

    private static boolean isCharge(String charge) {
        if (charge == null) return false;
        try {
            JSONObject json = new JSONObject(charge);
            return json.has("id") && json.has("channel");
        } catch (JSONException e) {
            return false;
        }
    }
}
