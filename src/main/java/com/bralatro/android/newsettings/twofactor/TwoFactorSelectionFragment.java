/*
 * Lists the second-factor methods a user can pick during sign-in and dispatches an event for the
 * chosen one. The list starts from the types AppModel reports as available, with OTC appended if
 * it is absent. Each type becomes a display model with a localized title, and the models are
 * sorted by enum declaration order. onCreateView builds the list and the adapter, and onResume
 * rebuilds the contents inside the same list object.
 */
package com.bralatro.android.newsettings.twofactor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.signin.OpenTwoFactorVerificationViewEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.TwoFactorSelectionViewModel;
import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TwoFactorSelectionFragment extends BaseFragment<TwoFactorSelectionViewModel> {

	TextView titleTv;
	ListView listview;
	RelativeLayout resizableRlLayout;
	TextView tryOneOfThese;
	private TwoFactorVertificationListAdapter adapter;
	/**
	 * Shared by the adapter and the click listener, which uses a row position as an index into
	 * this list.
	 */
	private List<MultifactorAuthTypeModel> data;

	public TwoFactorSelectionFragment() {
		super();
		// Binds the fragment to the single selection view model held by AppModel.
		model = getModel();
	}

	public static TwoFactorSelectionViewModel getModel()
	{
		return AppModel.instance.twoFactorSelectionViewModel;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Under the fragment lifecycle, onCreateView has already created data and adapter by the
		// time onResume runs. Refilling in place keeps the list object the adapter was given, and
		// notifyDataSetChanged then redraws the rows.
		data.clear();
		data.addAll(getListViewDataSource());
		adapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater,container,savedInstanceState);

		View returnView = inflater.inflate(R.layout.twofactor_selection_layout, container, false);

		titleTv = (TextView) returnView.findViewById(R.id.title_tv);
		listview = (ListView) returnView.findViewById(R.id.list_view);
		resizableRlLayout =(RelativeLayout) returnView.findViewById(R.id.resizable_rl_layout);
		tryOneOfThese = (TextView) returnView.findViewById(R.id.try_one_of_these);

		// On phones the content is stretched to full width. On tablets it keeps the width from the
		// layout file.
		if (!BuildConfigProvider.instance.isTablet())
		{
			ViewGroup.LayoutParams params = resizableRlLayout.getLayoutParams();
			params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			resizableRlLayout.setLayoutParams(params);
		}

		ViewHelper.setTextValue(titleTv, StringLiterals.instance.LOGINv2_2FA_TITLE.toString());
		ViewHelper.setTextValue(tryOneOfThese, StringLiterals.instance.LOGINv2_2FA_SUBTITLE_CHANGE_METHOD.toString());

		data = getListViewDataSource();
		adapter = new TwoFactorVertificationListAdapter(getActivity(), 0,data);
		listview.setAdapter(adapter);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The clicked position indexes data, the same list that was handed to the adapter.
				MultifactorAuthCredentialTypeProto authType = data.get(position).getAuthType();
				eventDispatcher.dispatch(OpenTwoFactorVerificationViewEvent.create(authType));
			}
		});
		return returnView;
	}

	private List<MultifactorAuthTypeModel> getListViewDataSource(){
		ArrayList<MultifactorAuthCredentialTypeProto> possibles = getMultifactorAuthCredentialTypeProtoList();
		return generateMultifactorAuthTypeModel(possibles);
	}

	private ArrayList<MultifactorAuthCredentialTypeProto> getMultifactorAuthCredentialTypeProtoList(){

		// Copies into a new list so that adding OTC below leaves AppModel's collection unchanged.
		ArrayList<MultifactorAuthCredentialTypeProto> listData = new ArrayList<>(AppModel.instance.getAvailable2FACredentialTypes());

		// OTC is always offered, added once if missing
		if (!listData.contains(MultifactorAuthCredentialTypeProto.OTC))
		{
			listData.add(MultifactorAuthCredentialTypeProto.OTC);
		}

		return listData;
	}

	private List<MultifactorAuthTypeModel> generateMultifactorAuthTypeModel(
			ArrayList<MultifactorAuthCredentialTypeProto> possibles){

		List<MultifactorAuthTypeModel> multifactorModelList = new ArrayList<>();
		// Creates one model per entry, so duplicates in AppModel's list are kept. Only OTC is
		// guarded against being added twice.
		for (MultifactorAuthCredentialTypeProto type : possibles){

				MultifactorAuthTypeModel item = new MultifactorAuthTypeModel(
						type,
						getAuthTypeTitle(type),
						"");
				multifactorModelList.add(item);
		}

		// Sorts by enum ordinal in ascending order, so a type declared earlier in the enum is
		// listed first, whatever order AppModel returned. For example, with only [SMS] available,
		// OTC is appended and the two are then placed by declaration order. Collections.sort is
		// stable, so equal types keep their relative order.
		Collections.sort(multifactorModelList, new Comparator<MultifactorAuthTypeModel>() {

			@Override
			public int compare(MultifactorAuthTypeModel lhs, MultifactorAuthTypeModel rhs) {
				if(lhs.getAuthType().ordinal() > rhs.getAuthType().ordinal()) {
					return 1;
				}

				if(lhs.getAuthType().ordinal() < rhs.getAuthType().ordinal()) {
					return -1;
				}
				return 0;
			}
		});

		return  multifactorModelList;
	}

	/**
	 * Returns the row text for TOTP, SMS and OTC, and the SMS message includes the masked phone
	 * number. Any other type gets a null title.
	 */
	private String getAuthTypeTitle(MultifactorAuthCredentialTypeProto type) {
		switch (type){

			case TOTP:
				return StringLiterals.instance.LOGINv2_2FA_MSG_APP.toString();
			case SMS:
				return StringLiterals.instance.LOGINv2_2FA_MSG_SMS.format(AppModel.instance.getMaskedPhoneNumber2FA());
			case OTC:
				return StringLiterals.instance.LOGINv2_2FA_MSG_CMT.toString();
			default:
				return null;
		}
	}
}
