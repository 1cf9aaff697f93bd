/*
 * Caches one inflated list row and its child views. getHolder either inflates a new row or takes
 * the holder back from a recycled row's tag and updates its position. getView memoises
 * findViewById by id, and the setters use it and return this so calls can be chained. Checkbox
 * state lives in static fields shared by every holder, and it is reset whenever a holder from a
 * different parent list binds a checkbox.
 */
package com.mi.trader.fusl.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.utils.ImageUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/*
 * ViewHolder的作用：每次有item载入时，都会需要调用其findViewById()方法，
 * 这个方法会遍历View树来寻找ID为传进去参数的view，这种操作是会消耗性能的。
 * 使用ViewHolder可以把view中的子view对象缓存下来，当需要时直接取出，速度快，效率高。 作为每一个item的布局的缓存
 */
public class ViewHolder {
	/**
	 * Child views keyed by view id, one map per inflated row, so it stays valid across reuse.
	 */
	private SparseArray<View> mViews;
	/**
	 * Shared by all holders: maps row position to checked and holds only true entries.
	 */
	private static SparseBooleanArray mPos ;
	/**
	 * Positions in the order they were checked, kept in step with mPos by the click listener.
	 */
	private static ArrayList mCheckedPos;
	/**
	 * Records which list the static state belongs to. Being weak, a collected list reads as null
	 * and also forces a reset.
	 */
	private static WeakReference<ViewGroup> mPosList;// 勾选状态所属的列表
	private ViewGroup mParent;
	private View mConvertView;
	private Context mContext;
	/**
	 * Overwritten on every reuse, so listeners that read it at click time see the row's current
	 * position.
	 */
	private int mPosition;
	
	public ViewHolder(Context context, int position, int layoutId,
			ViewGroup parent) {
		// 下面的mViews就是来存储子view的
		mViews = new SparseArray<View>();
		this.mPosition = position;
		mParent = parent;
		// attachToRoot false uses the parent's layout params but leaves adding the row to the list
		// view.
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		imageUtil = new ImageUtil(context);
		mContext = context;
		// getHolder depends on this tag to find the holder again when the row is recycled.
		mConvertView.setTag(this);
	}

	public View getConvertView() {
		return mConvertView;
	}

	/*
	 * getHolder方法就是先去判断convertView是否为null， 如果为null，就直接创建一个ViewHolder
	 * 对象，里面会去获取item布局的view对象，如果不为null
	 * ，那么就直接取得convertView的Tag，因为第一次创建的时候肯定是null嘛~~就不用再去创建ViewHolder
	 * 对象了，直接取就行了。 然后把position值放到ViewHolder其中一个成员属性里面，在外面使用。
	 */
	public static ViewHolder getHolder(Context context, int position,
			int layoutId, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(context, position, layoutId, parent);
		} else {
			// Assumes every non-null convertView was inflated here. A foreign view gives a
			// ClassCastException or a null holder.
			holder = (ViewHolder) convertView.getTag();
			holder.mPosition = position;
		}
		return holder;
	}

	// 就是判断键值对里面有没有缓存这个id对应的view对象，有就直接取，没有就用findViewById方法
	// 然后放进去，那下次就直接取了。
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int ViewId) {
		View view = mViews.get(ViewId);
		if (view == null) {
			// An id missing from the layout stores null, so the lookup is repeated on each call.
			view = (View) mConvertView.findViewById(ViewId);
			mViews.put(ViewId, view);
		}
		// The unchecked cast fails with ClassCastException at the caller's assignment if the view
		// type differs.
		return (T) view;
	}

	private ImageUtil imageUtil = null;

	// 抽取的一个设置listView的Item中图片的方法，通过调用ImageUtil的loadImg方法去获取图片
	public ViewHolder setImage(int viewId, String url) {
		ImageView v = getView(viewId);
		// Only the empty string shows the default drawable. Any other value, null included, is
		// appended to the fixed base URL and loaded.
		if (!"".equals(url)) {
			new ImageUtil(mContext).loadImg("http://www.appsite.example//head/" + url, v);
		} else {
			v.setImageResource(R.drawable.person_zhuye_image);
		}
		return this;
	}

	// 抽取的一个设置listView的Item中图片的方法，通过调用ImageUtil的loadImgNoCircle方法去获取图片
	private ViewHolder setImgNoCircle(int viewId, String url) {
		ImageView v = getView(viewId);
		if (!"".equals(url)) {
			new ImageUtil(mContext).loadImgNoCircle("http://www.appsite.example//head/" + url, v, viewId);

		} else {
			v.setImageResource(R.drawable.trader_bind_top);
		}
		return this;
	}

	// 设置图片资源的方法
	public ViewHolder setImgaeResourse(int viewId, int imageId) {
		ImageView view = getView(viewId);
		view.setImageResource(imageId);
		return this;
	}

	// 设置文本text的方法
	public ViewHolder setText(int viewId, String text) {
		TextView view = getView(viewId);
		view.setText(text);
		// Colour comes from the raw text: a leading minus gives green, otherwise red. Null text
		// throws.
		view.setTextColor(SetTextColor.setColor(text, mContext));
		return this;
	}

	// 设置文本text的方法
	public ViewHolder setTextTwoDot(int viewId, String text) {
		TextView view = getView(viewId);
		// The displayed value is rounded, but the colour still follows the unrounded text's sign.
		view.setText(SetTextColor.Dot2(text));
		view.setTextColor(SetTextColor.setColor(text, mContext));
		return this;
	}

	// 设置文本text的方法 ，面值类型字符串
	public ViewHolder setTextTwoDot2(String text, int viewId) {
		TextView view = getView(viewId);
		view.setTextColor(SetTextColor.setColor(text, mContext));
		// The text argument only picks the colour; the label is always "$".
		view.setText("$");
		return this;
	}

	// 设置文本text的方法 ，面值类型字符串
	public ViewHolder setTextTwoDot3(String text, int viewId) {
		TextView view = getView(viewId);
		view.setTextColor(SetTextColor.setColor(text, mContext));
		view.setText("点");
		return this;
	}

	// 设置文本text的方法
	public ViewHolder setTextTitle(int viewId, String text) {
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	// 设置文本text的方法
	public ViewHolder setTextBuyOrSell(int viewId, String text) {
		TextView view = getView(viewId);
		// Values other than SELL and BUY keep whatever background the recycled row already had.
		if (text.equals("SELL")) {
			view.setBackgroundResource(R.drawable.sell);
		}
		if (text.equals("BUY")) {
			view.setBackgroundResource(R.drawable.buy);
		}
		view.setText(text);
		return this;
	}

	// 设置文本text的方法
	public ViewHolder setTextQiYong(int viewId, String text) {
		TextView view = getView(viewId);
		// Only "1" and "0" restyle the view. Other values set the enabled label but keep the
		// recycled row's colour and background.
		if (text.equals("1")) {
			view.setText("已启用");
			view.setTextColor(mContext.getResources().getColor(R.color.white));
			view.setBackgroundResource(R.drawable.follow_text);
		} else if (text.equals("0")) {
			view.setText("已禁用");
			view.setTextColor(mContext.getResources().getColor(R.color.text_read));
			view.setBackgroundResource(R.drawable.follow_no_text);
		}else{
			view.setText("已启用");
		}
		return this;
	}

	// 设置文本text的方法
	public ViewHolder setTextNoTime(int viewId, String text) {
		TextView view = getView(viewId);
		// Drops the last eight characters, so "abcdefghij" shows "ab". Text shorter than eight
		// throws.
		view.setText(text.substring(0, text.length() - 8));
		return this;
	}

	// 设置CheckBox选中状态的方法
	public ViewHolder setChecked(int viewId, Boolean isChecked) {
		CheckBox view = getView(viewId);
		view.setChecked(isChecked);
		return this;
	}

	// 通过id去获取图片ImageView的方法
	public ImageView getImageViwe(int id) {
		// Bypasses the mViews cache and searches the view tree on every call.
		return (ImageView) mConvertView.findViewById(id);
	}

	// 设置图片Drawable的方法
	public ViewHolder setDraw(int viewId, Drawable d) {
		ImageView view = getView(viewId);
		view.setImageDrawable(d);
		return this;
	}

	// 设置星级的方法
	public void setRating(int viewId, String rating) {
		RatingBar ratbar = getView(viewId);
		// Non-numeric text throws NumberFormatException.
		ratbar.setRating(Float.parseFloat(rating));
	}

	// 设置图片资源的方法
	public ViewHolder setImage(int viewId, int imageId) {
		ImageView view = getView(viewId);
		view.setImageResource(imageId);
		return this;
	}

	// 根据启用状态设置图片的方法
	public ViewHolder setImageQiYong(int viewId, String image) {
		ImageView view = getView(viewId);
		// Values other than "1" and "0" leave the recycled row's previous image in place.
		if (image.equals("1")) {
			view.setImageResource(R.drawable.no_follow);
		} else if (image.equals("0")) {
			view.setImageResource(R.drawable.already_follow);
		}
		return this;
	}

	public void setCheckBox(int viewId) {
		final CheckBox cb;
		// Short-circuiting means mPosList is read only after mPos exists. A different or collected
		// parent list starts fresh, empty state.
		if (mPos == null || mPosList.get() != mParent) {
			mPos = new SparseBooleanArray();
			mCheckedPos = new ArrayList();
			mPosList = new WeakReference<ViewGroup>(mParent);
		}
		cb = getView(viewId);
		// Positions never checked default to false, so a reused row shows its own position's
		// state.
		cb.setChecked(mPos.get(mPosition));
		// setOnClickListener replaces the listener from the last bind. The listener reads
		// mPosition when clicked, not when it is created.
		cb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb.isChecked()) {
					mPos.put(mPosition, cb.isChecked());
					mCheckedPos.add(mPosition);
				} else {
					mPos.delete(mPosition);
					// The Integer cast removes by value, not by index. With [2, 5] and position 5
					// this leaves [2], while remove(5) would look for index 5.
					mCheckedPos.remove((Integer) mPosition);
				}
			}
		});
	}

	public void setCheckBoxListener() {
	}

	public static ArrayList getCheckedPos() {
		// Returns the live shared list, which is null until setCheckBox has run at least once.
		return mCheckedPos;
	}

	public void setProgress(int viewId, int prg) {
		final ProgressBar pb = getView(viewId);
		pb.setProgress(prg);
	}
}
