/*
 * Collects three identity photos for a new account application (ID front, ID back and proof of
 * address) and uploads them with the applicant details passed in by the previous screen. Tapping a
 * photo area records the target in photoSlot and opens PhotoDialog. The camera or gallery result
 * then arrives in onActivityResult, which turns the image into a 400x300 thumbnail, shows it,
 * stores its encoded text and sets that slot's flag. photoSlot and picFileFullName go into the
 * saved state, so a result still lands in the right slot after the activity is recreated. The
 * submit button checks all three flags before UpLoadImg sends the request, and a successful
 * response opens NewAccountSuccess.
 */
package com.mi.trader.fusl.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mi.trader.R;
import com.mi.trader.fusl.FinishActivity;
import com.mi.trader.fusl.dialog.NoNetWorkDialog;
import com.mi.trader.fusl.dialog.PhotoDialog;
import com.mi.trader.fusl.webserver.request.UpLoadImg3Req;
import com.mi.trader.fusl.webserver.response.entity.UpLoadImgEntity3;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.uploadimage.Base64Coder;
import com.mi.trader.view.CustomToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class NewAccountActivity3 extends Activity implements View.OnClickListener {
	private Button new_acount_3;
	private Context mContext;
	private RelativeLayout rl_idCard_1;
	private RelativeLayout rl_idCard_2;
	private RelativeLayout rl_up_load_address;
	private ImageView iv_idCard_1;
	private ImageView iv_idCard_1_2;

	private ImageView iv_idCard_2;
	private ImageView iv_idCard_2_2;

	private ImageView tv_up_load_address;
	private ImageView tv_up_load_address_2;

	private Activity activity;
	private String name;
	private String phone;
	private String email;
	private String brokers;
	/**
	 * Which photo the next camera or gallery result fills: 0 is the ID front, 1 the ID back and 2
	 * the proof of address; any other value makes onActivityResult store nothing.
	 */
	private int photoSlot = 0;
	private String path_1;
	private String path_2;
	private String path_3;
	/**
	 * Target size in pixels for getImageThumbnail; every stored and displayed image is cropped to
	 * exactly 400 by 300.
	 */
	private int width = 400;
	private int height = 300;

	/**
	 * onActivityResult tells a camera capture (100) from a gallery pick (200) by these codes; the
	 * intents that use them are started outside this class.
	 */
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
	/**
	 * Full path of the camera's output file, read as the photo location when a capture result
	 * arrives; being static it is shared by all instances, and it is also written to the saved
	 * state.
	 */
	public static String picFileFullName;
	private static final int PICK_IMAGE_ACTIVITY_REQUEST_CODE = 200;
	private LinearLayout layout_back;
	/**
	 * Encoded thumbnails for the three slots, sent as the positive, reverse and address images.
	 */
	private String bytestrImg1;
	private String bytestrImg2;
	private String bytestrImg3;
	/**
	 * Per-slot readiness: 1 once a photo has been encoded, 0 before that and again while an upload
	 * is in flight.
	 */
	private int flag_pic_1 = 0;
	private int flag_pic_2 = 0;
	private int flag_pic_3 = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_account_activity3);
		mContext = this;
		activity = this;
		FinishActivity.addActivity(this);
		name = getIntent().getStringExtra("name");
		phone = getIntent().getStringExtra("phone");
		email = getIntent().getStringExtra("email");
		brokers = getIntent().getStringExtra("follow_type");
		if (savedInstanceState != null) {
			// 拍照期间页面被重建时，恢复照片路径和要填的位置
			picFileFullName = savedInstanceState.getString("picFileFullName");
			photoSlot = savedInstanceState.getInt("flag");
		}

		this.layout_back = ((LinearLayout) findViewById(R.id.layout_back));
		this.layout_back.setOnClickListener(this);

		this.new_acount_3 = ((Button) findViewById(R.id.new_acount_3));
		this.new_acount_3.setOnClickListener(this);
		this.iv_idCard_1 = ((ImageView) findViewById(R.id.iv_idCard_1));
		this.iv_idCard_2 = ((ImageView) findViewById(R.id.iv_idCard_2));
		this.tv_up_load_address = ((ImageView) findViewById(R.id.tv_up_load_address));
		this.rl_idCard_1 = ((RelativeLayout) findViewById(R.id.rl_idCard_1));
		this.rl_idCard_1.setOnClickListener(this);
		this.rl_idCard_2 = ((RelativeLayout) findViewById(R.id.rl_idCard_2));
		this.rl_idCard_2.setOnClickListener(this);
		this.rl_up_load_address = ((RelativeLayout) findViewById(R.id.rl_up_load_address));
		this.rl_up_load_address.setOnClickListener(this);

		this.iv_idCard_1_2 = ((ImageView) findViewById(R.id.iv_idCard_1_2));
		this.iv_idCard_2_2 = ((ImageView) findViewById(R.id.iv_idCard_2_2));
		this.tv_up_load_address_2 = ((ImageView) findViewById(R.id.tv_up_load_address_2));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			finish();
			break;
		case R.id.rl_idCard_1:
			photoSlot = 0;
			PhotoDialog.newInstance(R.string.MT4_Follow_Dialog).show(getFragmentManager(), "dialog");
			break;
		case R.id.rl_idCard_2:
			photoSlot = 1;
			PhotoDialog.newInstance(R.string.MT4_Follow_Dialog).show(getFragmentManager(), "dialog");
			break;
		case R.id.rl_up_load_address:
			photoSlot = 2;
			PhotoDialog.newInstance(R.string.MT4_Follow_Dialog).show(getFragmentManager(), "dialog");
			break;
		case R.id.new_acount_3:
			
			// Slots are checked in order so only the first missing photo is reported; for example,
			// with only the back chosen, the front prompt appears.
			if (flag_pic_1 == 0) {
				CustomToast.showToast(mContext, "请选择身份证正面照！");
			}
			else if (flag_pic_2 == 0) {
				CustomToast.showToast(mContext, "请选择身份证背面照！");
			} else if (flag_pic_3 == 0) {
				CustomToast.showToast(mContext, "请选择居住地址证件照！");
			} else{
				
				// Clearing the flags before sending means another tap during the upload only
				// produces a photo prompt instead of a second request; onResponseEndErr sets them
				// back to 1 so a retry needs no new photos.
				flag_pic_1 = 0;
				flag_pic_2 = 0;
				flag_pic_3 = 0;
			UpLoadImg(name, phone, email, brokers, bytestrImg1,
					bytestrImg2, bytestrImg3);
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("picFileFullName", picFileFullName);
		outState.putInt("flag", photoSlot);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled camera or picker (any non-OK result) only shows a toast; stored photos and
		// flags stay as they were.
		if (resultCode != RESULT_OK) {
			Toast.makeText(mContext, "取消上传", 2000).show();
		} else {
			switch (requestCode) {
			// The photo is read from picFileFullName rather than from the data intent.
			case CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE:

				if (photoSlot == 0) {
					path_1 = picFileFullName;

					ByteArrayOutputStream bs = new ByteArrayOutputStream();

					// The thumbnail, not the full image, is what gets encoded, so the upload size
					// is bounded by the 400x300 crop.
					Bitmap bit = getImageThumbnail(path_1, width, height);

					// Camera shots are encoded as JPEG at quality 100; gallery picks below use
					// PNG, where the quality value is ignored.
					bit.compress(Bitmap.CompressFormat.JPEG, 100, bs);

					byte[] bytes = bs.toByteArray();
					bytestrImg1 = new String(Base64Coder.encodeLines(bytes));

					// Hiding the placeholder icon leaves the chosen photo visible; a second
					// thumbnail is decoded from the file for the view.
					iv_idCard_1_2.setVisibility(View.GONE);
					iv_idCard_1.setImageBitmap(getImageThumbnail(path_1, width,
							height));

					// The flag is set only after encoding has run, so the submit check does not
					// pass while this slot's image string is unset.
					flag_pic_1 = 1;
					
					try {
						bs.close();
					} catch (IOException e) {

						e.printStackTrace();

					}
				} else if (photoSlot == 1) {
					path_2 = picFileFullName;

					ByteArrayOutputStream bs = new ByteArrayOutputStream();

					Bitmap bit = getImageThumbnail(path_2, width, height);

					bit.compress(Bitmap.CompressFormat.JPEG, 100, bs);

					byte[] bytes = bs.toByteArray();
					bytestrImg2 = new String(Base64Coder.encodeLines(bytes));

					iv_idCard_2_2.setVisibility(View.GONE);
					iv_idCard_2.setImageBitmap(getImageThumbnail(path_2, width,
							height));
					flag_pic_2 = 1;
					try {
						bs.close();
					} catch (IOException e) {

						e.printStackTrace();

					}
				} else if (photoSlot == 2) {
					path_3 = picFileFullName;

					ByteArrayOutputStream bs = new ByteArrayOutputStream();

					Bitmap bit = getImageThumbnail(path_3, width, height);

					bit.compress(Bitmap.CompressFormat.JPEG, 100, bs);

					byte[] bytes = bs.toByteArray();
					bytestrImg3 = new String(Base64Coder.encodeLines(bytes));

					tv_up_load_address_2.setVisibility(View.GONE);
					tv_up_load_address.setImageBitmap(getImageThumbnail(path_3,
							width, height));
					flag_pic_3 = 1;
					try {
						bs.close();
					} catch (IOException e) {

						e.printStackTrace();

					}
				}

				break;

			case PICK_IMAGE_ACTIVITY_REQUEST_CODE:

				// getFileByUri turns the returned URI into a filesystem path because
				// getImageThumbnail decodes from a path.
				Uri fileUri = data.getData();

				String path = getFileByUri(fileUri);
				// A null path (unsupported scheme, or no row for a content URI) stops here before
				// any slot, view or flag changes.
				if (path == null) {
					Toast.makeText(mContext, "无法读取所选图片", 2000).show();
					break;
				}

				if (photoSlot == 0) {
					path_1 = path;

					ByteArrayOutputStream bs = new ByteArrayOutputStream();

					Bitmap bit = getImageThumbnail(path_1, width, height);

					bit.compress(Bitmap.CompressFormat.PNG, 100, bs);

					byte[] bytes = bs.toByteArray();
					bytestrImg1 = new String(Base64Coder.encodeLines(bytes));
					
					iv_idCard_1_2.setVisibility(View.GONE);
					iv_idCard_1.setImageBitmap(getImageThumbnail(path_1, width,
							height));
					flag_pic_1 = 1;
					try {
						bs.close();
					} catch (IOException e) {

						e.printStackTrace();

					}
				} else if (photoSlot == 1) {
					path_2 = path;

					ByteArrayOutputStream bs = new ByteArrayOutputStream();

					Bitmap bit = getImageThumbnail(path_2, width, height);

					bit.compress(Bitmap.CompressFormat.PNG, 100, bs);

					byte[] bytes = bs.toByteArray();
					bytestrImg2 = new String(Base64Coder.encodeLines(bytes));

					iv_idCard_2_2.setVisibility(View.GONE);
					iv_idCard_2.setImageBitmap(getImageThumbnail(path_2, width,
							height));
					flag_pic_2 = 1;
					try {
						bs.close();
					} catch (IOException e) {

						e.printStackTrace();

					}
				} else if (photoSlot == 2) {
					path_3 = path;

					ByteArrayOutputStream bs = new ByteArrayOutputStream();

					Bitmap bit = getImageThumbnail(path_3, width, height);

					bit.compress(Bitmap.CompressFormat.PNG, 100, bs);

					byte[] bytes = bs.toByteArray();
					bytestrImg3 = new String(Base64Coder.encodeLines(bytes));
					
					tv_up_load_address_2.setVisibility(View.GONE);
					tv_up_load_address.setImageBitmap(getImageThumbnail(path_3,
							width, height));
					flag_pic_3 = 1;
					try {
						bs.close();
					} catch (IOException e) {

						e.printStackTrace();

					}
				}
				break;

			default:
				break;
			}
			// The super call is reached only for OK results; the cancel branch skips it.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Decodes an image file scaled and cropped to exactly width by height. The sample size is the
	 * smaller of the two integer ratios, floored at 1, so the decoded image stays at least as
	 * large as the target on its tighter side. For example, a 4000x3000 photo gives ratios 10 and
	 * 10, and the decoder may round 10 down to 8, giving about 500x375. A 1200x300 photo gives 3
	 * and 1, so it decodes at full size. extractThumbnail then centre-crops to the exact size and
	 * recycles the intermediate bitmap.
	 */
	public static Bitmap getImageThumbnail(String imagePath, int width,
			int height) {

		BitmapFactory.Options options = new BitmapFactory.Options();

		options.inJustDecodeBounds = true;

		// With inJustDecodeBounds set, this call only fills outWidth and outHeight and allocates
		// no pixels; its returned bitmap is not used.
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

		options.inJustDecodeBounds = false;

		int h = options.outHeight;

		int w = options.outWidth;

		int beWidth = w / width;

		int beHeight = h / height;

		int be = 1;

		if (beWidth < beHeight) {

			be = beWidth;

		} else {

			be = beHeight;

		}

		// Images smaller than the target give a ratio of 0 (200x100 gives 0 and 0), which is
		// raised to 1 so the file decodes at full size and extractThumbnail resizes it.
		if (be <= 0) {

			be = 1;

		}

		options.inSampleSize = be;

		bitmap = BitmapFactory.decodeFile(imagePath, options);

		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,

		ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

		return bitmap;

	}

	/**
	 * Greys and disables the submit button, then posts the applicant fields and the three encoded
	 * images as a ThirdAccount_Add action through GsonServlet. onResponseEnd restores the button
	 * colour. Success opens NewAccountSuccess with the account type. An error re-enables the
	 * button, restores the photo flags and shows NoNetWorkDialog.
	 */
	private void UpLoadImg(String username, String mobile, String email,
			String brokers, String img1, String img2, String img3) {
		new_acount_3.setBackgroundColor(getResources().getColor(
				R.color.weakblack));
		new_acount_3.setClickable(false);
		Toast.makeText(mContext, "正在上传请稍后", 2000).show();
		UpLoadImg3Req upload3Req = new UpLoadImg3Req();
		upload3Req.setAction("ThirdAccount_Add");
		upload3Req.setUsername(username);
		upload3Req.setMobile(mobile);
		upload3Req.setEmail(email);
		upload3Req.setBrokers(brokers);
		upload3Req.setPositiveimg(img1);
		upload3Req.setReverseimg(img2);
		upload3Req.setAddressimg(img3);
		GsonServlet<UpLoadImg3Req, UpLoadImgEntity3> gsonServlet = new GsonServlet<UpLoadImg3Req, UpLoadImgEntity3>(
				"https://api.example/app.ashx", mContext);
		gsonServlet.request(upload3Req, UpLoadImgEntity3.class);
		gsonServlet
				.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<UpLoadImg3Req, UpLoadImgEntity3>() {

					@Override
					public void onResponseEnd(UpLoadImg3Req commonReq,
							UpLoadImgEntity3 commonRes, boolean result,
							String errmsg, int responseCode) {
						new_acount_3.setBackgroundColor(mContext
								.getResources().getColor(R.color.text_read));

					}

					@Override
					public void onResponseEndSuccess(UpLoadImg3Req commonReq,
							UpLoadImgEntity3 commonRes, String errmsg,
							int responseCode) {
						System.out.println("onResponseEndSuccess");
						// Passing brokers on lets NewAccountSuccess pick the matching logo and
						// text; the submit button stays unclickable after success.
						Intent intent_next = new Intent(mContext,
								NewAccountSuccess.class);
						intent_next.putExtra("account_type", brokers);
						startActivity(intent_next);

					}

					@Override
					public void onResponseEndErr(UpLoadImg3Req commonReq,
							UpLoadImgEntity3 commonRes, String errmsg,
							int responseCode) {
						
						flag_pic_1 = 1;
						flag_pic_2 = 1;
						flag_pic_3 = 1;
						
						new_acount_3.setClickable(true);
						NoNetWorkDialog noNetWorkDialog = NoNetWorkDialog
								.newInstance(R.string.MT4_Follow_Dialog);
						noNetWorkDialog.show(getFragmentManager(), "dialog");
					}
				});
	}

	/**
	 * Resolves a picker URI to a filesystem path and returns null for schemes other than file and
	 * content. For a content URI it reads the DATA column of the first row, giving null when the
	 * query returns no rows.
	 */
	public String getFileByUri(Uri uri) {
		String path = null;
		// For a file URI the decoded path is returned; a MediaStore row whose DATA equals it only
		// replaces path with the stored value, and the row's id is used only to print a content
		// URI.
		if ("file".equals(uri.getScheme())) {
			path = uri.getEncodedPath();
			if (path != null) {
				path = Uri.decode(path);
				ContentResolver cr = activity.getContentResolver();
				StringBuffer buff = new StringBuffer();
				// the path is passed as a selection argument, not inlined
				buff.append("(")
						.append(MediaStore.Images.ImageColumns.DATA)
						.append("=")
						.append("?")
						.append(")");
				Cursor cur = cr
						.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								new String[] { MediaStore.Images.ImageColumns._ID,
										MediaStore.Images.ImageColumns.DATA }, buff
										.toString(), new String[] { path }, null);
				int index = 0;
				int dataIdx = 0;
				// If several rows match, the last one's id and path win; with none, index stays 0
				// and the decoded URI path is kept.
				for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
					index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
					index = cur.getInt(index);
					dataIdx = cur
							.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					path = cur.getString(dataIdx);
				}
				cur.close();
				if (index != 0) {
					Uri u = Uri
							.parse("content://media/external/images/media/"
									+ index);
					System.out.println("temp uri is :" + u);
				}
			}
			if (path != null) {
				return path;
			}
		} else if ("content".equals(uri.getScheme())) {
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = activity.getContentResolver().query(uri, proj,
					null, null, null);
			if (cursor.moveToFirst()) {
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				path = cursor.getString(column_index);
			}
			cursor.close();
			return path;
		}
		return null;
	}
}
