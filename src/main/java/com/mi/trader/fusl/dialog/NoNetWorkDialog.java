/*
 * Alert saying a submission failed because of the network. Its single OK button just closes it,
 * and the title argument of newInstance is ignored.
 */
package com.mi.trader.fusl.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * 提交失败提示
 */
public class NoNetWorkDialog extends DialogFragment {

	public static NoNetWorkDialog newInstance(int title) {
		return new NoNetWorkDialog();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity()).setTitle("提交失败")
				.setMessage("网络异常，请检查网络后重新提交").setPositiveButton("确定", null).create();
	}
}
