/*
 * Confirms a completed follow setup. It reads the account, strategist name and follow type from
 * the intent extras and shows them as a message and a follow-type label. Two buttons either finish
 * the activity or open StrategistSingleDocumentSet to change the settings, forwarding the follow
 * type. Each new instance stores itself in the public static mActivity.
 */
package com.mi.trader.fusl.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.ui.StrategistSingleDocumentSet;

/**
 * 
 * <p>
 * 类描述：跟单设置成功
 * </p>
 * 
 * 
 */

public class FollowSuccessActivity2MD extends Activity implements
		View.OnClickListener {

	/**
	 * Assigned to every new instance in onCreate and never cleared here.
	 */
	public static Activity mActivity;
	private TextView tv_follow_message, tv_follow_type_ok,
			tv_follow_shoushu_ok, tv_follow_chidan_ok, tv_follow_chicang_ok,
			tv_follow_zhisun_ok, tv_follow_zhiying_ok;

	private Button btn_follow_finish, btn_follow_change;

	private String mMt4 = "";// 当前用户的MT4
	private String sName = "";// 被跟单策略师
	/**
	 * Holds the code as received: "1", "2" or "3".
	 */
	private String mFollowType = "";// 跟单类型：1、固定手数跟单 2、按比例跟单 3、完全跟单


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_follow_success_activity2_md);

		mActivity = FollowSuccessActivity2MD.this;
		mMt4 = getIntent().getStringExtra("mt4id");
		sName = getIntent().getStringExtra("mt4name");
		mFollowType=getIntent().getStringExtra("type");

		tv_follow_type_ok = (TextView) findViewById(R.id.tv_follow_type_ok);
		tv_follow_message = (TextView) findViewById(R.id.tv_follow_message);
		tv_follow_shoushu_ok = (TextView) findViewById(R.id.tv_follow_shoushu_ok);
		tv_follow_chidan_ok = (TextView) findViewById(R.id.tv_follow_chidan_ok);
		tv_follow_chicang_ok = (TextView) findViewById(R.id.tv_follow_chicang_ok);
		tv_follow_zhisun_ok = (TextView) findViewById(R.id.tv_follow_zhisun_ok);
		tv_follow_zhiying_ok = (TextView) findViewById(R.id.tv_follow_zhiying_ok);

		btn_follow_finish = (Button) findViewById(R.id.btn_follow_finish);
		btn_follow_finish.setOnClickListener(this);

		btn_follow_change = (Button) findViewById(R.id.btn_follow_change);
		btn_follow_change.setOnClickListener(this);

		// 提示 MT4账号已与策略师关联
		tv_follow_message.setText("您的MT4账号（" + mMt4 + "）已与策略师（" + sName
				+ "）关联");
		// The raw code is shown first and replaced by a label for "1", "2" or "3". Any other value
		// stays as is, e.g. "4" displays "4".
		tv_follow_type_ok.setText(mFollowType);
		if (mFollowType.equals("1")) {
			tv_follow_type_ok.setText("按固定手数跟单");
		} else if (mFollowType.equals("2")) {
			tv_follow_type_ok.setText("按比例跟单");
		} else if (mFollowType.equals("3")) {
			tv_follow_type_ok.setText("完全跟单");
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_follow_finish:
			finish();
			break;
		case R.id.btn_follow_change:
			// 修改跟单设置
			Intent intent = new Intent();
			intent.setClass(this, StrategistSingleDocumentSet.class);
			// Forwards the follow type code unchanged, together with setFollowWay "4" and flag
			// "1".
			intent.putExtra("followMode", mFollowType);
			// 跳转到跟单页面
			intent.putExtra("setFollowWay", "4");
			// 当前用户 mt4登录账号
			intent.putExtra("mt4id", getIntent().getStringExtra("mMt4id"));
			// 策略师 名字
			intent.putExtra("smt4id", getIntent().getStringExtra("sName"));
			// 关注 1
			intent.putExtra("flag", "1");
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
