/*
 * Base for the camera settings popups: a subclass's populate() calls show with a layout, a
 * PanelInitializer that binds it, an animation style and a gravity. show inflates and binds the
 * layout, applies the last orientation, sizes and opens a PopupWindowEx, and either plays a
 * circular reveal on API 21 and up for the GrowUp and GrowRight styles or falls back to the window
 * animation style. hide() and the back-press path dismissIfShowing close it, with a shrinking
 * reveal when possible. Package-level runnables and listeners read popup, listener, shown and
 * panelView directly, and orientation events arrive through EventBus while the panel is
 * registered.
 */
package com.evbeto.android.corecamera.panel;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.evbeto.android.camera.compat.DeviceUtils;
import com.evbeto.android.corecamera.CameraCapabilities;
import com.evbeto.android.corecamera.CameraUtils;
import com.evbeto.android.corecamera.R;
import com.evbeto.android.corecamera.RepeatCounter;
import com.evbeto.android.corecamera.events.ValueHolder;
import com.evbeto.android.corecamera.ui.BackPressListener;
import com.evbeto.android.corecamera.ui.HighlightImageButton;
import com.evbeto.android.corecamera.ui.PopupWindowEx;
import com.evbeto.android.corecamera.util.RevealBounds;
import com.nineoldandroids.view.ViewPropertyAnimator;

import de.greenrobot.event.EventBus;

public abstract class PopupPanel implements BackPressListener {

	/**
	 * Set only by the RepeatCounter constructor; the other constructors leave it null.
	 */
	public RepeatCounter         intervalometer;
	/**
	 * Set only by the CameraCapabilities constructor, which the settings panels use.
	 */
	public CameraCapabilities    cameraController;
	public Context               context;
	protected View               panelView;
	PopupWindowEx                popup;
	PanelListener                listener;
	/**
	 * True from the end of a successful show until HideRunnable or dismissIfShowing clears it. It
	 * selects animated rotation and gates RevealEndListener.
	 */
	boolean                      shown      = false;
	private int                  animStyle;
	/**
	 * Reset on every show and counted up for each animated child, so child n starts n times 16 ms
	 * late; for example, the fourth child (index 3) waits 48 ms.
	 */
	private int                  childAnimIndex = 0;
	private boolean              animationEnabled = true;
	private View                 anchorView;
	/**
	 * Zero means no override; any other value replaces the gravity given to show.
	 */
	private int                  alignment = 0;

	public abstract void populate();

	/**
	 * Registers with the default EventBus so that onEvent receives ValueHolder orientation events
	 * until the popup is dismissed.
	 */
	public PopupPanel(Context context, RepeatCounter intervalometer) {
		this.context = context;
		this.intervalometer = intervalometer;
		EventBus.getDefault().register(this);
	}

	/**
	 * Unlike the other two constructors, this one does not register with EventBus, so the panel
	 * gets no orientation events.
	 */
	public PopupPanel(Context context) {
		this.context = context;
	}

	public PopupPanel(Context context, CameraCapabilities cameraController) {
		this.context = context;
		this.cameraController = cameraController;
		EventBus.getDefault().register(this);
	}
	
	public final PopupPanel setAnchorView(View anchorView) {
		this.anchorView = anchorView;
		return this;
	}
	
	public final PopupPanel setListener(PanelListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * Shows the panel at this gravity instead of the one its populate() passes to show.
	 */
	public final PopupPanel align(int gravity) {
		this.alignment = gravity;
		return this;
	}

	/**
	 * Any exception in this sequence is caught and printed, which leaves shown false.
	 */
	public final void show(int layoutId, PanelInitializer initializer, int animStyle, int gravity) {
		try {
			int maxWidth = Integer.MAX_VALUE;
			this.animStyle = animStyle;
			childAnimIndex = 0;
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			panelView = inflater.inflate(layoutId, null);
			// The initializer runs on the freshly inflated view before measuring, so buttons it
			// hides do not count toward the measured size.
			initializer.initialize(panelView);
			// Applies the last sticky orientation, if one was posted, before measuring. Because
			// shown is still false here, buttons are rotated without animation.
			ValueHolder orientation = EventBus.getDefault().getStickyEvent(ValueHolder.class);
			if (orientation != null)
				onEvent(orientation);
			// Measured with no limits to get the content's natural size.
			panelView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

			int maxHeight;
			// The size cap applies only with animation enabled and an Activity context; otherwise
			// the natural size is used. For example, with a decor view 1080 px wide and a 64 dp
			// margin of 192 px, the width is capped at 888 px.
			if (animationEnabled && context instanceof Activity) {
				int screenWidth = ((Activity)context).getWindow().getDecorView().getWidth();
				int screenHeight = ((Activity)context).getWindow().getDecorView().getHeight();
				int margin = CameraUtils.dpToPx(64.0f, context.getResources());
				maxWidth = screenWidth - margin;
				maxHeight = screenHeight - margin;
			} else {
				maxHeight = Integer.MAX_VALUE;
			}

			popup = new PopupWindowEx(panelView,
											  Math.min(panelView.getMeasuredWidth(), maxWidth), Math.min(panelView.getMeasuredHeight(), maxHeight));
			popup.setBackPressListener(this);
			// animateReveal runs before showAtLocation, while the content is still detached, so an
			// opening reveal waits for attachment and OpenedRunnable reports the opening when it
			// ends. If it returns false, the window animation style is used and the listener is
			// told at once.
			if (!animateReveal(animStyle, true, new OpenedRunnable(this))) {
				popup.setAnimationStyle(animStyle);
				if (listener != null) {
					listener.onPanelShown();
					onShown();
				}
			}
			popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			popup.showAtLocation(panelView, alignment != 0 ? alignment : gravity, 0, 0);

			// Child views animate in only on API 21 and up, counting from the childAnimIndex reset
			// above.
			if (DeviceUtils.isAtLeastApi21())
				animateChildrenIn(panelView);
			// Set last, so the sticky orientation above was applied without animation and a
			// failing show never marks the panel shown.
			shown = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Hook for subclasses. It is called after listener.onPanelShown, and only when a listener is
	 * set.
	 */
	protected void onShown() {

	}
	
	/**
	 * Turns off only the size cap in show; the reveal and child animations do not check this flag.
	 */
	public final void disableAnimation() {
		this.animationEnabled = false;
	}
	
	/**
	 * Receives orientation values from EventBus and from show's sticky lookup. Before the first
	 * show, panelView is null and the event is ignored.
	 */
	public void onEvent(final com.evbeto.android.corecamera.events.ValueHolder event) {
		if (panelView != null) {
			final float rotation = CameraCapabilities.getRotationForOrientation(event.value);
			
			float fixedRotation = rotation;
			WindowManager windowManager = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE));
			// On a display turned to ROTATION_270 the sign is flipped, so 90 becomes -90.
			if (windowManager.getDefaultDisplay().getRotation() == Surface.ROTATION_270)
				fixedRotation = -rotation;
			
			applyRotation(panelView, fixedRotation);
		}
	}

	/**
	 * Recursively rotates every HighlightImageButton in the hierarchy,
	 * animated while the panel is shown.
	 */
	private void applyRotation(View v, float rotation) {
		// Only leaf views that are HighlightImageButtons turn; containers are walked but not
		// rotated themselves. A panel that is not yet shown sets rotation directly, which needs
		// API 11, and older devices are left unrotated.
		if (v instanceof ViewGroup) {
			final ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				applyRotation(g.getChildAt(i), rotation);
			}
		} else {
			if (v instanceof HighlightImageButton) {
				if (shown)
					ViewPropertyAnimator.animate(v).rotation(rotation);
				else
					if (CameraUtils.isAtLeastApi11())
						v.setRotation(rotation);
			}
		}
	}

	/**
	 * Returns the circle for a circular reveal in popup content coordinates. With an anchor, the
	 * centre is the anchor's centre and the radius reaches the farthest popup corner. For a 400 by
	 * 300 popup with the anchor centre at (100, 300), the corners lie 100, 316, 424 and 300 away,
	 * so the radius is 424. The popup must be on screen, because this reads on-screen locations
	 * and sizes.
	 */
	RevealBounds computeRevealBounds(int style, boolean in) {
		int cx = 0;
		int cy;
		float startRadius = 0f;
		float endRadius;

		if (anchorView != null) {
			final int popupLocation[] = new int[2];
			final int anchorLocation[] = new int[2];
			
			popup.getContentView().getLocationOnScreen(popupLocation);
			anchorView.getLocationOnScreen(anchorLocation);
			cx = anchorLocation[0] + anchorView.getWidth() / 2 - popupLocation[0];
			cy = anchorLocation[1] + anchorView.getHeight() / 2 - popupLocation[1];
			
			final float dist1 = CameraUtils.distance(cx, cy, 0, popup.getHeight());
			final float dist2 = CameraUtils.distance(cx, cy, 0, 0);
			final float dist3 = CameraUtils.distance(cx, cy, popup.getWidth(), 0);
			final float dist4 = CameraUtils.distance(cx, cy, popup.getWidth(), popup.getHeight());
			endRadius = Math.max(Math.max(Math.max(dist1, dist2), dist3), dist4);
			
		} else {
			if (style == R.style.Animations_GrowUp) {
				// Grow upwards from the middle of the bottom edge
				cx = popup.getWidth() / 2;
				cy = popup.getHeight();
				// The full diagonal is used as the radius, which covers every corner from the
				// bottom middle.
				endRadius = (float) Math.hypot(popup.getWidth(),
											   popup.getHeight());
			} else {
				// Grow rightwards from the middle of the left edge, as far as the right corners
				cy = popup.getHeight() / 2;
				endRadius = (float) Math.hypot(popup.getWidth(), cy);
			}
		}

		if (!in) {
			// If reversed swap start and end radius
			final float temp = endRadius;
			endRadius = startRadius;
			startRadius = temp;
		}

		RevealBounds bounds = new RevealBounds();
		bounds.cx = cx;
		bounds.cy = cy;
		bounds.startRadius = startRadius;
		bounds.endRadius = endRadius;
		return bounds;
	}

	/**
	 * Returns false and does nothing below API 21 or for any style other than GrowUp and
	 * GrowRight, and callers then handle the change without a reveal. True means onEnd is left to
	 * the reveal listeners instead of the caller.
	 */
	private boolean animateReveal(final int style, final boolean in, final Runnable onEnd) {
		
		if (!DeviceUtils.isAtLeastApi21())
			return false;
		
		if (style != R.style.Animations_GrowUp 
				&& style != R.style.Animations_GrowRight)
			return false;
		
		if (in) {
			// Opening: the content is not attached yet, so bounds cannot be computed.
			// WindowAttachListener starts the reveal once it is attached.
			popup.getContentView().getViewTreeObserver().addOnWindowAttachListener(new WindowAttachListener(this, style, in, onEnd));
		} else {
			// Closing: the popup is on screen, so the shrinking circle starts at once and an
			// AnimationEndListener is built with onEnd.
			final RevealBounds bounds = computeRevealBounds(style, in);
			final Animator anim =
					ViewAnimationUtils.createCircularReveal(popup.getContentView(),
							bounds.cx, bounds.cy, bounds.startRadius, bounds.endRadius
							);
			anim.addListener(new AnimationEndListener(this, onEnd));
			anim.start();
		}

		return true;
	}

	/**
	 * Closes through HideRunnable, after a shrinking reveal when one is possible and otherwise at
	 * once.
	 */
	protected final void hide() {
		Runnable toRun = new HideRunnable(this);
		if (!animateReveal(animStyle, false, toRun)) {
			toRun.run();
		}
	}
	
	@Override
	public final boolean dismissIfShowing() {
		// Returns false only when a closing reveal has started; in that case EventBus registration
		// is left as it is and HideAfterExitRunnable finishes the dismissal. Otherwise it notifies
		// the listener if the panel was shown, unregisters from EventBus and returns true.
		if (shown) {
			shown = false;
			if (!animateReveal(animStyle, false, new HideAfterExitRunnable(this))) {
				if (listener != null) {
					listener.onPanelHidden();
				}
			} else {
				return false;
			}
		}
		// The popup is dismissed now, so the panel hears no more orientation events.
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
		return true;
	}

	/**
	 * Walks the hierarchy depth-first and starts dialog_animation_in on each HighlightImageButton
	 * or TextView leaf, in layout order, staggered by childAnimIndex.
	 */
	private void animateChildrenIn(View v) {
		if (v instanceof ViewGroup) {
			final ViewGroup g = (ViewGroup) v;
			for (int i = 0, j = g.getChildCount(); i < j; ++i) {
				animateChildrenIn(g.getChildAt(i));
			}
		} else {
			if (v instanceof HighlightImageButton || v instanceof TextView) {
				Animation anim = AnimationUtils.loadAnimation(context, R.anim.dialog_animation_in);
				anim.setStartOffset(childAnimIndex * 16);
				v.startAnimation(anim);
				childAnimIndex++;
			}
		}
	}
}
