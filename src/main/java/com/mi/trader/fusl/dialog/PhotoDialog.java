/*
 * Dialog that lets the user either take a photo or pick one from the gallery. Both choices start
 * an activity for result on the host activity with request code 100 for the camera and 200 for the
 * gallery. For the camera it first makes a timestamped file in the public Pictures directory and
 * stores that file's path in NewAccountActivity3.picFileFullName for later use.
 */
package com.mi.trader.fusl.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.mi.trader.fusl.ui.NewAccountActivity3;

import java.io.File;

/**
 * 选择拍照或从相册选取图片，结果由所在Activity的onActivityResult接收(拍照100，相册200)
 */
public class PhotoDialog extends DialogFragment {

	public static PhotoDialog newInstance(int title) {
		return new PhotoDialog();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity()).setTitle("上传照片")
				.setItems(new String[] { "拍照", "从相册选择" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
							// Creates the Pictures directory if it is missing. Its return value is
							// not checked.
							dir.mkdirs();
							// A millisecond timestamp in the name keeps each shot from overwriting
							// the last.
							File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
							// The camera writes to EXTRA_OUTPUT and returns no image data, so the
							// path is kept in a static field until the result arrives.
							NewAccountActivity3.picFileFullName = file.getAbsolutePath();
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
							// Started from the activity rather than the fragment, so the
							// activity's onActivityResult receives code 100.
							getActivity().startActivityForResult(intent, 100);
						} else {
							// The chosen image comes back as a content Uri in the result of code
							// 200.
							Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							getActivity().startActivityForResult(intent, 200);
						}
					}
				}).setNegativeButton("取消", null).create();
	}
}
