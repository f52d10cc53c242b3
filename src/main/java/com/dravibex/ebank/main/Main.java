/*
 * Draws a full-screen rotary menu: five items sit 72 degrees apart on a ring image, with the
 * account name and Vcoin total above it and a game gallery below. Touch listeners turn drag
 * positions into angles with getAngle and apply the turn with rotateMenu. That method shifts each
 * item's angle and rotates the ring through a shared static matrix. updateSelection then finds the
 * item nearest 0 degrees, shows its label and posts a RotateTask with the remaining offset. The
 * bitmaps and matrices are static, so they outlive one instance and are reset or reused in
 * initViews.
 */
package com.dravibex.ebank.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Main extends Activity {
	/**
	 * Decoded only while null, so later instances reuse the first decoded bitmaps.
	 */
	static Bitmap centerBitmap, rotatedBitmap, backgroundBitmap, cachedBitmap;
	/**
	 * Holds the ring's cumulative transform; each postRotate adds to it until initViews or the
	 * icon swap in rotateMenu resets it.
	 */
	static Matrix rotateMatrix;
	private static Matrix tempMatrix;
	static ImageView ring, bao;
	GestureDetector gestureDetector;
	public static int selectedIndex;
	boolean[] touched;
	GlobalApplication application;
	ImageButton okButton;
	public TextView moneyView;
	Activity activity;
	Animation animation;
	String label;
	MediaPlayer player;
	LinearLayout portgameLayout;
	private Gallery gallery;
	ProgressDialog progressDialog;
	int height, width;
	private TextView nameView;
	private TextView titleView;
	Matrix matrix;
	/**
	 * labelIds and iconIds are index-aligned: item i gets both, and initViews gives it a starting
	 * angle of 72*i.
	 */
	int[] labelIds = { R.string.nThanhtoan, R.string.nTienich,
			R.string.nThoat, R.string.nTaikhoan, R.string.nNapvcoin };
	int[] iconIds = { R.drawable.img_center_thanhtoan,
			R.drawable.img_center_tienich, R.drawable.img_center_thoat,
			R.drawable.img_center_tk, R.drawable.img_center_vcoin };
	MenuItem[] items;
	/**
	 * When set, the next rotateMenu call swaps the ring image for the current item's icon and then
	 * clears the flag.
	 */
	boolean isRotating = false;
	int currentItem = 0;

	// Angle in degrees of a touch point around the centre of the ring
	static double getAngle(Main main, double x, double y) {
		// dy is measured upward (height/2 - y), so angles run counterclockwise from the positive x
		// axis, as on a maths plot.
		double dx = x - main.width / 2.0;
		double dy = main.height - y - main.height / 2.0;
		double angle;
		// asin only spans -90..90, so the quadrant widens the result to 0..360: right of centre
		// gives 0, above gives 90, left gives 180, below gives asin(-1) = -90 + 360 = 270.
		switch (quadrant(dx, dy)) {
		case 1:
			angle = Math.asin(dy / Math.hypot(dx, dy)) * 180.0 / Math.PI;
			break;
		case 2:
		case 3:
			angle = 180.0 - Math.asin(dy / Math.hypot(dx, dy)) * 180.0 / Math.PI;
			break;
		case 4:
			angle = Math.asin(dy / Math.hypot(dx, dy)) * 180.0 / Math.PI + 360.0;
			break;
		default:
			angle = 0.0;
			break;
		}
		return angle;
	}

	// Rotates the ring and shifts the angle of every menu item by the given degrees
	static void rotateMenu(Main main, float degrees) {
		for (int i = 0; i < 5; i++) {
			// Each angle is wrapped back into range once: 350 + 20 = 370 becomes 10, and 10 - 30 =
			// -20 becomes 340.
			double angle = main.items[i].angle + degrees;
			if (angle > 360.0) {
				angle -= 360.0;
			}
			if (angle < 0.0) {
				angle += 360.0;
			}
			main.items[i].angle = angle;
		}
		// postRotate adds to the earlier rotation, so successive drags accumulate; the pivot uses
		// integer halves of the screen size.
		rotateMatrix.postRotate(degrees, main.width / 2, main.height / 2);
		ring.setImageMatrix(rotateMatrix);
		if (main.isRotating) {
			centerBitmap = BitmapFactory.decodeResource(main.getResources(),
					main.items[main.currentItem].iconId);
			rotatedBitmap = Bitmap.createBitmap(centerBitmap, 0, 0,
					centerBitmap.getWidth(), centerBitmap.getHeight(),
					main.matrix, false);
			ring.setImageBitmap(rotatedBitmap);
			rotateMatrix.reset();
			// Resets the matrix to a plain translation that centres the new bitmap, for example
			// (480 - 200) / 2 = 140 for a 200-pixel bitmap on a 480-pixel-wide screen.
			float left = main.width / 2 - rotatedBitmap.getWidth() / 2;
			float top = main.height / 2 - rotatedBitmap.getHeight() / 2;
			rotateMatrix.postTranslate(left, top);
			ring.setImageMatrix(rotateMatrix);
			main.isRotating = false;
		}
	}

	/**
	 * Points on an axis go to the non-negative side: x = 0 counts as right and y = 0 as upper, so
	 * the centre itself is quadrant 1.
	 */
	static int quadrant(double x, double y) {
		if (x >= 0) {
			return y >= 0 ? 1 : 4;
		} else {
			return y >= 0 ? 2 : 3;
		}
	}

	private void initViews() {
		selectedIndex = 0;
		// requestWindowFeature must come before setContentView on the next lines.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		activity.setContentView(R.layout.main_rotate);
		player = MediaPlayer.create(this, R.raw.histicks);
		ImageView bg = (ImageView) activity.findViewById(R.id.g_id);
		// Layout portgame
		portgameLayout = (LinearLayout) findViewById(R.id.portgame_id);
		// OnClick
		bg.setOnClickListener(new ViewClickListener(this));

		nameView = (TextView) activity.findViewById(R.id.txtName);
		moneyView = (TextView) activity.findViewById(R.id.txtMoney);
		// Set account name
		nameView.setText(application.getAccount().getAccount());
		// Set total money
		int total = application.getAccount().getTotalVcoinPayment();
		// A total of 1500 shows as "1500 Vcoin".
		moneyView.setText(new StringBuilder(String.valueOf(total)).append(" Vcoin").toString()	);
		// Add label and degree to each menu item
		items = new MenuItem[5];
		double angle = 0;
		for (int i = 0; i < 5; i++) {
			items[i] = new MenuItem();
			items[i].angle = angle;
			items[i].label = getString(labelIds[i]).toString();
			items[i].iconId = iconIds[i];
			angle += 72;
		}
		if (centerBitmap == null) {
			centerBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.img_center_thanhtoan);
		}
		if (backgroundBitmap == null) {
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.img_bao);
		}
		// Init matrix to rotate menu
		if (rotateMatrix == null) {
			rotateMatrix = new Matrix();
			tempMatrix = new Matrix();
		} else {
			rotateMatrix.reset();
			tempMatrix.reset();
		}

		gestureDetector = new GestureDetector(this, new GestureListener(this));
		touched = new boolean[5];
		titleView = (TextView) activity.findViewById(R.id.txtTitle);
		titleView.setText(getString(labelIds[0]).toString().toUpperCase());
		okButton = (ImageButton) findViewById(R.id.bnOk);
		okButton.setOnTouchListener(new TouchListener(this));
		bao = (ImageView) findViewById(R.id.imageView_bao);
		// With fresh angles 0, 72, 144, 216 and 288, only item 0 matches, and exactly at 0, so
		// this call only sets the title and never uses ring, which is assigned on the next line.
		updateSelection();
		ring = (ImageView) findViewById(R.id.imageView_ring);
		ring.setOnTouchListener(new RingTouchListener(this));
		final ViewTreeObserver observer = ring.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new LayoutListener(this));
	}

	public final Bitmap loadBitmap(int resId) {
		final Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				resId);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, false);
	}

	/**
	 * The selection window is under 36 degrees from 0 on either side; items are 72 apart, so at
	 * most one item matches. An angle of 20 posts RotateTask(20, true), 340 posts RotateTask(20,
	 * false), and exactly 0 only updates the title.
	 */
	public final void updateSelection() {
		float degrees;
		for (int i = 0; i < 5; i++) {
			if (items[i].angle > 0 && items[i].angle < 36) {
				currentItem = i;
				degrees = (float) items[i].angle;
				titleView.setText(items[i].label.toUpperCase());
				// Posting puts the rotation on the ring's UI message queue, so it runs after the
				// current touch handling has finished.
				ring.post(new RotateTask(this, degrees, true));
			}
			if (items[i].angle > 324) {
				currentItem = i;
				degrees = (float) (360 - items[i].angle);
				titleView.setText(items[i].label.toUpperCase());
				ring.post(new RotateTask(this, degrees, false));
			}
			if (items[i].angle == 0) {
				currentItem = i;
				titleView.setText(items[i].label.toUpperCase());
			}
		}
	}

	public final void setLayoutVisible(boolean visible) {
		if (visible) {
			portgameLayout.setVisibility(View.VISIBLE);
		} else
			portgameLayout.setVisibility(View.GONE);
	}

	// Back key is ignored on this screen
	@Override
	public void onBackPressed() {
		int i = Main.selectedIndex;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		application = (GlobalApplication) getApplicationContext();
		// onResume checks this flag; setting it keeps a new screen from redirecting straight away.
		application.sessionActive = true;
		if (application.getAccount() == null) {
			finish();
			Intent intent = new Intent(this, EBankActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return;
		}
		// Runs only once an account exists, since initViews shows the account name and Vcoin
		// total.
		initViews();
		/* Progress dialog */
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Đang download");
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		/* Gallery */
		gallery = (Gallery) findViewById(R.id.gallery_choosegame);
		GalleryAdapter Adapter = new GalleryAdapter(this,
				AppState.hotGames);
		if (gallery == null) {
			finish();
			Intent intent2 = new Intent(this, EBankActivity.class);
			startActivity(intent2);
		}

		gallery.setAdapter(Adapter);
		// Starts on the middle game, for example index 2 of 5.
		gallery.setSelection(Adapter.getCount() / 2);
		gallery.setOnItemClickListener(new ItemSelectListener(this));
	}

	@Override
	protected void onResume() {
		application = (GlobalApplication) getApplicationContext();
		if (!application.sessionActive) {
			finish();
			Intent intent = new Intent(this, EBankActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		// Called even after finish(), since Android requires onResume to call through to super.
		super.onResume();
	}
}
