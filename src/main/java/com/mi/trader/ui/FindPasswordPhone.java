/*
 * First step of password recovery: it collects a user name and a phone number, checks them
 * locally, then asks the server whether they match. When the response carries no error message, it
 * opens FindPasswordCodeCheck with the phone number and user name; otherwise it shows the server's
 * message. The progress dialog stays up from the request until a callback dismisses it. Like the
 * next screen, it registers a receiver on the application context so the forget-password finish
 * broadcast closes it, and it unregisters that receiver in onDestroy.
 */
package com.mi.trader.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mi.trader.R;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.view.CustomToast;
import com.mi.trader.webservice.request.CheckUserPhoneReq;
import com.mi.trader.webservice.response.CheckUserPhoneResponse;
import com.umeng.analytics.MobclickAgent;

public class FindPasswordPhone extends Activity implements View.OnClickListener {
    // 手机号与用户名输入框
    private EditText phone_number,usernameEditText;
    /**
     * Bound to R.id.btn_find_password; the onClick switch handles it under that id.
     */
    private Button find_password_next;
    private LinearLayout layout_back,layout_hide_edit;
    private Dialog dialog = null;
    private final String mPageName = "FindPasswordPhone";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_password_phone);
        MobclickAgent.openActivityDurationTrack(false);
        // Built once and reused for every check request; shown in doCheckUserPhone.
        dialog = new Dialog(FindPasswordPhone.this, R.style.pro2Dialog);
        dialog.setContentView(R.layout.progressbar_layout);
        dialog.setCanceledOnTouchOutside(true);// 点击ProgressDialog以外区域，可以取消该进度框
        layout_back = (LinearLayout) findViewById(R.id.layout_back);
        find_password_next = (Button) findViewById(R.id.btn_find_password);
        phone_number = (EditText) findViewById(R.id.phone_number);
        usernameEditText = (EditText) findViewById(R.id.username);
        layout_hide_edit = (LinearLayout) findViewById(R.id.layout_hide_edit);
        find_password_next.setOnClickListener(this);
        layout_back.setOnClickListener(this);
        // Each field clears its hint while focused and restores it on losing focus.
        phone_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phone_number.setHint(null);
                } else {
                    phone_number.setHint(getResources().getString(R.string.please_input_phone));
                }

            }
        });
        usernameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    usernameEditText.setHint(null);
                } else {
                    usernameEditText.setHint("您的用户名");
                }

            }
        });
        // Focus moves to the blank layout and the keyboard is hidden; phone_number's token is the
        // activity window, so this also closes a keyboard opened from the user name field.
        layout_hide_edit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                layout_hide_edit.setFocusable(true);// 获取焦点
                layout_hide_edit.setFocusableInTouchMode(true);// 允许点击
                layout_hide_edit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(phone_number.getWindowToken(), 0);
                return false;
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mi.trader.forget_finish_activity");
        // Registered on the application context; onDestroy must unregister it from the same
        // context.
        getApplicationContext().registerReceiver(broadcastReceiver, filter);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 判断广播动作进行接收
            if ("com.mi.trader.forget_finish_activity".equals(action)) {
                finish();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.layout_back:
            finish();
            break;
        case R.id.btn_find_password:
            // Checks run in order: user name, then an empty phone, then a trimmed length of
            // exactly 11; the first failure shows a toast and sends nothing, so "138 0000 000"
            // (length 12) is rejected.
            if ("".equals(usernameEditText.getText().toString().trim())) {
                CustomToast.showToast(FindPasswordPhone.this,"请输入您的用户名");
              
            } else if ("".equals(phone_number.getText().toString().trim())) {
                CustomToast.showToast(FindPasswordPhone.this,"请输入您的手机号");
                
            } else if (phone_number.getText().toString().trim().length() != 11) {
                CustomToast.showToast(FindPasswordPhone.this,"手机号长度错误");
              
            } else {
                // The length check used trimmed text, but the request gets the raw field values.
                doCheckUserPhone(phone_number.getText().toString(), usernameEditText.getText().toString());
                
            }
            break;
        default:
            break;
        }
    }

    /**
     * Parameters are final so the callback can forward them; it sends action "Change_SetPhoneCode"
     * with the phone number and user name.
     */
    public void doCheckUserPhone(final String phoneNum, final String username) {
        dialog.show();
        final CheckUserPhoneReq checkReq = new CheckUserPhoneReq();
        checkReq.setAction("Change_SetPhoneCode");
        checkReq.setPhoneNum(phoneNum);
        checkReq.setusername(username);
        GsonServlet<CheckUserPhoneReq, CheckUserPhoneResponse> gsonServlet = new GsonServlet<CheckUserPhoneReq, CheckUserPhoneResponse>(
                "https://api.example", this);
        gsonServlet.request(checkReq, CheckUserPhoneResponse.class);
        gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<CheckUserPhoneReq, CheckUserPhoneResponse>() {
            @Override
            public void onResponseEnd(CheckUserPhoneReq commonReq, CheckUserPhoneResponse commonRes, boolean result,
                    String errmsg, int responseCode) {
            }

            @Override
            public void onResponseEndSuccess(CheckUserPhoneReq commonReq, CheckUserPhoneResponse commonRes,
                    String errmsg, int responseCode) {
                if (commonRes != null) {
                    // A null or empty errMsg counts as a match, and the next screen is opened with
                    // "findpass" set to "1"; any other errMsg is shown to the user.
                    if(commonRes.getErrMsg() == null || commonRes.getErrMsg().equals("") ){
                        Intent intent = new Intent();
                        intent.putExtra("findpass", "1");
                        intent.setClass(FindPasswordPhone.this, FindPasswordCodeCheck.class);
                        intent.putExtra("phoneNumber", phoneNum);
                        intent.putExtra("username", username);
                        startActivity(intent);
                    }
                    else{
                        CustomToast.showToast(FindPasswordPhone.this,commonRes.getErrMsg());
                    }
                    dialog.dismiss();
                } else {
                    CustomToast.showToast(FindPasswordPhone.this,"手机号码不合法!");
                }
            }

            @Override
            public void onResponseEndErr(CheckUserPhoneReq commonReq, CheckUserPhoneResponse commonRes, String errmsg,
                    int responseCode) {
                // Shows the error text passed by GsonServlet and closes the progress dialog.
                CustomToast.showToast(FindPasswordPhone.this,errmsg);
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume registers the same receiver for one more action, as in
        // FindPasswordCodeCheck.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mi.trader.receiver");
        getApplicationContext().registerReceiver(broadcastReceiver, filter);
        // Pairs with onPause so analytics time covers just the visible period of this page.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    protected void onDestroy() {
        // Must run before super.onDestroy; the application context outlives this activity and
        // would otherwise keep the receiver.
        getApplicationContext().unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
