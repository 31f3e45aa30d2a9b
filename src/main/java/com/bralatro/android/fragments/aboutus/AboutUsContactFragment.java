/*
 * Builds the About Us contact screen. Phone, email and website labels and values all come from
 * StringLiterals, and each value view is clickable. Tapping the phone dials it and tapping the
 * email opens a compose. Website taps go to each registered listener, so the host decides how the
 * site is shown.
 */
package com.bralatro.android.fragments.aboutus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.FragmentListener;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.AboutUsContactViewModel;

public class AboutUsContactFragment extends BaseFragment<AboutUsContactViewModel> {
	TextView aboutUsTelephoneLabel;
	TextView aboutUsTelephoneClickable;
	TextView aboutUsEmailLabel;
	TextView aboutUsEmailClickable;
	TextView aboutUsWebsiteLabel;
	TextView aboutUsWebsiteClickable;

	public interface AboutUsContactFragmentListener extends FragmentListener {
		void onWebsiteClicked();
	}

	public AboutUsContactFragment() {
		// The view model is taken from the shared AppModel singleton at construction.
		model = getModel();
	}

	public static AboutUsContactViewModel getModel() {
		return AppModel.instance.aboutUsContactViewModel;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {

		// The views are bound and their text is filled on each call, so a recreated view shows
		// current StringLiterals values.
		View v = inflater.inflate(R.layout.about_us_layout, container, false);

		aboutUsTelephoneLabel = (TextView) v.findViewById(R.id.about_us_telephone_label);
		aboutUsTelephoneClickable = (TextView) v.findViewById(R.id.about_us_telephone_clickable);
		aboutUsEmailLabel = (TextView) v.findViewById(R.id.about_us_email_label);
		aboutUsEmailClickable = (TextView) v.findViewById(R.id.about_us_email_clickable);
		aboutUsWebsiteLabel = (TextView) v.findViewById(R.id.about_us_website_label);
		aboutUsWebsiteClickable = (TextView) v.findViewById(R.id.about_us_website_clickable);

		// The click listeners call the public handlers, so the same actions can also be triggered
		// directly.
		aboutUsTelephoneClickable.setOnClickListener(view -> onTelephoneClicked());
		aboutUsEmailClickable.setOnClickListener(view -> onEmailClicked());
		aboutUsWebsiteClickable.setOnClickListener(view -> onWebsiteClicked());

		ViewHelper.setTextValue(aboutUsTelephoneLabel, StringLiterals.instance.CONTACT_TEL_LBL.toString());
		ViewHelper.setTextValue(aboutUsTelephoneClickable, StringLiterals.instance.ABOUTUS_CONTACT_PHONE.toString());

		ViewHelper.setTextValue(aboutUsEmailLabel, StringLiterals.instance.CONTACT_EMAIL_LBL.toString());
		ViewHelper.setTextValue(aboutUsEmailClickable, StringLiterals.instance.ABOUTUS_CONTACT_EMAIL.toString());

		ViewHelper.setTextValue(aboutUsWebsiteLabel, StringLiterals.instance.CONTACT_WEBSITE_LBL.toString());
		ViewHelper.setTextValue(aboutUsWebsiteClickable, StringLiterals.instance.ABOUTUS_CONTACT_WEB.toString());

		return v;
	}

	public void onEmailClicked() {
		composeEmail(
				StringLiterals.instance.ABOUTUS_CONTACT_EMAIL.toString().split("\\,"),
				null,
				null,
				false,
				StringLiterals.instance.CONTACT_EMAIL_LBL.toString());
	}

	public void onWebsiteClicked() {
		// Every registered listener must implement AboutUsContactFragmentListener, because each
		// one is cast to it.
		for (FragmentListener listener : listeners) {
			((AboutUsContactFragmentListener) listener).onWebsiteClicked();
		}
	}

	public void onTelephoneClicked() {
		// Dials the same literal shown in the telephone view.
		dialNumber(StringLiterals.instance.ABOUTUS_CONTACT_PHONE.toString());
	}

}
