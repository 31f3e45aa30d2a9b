/*
 * Hosts a dialog that swaps two child fragments in one placeholder: the factsheet and a grid for
 * picking a binary type and expiry. The dialog listens to both children, and onClick toggles
 * between them, replacing whichever is shown and flipping the back arrow's visibility. Selections
 * travel through shared models on AppModel.instance.binariesAppParentModel: a grid cell click
 * writes the type and tenor into the factsheet view model, and opening the grid copies them into
 * the grid cells model. Both children use the same tag, so a recreated dialog can find and rewire
 * whichever one was showing.
 */
package com.bralatro.android.fragments.binaries;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatro.android.BinariesTicketStateMachine;
import com.bralatro.android.ProductDetailsStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.controls.BinariesTypeExpiryGridCellControl;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.BinaryTypeProtoUtil;
import com.bralatro.android.model.binaries.BinariesExpiryTypeGridCellsModel;
import com.bralatro.android.view.model.BinariesFactsheetViewModel;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.orders.binary.model.BinaryType;

public class BinariesFactsheetDialogFragment extends DialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener
{
	private Dialog dialog;
	private BinariesFactsheetFragment factsheetFragment;
	private TextView dialogTitleLabel;
	private ImageView backButtonImg;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The style must be set in onCreate, before onCreateDialog builds the dialog, so that it
		// applies.
		setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.closable_dialog_fragment_layout, container, false);

		// retrieve handles to views
		this.dialogTitleLabel = (TextView)rootView.findViewById(R.id.closable_dialog_fragment_title);
		// The title defaults to the overview literal and becomes the product's name only when the
		// selected code maps to an existing product model.
		ProductCode productCode = AppModel.instance.binariesAppParentModel.binariesFactsheetViewModel.getSelectedProductCode();

		this.dialogTitleLabel.setText(StringLiterals.instance.OVERFLOW_ITEM_PRODUCT_OVERVIEW.toString());
		if (productCode != null) {
			ProductModel pm = AppModel.instance.getExistingProductModel(productCode);
			if (pm != null) {
				dialogTitleLabel.setText(pm.getName());
			}
		}
		dialogTitleLabel.setGravity(Gravity.CENTER_HORIZONTAL);

		this.backButtonImg = (ImageView)rootView.findViewById(R.id.closable_dialog_fragment_back_button);
		this.backButtonImg.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onSelectExpiryBackButtonClicked();
			}
		});
		// Hidden at first because the factsheet is the first child; only the grid shows the back
		// arrow.
		this.backButtonImg.setVisibility(View.INVISIBLE);

		ImageView closeButton = (ImageView)rootView.findViewById(R.id.closable_dialog_fragment_close_image);
		closeButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onCloseClicked();
			}
		});

		// Passes the selected product's related products to the product-details state machine,
		// together with the binaries ticket state machine.
		ProductDetailsStateMachine.instance.getBinaryProductConfiguration(BinariesTicketStateMachine.instance,
				AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel().getBinaryProductConfigurationModel().getRelatedProducts());

		// initialize binaries factsheet fragment
		this.factsheetFragment = new BinariesFactsheetFragment();
		this.factsheetFragment.setListener(this);

		// After a configuration change the child manager has already restored the current child.
		Fragment restoredFragment = getChildFragmentManager().findFragmentByTag("BINARIES_FACTSHEET_FRAGMENT");
		if (restoredFragment instanceof BinariesFactsheetFragment) {
			this.factsheetFragment = (BinariesFactsheetFragment)restoredFragment;
			this.factsheetFragment.setListener(this);
		}
		else if (restoredFragment instanceof BinaryGridFilterFragment) {
			((BinaryGridFilterFragment)restoredFragment).setListener(this);
			this.backButtonImg.setVisibility(View.VISIBLE);
		}
		else {
			// First creation: nothing is restored, so the factsheet is added under the shared tag.
			FragmentTransaction ft = getChildFragmentManager().beginTransaction();
			ft.add(R.id.closable_dialog_fragment_placeholder, this.factsheetFragment, "BINARIES_FACTSHEET_FRAGMENT");
			ft.commit();
		}

		return rootView;
	}

	private void onCloseClicked()
	{
		// Uses the dialog stored by onCreateDialog.
		this.dialog.dismiss();
	}

	/**
	 * Goes through onClick; while the grid is showing, factsheetFragment is not visible, so this
	 * returns to the factsheet.
	 */
	private void onSelectExpiryBackButtonClicked()
	{
		onClick(this.backButtonImg);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		this.dialog = super.onCreateDialog(savedInstanceState);
		// The layout has its own title label, so the window title is removed.
		this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return this.dialog;
	}

	@Override
	public void onClick(View v)
	{
		// Visibility of the current factsheet decides the direction. Before the grid is shown,
		// setupModels copies the factsheet's selection into the grid model so the grid can show
		// what is selected.
		if (this.factsheetFragment.isVisible()) {

			setupModels();

			FragmentTransaction ft = getChildFragmentManager().beginTransaction();

			// Initialize the binaries type grid fragment
			BinaryGridFilterFragment factsheetTypeExpiryFragment = new BinaryGridFilterFragment();
			factsheetTypeExpiryFragment.setListener(this);

			this.backButtonImg.setVisibility(View.VISIBLE);
			ft.replace(R.id.closable_dialog_fragment_placeholder, factsheetTypeExpiryFragment, "BINARIES_FACTSHEET_FRAGMENT");
			ft.commit();
		}
		else {
			FragmentTransaction ft = getChildFragmentManager().beginTransaction();

			// A new factsheet is made on the way back rather than reusing the replaced one; the
			// back arrow is hidden again.
			this.factsheetFragment = new BinariesFactsheetFragment();
			this.factsheetFragment.setListener(this);

			this.backButtonImg.setVisibility(View.INVISIBLE);
			ft.replace(R.id.closable_dialog_fragment_placeholder, this.factsheetFragment, "BINARIES_FACTSHEET_FRAGMENT");
			ft.commit();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Only a type/expiry cell writes its selection to the model; any click then toggles, so
		// picking a cell in the grid returns to the factsheet.
		if (view instanceof BinariesTypeExpiryGridCellControl) {
			BinariesTypeExpiryGridCellControl binariesTypeExpiryGridCellControl = (BinariesTypeExpiryGridCellControl)view;
			saveDataToModel(binariesTypeExpiryGridCellControl);
		}

		onClick(view);
	}

	private void saveDataToModel(BinariesTypeExpiryGridCellControl binariesTypeExpiryGridCellControl)
	{
		BinaryType binaryType = binariesTypeExpiryGridCellControl.getBinaryType();
		String expiryString = binariesTypeExpiryGridCellControl.getBinaryTenorDetailsName();
		getFactSheetModel().setSelectedProductCodeTenorName(expiryString);
		// The BinaryType is converted to the proto enum by name, so the two enums' constant names
		// must match.
		getFactSheetModel().setSelectedProductCodeBinaryType(BinaryTypeProtoUtil.fromName(binaryType.name()));
		// The product code id is encoded from the factsheet model's selected product code after
		// the tenor and type have been set.
		getFactSheetModel().setSelectedProductCodeId(ProductCodeUtil.encodeProductCode(getFactSheetModel().getSelectedProductCode()));
	}

	private void setupModels()
	{
		getBinariesExpiryTypeGridCellsModel().setSelectedExpiry(getFactSheetModel().getSelectedProductCodeTenorName());
		getBinariesExpiryTypeGridCellsModel().setSelectedBinaryType(BinaryTypeProtoUtil.fromProto(getFactSheetModel().getSelectedProductCodeBinaryType()));
	}

	private BinariesExpiryTypeGridCellsModel getBinariesExpiryTypeGridCellsModel()
	{
		return AppModel.instance.binariesAppParentModel.binariesExpiryTypeGridCellsModel;
	}

	private BinariesFactsheetViewModel getFactSheetModel()
	{
		return AppModel.instance.binariesAppParentModel.binariesFactsheetViewModel;
	}

}
