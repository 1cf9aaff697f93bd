/*
 * Confirmation screen after an account application, labelled by the account_type extra from
 * NewAccountActivity3. Two account-type values each get their own logo and two lines of text
 * naming that type; any other value keeps the layout's defaults. The back area closes only this
 * screen, while the finish button sends a broadcast with the com.fmg.finish action and does not
 * finish this activity itself.
 */
package com.mi.trader.fusl.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.fusl.FinishActivity;

public class NewAccountSuccess extends Activity implements View.OnClickListener {
	private ImageView iv_fmg_lable;
	private LinearLayout layout_back;
	private Button btn_new_account_finish;
	private String brokers;
	private TextView tv_fm_lable;
	private TextView tv_fm_lable_2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_account_success);
		FinishActivity.addActivity(this);
		brokers = getIntent().getStringExtra("account_type");// FXCM FOREX
		this.iv_fmg_lable = ((ImageView) findViewById(R.id.iv_fmg_lable));
		this.tv_fm_lable = ((TextView) findViewById(R.id.tv_fm_lable));
		this.tv_fm_lable_2 = ((TextView) findViewById(R.id.tv_fm_lable_2));
		this.layout_back = ((LinearLayout) findViewById(R.id.layout_back));
		this.layout_back.setOnClickListener(this);

		this.btn_new_account_finish = ((Button) findViewById(R.id.btn_new_account_finish));
		this.btn_new_account_finish.setOnClickListener(this);
		// The extra must be present, since equals is called on it directly; the comparison is
		// case-sensitive.
		if (this.brokers.equals("FXCM")) {
			this.iv_fmg_lable.setImageResource(R.drawable.fxcm_02);
			this.tv_fm_lable.setText("您的开户申请已成功提交至 FXCM");
			this.tv_fm_lable_2
					.setText("FXCM 将在一个工作日内审核您的开户申请，并发送通知邮件至您的电子邮箱，请注意查收");
		} else if (this.brokers.equals("FOREX")) {
			this.iv_fmg_lable.setImageResource(R.drawable.jiasheng);
			this.tv_fm_lable.setText("您的开户申请已成功提交至 FOREX");
			this.tv_fm_lable_2
					.setText("FOREX 将在一个工作日内审核您的开户申请，并发送通知邮件至您的电子邮箱，请注意查收");
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			finish();
			break;
		case R.id.btn_new_account_finish:
			Intent intent = new Intent("com.fmg.finish");
			sendBroadcast(intent);
			break;

		}

	}
}
