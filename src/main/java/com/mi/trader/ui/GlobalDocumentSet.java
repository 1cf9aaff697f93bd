/*
 * Shows and edits one account's global order settings: five on/off switches plus a maximum
 * position percentage. On creation it reads the account id from the launching intent and fetches
 * the current settings, which fill the switches and the text view. Tapping the right header button
 * copies the switches into five string flag fields and posts them with the percentage. Both
 * requests share one progress dialog, and on a login-timeout error they broadcast to
 * ReLoginService; the activity's own receiver reruns the fetch or the save when the matching
 * action arrives. Analytics page timing is reported by hand from onResume and onPause.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.view.CustomToast;
import com.mi.trader.webservice.request.InitGlobalDocumentSetRequest;
import com.mi.trader.webservice.request.UpdateGlobalDocumentSetRequest;
import com.mi.trader.webservice.response.InitGlobalDocumentSetResponse;
import com.mi.trader.webservice.response.UpdateGlobalDocumentSetResponse;
import com.umeng.analytics.MobclickAgent;

public class GlobalDocumentSet extends Activity implements View.OnClickListener{
    
    private LinearLayout layout_right;
    private LinearLayout layout_back;
    private LinearLayout avoid_hedge_layout;
    private LinearLayout avoid_notsame_layout;
    private LinearLayout single_remind_layout;
    private LinearLayout document_protect_layout;
    private LinearLayout special_settings_layout;
    
    /**
     * In order, the switches feed hedge, notsame, remind, protect and special, both when filled
     * from the server and when copied back by initDocSet.
     */
    private CheckBox wiperSwitch1,wiperSwitch2,wiperSwitch3,wiperSwitch4,wiperSwitch5;
    
    private TextView biggest_single;
    /**
     * Account id sent with both requests; onCreate replaces this default with the intent extra,
     * which is null when the launcher did not supply one.
     */
    private String mt4id="";
    /**
     * One progress dialog shared by fetch and save: shown when a request starts, dismissed in
     * every success and error callback.
     */
    private Dialog dialog = null;
    /**
     * The init action reruns the fetch. The finish action reruns the save straight from the flag
     * fields without calling initDocSet, so it sends whatever the last initDocSet or fetch stored.
     */
    private BroadcastReceiver broadcastReceiver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            if("com.mi.trader.init_globalset".equals(action))
            {
                initGloDocSet();
            }
            else if("com.mi.trader.finish_globalset".equals(action))
            {
                doGloDocSet();
            }
        }
    };

    /**
     * Values sent by the save. initDocSet stores "0" or "1", while a fetch stores the server's
     * trimmed text as is.
     */
    private String hedge="0";
    private String notsame="0";
    private String remind="0";
    private String protect="0";
    private String special="0";
    /**
     * Page name used for the manual analytics start and end calls.
     */
    private final String mPageName = "GlobalDocumentSet";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, or Android throws when the window feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        dialog = new Dialog(this, R.style.pro2Dialog);
        dialog.setContentView(R.layout.progressbar_layout);
        // The user can close the dialog by tapping outside; the running request is not cancelled,
        // and its callback dismisses again.
        dialog.setCanceledOnTouchOutside(true);
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.mi.trader.init_globalset");
        filter.addAction("com.mi.trader.finish_globalset");
        // Paired with unregisterReceiver in onDestroy; both actions stay live for the activity's
        // whole lifetime, not only while visible.
        registerReceiver(broadcastReceiver,filter);
        
        setContentView(R.layout.global_document_set);
        // Turns off automatic activity tracking, so the onPageStart and onPageEnd calls below are
        // this page's only timing records.
        MobclickAgent.openActivityDurationTrack(false);
        Intent intent = getIntent();
        mt4id = intent.getStringExtra("mt4id");
        System.out.println(mt4id);
        
        layout_right = (LinearLayout)this.findViewById(R.id.layout_right);
        layout_right.setOnClickListener(this);
        biggest_single = (TextView)this.findViewById(R.id.biggest_single_amount_value);
        
        layout_back =(LinearLayout)this.findViewById(R.id.layout_back);
        
        wiperSwitch1 = (CheckBox)this.findViewById(R.id.wiperSwitch1);
        wiperSwitch2 = (CheckBox)this.findViewById(R.id.wiperSwitch2);
        wiperSwitch3 = (CheckBox)this.findViewById(R.id.wiperSwitch3);
        wiperSwitch4 = (CheckBox)this.findViewById(R.id.wiperSwitch4);
        wiperSwitch5 = (CheckBox)this.findViewById(R.id.wiperSwitch5);
        
        avoid_hedge_layout = (LinearLayout)this.findViewById(R.id.avoid_hedge_layout);
        avoid_notsame_layout =(LinearLayout)this.findViewById(R.id.avoid_notsame_layout);
        single_remind_layout = (LinearLayout)this.findViewById(R.id.single_remind_layout);
        document_protect_layout = (LinearLayout)this.findViewById(R.id.document_protect_layout);
        special_settings_layout = (LinearLayout)this.findViewById(R.id.special_settings_layout);
        
        avoid_hedge_layout.setOnClickListener(this);
        avoid_notsame_layout.setOnClickListener(this);
        single_remind_layout.setOnClickListener(this);
        document_protect_layout.setOnClickListener(this);
        special_settings_layout.setOnClickListener(this);
        
        // The first fetch uses the mt4id read above, so it must run after the intent is read.
        initGloDocSet();
        
        layout_back.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                 this.finish();
                break;
            case R.id.layout_right:
                // Order matters: the switches must be copied into the flag fields before
                // doGloDocSet reads them.
                initDocSet();
                doGloDocSet();
                break;
        }
    }
    
    /**
     * Maps each switch to its flag: checked gives "1", unchecked gives "0".
     */
    public void initDocSet(){
        if(wiperSwitch1.isChecked())
            hedge="1";
        else
            hedge="0";
        if(wiperSwitch2.isChecked())
            notsame="1";
        else
            notsame="0";
        if(wiperSwitch3.isChecked())
            remind="1";
        else
            remind="0";
        if(wiperSwitch4.isChecked())
            protect="1";
        else
            protect="0";
        if(wiperSwitch5.isChecked())
            special="1";
        else
            special="0";
    }
    
    /**
     * Fetches the saved settings for mt4id and pushes them into the text view and the five
     * switches.
     */
    public void initGloDocSet(){
        dialog.show();
        
        InitGlobalDocumentSetRequest initReq = new InitGlobalDocumentSetRequest();
        initReq.setAction("Inv_HomeConfig");
        initReq.setMt4id(mt4id);
        GsonServlet<InitGlobalDocumentSetRequest,InitGlobalDocumentSetResponse>initServlet = new GsonServlet<InitGlobalDocumentSetRequest,InitGlobalDocumentSetResponse>("http://api.example", this);
        initServlet.request(initReq, InitGlobalDocumentSetResponse.class);
        initServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<InitGlobalDocumentSetRequest,InitGlobalDocumentSetResponse>() {

            @Override
            public void onResponseEnd(InitGlobalDocumentSetRequest commonReq,
                    InitGlobalDocumentSetResponse commonRes, boolean result,
                    String errmsg, int responseCode) {
            }

            @Override
            public void onResponseEndSuccess(InitGlobalDocumentSetRequest commonReq,
                    InitGlobalDocumentSetResponse commonRes, String errmsg,
                    int responseCode) {
                // Shown as the server sends it; the save later strips a trailing percent sign from
                // this text.
                biggest_single.setText(commonRes.getBidbound().toString());
                
                hedge = commonRes.getHedge().trim();
                // Only exactly "0" after trimming leaves a switch off. For example, " 0 " becomes
                // "0" and is unchecked, while "1" or "2" is checked. The same rule holds for the
                // four switches below.
                if("0".equals(hedge))
                    wiperSwitch1.setChecked(false);
                else
                    wiperSwitch1.setChecked(true);
                
                notsame = commonRes.getNotsame().trim();
                if("0".equals(notsame))
                    wiperSwitch2.setChecked(false);
                else
                    wiperSwitch2.setChecked(true);
                
                remind = commonRes.getRemind().trim();
                if("0".equals(remind))
                    wiperSwitch3.setChecked(false);
                else
                    wiperSwitch3.setChecked(true);
                
                protect = commonRes.getProtect().trim();
                if("0".equals(protect))
                    wiperSwitch4.setChecked(false);
                else
                    wiperSwitch4.setChecked(true);
                
                special = commonRes.getSpecial().trim();
                if("0".equals(special))
                    wiperSwitch5.setChecked(false);
                else
                    wiperSwitch5.setChecked(true);
                
                dialog.dismiss();
            }

            @Override
            public void onResponseEndErr(InitGlobalDocumentSetRequest commonReq,
                    InitGlobalDocumentSetResponse commonRes, String errmsg,
                    int responseCode) {
                // Compared by exact text with the server's login-timeout message. The typename
                // "initglobalset" tags which request should be retried; any other error is just
                // toasted.
                if("登录超时，请重新登录".equals(errmsg))
                {
                    Intent intent = new Intent();
                    intent.putExtra("cmd", ConstantsUtil.CMD_ReLogin_SERVICE);
                    intent.putExtra("typename","initglobalset");
                    intent.setAction("com.mi.trader.service.ReLoginService");
                    ReLoginService.currentActivity = GlobalDocumentSet.this;
                    GlobalDocumentSet.this.sendBroadcast(intent);
                }
                else
                {
                    CustomToast.showToast(GlobalDocumentSet.this, errmsg);
                }
                // Runs on both branches, so the dialog never stays up after an error.
                dialog.dismiss();
            }
        });
    }
    
    public void doGloDocSet(){
        // Takes the text before the first percent sign: "85%" gives "85", "85" stays "85", and
        // empty text gives "", which the next check catches.
        String bidbound = biggest_single.getText().toString().trim().split("%")[0];//去掉百分号
        if("".equals(bidbound))
            CustomToast.showToast(this, "请输入最大持仓量!");
        else if(!(Double.parseDouble(bidbound)<100.0))
            CustomToast.showToast(this, "最大持仓量不能超出100");
        else{
            // The dialog is shown only after validation passes, so a rejected value never leaves
            // it visible.
            dialog.show();
                
            UpdateGlobalDocumentSetRequest setReq = new UpdateGlobalDocumentSetRequest();
            setReq.setAction("Inv_UpdateHomeConfig");
            setReq.setMt4id(mt4id);
            setReq.setBidbound(bidbound);
            setReq.setHedge(hedge);
            setReq.setNotsame(notsame);
            setReq.setRemind(remind);
            setReq.setProtect(protect);
            setReq.setSpecial(special);
            GsonServlet<UpdateGlobalDocumentSetRequest,UpdateGlobalDocumentSetResponse>updateServlet = new GsonServlet<UpdateGlobalDocumentSetRequest,UpdateGlobalDocumentSetResponse>("http://api.example", GlobalDocumentSet.this);
            updateServlet.request(setReq, UpdateGlobalDocumentSetResponse.class);
            updateServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<UpdateGlobalDocumentSetRequest,UpdateGlobalDocumentSetResponse>() {
    
                @Override
                public void onResponseEnd(UpdateGlobalDocumentSetRequest commonReq,
                        UpdateGlobalDocumentSetResponse commonRes, boolean result,
                        String errmsg, int responseCode) {
                }
    
                @Override
                public void onResponseEndSuccess(
                        UpdateGlobalDocumentSetRequest commonReq,
                        UpdateGlobalDocumentSetResponse commonRes, String errmsg,
                        int responseCode) {
                    CustomToast.showToast(GlobalDocumentSet.this, "完成设置!");
                    // The activity closes only after the server accepts the update; on error the
                    // user stays on the page.
                    GlobalDocumentSet.this.finish();
                    dialog.dismiss();
                }
    
                @Override
                public void onResponseEndErr(UpdateGlobalDocumentSetRequest commonReq,
                        UpdateGlobalDocumentSetResponse commonRes, String errmsg,
                        int responseCode) {
                        
                    if("登录超时，请重新登录".equals(errmsg))
                    {
                        Intent intent = new Intent();
                        intent.putExtra("cmd", ConstantsUtil.CMD_ReLogin_SERVICE);
                        // The typename "finishglobalset" marks the save, as opposed to the fetch,
                        // for the retry.
                        intent.putExtra("typename","finishglobalset");
                        intent.setAction("com.mi.trader.service.ReLoginService");
                        ReLoginService.currentActivity = GlobalDocumentSet.this;
                        GlobalDocumentSet.this.sendBroadcast(intent);
                    }
                    else
                    {
                        CustomToast.showToast(GlobalDocumentSet.this, errmsg);
                    }
                    dialog.dismiss();
                }
            });
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Manual page start, matched by onPageEnd in onPause because automatic tracking was turned
        // off in onCreate.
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
        // Matches the registerReceiver in onCreate; leaving the receiver registered would leak it
        // after the activity is gone.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
