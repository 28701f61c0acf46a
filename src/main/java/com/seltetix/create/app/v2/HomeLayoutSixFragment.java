/*
 * Builds one page of home-screen buttons from the ButtonWrapper in its arguments. It inflates one
 * button per module and hands each tap to the hosting HomeSelectorActivity, which starts that
 * module's screen.
 */
package com.seltetix.create.app.v2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.wrapper.AppModuleWrapper;
import com.seltetix.create.app.v2.wrapper.ButtonWrapper;

/**
 * One page of the home screen: a button for each module of its ButtonWrapper, which opens that
 * module.
 */
public class HomeLayoutSixFragment extends Fragment {

	private ButtonWrapper buttons;

	public static HomeLayoutSixFragment newInstance(String content, ButtonWrapper buttons, int position) {
		HomeLayoutSixFragment fragment = new HomeLayoutSixFragment();
		Bundle args = new Bundle();
		// Only the buttons go into the arguments, which the fragment manager keeps, so a recreated
		// fragment reads the same page back in onCreateView.
		args.putSerializable("buttons", buttons);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		buttons = (ButtonWrapper) getArguments().getSerializable("buttons");
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_home_layout_six, container, false);
		ViewGroup list = (ViewGroup) view.findViewById(R.id.module_buttons);
		for (final AppModuleWrapper module : buttons.getModuleList()) {
			// The button is inflated with the list as parent but not attached, so it gets the
			// list's layout params; addView below attaches it.
			Button button = (Button) inflater.inflate(R.layout.home_module_button, list, false);
			button.setText(module.title);
			// The click casts the host to HomeSelectorActivity, so this fragment only works inside
			// that activity.
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((HomeSelectorActivity) getActivity()).openModule(module);
				}
			});
			list.addView(button);
		}
		return view;
	}
}
