/*
 * Shows one help page: a fragment that inflates the layout resource it was created with and starts
 * finger or pulse animations on views inside that layout. newInstance stores the resource,
 * onSaveInstanceState writes it under "resource" and onCreate reads it back, so a fragment the
 * system recreates still knows its layout.
 */
package com.evbeto.android.camera.help;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.evbeto.android.camera.R;

public final class HelpPageFragment extends Fragment {

	/**
	 * Layout resource id to inflate. It stays zero until newInstance sets it or onCreate restores
	 * it.
	 */
	private int resource;

	public static HelpPageFragment newInstance(int resource) {

		// Creates a new HelpPage Instance
		HelpPageFragment helpPage = new HelpPageFragment();
		helpPage.resource = resource;
		return helpPage;

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Resource
		if (savedInstanceState != null
				&& savedInstanceState.containsKey("resource"))
			resource = savedInstanceState.getInt("resource");

	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

		// Keep the layout resource for when the fragment is recreated
		outState.putInt("resource", resource);

	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View view = inflater.inflate(resource, null);

		// Animations
		if (resource == R.layout.help_capturing
				|| resource == R.layout.help_config
				|| resource == R.layout.help_menu) {
			final View v = view.findViewById(R.id.hand);
			v.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.finger_up));
		} else if (resource == R.layout.help_zoom) {
			View v = view.findViewById(R.id.finger1);
			v.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.finger_zoom_1));
			v = view.findViewById(R.id.finger2);
			v.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.finger_zoom_2));
		} else if (resource==R.layout.help_raw) {
			View v = view.findViewById(R.id.dngImageIcon);
			v.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.pulse));			
		}
		
		return view;

	}

}
