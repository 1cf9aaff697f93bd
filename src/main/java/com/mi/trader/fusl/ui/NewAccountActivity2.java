/*
 * Lets the user pick an account type with a segment control and forwards the choice to
 * NewAccountActivity as the follow_type extra. Each segment tap sets follow_type and refreshes the
 * label image, leverage, minimum deposit and spread texts. The back row closes this screen.
 */
package com.mi.trader.fusl.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.fusl.FinishActivity;
import com.mi.trader.fusl.view.SegmentControl;

public class NewAccountActivity2 extends Activity implements View.OnClickListener{
	private Context mContext;
	private LinearLayout layout_back;
	private SegmentControl segment_control_mt4_type;
	private ImageView iv_type_lable;
	private TextView tv_fmg_bei;
	private TextView tv_low_rujin;
	private TextView tv_gendan_type;
	private Button btn_new_mt4_2;
	/**
	 * Starts as the value for segment 0, so tapping continue without touching the control sends
	 * "FXCM".
	 */
	private String follow_type="FXCM";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_account_activity2);
		mContext=this;
		FinishActivity.addActivity(this);
		layout_back=(LinearLayout) findViewById(R.id.layout_back);
		layout_back.setOnClickListener(this);
		segment_control_mt4_type=(SegmentControl) findViewById(R.id.segment_control_mt4_type);
		btn_new_mt4_2=(Button) findViewById(R.id.btn_new_mt4_2);
		btn_new_mt4_2.setOnClickListener(this);
		iv_type_lable=(ImageView) findViewById(R.id.iv_type_lable);
		tv_fmg_bei=(TextView) findViewById(R.id.tv_fmg_bei);
		tv_low_rujin=(TextView) findViewById(R.id.tv_low_rujin);
		tv_gendan_type=(TextView) findViewById(R.id.tv_gendan_type);

		segment_control_mt4_type.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
			@Override
			public void onSegmentControlClick(int index) {
				// Segments 1 and 2 both set "FOREX" and differ only in the spread text, so the
				// next screen cannot tell them apart. Any other index changes nothing.
				if (index==0) {
					follow_type="FXCM";
					iv_type_lable.setImageResource(R.drawable.fxcm_02);
					tv_fmg_bei.setText("100倍");
					tv_low_rujin.setText("$1000.00");
					tv_gendan_type.setText("2点 点差");
				}else if (index==1) {
					follow_type="FOREX";
					iv_type_lable.setImageResource(R.drawable.jiasheng);
					tv_fmg_bei.setText("100倍");
					tv_low_rujin.setText("$1000.00");
					tv_gendan_type.setText("2点 点差");
				}else if (index==2) {
					follow_type="FOREX";
					iv_type_lable.setImageResource(R.drawable.jiasheng);
					tv_fmg_bei.setText("100倍");
					tv_low_rujin.setText("$1000.00");
					tv_gendan_type.setText("$20/手");
				}
			}
		});

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			finish();
			break;
			case R.id.btn_new_mt4_2:
				// Only follow_type is passed on; the texts shown here stay on this screen.
				Intent intent_new_mt4_2=new Intent(mContext, NewAccountActivity.class);
				intent_new_mt4_2.putExtra("follow_type",follow_type);
				startActivity(intent_new_mt4_2);
				break;
				
		default:
			break;
		}
	}

}
