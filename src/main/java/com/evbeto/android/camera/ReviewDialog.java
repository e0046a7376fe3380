/*
 * Full-screen activity that shows a just-taken photo in a ReviewFragment, with share, delete,
 * close and next-face actions in the action bar. It may schedule ReviewDialogFinisher after a
 * review time. Any menu selection posts a Marker, which sets keepOpen; keepOpen is saved across
 * recreation and stops a recreated activity from scheduling the finisher again. It listens on the
 * EventBus only between onResume and onPause, and a RegionList of face regions reveals the
 * next-face action.
 */
package com.evbeto.android.camera;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuItem;

import com.evbeto.android.camera.model.Marker;
import com.evbeto.android.camera.model.RegionList;
import com.evbeto.android.corecamera.storage.FileHandle;

public class ReviewDialog extends AppCompatActivity {
	/**
	 * Set once any menu item is used; written in onSaveInstanceState and read back in onCreate.
	 */
	boolean keepOpen = false;
	private ShareActionProvider shareProvider = null;
	private MenuItem nextFaceItem = null;
	/**
	 * Face regions from the latest non-empty RegionList; null until one arrives.
	 */
	Rect[] faces = null;
	/**
	 * Index into faces for the next-face action; onLastFaceReached resets it to 0.
	 */
	int selectedFace = 0;

	public static void start(Context context, String filename, int reviewTime) {
		Intent i = new Intent(context, ReviewDialog.class);
		// Android requires NEW_TASK when an activity is started from a context that is not itself
		// an activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra("path", filename);
		// A reviewTime of Integer.MAX_VALUE, zero or a negative value means onCreate schedules no
		// automatic close.
		i.putExtra("reviewTime", reviewTime);

		context.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

		setContentView(R.layout.review_dialog);
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.color.translucent_black));
		ReviewFragment fragment = new ReviewFragment();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, fragment, "ReviewFragment").commit();

		// The fragment receives the same extras, including path and reviewTime.
		fragment.setArguments(this.getIntent().getExtras());

		// Example: reviewTime 3000 with keepOpen false posts ReviewDialogFinisher to run after
		// 3000 ms. A missing extra defaults to Integer.MAX_VALUE, which schedules nothing.
		int reviewTime = this.getIntent().getIntExtra("reviewTime", Integer.MAX_VALUE);
		if (savedInstanceState != null) {
			keepOpen = savedInstanceState.getBoolean("doNotClose", false);
		}

		if (reviewTime != Integer.MAX_VALUE && reviewTime > 0 && !keepOpen) {
			Handler handler = new Handler();
			handler.postDelayed(new ReviewDialogFinisher(this), reviewTime);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.review_dialog, menu);

		shareProvider = (ShareActionProvider) MenuItemCompat
				.getActionProvider(menu.findItem(R.id.action_share_photo));
		// ShareActionProvider records past share targets in this file to rank recently used apps.
		shareProvider.setShareHistoryFileName("camerafv5_share_history.xml");

		Intent shareIntent = new Intent(Intent.ACTION_SEND)
				.setType("image/*")
				.putExtra(
						Intent.EXTRA_STREAM,
						Uri.parse(this.getIntent().getStringExtra("path")));

		if (shareProvider != null)
			shareProvider.setShareIntent(shareIntent);
		nextFaceItem = menu.findItem(R.id.action_next_face);
		// Stays hidden until a RegionList with at least one region arrives.
		nextFaceItem.setVisible(false);
		return true;
	}

	// the next click starts again from the first face
	void onLastFaceReached() {
		selectedFace = 0;
	}

	/**
	 * Delivered on the posting thread; any menu selection posts a Marker, so it arrives here while
	 * the activity is registered.
	 */
	public void onEvent(Marker event) {
		keepOpen = true;
	}

	/**
	 * Delivered on the main thread so the menu item can be changed; an empty region array leaves
	 * the menu unchanged.
	 */
	public void onEventMainThread(RegionList event) {
		if (event.regions.length != 0) {

			// update menu
			faces = event.regions;
			nextFaceItem.setVisible(true);
			nextFaceItem
					.setOnMenuItemClickListener(new ReviewMenuItemClickListener(
							this));

		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Posted before the item is handled, so every selection, including close and delete, marks
		// the dialog to stay open.
		EventBus.getDefault().post(new Marker());
		int id = item.getItemId();

		// close action
		if (id == R.id.action_close) {
			finish();
			// delete action
		} else if (id == R.id.action_delete) {

			// Deletes the reviewed file, resolved from the same path extra used for sharing, then
			// closes.
			FileHandle f = FileHandle.fromUri(this, this.getIntent().getStringExtra("path"));
			
			f.delete();
			finish();

			// unhandled action
		} else {
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

	@Override
	protected void onPause() {
		// Events posted while the activity is paused are not delivered to it.
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		EventBus.getDefault().register(this);
		super.onResume();
	}

	/**
	 * Only keepOpen is stored; the restored value stops onCreate from starting a new auto-close
	 * timer.
	 */
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// remember whether the dialog has to stay open
		savedInstanceState.putBoolean("doNotClose", keepOpen);
	}

}
