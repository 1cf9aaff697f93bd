/*
 * Shows the account's current service type and lets the user switch it, using the string codes
 * "1", "4" and "5" received with the launching intent. onCreate reveals the label for the current
 * code and wires the back row and three option rows to onClick. Tapping the row of the current
 * code only shows a toast. Tapping another row opens a confirmation dialog carrying the target
 * code. Confirming starts UpdateMt4AccountManager with that code and the incoming mt4Account
 * extra. Only the plain-message dialog asks for a result, which onActivityResult turns into a
 * success toast.
 */
package com.mi.trader.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.view.CustomToast;

public class CurrentServerType extends Activity implements View.OnClickListener {
	private String accountType = "1";

	private LinearLayout layout_back;
	private LinearLayout account_analyst;
	private LinearLayout gold_document;
	private LinearLayout gold_call;
	private TextView current_server_type;
	private TextView current_server_typetwo;
	private TextView current_server_typethree;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.current_server_type);
		// This overwrites the default "1". If the extra is missing, the field becomes null, so no
		// label is revealed and no onClick branch matches, because each comparison calls equals on
		// the literal.
		accountType = getIntent().getStringExtra("accountType");
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		account_analyst = (LinearLayout) findViewById(R.id.account_analyst);
		gold_document = (LinearLayout) findViewById(R.id.gold_document);
		gold_call = (LinearLayout) findViewById(R.id.gold_call);
		current_server_type = (TextView) findViewById(R.id.current_server_type);
		current_server_typetwo = (TextView) findViewById(R.id.current_server_typetwo);
		current_server_typethree = (TextView) findViewById(R.id.current_server_typethree);
		// At most one of the three labels is made visible. A code other than 5, 1 or 4 leaves all
		// three as the layout defines them.
		if ("5".equals(accountType)) {
			current_server_type.setVisibility(View.VISIBLE);
		} else if ("1".equals(accountType)) {
			current_server_typetwo.setVisibility(View.VISIBLE);
		} else if ("4".equals(accountType)) {
			current_server_typethree.setVisibility(View.VISIBLE);
		}
		layout_back.setOnClickListener(this);
		account_analyst.setOnClickListener(this);
		gold_document.setOnClickListener(this);
		gold_call.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The rows map to target codes: account_analyst to "5", gold_document to "1", gold_call to
		// "4". For example, with accountType "4", tapping gold_document opens the custom warning
		// dialog with target "1".
		switch (v.getId()) {
		case R.id.layout_back:
			finish();
			break;
		case R.id.account_analyst:
			if ("5".equals(accountType)) {
				CustomToast.showToast(CurrentServerType.this, "已处于该服务类型中,无需切换");
			} else if ("4".equals(accountType)) {
				showCallWarningDialog("5");
			} else if ("1".equals(accountType)) {
				showOtherWarningDialog("服务类型提示框", "确认切换至账户分析工具？",
						"5");
			}
			break;
		case R.id.gold_document:
			if ("1".equals(accountType)) {
				CustomToast.showToast(CurrentServerType.this, "已处于该服务类型中,无需切换");
			} else if ("4".equals(accountType)) {
				showCallWarningDialog("1");
			} else if ("5".equals(accountType)) {
				showOtherWarningDialog("服务类型提示框", "确认切换至外汇黄金跟单？",
						"1");
			}
			break;
		// Entering code "4" uses the plain title and message dialog from either other code.
		// Leaving "4" goes through showCallWarningDialog instead.
		case R.id.gold_call:
			if ("4".equals(accountType)) {
				CustomToast.showToast(CurrentServerType.this, "已处于该服务类型中,无需切换");
			} else if ("1".equals(accountType)) {
				showOtherWarningDialog("服务类型提示框", "确认切换至外汇黄金喊单?",
						"4");
			} else if ("5".equals(accountType)) {
				showOtherWarningDialog("服务类型提示框", "确认切换至外汇黄金喊单?",
						"4");
			}
			break;
		}
	}

	/**
	 * The parameter shadows the field, so the intent carries the target code rather than the
	 * current one. The dialog body comes from the custom_warning_dialog layout instead of a title
	 * and message.
	 */
	private void showCallWarningDialog(final String accountType) {
		@SuppressLint("InflateParams")
		LinearLayout custom_alertdialog = (LinearLayout) LayoutInflater
				.from(CurrentServerType.this).inflate(
						R.layout.custom_warning_dialog, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(CurrentServerType.this);
		builder.setView(custom_alertdialog);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						intent.putExtra("accountType", accountType);
						intent.putExtra("mt4Account",
								getIntent().getStringExtra("mt4Account"));
						intent.setClass(CurrentServerType.this,
								UpdateMt4AccountManager.class);
						// Started with startActivity, so no result is requested and
						// onActivityResult is not reached by this path.
						startActivity(intent);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	private void showOtherWarningDialog(String title, String message,
			final String accountType) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						intent.putExtra("accountType", accountType);
						intent.putExtra("mt4Account",
								getIntent().getStringExtra("mt4Account"));
						intent.setClass(CurrentServerType.this,
								UpdateMt4AccountManager.class);
						// The request code 1 is never checked; onActivityResult reads only the
						// result code.
						startActivityForResult(intent, 1);
					}
				});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result codes match the target service codes, so 1, 4 and 5 each give their own
		// success toast, and any other result shows nothing. The accountType field is not updated
		// here, so later taps still compare against the code received at launch.
		if (resultCode == 1) {
			CustomToast.showToast(CurrentServerType.this, "已成功切换至外汇黄金跟单!");
		} else if (resultCode == 4) {
			CustomToast.showToast(CurrentServerType.this, "已成功切换至外汇黄金喊单!");
		} else if (resultCode == 5) {
			CustomToast.showToast(CurrentServerType.this, "已成功切换至账户分析工具!");
		}
	}
}
