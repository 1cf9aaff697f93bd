/*
 * Loads past afternoon-tea articles with a Financial_Text request, shows each as its title plus
 * creation time, and opens a tapped article's full text in an AlertDialog. teaList holds the
 * entities in the same order as the row strings, so the row position selects the article. A
 * progress dialog covers the request and is dismissed whatever the outcome; errors only show a
 * toast.
 */
package com.mi.trader.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.entity.TeaEntity;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.view.CustomToast;
import com.mi.trader.webservice.request.CaijingAfternoonTeaRequest;
import com.mi.trader.webservice.response.CaijingAfternoonTeaResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 财经下午茶往期：列出全部文章，点击查看正文。
 */
public class WangQiActivity extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * Only ever appended to. Because doTeaPost runs once from onCreate, its order matches the
	 * adapter rows.
	 */
	private List<TeaEntity> teaList = new ArrayList<TeaEntity>();
	private ListView listView;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scr_list_page);
		dialog = new Dialog(this, R.style.pro2Dialog);
		dialog.setContentView(R.layout.progressbar_layout);
		dialog.setCanceledOnTouchOutside(true);
		((TextView) findViewById(R.id.scr_title)).setText("往期回顾");
		findViewById(R.id.layout_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView = (ListView) findViewById(R.id.scr_list);
		listView.setOnItemClickListener(this);
		doTeaPost();
	}

	/**
	 * Only the action is set on the request, and the result replaces the adapter in one step.
	 */
	private void doTeaPost() {
		dialog.show();
		CaijingAfternoonTeaRequest req = new CaijingAfternoonTeaRequest();
		req.setAction("Financial_Text");
		GsonServlet<CaijingAfternoonTeaRequest, CaijingAfternoonTeaResponse> gsonServlet = new GsonServlet<CaijingAfternoonTeaRequest, CaijingAfternoonTeaResponse>(
				"http://apiforapp.platform.example", this);
		gsonServlet.request(req, CaijingAfternoonTeaResponse.class);
		gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<CaijingAfternoonTeaRequest, CaijingAfternoonTeaResponse>() {
			@Override
			public void onResponseEnd(CaijingAfternoonTeaRequest req, CaijingAfternoonTeaResponse res, boolean result, String msg, int flag) {
				dialog.dismiss();
			}

			@Override
			public void onResponseEndSuccess(CaijingAfternoonTeaRequest req, CaijingAfternoonTeaResponse res, String msg, int flag) {
				List<String> titles = new ArrayList<String>();
				if (res.getData() != null) {
					for (TeaEntity tea : res.getData()) {
						teaList.add(tea);
						// Each row has two lines: the title, a newline, then the creation time as
						// received.
						titles.add(tea.getArtical_Title() + "\n" + tea.getArtical_Creatime());
					}
				}
				listView.setAdapter(new ArrayAdapter<String>(WangQiActivity.this, android.R.layout.simple_list_item_1, titles));
				// Null or empty data leaves zero titles, which shows the empty-state text.
				findViewById(R.id.scr_empty).setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onResponseEndErr(CaijingAfternoonTeaRequest req, CaijingAfternoonTeaResponse res, String msg, int flag) {
				// There is no relogin handling here, unlike the MT4 list screens; every error is
				// just a toast.
				CustomToast.showToast(WangQiActivity.this, msg);
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes teaList directly because entities and titles were added in the same
		// loop.
		TeaEntity tea = teaList.get(position);
		// A null positive-button listener still closes the dialog when the button is tapped.
		new AlertDialog.Builder(this).setTitle(tea.getArtical_Title()).setMessage(tea.getArtical_Content())
				.setPositiveButton("关闭", null).show();
	}
}
