/*
 * Builds a price alert detail screen in code: a RelativeLayout holding a price information control
 * at the top and a price alert edit control placed below it. Prices reach the controls by two
 * routes. A product price subscription, started in onCreateView, feeds both controls through
 * onProductsUpdated. The shared view model's priceAlertChanged port refreshes the price control
 * and the edit data. The lock flag blocks only the model-driven refreshes, and onDestroyView
 * disposes the subscription.
 */
package com.bralatro.android.fragments.pricealerts;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bralatro.android.controls.IPriceInformationControl;
import com.bralatro.android.controls.PriceInformationControlFactory;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.PriceAlertModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.mvp.common.pricealertedit.IPriceAlertEditViewModel;
import com.bralatro.android.mvp.common.pricealertedit.PriceAlertEditControl;
import com.bralatro.android.mvp.common.pricealertedit.PriceAlertEditData;
import com.bralatro.android.mvp.network.productpricesubscription.ProductPriceSubscriptionFactory;
import com.bralatro.android.view.model.PriceAlertDetailViewModel;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class PriceAlertDetailFragment extends BaseFragment<PriceAlertDetailViewModel> {
    /**
     * Fixed id for the price control, so the edit control can be placed BELOW it.
     */
    protected static final int PRICE_CONTROL_ID = 99999;
    private IPriceInformationControl priceInformationControl;
    private IPriceAlertEditViewModel priceAlertEditControl;
    private PriceAlertEditData priceAlertData;

    private RelativeLayout mainview;
    /**
     * Holds the one active subscription. It is replaced on resubscribe and set back to null in
     * onDestroyView.
     */
    private Disposable productSubscription = null;

    /**
     * When true, priceAlertChanged and updateControls skip their refreshes, but subscription
     * updates still reach the controls.
     */
    private boolean isLocked;

    private Consumer<Collection<ProductModel>> productSubscriptionAction = new Consumer<Collection<ProductModel>>() {
        @Override
        public void accept(Collection<ProductModel> productModels) {
            onProductsUpdated(productModels);
        }
    };

    public PriceAlertDetailFragment() {
        super();
        // The model comes from the app-wide singleton, so every instance of this fragment shares
        // the same view model.
        model = getModel();
    }

    public static PriceAlertDetailViewModel getModel() {
        return AppModel.instance.priceAlerDetailsViewModel;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The handler is given by its name as a string, so the string must stay in step with the
        // priceAlertChanged method below.
        connectObject(model.priceAlertChangedPort, "priceAlertChanged");

		mainview = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		mainview.setLayoutParams(params1);

		priceInformationControl = new PriceInformationControlFactory().createForPhones(getActivity());
		priceInformationControl.setId(PRICE_CONTROL_ID);
        priceInformationControl.setPerformanceVisible(false);
		mainview.addView(priceInformationControl.getView());
		// The layout params are read only after addView, because the parent RelativeLayout
		// supplies them; rules are then added to them in place.
		RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) priceInformationControl.getView().getLayoutParams();
		params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		priceAlertData = new PriceAlertEditData();
		// The live flag is true only when the login type equals UserTypeProto.Live.
		priceAlertData.setLiveAccount(AppModel.instance.loginModel.getLoginType().equals(UserTypeProto.Live));
		priceAlertEditControl = new PriceAlertEditControl(getActivity(), null, priceAlertData);
		mainview.addView((View) priceAlertEditControl);
		RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) ((PriceAlertEditControl) priceAlertEditControl).getView().getLayoutParams();
		params3.addRule(RelativeLayout.BELOW, priceInformationControl.getView().getId());

		setContentView(mainview);

        // If no alert is present when the view is built, no subscription is started here, and only
        // model events update the price control.
        PriceAlertModel alertModel = model.getPriceAlert();
        if (alertModel != null) {
            subscribeToProduct(alertModel.getProduct());
        }

        updateControls();

		return getContentView();
	}

    private void subscribeToProduct(ProductModel product) {
        // A null product does nothing, and any existing subscription is kept.
        if (product == null) {
            return;
        }

        Set<ProductModel> products = new HashSet<>();
        products.add(product);

        // The previous stream is disposed before a new one is made, so only one subscription ever
        // drives the controls.
        if (this.productSubscription != null) {
            this.productSubscription.dispose();
        }

        this.productSubscription = ProductPriceSubscriptionFactory.getInstance()
                .newCfdSubscription()
                .setProductModels(products)
                .setHLOCFlag(true)
                .setDynamicConfigFlag(true)
                .setObserveOnBackgroundThread(false)
                .subscribe(productSubscriptionAction);
    }

    @Override
    public void onDestroyView() {
        // The subscription is set to null after disposal, so a later onCreateView starts from a
        // clean state.
        if (this.productSubscription != null) {
            this.productSubscription.dispose();
            this.productSubscription = null;
        }
        super.onDestroyView();
    }

    private void onProductsUpdated(Collection<ProductModel> productModels) {
        // Each emitted product goes to both the price display and the edit data; an empty
        // collection changes nothing.
        for (ProductModel productModel : productModels) {
            priceInformationControl.updatePrice(productModel);
            priceAlertData.updateProductModel(productModel);
        }
    }

	public void priceAlertChanged(PriceAlertDetailViewModel.RefreshedChangedEvent refreshedChanged) {
		// The event argument is ignored, and the current alert is read back from the model.
		PriceAlertModel priceAlertModel = model.getPriceAlert();

		if (!isLocked && priceAlertModel != null) {
			ProductModel productModel = priceAlertModel.getProduct();
            priceInformationControl.update(productModel, 0);
            priceAlertData.updateAlertDetailViewModel(model);
		}
	}

	/**
	 * Unlike priceAlertChanged, this refreshes only the price control and leaves priceAlertData
	 * alone.
	 */
	private void updateControls() {
		PriceAlertModel priceAlertModel = model.getPriceAlert();

		if (!isLocked && priceAlertModel != null) {
			ProductModel productModel = priceAlertModel.getProduct();
			priceInformationControl.update(productModel, 0);
		}
	}

    public void setLocked(boolean value) {
        // Only later refreshes are affected; unlocking does not replay any update that was
        // skipped.
        isLocked = value;
    }

}
