/*
 * Collects a real name, phone number and email from a form, checks them in a fixed order, and
 * hands them on to NewAccountActivity3 along with the follow_type extra this screen was launched
 * with. Only the first failing check is reported, as a toast. Touching an area of the screen that
 * no view handles hides the soft keyboard. UpLoadImg builds a ThirdAccount_Add request from the
 * same three values with empty image fields, and on success opens NewAccountSuccess.
 */
package com.mi.trader.fusl.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mi.trader.R;
import com.mi.trader.fusl.FinishActivity;
import com.mi.trader.fusl.utils.ZhengZeJudge;
import com.mi.trader.fusl.webserver.request.UpLoadImg3Req;
import com.mi.trader.fusl.webserver.response.entity.UpLoadImgEntity3;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.view.CustomToast;

/**
 * 填写资料
 */
public class NewAccountActivity extends Activity implements View.OnClickListener {
	/**
	 * Holds this activity, so the response callbacks can show toasts and start activities.
	 */
	private Context mContext;
	private LinearLayout layout_back;

	private EditText et_real_name;
	private EditText et_phone_num;
	private EditText et_email;
	private EditText et_IDCard;
	private EditText et_address;

	private Button btn_continue;
	/**
	 * Taken unchanged from the launching intent and forwarded; it is null if the extra was not
	 * supplied.
	 */
	private String follow_type;

	private InputMethodManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_account);
		mContext = this;
		FinishActivity.addActivity(this);
		// Kept for onTouchEvent, which uses it to hide the keyboard.
		manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		follow_type = getIntent().getStringExtra("follow_type");
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		layout_back.setOnClickListener(this);

		et_real_name = (EditText) findViewById(R.id.et_real_name);
		// The edit-text click listeners have no case in onClick, so their clicks fall through to
		// default and do nothing.
		et_real_name.setOnClickListener(this);
		et_phone_num = (EditText) findViewById(R.id.et_phone_num);
		et_phone_num.setOnClickListener(this);
		et_email = (EditText) findViewById(R.id.et_email);
		et_email.setOnClickListener(this);

		et_IDCard = (EditText) findViewById(R.id.et_IDCard);
		et_IDCard.setOnClickListener(this);
		et_address = (EditText) findViewById(R.id.et_address);
		et_address.setOnClickListener(this);

		btn_continue = (Button) findViewById(R.id.btn_continue);
		btn_continue.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			finish();
			break;
		case R.id.btn_continue:
			// The name only has to be non-empty: equals("") lets a name of only spaces pass, while
			// an empty name stops the checks before phone and email are looked at.
			if (et_real_name.getText().toString().equals("")) {
				CustomToast.showToast(mContext, "请输入姓名！");
			} else if (!ZhengZeJudge.isMobile(et_phone_num.getText().toString())) {
				// Reached only when isMobile rejects the number; the length test picks the
				// message, so an empty field asks for a number and any other text reports a bad
				// format.
				if (et_phone_num.getText().toString().length() < 1) {
					CustomToast.showToast(mContext, "请输入电话号码!");
				} else {
					CustomToast.showToast(mContext, "电话号码格式有误!");
				}
			} else if (!ZhengZeJudge.isEmail(et_email.getText().toString())) {
				if (et_email.getText().toString().length() < 1) {
					CustomToast.showToast(mContext, "请输入邮箱账号!");
				} else {
					CustomToast.showToast(mContext, "您输入的邮箱格式有误!");
				}
			} else {
				// The ID card and address fields are not read; only name, phone, email and
				// follow_type go to the next screen.
				Intent intent_next = new Intent(mContext, NewAccountActivity3.class);
				intent_next.putExtra("name", et_real_name.getText().toString());
				intent_next.putExtra("phone", et_phone_num.getText().toString());
				intent_next.putExtra("email",et_email.getText().toString());
				intent_next.putExtra("follow_type", follow_type);
				startActivity(intent_next);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the three values with the action name and empty strings for the positive, reverse and
	 * address image fields, then routes the result to the listener below.
	 */
	private void UpLoadImg(String username, String mobile, String email) {
		UpLoadImg3Req upload3Req = new UpLoadImg3Req();
		upload3Req.setAction("ThirdAccount_Add");
		upload3Req.setUsername(username);
		upload3Req.setMobile(mobile);
		upload3Req.setEmail(email);
		upload3Req.setPositiveimg("");
		upload3Req.setReverseimg("");
		upload3Req.setAddressimg("");
		GsonServlet<UpLoadImg3Req, UpLoadImgEntity3> gsonServlet = new GsonServlet<UpLoadImg3Req, UpLoadImgEntity3>("http://api.example/app.ashx", mContext);
		gsonServlet.request(upload3Req, UpLoadImgEntity3.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<UpLoadImg3Req, UpLoadImgEntity3>() {

			@Override
			public void onResponseEnd(UpLoadImg3Req commonReq, UpLoadImgEntity3 commonRes, boolean result,
					String errmsg, int responseCode) {
				System.out.println("onResponseEnd");
			}

			@Override
			public void onResponseEndSuccess(UpLoadImg3Req commonReq, UpLoadImgEntity3 commonRes, String errmsg,
					int responseCode) {
				// On success a toast is shown and NewAccountSuccess is started, while this
				// activity stays on the back stack.
				CustomToast.showToast(mContext, "上传成功!");
				System.out.println("onResponseEndSuccess");
				Intent intent_next = new Intent(mContext, NewAccountSuccess.class);
				startActivity(intent_next);
			}

			@Override
			public void onResponseEndErr(UpLoadImg3Req commonReq, UpLoadImgEntity3 commonRes, String errmsg,
					int responseCode) {
				System.out.println("onResponseEndErr");
				Toast.makeText(mContext, "申请失败", 2000).show();
			}
		});
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The activity only receives touches that no child view consumed. Both null checks are
		// needed because hideSoftInputFromWindow takes the focused view's window token, and acting
		// only on ACTION_DOWN hides the keyboard once per gesture.
		if ((event.getAction() == MotionEvent.ACTION_DOWN) && (this.getCurrentFocus() != null) && (this.getCurrentFocus().getWindowToken() != null)) {
			manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}
}
