/*
 * Shows remote images in ImageViews through the shared Universal Image Loader singleton, with a
 * fixed placeholder shown for an empty or failed url. loadImg and loadImg2 hand the decoded bitmap
 * to CustomBitmapDisplayer, which crops it to a circle with toRoundBitmap. loadImg3 and
 * loadImgNoCircle show the bitmap unchanged, the latter with a caller-chosen placeholder and a
 * scheme added to bare urls. All four share a one-second delay, memory caching, power-of-two
 * down-sampling and ARGB_8888 decoding.
 */
package com.mi.trader.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.widget.ImageView;

import com.mi.trader.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class ImageUtil {
 
    private ImageLoader mImageLoader = null;
    
    public ImageUtil(Context context) {
        mImageLoader = ImageLoader.getInstance();
    }
    
    public void loadImg(String url,ImageView img){
        // Options are built anew on each call, and new Handler() binds to the calling thread's
        // Looper, so these methods must be called from a thread that has one, normally the main
        // thread.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageForEmptyUri(R.drawable.main_image)
        .showImageOnFail(R.drawable.main_image)
        .resetViewBeforeLoading(false)
        .delayBeforeLoading(1000)
        .cacheInMemory(true)
        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
        .bitmapConfig(Bitmap.Config.ARGB_8888)
        .displayer(new CustomBitmapDisplayer())
        .handler(new Handler())
        .build();
        // displayImage is asynchronous: it returns at once, and the image appears once loading
        // finishes.
        mImageLoader.displayImage(url, img, options);
    }
    
    public Bitmap loadImg2(String url,ImageView img){
    	 DisplayImageOptions options = new DisplayImageOptions.Builder()
         .showImageForEmptyUri(R.drawable.main_image)
         .showImageOnFail(R.drawable.main_image)
         .resetViewBeforeLoading(false)
         .delayBeforeLoading(1000)
         .cacheInMemory(true)
         .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
         .bitmapConfig(Bitmap.Config.ARGB_8888)
         .displayer(new CustomBitmapDisplayer())
         .handler(new Handler())
         .build();
         mImageLoader.displayImage(url, img, options);
        return null;
    }
    
    public Bitmap loadImg3(String url,ImageView img){
   	 DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageForEmptyUri(R.drawable.adversment)
        .showImageOnFail(R.drawable.adversment)
        .resetViewBeforeLoading(false)
        .delayBeforeLoading(1000)
        .cacheInMemory(true)
        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
        .bitmapConfig(Bitmap.Config.ARGB_8888)
        .handler(new Handler())
        .build();
        mImageLoader.displayImage(url, img, options);
       return null;
   }
    
    public void loadImgNoCircle(String url,ImageView img,int resources){
    	if (!"".equals(url)) {
			if (!url.startsWith("http")) {
				url = "http://" + url;
			}
		}
   	   DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageForEmptyUri(resources)
        .showImageOnFail(resources)
        .resetViewBeforeLoading(false)
        .delayBeforeLoading(1000)
        .cacheInMemory(true)
        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
        .bitmapConfig(Bitmap.Config.ARGB_8888)
        .handler(new Handler())
        .build();
        mImageLoader.displayImage(url, img, options);
    }
    
	/**
	 * Replaces the loader's default displayer, so every bitmap shown through loadImg or loadImg2
	 * is cropped to a circle and set without animation.
	 */
	class CustomBitmapDisplayer implements BitmapDisplayer {
		@Override
		public void display(Bitmap bitmap, ImageAware imageAware,
				LoadedFrom loadedFrom) {
			imageAware.setImageBitmap(toRoundBitmap(bitmap));
		}
	}
	
	
	         /**
	    * 转换图片成圆形
	    *
	    * @param bitmap 传入Bitmap对象
	    * @return 圆形的Bitmap
	    */
	    public Bitmap toRoundBitmap(Bitmap bitmap) {
	            // Crops to a square whose side is the shorter edge, then paints the bitmap through
	            // a circular mask into a new transparent bitmap; the input bitmap is not modified.
	            int width = bitmap.getWidth();
	            int height = bitmap.getHeight();
	            float roundPx;
	            float left,top,right,bottom,dst_left,dst_top,dst_right,dst_bottom;
	            // For portrait or square images the top square is kept, not the centre: for a
	            // 100x300 bitmap the source rows are 0 to 100.
	            if (width <= height) {
	                // Integer division happens before the float assignment, so a width of 101
	                // gives a radius of 50.
	                roundPx = width / 2;
	                top = 0;
	                bottom = width;
	                left = 0;
	                right = width;
	                height = width;
	                dst_left = 0;
	                dst_top = 0;
	                dst_right = width;
	                dst_bottom = width;
	            } else {
	                roundPx = height / 2;
	                // Landscape images are cropped in the middle: for 200x100, clip is 50, so
	                // columns 50 to 150 are kept. For 201x100 the integer division still gives 50,
	                // so 101 columns are scaled into the 100-pixel square.
	                float clip = (width - height) / 2;
	                left = clip;
	                right = width - clip;
	                top = 0;
	                bottom = height;
	                width = height;
	                dst_left = 0;
	                dst_top = 0;
	                dst_right = height;
	                dst_bottom = height;
	            }
	            Bitmap output = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
	            Canvas canvas = new Canvas(output);

	            // Only this colour's opacity matters, because SRC_IN keeps the bitmap's own
	            // colours wherever the mask is opaque.
	            final int color = 0xff424242;
	            final Paint paint = new Paint();
	            final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
	            final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
	            final RectF rectF = new RectF(dst);

	            paint.setAntiAlias(true);
	            // Clears the new bitmap to fully transparent, so the corners outside the circle
	            // stay see-through.
	            canvas.drawARGB(0, 0, 0, 0);
	            paint.setColor(color);
	            // A radius of half the side turns the rounded rectangle into a circle, which then
	            // serves as the mask.
	            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
	            // SRC_IN keeps the source pixels only where the circle was already drawn, so the
	            // mask must be drawn before the bitmap.
	            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	            canvas.drawBitmap(bitmap, src, dst, paint);
	            return output;
	    }
}
