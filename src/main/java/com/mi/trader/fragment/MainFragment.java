/*
 * Chooses the MT4 trading home screen by account type. Type "4" and type "5" get views built by
 * CallSingleMainFragment and AccountAnalyMainFragment. Type "1" gets a two-tab follow screen
 * (strategists and history) with a balance header from MT4_BaseInfo. An unbound account, or any
 * other type, gets a prompt to add an MT4 account. The account comes from the host intent's
 * accountType and mt4id, or from the logged-in user when mt4id is missing. A receiver registered
 * for the fragment's whole life reloads the header on DOCUMENT_HEAD. On an account switch it
 * reopens TradeActivity with the new account and closes this one.
 */
package com.mi.trader.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.ui.Mt4Manager;
import com.mi.trader.ui.NewAddMt4;
import com.mi.trader.ui.TradeActivity;
import com.mi.trader.utils.DbUtil;
import com.mi.trader.webservice.request.DocumentMainHeaderRequest;
import com.mi.trader.webservice.response.DocumentMainHeaderResponse;

/**
 * 交易MT4主页，按当前账户类型选择页面：4 喊单(CallSingleMainFragment)，5 账户分析(AccountAnalyMainFragment)，
 * 1 跟单(跟随的策略师/历史)，未绑定时提示添加MT4。当前账户取自宿主intent的accountType/mt4id，缺省为登录用户的；
 * 收到exchange_mt4（UpdateMT4切换账户）时以新账户重开TradeActivity。
 */
public class MainFragment extends Fragment implements View.OnClickListener {
	private String mt4id, accountType;
	/**
	 * Non-null only in the type "1" layout. Other methods use it as the sign that tabs and a
	 * header exist.
	 */
	private Fragment[] pages;
	/**
	 * Remembers the selected tab so onResume reopens the same one.
	 */
	private int current = 0;
	private View view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getActivity().getIntent();
		mt4id = intent.getStringExtra("mt4id");
		accountType = intent.getStringExtra("accountType");
		// When the intent has no mt4id, both values come from storage, and any accountType extra
		// is discarded.
		if (mt4id == null) {
			mt4id = DbUtil.getMT4id(getActivity());
			accountType = DbUtil.getUserType(getActivity());
		}
		IntentFilter filter = new IntentFilter(ConstantsUtil.EXCHANGE_MT4ACCOUNT);
		filter.addAction(ConstantsUtil.DOCUMENT_HEAD);
		// Registered in onCreate and removed in onDestroy, so broadcasts can arrive while the view
		// is gone.
		getActivity().registerReceiver(receiver, filter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FragmentActivity activity = getActivity();
		// An account counts as bound only if its id is non-null, non-empty and not "0".
		boolean bound = mt4id != null && !"".equals(mt4id) && !"0".equals(mt4id);
		if (bound && "4".equals(accountType)) {
			// For types "4" and "5" the view field stays null and layout_back is not wired here.
			return new CallSingleMainFragment().getView(activity, mt4id);
		}
		if (bound && "5".equals(accountType)) {
			return new AccountAnalyMainFragment().getView(activity, mt4id);
		}
		if (bound && "1".equals(accountType)) {
			view = inflater.inflate(R.layout.main_fragment_document, container, false);
			((TextView) view.findViewById(R.id.scr_title)).setText("外汇黄金跟单");
			TextView right = (TextView) view.findViewById(R.id.scr_right);
			right.setText("账户管理");
			right.setVisibility(View.VISIBLE);
			right.setOnClickListener(this);
			view.findViewById(R.id.scr_tab_one).setOnClickListener(this);
			view.findViewById(R.id.scr_tab_two).setOnClickListener(this);
			// The page number and the account are passed to each tab. The tabs are attached to the
			// child manager only later, in onActivityCreated.
			pages = new Fragment[] { DocumentStragistFragment.newInstance(0, mt4id), DocumentHistoryFragment.newInstance(1, mt4id) };
			doDocumentHeader();
		} else {
			// Also reached by a bound account of any type other than 1, 4 or 5, for example "2".
			view = inflater.inflate(R.layout.main_fragment_none, container, false);
			((TextView) view.findViewById(R.id.scr_title)).setText("交易MT4");
			view.findViewById(R.id.scr_bind).setOnClickListener(this);
		}
		// The back button exists in both inflated layouts, and onClick's default branch handles
		// it.
		view.findViewById(R.id.layout_back).setOnClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (pages != null) {
			// Both tabs are added at once to their own containers. Switching tabs only changes
			// visibility and never replaces fragments.
			getChildFragmentManager().beginTransaction().add(R.id.tab1, pages[0]).add(R.id.tab2, pages[1]).commit();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (pages != null) {
			// Restores the last chosen tab, which also asks that page to load.
			showTab(current);
		}
	}

	/** 跟单页签：显示并加载所选页（两个页面在可见时才加载数据） */
	private void showTab(int index) {
		current = index;
		view.findViewById(R.id.tab1).setVisibility(index == 0 ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.tab2).setVisibility(index == 1 ? View.VISIBLE : View.GONE);
		((TextView) view.findViewById(R.id.scr_tab_one)).setTextColor(getResources().getColor(index == 0 ? R.color.darkblue : R.color.black));
		((TextView) view.findViewById(R.id.scr_tab_two)).setTextColor(getResources().getColor(index == 1 ? R.color.darkblue : R.color.black));
		// The visible hint is what tells the page to load its data. Showing a tab never resets the
		// hint of the other page.
		pages[index].setUserVisibleHint(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scr_tab_one:
			showTab(0);
			break;
		case R.id.scr_tab_two:
			showTab(1);
			break;
		case R.id.scr_right:
			startActivity(new Intent(getActivity(), Mt4Manager.class));
			break;
		case R.id.scr_bind:
			startActivity(new Intent(getActivity(), NewAddMt4.class));
			break;
		default:
			// Every unlisted id lands here, which in practice means layout_back.
			getActivity().onBackPressed();
			break;
		}
	}

	private void doDocumentHeader() {
		DocumentMainHeaderRequest headerReq = new DocumentMainHeaderRequest();
		headerReq.setAction("MT4_BaseInfo");
		headerReq.setMt4id(mt4id);
		GsonServlet<DocumentMainHeaderRequest, DocumentMainHeaderResponse> gsonServlet = new GsonServlet<DocumentMainHeaderRequest, DocumentMainHeaderResponse>(
				"http://api.example", getActivity());
		gsonServlet.request(headerReq, DocumentMainHeaderResponse.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<DocumentMainHeaderRequest, DocumentMainHeaderResponse>() {
			@Override
			public void onResponseEnd(DocumentMainHeaderRequest commonReq, DocumentMainHeaderResponse commonRes, boolean result, String errmsg, int responseCode) {
			}

			@Override
			public void onResponseEndSuccess(DocumentMainHeaderRequest commonReq, DocumentMainHeaderResponse commonRes, String errmsg, int responseCode) {
				((TextView) view.findViewById(R.id.scr_account)).setText(commonRes.getAccount() + "(" + commonRes.getShowname() + ")");
				((TextView) view.findViewById(R.id.scr_balance)).setText("余额 " + commonRes.getBalance());
				((TextView) view.findViewById(R.id.scr_equity)).setText("净值 " + commonRes.getEquiety());
			}

			@Override
			public void onResponseEndErr(DocumentMainHeaderRequest commonReq, DocumentMainHeaderResponse commonRes, String errmsg, int responseCode) {
				// The reply can arrive after the fragment has detached, so the activity is checked
				// before it is used.
				if ("登录超时，请重新登录".equals(errmsg) && null != getActivity()) {
					Intent intent = new Intent();
					intent.putExtra("cmd", ConstantsUtil.CMD_ReLogin_SERVICE);
					intent.putExtra("typename", "documenthead");
					intent.setAction("com.mi.trader.service.ReLoginService");
					ReLoginService.currentActivity = getActivity();
					getActivity().sendBroadcast(intent);
				}
			}
		});
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (ConstantsUtil.DOCUMENT_HEAD.equals(intent.getAction())) {
				// The header is reloaded only in the type "1" layout, which is the only one that
				// has header views.
				if (pages != null) {
					doDocumentHeader();
				}
			} else {
				// The filter has just two actions, so this branch is the account switch. It
				// restarts the trade screen with the new type and id and closes the current one.
				Intent trade = new Intent(getActivity(), TradeActivity.class);
				trade.putExtra("accountType", intent.getStringExtra("accountType"));
				trade.putExtra("mt4id", intent.getStringExtra("mt4id"));
				startActivity(trade);
				getActivity().finish();
			}
		}
	};

	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(receiver);
		super.onDestroy();
	}
}
