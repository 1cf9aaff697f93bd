/*
 * Lets the user choose a gallery image or take a photo, crops it to an 80x80 square with the
 * system crop activity, shows it rounded, and uploads it to the server as Base64 JPEG text. It
 * also opens the password, favourites, MT4, new-account and logout screens. The avatar path is
 * ShowPickDialog, then onActivityResult, then startPhotoZoom, then onActivityResult again, then
 * getImageToView and uploadPic. The last crop result is kept in dataIntent so that uploadPic can
 * run again when the upload broadcast arrives. onCreate chooses the storage directory held in
 * path, which the camera branch uses when Tools.hasSdcard() is false.
 */
package com.mi.trader.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mi.trader.R;
import com.mi.trader.constants.ConstantsUtil;
import com.mi.trader.fusl.ui.NewAccountActivity2;
import com.mi.trader.gson.GsonServlet;
import com.mi.trader.service.ReLoginService;
import com.mi.trader.uploadimage.Base64Coder;
import com.mi.trader.utils.DbUtil;
import com.mi.trader.utils.ImageUtil;
import com.mi.trader.utils.ToRoundImageUtil;
import com.mi.trader.utils.Tools;
import com.mi.trader.view.CustomToast;
import com.mi.trader.webservice.request.UploadImageRequest;
import com.mi.trader.webservice.response.UploadImageResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 个人中心
 */
public class PersonSetActivity extends Activity implements View.OnClickListener{ 
	private LinearLayout layout_back;
	private RelativeLayout person_set_layout; // 头像修改
	private RelativeLayout change_my_password; // 修改密码
	private RelativeLayout about_jyj_layout; // 关于
	private RelativeLayout zhuxiao_layout; // 注销登录
	
	private Context mContext;
	
	private RelativeLayout rl_collect;//我的收藏
	private RelativeLayout rl_mt4_manager;//MT4账户管理
	private RelativeLayout rl_new_fmg_account;//新账号
	
	private LinearLayout set_save_layout;
	private ImageView upload_user_image;
	String bytestr;
	private static final String IMAGE_FILE_NAME = "faceImage.jpg";  
	/**
	 * The three request codes let onActivityResult tell gallery, camera and crop results apart, so
	 * each value must stay distinct.
	 */
	private static final int IMAGE_REQUEST_CODE = 0;  
	private static final int CAMERA_REQUEST_CODE = 1;  
	private static final int RESULT_REQUEST_CODE = 2;
	/**
	 * Directory chosen in onCreate, and used as the camera output folder when no SD card is
	 * reported.
	 */
	private String path="";
	private String imgurl ="";
	
	/**
	 * Calls uploadPic again, using the crop result saved in dataIntent, when another component
	 * sends the upload action. This lets an upload be retried without picking the image again.
	 */
	private BroadcastReceiver broadcastReceiver=new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			if("com.mi.trader.upload_image_time".equals(intent.getAction())){
				uploadPic();
			}
		}
		
	};
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_set_fragment);
		mContext = this;
		person_set_layout = (RelativeLayout)findViewById(R.id.person_set_layout);
		person_set_layout.setOnClickListener(this); // 头像修改点击事件
		
		layout_back = (LinearLayout)findViewById(R.id.layout_back);
		set_save_layout = (LinearLayout)findViewById(R.id.set_save_layout);
		upload_user_image = (ImageView)findViewById(R.id.upload_user_image);
		change_my_password = (RelativeLayout)findViewById(R.id.change_my_password);
		about_jyj_layout = (RelativeLayout)findViewById(R.id.about_jyj_layout);
		zhuxiao_layout = (RelativeLayout)findViewById(R.id.zhuxiao_layout);
		
		layout_back.setOnClickListener(this);
		set_save_layout.setOnClickListener(this);
		change_my_password.setOnClickListener(this);
		about_jyj_layout.setOnClickListener(this);
		zhuxiao_layout.setOnClickListener(this);
		
		rl_collect = (RelativeLayout)findViewById(R.id.rl_collect);
		rl_collect.setOnClickListener(this);
		rl_mt4_manager = (RelativeLayout)findViewById(R.id.rl_mt4_manager);
		rl_mt4_manager.setOnClickListener(this);
		rl_new_fmg_account = (RelativeLayout)findViewById(R.id.rl_new_fmg_account);
		rl_new_fmg_account.setOnClickListener(this);
		
		 // Reads the storage volume list through StorageManager.getVolumePaths by reflection. If a
		 // reflective call fails, paths keeps its default of the single primary external storage
		 // path.
		 StorageManager sm =(StorageManager)getSystemService(STORAGE_SERVICE);  
         Method method;  
         String[] paths = { Environment.getExternalStorageDirectory().getPath() };
		try {
			method = sm.getClass().getMethod("getVolumePaths", null);
			paths = (String[])method.invoke(sm, null);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
          
         for(int i =0;i<paths.length;i++){
        	 Log.i("ScanActivity", paths[i]);
         }
         
         // With more than two volumes, the second entry is used when it is non-null. For example,
         // three volumes whose second entry is /storage/sdcard1 give
         // /storage/sdcard1/<package>/images. With one or two volumes, the first entry is always
         // used.
         if(paths.length>2){
        	 if(paths[1]!=null){
        		 path =paths[1]+"/"+this.getPackageName()+"/images";
        	 }
        	 else{
        		 path =paths[0]+"/"+this.getPackageName()+"/images";
        	 }
         }
         else{
        	 path =paths[0]+"/"+this.getPackageName()+"/images";
         }
         
         System.out.println("path:"+path);
         File file =new File(path);
         // mkdirs also creates missing parent folders, and its boolean result is not checked.
         if(!file.exists()){
        	 file.mkdirs();
         }
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.mi.trader.upload_image_time");
		// Only senders holding ConstantsUtil.BROADCAST_PERMISSION can reach this receiver. It is
		// unregistered in onDestroy.
		registerReceiver(broadcastReceiver, filter, ConstantsUtil.BROADCAST_PERMISSION, null);
		
		imgurl=getIntent().getStringExtra("imgurl");
		// The current avatar is loaded unless the extra is exactly the empty string. The image
		// name is appended to the head-image base address.
		if(!"".equals(imgurl)){
			new ImageUtil(this).loadImg("http://www.app-host.example//head/"+imgurl,upload_user_image);
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.layout_back:
			finish();
			break;
		case R.id.person_set_layout:
			ShowPickDialog();
			break;
		case R.id.change_my_password: // 修改密码
			Intent intent = new Intent();
			intent.setClass(PersonSetActivity.this, ChangeMyPassword.class);
			startActivity(intent);
			break;
		case R.id.rl_collect://我的收藏
			Intent intent_collect = new Intent(mContext, MySaveStragistActivity.class);
			startActivity(intent_collect);
			break;
		case R.id.rl_mt4_manager://MT4账户管理
			Intent intent_mt4_manage = new Intent(mContext, Mt4Manager.class);
			startActivity(intent_mt4_manage);
			break;
		case R.id.rl_new_fmg_account:
			Intent intent_new_fmg = new Intent(mContext, NewAccountActivity2.class);
			startActivity(intent_new_fmg);
			break;
		case R.id.zhuxiao_layout: // 注销登录操作
			showExitDialog();
			break;
		}
	}

	/**
	 * 上传用户头像
	 */
	private void uploadPic(){
		// dataIntent is set only by a crop result in onActivityResult. Without a "data" bitmap in
		// it, nothing is sent and a toast is shown instead.
		if(dataIntent != null && dataIntent.getExtras() != null && dataIntent.getExtras().getParcelable("data") != null){
			Bundle extras = dataIntent.getExtras();
			if (extras != null) {
				Bitmap photo = extras.getParcelable("data");
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				//设置画质压缩
				photo.compress(Bitmap.CompressFormat.JPEG, 60, stream);
				byte[] bytes =stream.toByteArray();
				// encodeLines produces line-wrapped Base64 text, which is sent as the bytestr
				// field of the Com_UploadImg action.
				String bytestr = new String(Base64Coder.encodeLines(bytes));
				UploadImageRequest uploadReq = new UploadImageRequest();
				uploadReq.setAction("Com_UploadImg");
				uploadReq.setBytestr(bytestr);
				@SuppressWarnings({ "rawtypes", "unchecked" })
				GsonServlet<UploadImageRequest, UploadImageResponse> gsonServlet = new GsonServlet("http://api.app-host.example", this);
				gsonServlet.request(uploadReq, UploadImageResponse.class);
				gsonServlet.setOnResponseEndListening(new GsonServlet.OnResponseEndListening<UploadImageRequest, UploadImageResponse>() {

					@Override
					public void onResponseEnd(UploadImageRequest commonReq,UploadImageResponse commonRes, boolean result,String errmsg, int responseCode) {}

					@Override
					public void onResponseEndSuccess(UploadImageRequest commonReq,UploadImageResponse commonRes, String errmsg, int responseCode) {
						// On success, the new image name is broadcast so that listening screens
						// can refresh the avatar, and then this screen closes.
						CustomToast.showToast(PersonSetActivity.this, "上传成功!");
						Intent intent = new Intent();
						intent.putExtra("imgurl", commonRes.getImgurl());
						intent.setAction("com.mi.trader_get_private_main_image");
						sendBroadcast(intent);
						
						PersonSetActivity.this.finish();
					}

					@Override
					public void onResponseEndErr(UploadImageRequest commonReq,UploadImageResponse commonRes, String errmsg, int responseCode) {
						// Only this exact timeout message starts the relogin broadcast.
						// currentActivity points the ReLoginService at this screen, and typename
						// marks the retry as an image upload. Any other error only shows a toast.
						if("登录超时，请重新登录".equals(errmsg)){
							Intent intent = new Intent();
							intent.putExtra("cmd", ConstantsUtil.CMD_ReLogin_SERVICE);
							intent.putExtra("typename", "uploadimage");
							intent.setAction("com.mi.trader.service.ReLoginService");
							ReLoginService.currentActivity = PersonSetActivity.this;
							sendBroadcast(intent);
						}else{
							CustomToast.showToast(PersonSetActivity.this, "上传图片失败，请检查重试！");
						}
					}
					
				});
			}
		}else{
			Toast.makeText(PersonSetActivity.this, "图片不存在", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

	/**
	 * The order of the entries fixes the which index used in the dialog: 0 is the gallery and 1 is
	 * the camera.
	 */
	private String[] items = new String[] { "选择本地图片", "拍照" };  
	private void ShowPickDialog() {  
        new AlertDialog.Builder(this)  
        .setTitle("设置头像")
        .setItems(items, new DialogInterface.OnClickListener() {  
            @Override  
            public void onClick(DialogInterface dialog, int which) {  
                switch (which) {  
                case 0:  
                    Intent intentFromGallery = new Intent();  
                    intentFromGallery.setType("image/*"); // 设置文件类型  
                    intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);  
                    startActivityForResult(intentFromGallery,  
                            IMAGE_REQUEST_CODE);  
                    break;  
                case 1:  
                    // The camera output file must be built the same way as in the
                    // CAMERA_REQUEST_CODE branch of onActivityResult, so change both places
                    // together.
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
                    // 判断存储卡是否可以用，可用进行存储
                    if (Tools.hasSdcard()) {  
      
                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,  
                                Uri.fromFile(new File(Environment.getExternalStorageDirectory(),  IMAGE_FILE_NAME)));                 
                    }else
                    {  
                    	intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,  
                                Uri.fromFile(new File(path, IMAGE_FILE_NAME)));
                    }   
                    startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);  
                    break;  
                }  
            }                 
        })  
        .setNegativeButton("取消", new DialogInterface.OnClickListener() {  
            
            @Override  
            public void onClick(DialogInterface dialog, int which) {              
                dialog.dismiss();                 
            }  
        }).show();  
          
    }  
	/**
	 * Holds the most recent crop result. It is read by uploadPic, both after cropping and on a
	 * retry broadcast.
	 */
	private Intent dataIntent = null;
    @Override  
    public void onActivityResult(int requestCode, int resultCode, Intent data) {  
        // 用户没有进行有效的设置操作时不处理  
        if (resultCode != Activity.RESULT_CANCELED) {              
          
        switch (requestCode) {  
        case IMAGE_REQUEST_CODE:  
            // The gallery returns a content Uri, which is passed straight to the cropper.
            startPhotoZoom(data.getData());
            break;  
        case CAMERA_REQUEST_CODE:  
        	// Rebuilds the same file the camera was told to write to in ShowPickDialog, then sends
        	// it to the cropper.
        	if(Tools.hasSdcard()){
        		 File tempFile = new File(Environment.getExternalStorageDirectory(),  
                         IMAGE_FILE_NAME);  
                 startPhotoZoom(Uri.fromFile(tempFile));  
        	}else{
        		File tempFile = new File(path,IMAGE_FILE_NAME);  
                startPhotoZoom(Uri.fromFile(tempFile));
        	}
           
            break;  
        case RESULT_REQUEST_CODE:  
            // dataIntent is stored before getImageToView because uploadPic reads the field, not
            // the argument.
            if (data != null) {
            	dataIntent = data;
            	getImageToView(data);  
            }
            break;
        }  
        }
        super.onActivityResult(requestCode, resultCode, data);  
    }  
    
    public void startPhotoZoom(Uri uri) {  
        // Starts the system crop activity with a 1:1 aspect ratio and an 80x80 output. return-data
        // makes the bitmap come back as the "data" extra, which getImageToView and uploadPic read.
        Intent intent = new Intent("com.android.camera.action.CROP");  
        intent.setDataAndType(uri, "image/*");  
        // 设置裁剪  
        intent.putExtra("crop", "true");  
        // aspectX aspectY 是宽高的比例  
        intent.putExtra("aspectX", 1);  
        intent.putExtra("aspectY", 1);  
        // outputX outputY 是裁剪图片宽高  
        intent.putExtra("outputX", 80);  
        intent.putExtra("outputY", 80);  
        intent.putExtra("return-data", true);  
        startActivityForResult(intent, RESULT_REQUEST_CODE);  
    }  
    
    
    /**
     * 显示裁剪后的头像并上传
     * @param data
     */
    private void getImageToView(Intent data) {  
        Bundle extras = data.getExtras();  
        if (extras != null && extras.getParcelable("data") != null) {  
            Bitmap photo = extras.getParcelable("data");     
            // The rounding only affects the on-screen copy. The upload re-reads the square bitmap
            // from dataIntent.
            photo = ToRoundImageUtil.toRoundBitmap(photo);//设置圆角显示
            Drawable drawable = new BitmapDrawable(photo);
            upload_user_image.setImageDrawable(drawable);
        }
        // Runs even when no bitmap came back, in which case uploadPic shows its not-found toast.
        uploadPic();
    } 
    
	private void showExitDialog(){
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setMessage("您确定要注销吗?");
		  builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			  @Override
	          public void onClick(DialogInterface dialog, int which) {
				  
				  // The confirmation toast appears only when exactly one account row is affected.
				  // The move to the login screen happens either way.
				  int num = DbUtil.zhuxiaoAccount(PersonSetActivity.this);
				  if(num==1){
					  CustomToast.showToast(PersonSetActivity.this, "已注销!");
				  }
				  
				  Intent intent = new Intent();
				  // The "cancel" extra tells TraderLogin that it was opened by a logout.
				  intent.putExtra("cancel", "注销");
				  intent.setClass(PersonSetActivity.this, TraderLogin.class);
				  PersonSetActivity.this.startActivity(intent);
				  PersonSetActivity.this.finish();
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
}
