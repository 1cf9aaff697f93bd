/*
 * Robolectric tests that walk the broker account flow: broker choice, personal form, three photos,
 * the submitted application and the closing finish. Each screen is built by hand from the intent
 * the previous one started. Photos pass through Media, a ContentProvider registered under the
 * "media" authority: call answers a scan of a file path with that file's Uri, and query returns
 * the static picked path. Uploaded photos are read back over HTTP from localhost and reduced to a
 * pure colour, which shows each photo reached its own field.
 */
package com.mi.trader.fusl.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mi.trader.R;
import com.mi.trader.Wait;
import com.mi.trader.fusl.view.SegmentControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

/** Open a broker account: broker, form, three photos, application, finish closes the flow. */
@RunWith(RobolectricTestRunner.class)
public class BrokerAccountTest {
	/**
	 * Builds the activity through its full start-up and returns it ready to be tapped.
	 */
	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Chooses the third segment (index 2) of the type control, goes on to the form, fills it and
	 * taps continue; it returns null when the form started no screen, which is how refused input
	 * shows.
	 */
	private static NewAccountActivity3 form(String name, String phone, String email) {
		NewAccountActivity2 broker = open(NewAccountActivity2.class, new Intent());
		((SegmentControl) broker.findViewById(R.id.segment_control_mt4_type)).getChildAt(2).performClick();
		broker.findViewById(R.id.btn_new_mt4_2).performClick();
		NewAccountActivity form = open(NewAccountActivity.class, shadowOf(broker).getNextStartedActivity());
		((EditText) form.findViewById(R.id.et_real_name)).setText(name);
		((EditText) form.findViewById(R.id.et_phone_num)).setText(phone);
		((EditText) form.findViewById(R.id.et_email)).setText(email);
		form.findViewById(R.id.btn_continue).performClick();
		Intent next = shadowOf(form).getNextStartedActivity();
		return next == null ? null : open(NewAccountActivity3.class, next);
	}

	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_text)).getText().toString();
	}

	/** Taps a photo slot and, in its photo dialog, item 0 camera or 1 gallery; returns the intent it started. */
	private static Intent ask(NewAccountActivity3 screen, int slot, int item) {
		screen.findViewById(slot).performClick();
		// Idling shows the photo dialog, so getLatestAlertDialog returns it.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		return shadowOf(screen).getNextStartedActivity();
	}

	/** Writes a 400x300 picture of one colour to the file. */
	private static void paint(File file, int rgb, String format) throws Exception {
		// TYPE_INT_RGB has no alpha, so an rgb of 0xff0000 paints every pixel pure red.
		BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 400; x++)
			for (int y = 0; y < 300; y++)
				img.setRGB(x, y, rgb);
		ImageIO.write(img, format, file);
	}

	/** Picks a photo of one colour through the screen's photo dialog: item 0 camera, 1 gallery. */
	private static void photo(NewAccountActivity3 screen, int slot, int item, int rgb) throws Exception {
		Intent asked = ask(screen, slot, item);
		// The camera path writes to picFileFullName, the path the screen gave the camera; a
		// gallery pick writes a temp PNG whose path query will report.
		File file = item == 0 ? new File(NewAccountActivity3.picFileFullName) : File.createTempFile("pick", ".png");
		paint(file, rgb, item == 0 ? "jpg" : "png");
		Media.picked = file.getPath();
		// The Uri's authority "media" matches the name Media is registered under, so the screen's
		// lookup reaches query.
		Intent result = new Intent().setData(Uri.parse("content://media/external/images/media/1"));
		// receiveResult pairs the result with the request code of the intent that was asked for.
		shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, result);
	}

	/** Stand-in for the device's media store: scans the camera's file, finds the gallery's pick. */
	public static class Media extends ContentProvider {
		/**
		 * Static so the test can set it while the provider instance answers queries; it is read on
		 * every query, so it must be set before each result is delivered.
		 */
		static String picked;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return scanned;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// The cursor takes whatever columns were asked for, but addRow supplies one value, and
			// MatrixCursor throws IllegalArgumentException if the lengths differ, so callers must
			// ask for a single column.
			MatrixCursor row = new MatrixCursor(columns);
			row.addRow(new Object[] {picked});
			return row;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void theApplicationCarriesEachPhotoInItsFieldAndFinishClosesTheFlow() throws Exception {
		// Registers Media under the "media" authority for this test only.
		Robolectric.buildContentProvider(Media.class).create("media");
		NewAccountActivity3 photos = form("张三", "13912345678", "zhang@mail.example");
		photo(photos, R.id.rl_idCard_1, 0, 0xff0000);
		photo(photos, R.id.rl_idCard_2, 0, 0x00ff00);
		photo(photos, R.id.rl_up_load_address, 1, 0x0000ff);
		photos.findViewById(R.id.new_acount_3).performClick();
		// Submission is asynchronous, so the success screen's intent is awaited before it is
		// taken.
		Wait.until(() -> shadowOf(photos).peekNextStartedActivity() != null);
		NewAccountSuccess done = open(NewAccountSuccess.class, shadowOf(photos).getNextStartedActivity());
		assertEquals("您的开户申请已成功提交至 FOREX", ((TextView) done.findViewById(R.id.tv_fm_lable)).getText().toString());

		// Starting at 1, n climbs while a next application has a stored front photo, ending at the
		// latest application, since earlier runs may have left others on the server.
		int n = 1;
		while (stored(n + 1, "positiveimg") != null)
			n++;
		assertEquals((Integer) 0xff0000, stored(n, "positiveimg"));
		assertEquals((Integer) 0x00ff00, stored(n, "reverseimg"));
		assertEquals((Integer) 0x0000ff, stored(n, "addressimg"));

		// Finish must close both the success screen and the photo screen beneath it.
		done.findViewById(R.id.btn_new_account_finish).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done.isFinishing() && photos.isFinishing());
	}

	/** The main colour (rounded) of the photo the stand-in stored under application n, or null. */
	private static Integer stored(int n, String field) throws Exception {
		// The centre pixel of a 400x300 photo is read and each channel is rounded at 127 to full
		// or zero, so JPEG drift such as 0xfe0102 still gives 0xff0000.
		try {
			int rgb = ImageIO.read(new URL("http://localhost/head/apply" + n + "_" + field + ".jpg")).getRGB(200, 150);
			return ((rgb >> 16 & 0xff) > 127 ? 0xff0000 : 0) | ((rgb >> 8 & 0xff) > 127 ? 0x00ff00 : 0) | ((rgb & 0xff) > 127 ? 0x0000ff : 0);
		} catch (java.io.IOException missing) {
			// A photo that cannot be read gives null, which ends the search loop in the test
			// above.
			return null;
		}
	}

	@Test
	public void aPickWithoutAFileIsRefusedAndAShotOutlivesTheScreenMadeAnew() throws Exception {
		Robolectric.buildContentProvider(Media.class).create("media");
		NewAccountActivity3 photos = form("张三", "13912345678", "zhang@mail.example");
		// a gallery pick that the media store knows no file for
		Intent pick = ask(photos, R.id.rl_idCard_1, 1);
		// With a null path the query returns a row holding null, so the picked image has no file.
		Media.picked = null;
		shadowOf(photos).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/2")));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("无法读取所选图片", ShadowToast.getTextOfLatestToast());
		// The slot's placeholder stays VISIBLE, as it does while no photo is set; after a shot it
		// turns GONE.
		assertEquals(View.VISIBLE, photos.findViewById(R.id.iv_idCard_1_2).getVisibility());

		// the back of the card is shot while the system closes the screen and the app's process
		ActivityController<NewAccountActivity3> before = Robolectric.buildActivity(NewAccountActivity3.class, photos.getIntent()).setup();
		ask(before.get(), R.id.rl_idCard_2, 0);
		paint(new File(NewAccountActivity3.picFileFullName), 0x00ff00, "jpg");
		Bundle saved = new Bundle();
		before.saveInstanceState(saved).pause().stop().destroy();
		// Clearing the static path models the process being lost, so the new screen can only find
		// the photo through the saved bundle.
		NewAccountActivity3.picFileFullName = null;
		NewAccountActivity3 after = Robolectric.buildActivity(NewAccountActivity3.class, photos.getIntent()).setup(saved).get();
		// Request code 100 with no data is the camera result the restored screen must accept.
		shadowOf(after).callOnActivityResult(100, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, after.findViewById(R.id.iv_idCard_2_2).getVisibility());
		// The first slot, whose pick was refused, stays empty on the new screen.
		assertEquals(View.VISIBLE, after.findViewById(R.id.iv_idCard_1_2).getVisibility());
	}

	@Test
	public void theFormAndThePhotoScreenAskForWhatIsMissing() {
		// An empty name stops the form, so no next screen is started and form returns null.
		assertNull(form("", "13912345678", "zhang@mail.example"));
		assertEquals("请输入姓名！", toast());
		// A ten-digit phone number is refused.
		form("张三", "1391234567", "zhang@mail.example");
		assertEquals("电话号码格式有误!", toast());
		form("张三", "13912345678", "zhang@mail");
		assertEquals("您输入的邮箱格式有误!", toast());
		// A valid form passes, but submitting with no photos asks for the front of the card first.
		form("张三", "13912345678", "zhang@mail.example").findViewById(R.id.new_acount_3).performClick();
		assertEquals("请选择身份证正面照！", toast());
	}
}
