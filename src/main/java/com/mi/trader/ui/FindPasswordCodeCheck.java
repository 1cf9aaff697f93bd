/*
 * Second step of password recovery: it takes the phone number, user name and user type from the
 * launching intent and starts a 30-second resend countdown at once. The user types the code, and a
 * text watcher enables the confirm button once the input is non-empty and all digits. Pressing
 * confirm sends the trimmed code through GsonServlet, and a non-null response opens FindPassword
 * with the code, phone number and user name. Tapping the countdown label asks the server for a new
 * code and restarts the shared timer. A broadcast receiver registered on the application context
 * finishes the screen on the forget-password finish action, and onDestroy unregisters it.
 */
package com.mi.trader.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.view.ClearEditText;
import com.mi.trader.view.CustomToast;
import com.mi.trader.webservice.request.RegularPhoneCodeRequest;
import com.mi.trader.webservice.request.SendPhoneCodeReq;
import com.mi.trader.webservice.response.RegularPhoneCodeResponse;
import com.mi.trader.webservice.response.SendPhoneCodeResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FindPasswordCodeCheck extends Activity implements View.OnClickListener {

    private LinearLayout layout_back;
    private Button find_password_check_num;
    private TextView code_number,exchange_phone;
    private LinearLayout layout_hide_edit;
    private ClearEditText code_number_edit;
    /**
     * Single countdown shared by onCreate and the resend click, so a resend restarts this same
     * instance rather than creating a new one.
     */
    private MyCount mc;
    private String phoneNumber,username;
    private Dialog dialog = null;
    private boolean flag = true;
    /**
     * Page name reported to MobclickAgent, paired between onPageStart in onResume and onPageEnd in
     * onPause.
     */
    private final String mPageName = "TraderRegisterCheck";
    private String usertype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because Android rejects window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // One progress dialog is built here and reused by both requests: shown before each call
        // and dismissed in its callbacks.
        dialog = new Dialog(FindPasswordCodeCheck.this, R.style.pro2Dialog);
        dialog.setContentView(R.layout.progressbar_layout);
        dialog.setCanceledOnTouchOutside(true);// 点击ProgressDialog以外区域，可以取消该进度框
        setContentView(R.layout.find_password_code_check);
        // Turns off automatic activity timing, so page time comes only from the
        // onPageStart/onPageEnd pair below.
        MobclickAgent.openActivityDurationTrack(false);
        layout_hide_edit = (LinearLayout) findViewById(R.id.layout_hide_edit);
        // phoneNumber and username go into the resend request and are forwarded to FindPassword
        // after a successful check.
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        username = getIntent().getStringExtra("username");
        usertype = getIntent().getStringExtra("usertype");
        layout_back = (LinearLayout) findViewById(R.id.layout_back);
        find_password_check_num = (Button) findViewById(R.id.find_password_check_num);
        code_number = (TextView) findViewById(R.id.code_number);
        exchange_phone = (TextView) findViewById(R.id.exchange_phone);
        code_number_edit = (ClearEditText) findViewById(R.id.code_number_edit);
        layout_back.setOnClickListener(this);
        find_password_check_num.setOnClickListener(this);
        // Starts disabled; the text watcher or the countdown's onFinish enables it.
        find_password_check_num.setEnabled(false);
        exchange_phone.setOnClickListener(this);
        code_number.setOnClickListener(this);
        code_number_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is cleared while the field has focus and restored when focus leaves.
                if (hasFocus) {
                    code_number_edit.setHint(null);
                } else {
                    code_number_edit.setHint(getResources().getString(R.string.please_input_code_hint));
                }

            }
        });
        // Touching the blank area moves focus to this layout, so the code field loses focus (its
        // hint comes back) and the keyboard is hidden; returning false lets the touch continue to
        // other handlers.
        layout_hide_edit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                layout_hide_edit.setFocusable(true);// 获取焦点
                layout_hide_edit.setFocusableInTouchMode(true);// 允许点击
                layout_hide_edit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(code_number_edit.getWindowToken(), 0);
                return false;
            }
        });
        code_number_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                flag = false;
                // 只有输入纯数字的验证码时才启用按钮
                if (null == s || "".equals(s.toString().trim())) {
                    find_password_check_num.setEnabled(false);
                } else {
                    // matches() needs the whole trimmed text to be digits: "0412" matches, while
                    // "04 12" does not, because trim removes only outer spaces.
                    Pattern pattern = Pattern.compile("[0-9]*");
                    Matcher isNum = pattern.matcher(s.toString().trim());
                    if (isNum.matches()) {
                        System.out.println("是一个数字");
                        find_password_check_num.setEnabled(true);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // mc is null on first creation, so one 30 000 ms timer ticking every 1 000 ms is built.
        if (mc == null) {
            mc = new MyCount(30 * 1000, 1000);
        }
        // The countdown runs as soon as the screen opens, and onTick keeps the resend label
        // disabled until it finishes.
        mc.start();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mi.trader.forget_finish_activity");
        // Registered on the application context, so onDestroy must unregister it on that same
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
        // Requests a new code and then restarts the countdown, which disables the label again
        // through onTick.
        case R.id.code_number:
            doSendCheckCode();
            if (mc == null) {
                mc = new MyCount(30 * 1000, 1000);
            }
            mc.start();
            break;
        case R.id.find_password_check_num:
            // onFinish can enable the button with nothing typed, so an empty field is caught here
            // before any request is made.
            if (code_number_edit.getText().toString().equals("")) {
                CustomToast.showToast(FindPasswordCodeCheck.this,"请输入验证码");
                return;
            }
            regPhoneCode();
            break;
        // Returns to the previous screen so the user can enter another phone number.
        case R.id.exchange_phone:
            finish();
            break;

        default:
            break;
        }
    }

    // 计数器
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the time runs out, the resend label gets its original text back and is enabled,
            // and the confirm button is enabled too.
            code_number.setEnabled(true);
            code_number.setText(getResources().getString(R.string.code_number_send));
            find_password_check_num.setEnabled(true);
            mc.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            code_number.setEnabled(false);
            // Integer division gives whole seconds: 17 500 ms left shows "(17)s".
            code_number.setText("(" + millisUntilFinished / 1000 + ")s");
        }
    }

    /**
     * Sends the stored phone number and user name with action "Change_SetPhoneCode", the same
     * action the previous screen uses, and shows the dialog until a callback dismisses it.
     */
    public void doSendCheckCode() {
        dialog.show();
        final SendPhoneCodeReq codeReq = new SendPhoneCodeReq();
        codeReq.setAction("Change_SetPhoneCode");
        codeReq.setPhoneNum(phoneNumber);
        codeReq.setusername(username);
        GsonServlet<SendPhoneCodeReq, SendPhoneCodeResponse> gsonServlet = new GsonServlet<SendPhoneCodeReq, SendPhoneCodeResponse>(
                "https://api.example", this);
        gsonServlet.request(codeReq, SendPhoneCodeResponse.class);
        gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<SendPhoneCodeReq, SendPhoneCodeResponse>() {
            @Override
            public void onResponseEnd(SendPhoneCodeReq commonReq, SendPhoneCodeResponse commonRes, boolean result,
                    String errmsg, int responseCode) {
            }

            @Override
            public void onResponseEndSuccess(SendPhoneCodeReq commonReq, SendPhoneCodeResponse commonRes,
                    String errmsg, int responseCode) {
                // A non-null response counts as a sent code; a null one is reported as an invalid
                // number.
                if (commonRes != null) {
                    CustomToast.showToast(FindPasswordCodeCheck.this,"你的手机将要收到一条短信!");
                } else {
                    CustomToast.showToast(FindPasswordCodeCheck.this,"手机号码不合法!");
                }
                dialog.dismiss();
            }

            @Override
            public void onResponseEndErr(SendPhoneCodeReq commonReq, SendPhoneCodeResponse commonRes, String errmsg,
                    int responseCode) {
                // Shows the error text passed by GsonServlet.
                CustomToast.showToast(FindPasswordCodeCheck.this,errmsg);
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends only the trimmed code with action "Reg_RegularPhoneCode"; the phone number and user
     * name are not attached here.
     */
    public void regPhoneCode() {
        dialog.show();
        final RegularPhoneCodeRequest regularReq = new RegularPhoneCodeRequest();
        regularReq.setAction("Reg_RegularPhoneCode");
        regularReq.setCode(code_number_edit.getText().toString().trim());
        GsonServlet<RegularPhoneCodeRequest, RegularPhoneCodeResponse> gsonServlet = new GsonServlet<RegularPhoneCodeRequest, RegularPhoneCodeResponse>(
                "https://api.example", this);
        gsonServlet.request(regularReq, RegularPhoneCodeResponse.class);
        gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<RegularPhoneCodeRequest, RegularPhoneCodeResponse>() {
            @Override
            public void onResponseEnd(RegularPhoneCodeRequest commonReq, RegularPhoneCodeResponse commonRes,
                    boolean result, String errmsg, int responseCode) {
            }

            @Override
            public void onResponseEndSuccess(RegularPhoneCodeRequest commonReq, RegularPhoneCodeResponse commonRes,
                    String errmsg, int responseCode) {
                // On a non-null response it opens FindPassword; the "code" extra carries the
                // untrimmed field text, while the request used the trimmed text.
                if (commonRes != null) {
                    Intent intent = new Intent();
                    intent.setClass(FindPasswordCodeCheck.this, FindPassword.class);
                    intent.putExtra("code", code_number_edit.getText().toString());
                    intent.putExtra("phoneNumber", phoneNumber);
                    intent.putExtra("username", username);
                    // This screen is not finished here; it stays on the back stack until back
                    // navigation or the finish broadcast closes it.
                    startActivity(intent);
                    CustomToast.showToast(FindPasswordCodeCheck.this,"验证成功!");
                } else {
                    CustomToast.showToast(FindPasswordCodeCheck.this,"验证失败!");
                }
                dialog.dismiss();
            }

            @Override
            public void onResponseEndErr(RegularPhoneCodeRequest commonReq, RegularPhoneCodeResponse commonRes,
                    String errmsg, int responseCode) {
                // Shows the error text passed by GsonServlet and closes the progress dialog.
                CustomToast.showToast(FindPasswordCodeCheck.this,errmsg);
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume registers the same receiver for one more action; onReceive still finishes
        // only on the forget-finish action.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mi.trader.receiver");
        getApplicationContext().registerReceiver(broadcastReceiver, filter);
        // Pairs with onPause so the analytics session and page time span just the visible period.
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
        // Unregisters before super.onDestroy so the application context drops the receiver
        // together with this activity.
        getApplicationContext().unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
