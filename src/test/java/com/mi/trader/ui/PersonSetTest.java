/*
 * Covers the personal centre, reached by tapping the avatar on the mine tab. Picking a camera or
 * gallery image leads to a crop. An empty crop answer is refused. A cropped bitmap is uploaded,
 * announced in a broadcast and then loaded into the image cache. Logout confirms, leaves no
 * receivers of the screen registered, clears the stored login and leads to a login screen that
 * still works. Changing the password checks the old password and the confirmation first, then
 * stores the new one so that only it logs in.
 */
package com.mi.trader.ui;

import static com.mi.trader.ui.LoginTest.next;
import static com.mi.trader.ui.LoginTest.toast;
import static com.mi.trader.ui.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.MediaStore;

import com.mi.trader.R;
import com.mi.trader.Session;
import com.mi.trader.Wait;
import com.mi.trader.utils.DbUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The personal centre: avatar upload, logout, change of password. */
@RunWith(RobolectricTestRunner.class)
public class PersonSetTest {
	static ActivityController<PersonSetActivity> personCentre(MainMenu menu) {
		// An empty name means the profile has not loaded yet, so the wait keeps the avatar tap
		// from coming too early.
		Wait.until(() -> !MineTabTest.text(menu, R.id.stragist_name).isEmpty());
		// the screen reads the device's storage volumes; Robolectric's device has none until one is added
		File sd = Environment.getExternalStorageDirectory();
		shadowOf(menu.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolume("0", sd, sd, "sd", true, false,
				true, false, false, 0, UserHandle.of(0), null, null, Environment.MEDIA_MOUNTED));
		menu.findViewById(R.id.stragist_image).performClick();
		// Builds the screen the avatar tap started and returns its controller, so a caller can
		// destroy it later.
		return Robolectric.buildActivity(PersonSetActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
	}

	/** The device's media provider, which the system asks for a content: name of the camera's output file. */
	public static class Media extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/** Picks the dialog item and answers the activity it starts for a result. */
	static Intent answer(PersonSetActivity person, int item, Intent result) {
		person.findViewById(R.id.person_set_layout).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		ShadowActivity.IntentForResult asked = shadowOf(person).getNextStartedActivityForResult();
		shadowOf(person).receiveResult(asked.intent, Activity.RESULT_OK, result);
		return asked.intent;
	}

	@Test
	public void aPickedAndCroppedAvatarIsUploadedAndShownOnTheMineTab() {
		Session.loginNew("avatar_user");
		MainMenu menu = MineTabTest.mineTab();
		PersonSetActivity person = personCentre(menu).get();
		// The provider must be registered before the camera item is picked.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		// Item 1 is answered with no data. The request that follows must then point at the
		// faceImage.jpg file.
		answer(person, 1, null);
		assertTrue(shadowOf(person).getNextStartedActivityForResult().intent.getData().getPath().endsWith("/faceImage.jpg"));
		// Item 0 is answered with a content URI, which must start a crop request.
		answer(person, 0, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		ShadowActivity.IntentForResult crop = shadowOf(person).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// a crop that answers without the picture itself uploads nothing
		shadowOf(person).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("crop", "true"));
		assertEquals("图片不存在", toast());
		assertFalse(person.isFinishing());
		// An 80 by 80 bitmap under "data" counts as a cropped picture. With it the screen uploads
		// and finishes.
		Bitmap cropped = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
		shadowOf(person).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		Wait.until(person::isFinishing);
		// Takes the first broadcast with the main-image action. Its imgurl names the uploaded file
		// and must start with "u".
		String img = shadowOf(menu.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "com.mi.trader_get_private_main_image".equals(i.getAction())).findFirst().get().getStringExtra("imgurl");
		assertTrue(img, img.startsWith("u"));
		// The upload is complete only when the image loader's memory cache holds the head-image
		// address built from imgurl.
		Wait.until(() -> ImageLoader.getInstance().getMemoryCache().keys().stream()
				.anyMatch(k -> k.startsWith("http://www.quotehub.example//head/" + img)));
	}

	@Test
	public void logoutClearsTheUserAndOpensTheLoginScreen() {
		Session.loginDemo();
		MainMenu menu = MineTabTest.mineTab();
		ActivityController<PersonSetActivity> screen = personCentre(menu);
		PersonSetActivity person = screen.get();
		person.findViewById(R.id.zhuxiao_layout).performClick();
		// Confirms the logout dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Wait.until(person::isFinishing);
		// Destroying the screen must leave no receiver registered whose class sits inside
		// PersonSetActivity.
		screen.destroy();
		assertTrue(shadowOf(person.getApplication()).getRegisteredReceivers().stream()
				.noneMatch(r -> r.getBroadcastReceiver().getClass().getEnclosingClass() == PersonSetActivity.class));
		assertFalse(DbUtil.isLogin(person));
		assertEquals("", DbUtil.getLoginAccount(person));
		// Logout leads to the login screen and closes the main menu. Logging in again as demo must
		// then reach MainMenu.
		TraderLogin login = next(person, TraderLogin.class);
		Wait.until(menu::isFinishing);
		LoginTest.submit(login, "demo", "123456");
		next(login, MainMenu.class);
	}

	@Test
	public void theOldPasswordIsCheckedAndTheNewOneLogsIn() {
		Session.loginNew("pwd_user");
		PersonSetActivity person = personCentre(MineTabTest.mineTab()).get();
		person.findViewById(R.id.change_my_password).performClick();
		ChangeMyPassword change = next(person, ChangeMyPassword.class);
		// The first try has a wrong old password, and only that refusal shows.
		type(change, R.id.original_password_edit, "111111");
		type(change, R.id.new_password_edit, "654321");
		type(change, R.id.rey_new_password_edit, "654321");
		change.findViewById(R.id.change_password_finish).performClick();
		assertEquals("你输入的原始密码不正确!", toast());
		type(change, R.id.original_password_edit, "123456");
		// The new password stays 654321. Only the confirmation changes, so the mismatch toast is
		// the one that shows.
		type(change, R.id.rey_new_password_edit, "654320");
		change.findViewById(R.id.change_password_finish).performClick();
		assertEquals("确认密码不正确!", toast());
		type(change, R.id.rey_new_password_edit, "654321");
		change.findViewById(R.id.change_password_finish).performClick();
		Wait.until(change::isFinishing);
		// The stored login password is the new one. A login with the old password is refused and
		// one with the new password finishes the login screen.
		assertEquals("654321", DbUtil.getLoginPassword(change));
		TraderLogin login = Robolectric.buildActivity(TraderLogin.class).setup().get();
		LoginTest.submit(login, "pwd_user", "123456");
		Wait.until(() -> "用户名或密码错误".equals(toast()));
		LoginTest.submit(login, "pwd_user", "654321");
		Wait.until(login::isFinishing);
	}
}
