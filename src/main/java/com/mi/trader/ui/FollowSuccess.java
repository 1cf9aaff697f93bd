/*
 * Shows the result of a completed follow setup. onCreate reads the follow mode, a
 * SetFollowResponse and the strategist's name, account and image name from the launching Intent,
 * and fills the text views from them. The min/max size rows are shown only in ratio mode. A
 * broadcast with action "com.mi.trader.document.edit.save" finishes this screen. The "no update"
 * button sends that same action, so every registered listener closes along with this one. The
 * "update" button opens StrategistSingleDocumentSet and passes the mode and ids forward.
 */
package com.mi.trader.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.utils.ImageUtil;
import com.mi.trader.webservice.response.SetFollowResponse;

/** 关注成功展示的页面 **/
public class FollowSuccess extends Activity implements View.OnClickListener {
    private Context mContext;
    /** 当前的跟随方式 **/
    private TextView current_follow_way;
    /**
     * Holds the mode label that onCreate picks from followMode.
     */
    private TextView current_follow_way2_value;
    /**
     * This row and the next one start hidden in fixed and full mode, and visible in ratio mode
     * ("2").
     */
    private RelativeLayout by_bili_largest_shoushu_layout;
    private RelativeLayout by_bili_small_shoushu_layout;
    /** 单次跟单多少手 **/
    private TextView every_time_a_few_hands;
    /** 单次最大量 **/
    private TextView largest_single_volume;
    /** 强制止损 **/
    private TextView mandatory_stop;
    /** 强制止盈 **/
    private TextView forced_surplus;
    /** 跟随手数：按比例跟随时候，最大值 **/
    private TextView largest_hands_value;
    /** 跟随手数：按比例跟随时候，最小值 **/
    private TextView small_hands_value;
    /** 更新跟随设置 **/
    private TextView update_follow_set;
    /** 不更新跟随设置 **/
    private TextView no_update_follow_set;

    private ImageView hide_line;
    private ImageView hide_line2;
    private Dialog dialog = null;
    private ImageView iv_follow_photo;
    /** 策略师名称 **/
    private TextView tv_follow_name;
    /** MT4账号关联提示 **/
    private TextView tv_follow_account;
    /** 用户绑定的账号 **/
    private String mt4Account;
    /** 策略师名称 **/
    private String mt4Name;
    /**
     * Tapping this view finishes the screen.
     */
    private LinearLayout layout_back;
    /** 跟单设置的返回值 **/
    private SetFollowResponse followRes;
    /** followMode:1按手数，2按比例，3完整 **/
    private String followMode;
    /** 品种 **/
    private TextView trader_breed_select;
    /**
     * Image file name that onCreate appends to a fixed server path to load the strategist photo.
     */
    private String img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this call comes before
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.follow_success);
        mContext = this;

        dialog = new Dialog(this, R.style.pro2Dialog);
        dialog.setContentView(R.layout.progressbar_layout);
        dialog.setCanceledOnTouchOutside(true);

        layout_back = (LinearLayout) findViewById(R.id.layout_back);
        layout_back.setOnClickListener(this);

        // 获取跟随方式
        followMode = this.getIntent().getStringExtra("followMode");

        // followRes is used directly below with no null check, so every caller must pass a
        // "followRes" extra.
        followRes = (SetFollowResponse) this.getIntent().getSerializableExtra("followRes");

        current_follow_way = (TextView) this.findViewById(R.id.current_follow_way);
        current_follow_way2_value = (TextView) this.findViewById(R.id.current_follow_way2_value);
        every_time_a_few_hands = (TextView) this.findViewById(R.id.every_time_a_few_hands);
        largest_single_volume = (TextView) this.findViewById(R.id.largest_single_volume);
        mandatory_stop = (TextView) this.findViewById(R.id.mandatory_stop);
        forced_surplus = (TextView) this.findViewById(R.id.forced_surplus);
        // These four values are shown in every mode, taken as strings straight from the response.
        every_time_a_few_hands.setText(followRes.getSize());
        largest_single_volume.setText(followRes.getMaxcount());
        mandatory_stop.setText(followRes.getStoplose());
        forced_surplus.setText(followRes.getStopwin());

        trader_breed_select = (TextView) this.findViewById(R.id.trader_breed_select);

        update_follow_set = (TextView) this.findViewById(R.id.update_follow_set);
        update_follow_set.setOnClickListener(this);
        no_update_follow_set = (TextView) this.findViewById(R.id.no_update_follow_set);
        no_update_follow_set.setOnClickListener(this);

        by_bili_largest_shoushu_layout = (RelativeLayout) findViewById(R.id.by_bili_largest_shoushu_layout);
        by_bili_small_shoushu_layout = (RelativeLayout) findViewById(R.id.by_bili_small_shoushu_layout);
        tv_follow_name = (TextView) this.findViewById(R.id.tv_follow_name);
        tv_follow_account = (TextView) this.findViewById(R.id.tv_follow_account);
        iv_follow_photo = (ImageView) this.findViewById(R.id.iv_follow_photo);
        // The extra keys "mt4name2", "mt4account" and "img" must match the ones the launcher puts
        // in. A missing extra is concatenated as the text "null" in the message below.
        mt4Name = this.getIntent().getStringExtra("mt4name2");
        mt4Account = this.getIntent().getStringExtra("mt4account");
        img = this.getIntent().getStringExtra("img");
        tv_follow_name.setText(mt4Name);
        tv_follow_account.setText("您的MT4账号(" + mt4Account + ")已经与策略师" + mt4Name + "关联");
        new ImageUtil(mContext).loadImg("http://www.app-host.example//head/" + img, iv_follow_photo);

        largest_hands_value = (TextView) this.findViewById(R.id.largest_hands_value);
        small_hands_value = (TextView) this.findViewById(R.id.small_hands_value);
        // If followMode is null or not "1"–"3", no branch runs, and the label and row visibility
        // keep their layout defaults.
        if ("1".equals(followMode)) {
            current_follow_way2_value.setText("按固定手数");
            by_bili_largest_shoushu_layout.setVisibility(View.GONE);
            by_bili_small_shoushu_layout.setVisibility(View.GONE);

        } else if ("2".equals(followMode)) {
            current_follow_way2_value.setText("按比例");
            by_bili_largest_shoushu_layout.setVisibility(View.VISIBLE);
            by_bili_small_shoushu_layout.setVisibility(View.VISIBLE);
            // Only ratio mode reads the max and min sizes from the response.
            largest_hands_value.setText(followRes.getMaxsize());
            small_hands_value.setText(followRes.getMinsize());
        } else if ("3".equals(followMode)) {
            current_follow_way2_value.setText("完整跟随");

            by_bili_largest_shoushu_layout.setVisibility(View.GONE);
            by_bili_small_shoushu_layout.setVisibility(View.GONE);
        }
        
    	// 新建IntentFilter
		IntentFilter myIntentFilter = new IntentFilter();  
		// 添加广播Action
		myIntentFilter.addAction("com.mi.trader.document.edit.save");
		// 注册广播接收者
		registerReceiver(broadcastReceiver, myIntentFilter);
    }
    
    /**
     * Created as a field initializer, so it already exists when onCreate registers it.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver ()
	{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Matches the action that this screen's own "no update" button broadcasts.
			if ("com.mi.trader.document.edit.save".equals(action)) {
				finish();
			}
		}
	};
    @Override
    public void onClick(View v) {
        // One Intent serves every branch. The back branch never uses it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.layout_back:
                this.finish();
                break;
            case R.id.update_follow_set:
                // Opens the settings screen with setFollowWay "4". mt4id and smt4id are copied
                // from this screen's own launching extras.
                intent.setClass(this, StrategistSingleDocumentSet.class);
                intent.putExtra("followMode", followMode);
                intent.putExtra("setFollowWay", "4");
                intent.putExtra("mt4id", getIntent().getStringExtra("mt4id"));
                intent.putExtra("smt4id", getIntent().getStringExtra("smt4id"));
                startActivity(intent);

                break;
            case R.id.no_update_follow_set:
                // Broadcasts the close action so every registered listener finishes, then finishes
                // this screen as well.
                intent.setAction("com.mi.trader.document.edit.save");
    			sendBroadcast(intent);
                finish();
                break;
        }

    }
}
