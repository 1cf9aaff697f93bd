/*
 * Shows the fixed recharge-success layout; it reads no extras and handles no input.
 */
package com.mi.trader.fusl.ui;

import android.app.Activity;
import android.os.Bundle;

import com.mi.trader.R;

/**
 * 充值成功
 */
public class ChongzhiSucceedActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi_succeed);
    }
}
