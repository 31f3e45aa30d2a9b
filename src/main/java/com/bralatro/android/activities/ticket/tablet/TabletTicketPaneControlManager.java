/*
 * Sets the tablet ticket screen's left and right pane-control icons from three inputs: whether a
 * calling activity exists, whether an order ticket model is present, and whether the current
 * product is tradable with a valid price. init picks the starting layout and icons, then opens a
 * level-1 price subscription for the initial product. Price pushes and product-changed events
 * recompute availability and redraw the icons for the view state last recorded by
 * updatePaneControlImagesBasedOnCurrentState. Until that method has received a non-null state,
 * those redraws do nothing.
 */
package com.bralatro.android.activities.ticket.tablet;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.bralatro.android.activities.BaseFragmentActivityTablet.ViewState.LL_SMALL_L_BIG_FACTSHEET;
import static com.bralatro.android.activities.BaseFragmentActivityTablet.ViewState.L_BIG_R_SMALL_FACTSHEET;
import static com.bralatro.android.activities.BaseFragmentActivityTablet.ViewState.L_FULLSCREEN_FACTSHEET;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivityTablet;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.mvp.network.productpricesubscription.CfdProductPriceSubscription;
import com.bralatro.android.mvp.network.productpricesubscription.ProductPriceSubscriptionFactory;
import com.bralatro.android.view.model.BaseFactsheetViewModel;
import com.bralatro.android.view.model.TabletTicketActivityModel;
import com.bralatro.ticket.standard.model.IAdvancedOrderTicketModel;

import io.reactivex.functions.Consumer;

import java.util.Collection;
import java.util.HashSet;

public class TabletTicketPaneControlManager {
    private final IPaneControllable view;
    /**
     * The right control has four looks (open, closed, uninitialized and uninitialized-disabled);
     * the left control has only open and closed.
     */
    private final int rightPaneControlClosedImage = R.drawable.right_pane_control_closed_drawable;
    private final int rightPaneControlUninitializedImage = R.drawable.right_pane_control_uninitialized_drawable;
    private final int rightPaneControlUninitializedDisabledImage = R.drawable.right_pane_control_uninitialized_disabled_drawable;
    private final int rightPaneControlOpenedImage = R.drawable.right_pane_control_open_drawable;
    private final int leftPaneControlClosedImage = R.drawable.left_pane_control_closed_drawable;
    private final int leftPaneControlOpenedImage = R.drawable.left_pane_control_open_drawable;

    private TabletTicketActivityModel.CallingActivity callingActivity;
    /**
     * Set in init from whether a calling activity was given; it decides whether the left pane
     * control is shown.
     */
    private boolean haveParentCalllingActivity;
    /**
     * Starts false; init, product events and price pushes update it.
     */
    private boolean isProductAvailable;
    /**
     * Product the live subscription belongs to; it is compared by code, so a repeated event for
     * the same product keeps the existing subscription.
     */
    private ProductModel lastSubscribedProdModel = null;
    private CfdProductPriceSubscription priceSubscription = null;
    /**
     * Null until a view state is recorded, and redraws triggered by price pushes are skipped while
     * it is null.
     */
    private BaseFragmentActivityTablet.ViewState currentState = null;

    /**
     * Reads only the first product of each batch, because the subscription holds one product. An
     * empty batch is ignored, and icons are redrawn only when availability flips, e.g. from true
     * to false when the price turns invalid.
     */
    private Consumer<Collection<ProductModel>> priceUpdateAction = new Consumer<Collection<ProductModel>>() {
        @Override
        public void accept(Collection<ProductModel> productModels) {
            if (productModels.size() > 0) {
                boolean productAvailable = isProductAvailable(productModels.iterator().next());
                if (isProductAvailable != productAvailable) {
                    isProductAvailable = productAvailable;
                    updatePaneControlImagesBasedOnCurrentState(currentState);
                }
            }
        }
    };


    public interface IPaneControllable {
        void setRightPaneControlImageResource(int resId);
        void setLeftPaneControlImageResource(int resId);
        void setLeftPaneControlVisibility(int visibility);
        void setInitialViewState(BaseFragmentActivityTablet.ViewState state);
    }

    public TabletTicketPaneControlManager(IPaneControllable view){
        this.view = view;
    }

    /**
     * Checks run in order: a ticket opens the right pane; with no ticket, a caller forces the
     * left-pane layout, and no caller forces the full-screen factsheet. Example: caller present
     * and ticket null gives LL_SMALL_L_BIG_FACTSHEET, an open left icon, an uninitialized right
     * icon and a visible left control.
     */
    public void init (TabletTicketActivityModel.CallingActivity callingActivity, final IAdvancedOrderTicketModel orderTicket, ProductModel initialProduct) {
        this.callingActivity = callingActivity;
        haveParentCalllingActivity = this.callingActivity != null;
        final boolean haveOrderTicketModel = orderTicket != null;

        if (haveOrderTicketModel) {
            view.setInitialViewState(L_BIG_R_SMALL_FACTSHEET);
            view.setRightPaneControlImageResource(rightPaneControlOpenedImage);
        } else {
            view.setRightPaneControlImageResource(rightPaneControlUninitializedImage);
        }

        if (haveParentCalllingActivity) {
            if (!haveOrderTicketModel) {
                view.setInitialViewState(LL_SMALL_L_BIG_FACTSHEET);
                view.setLeftPaneControlImageResource(leftPaneControlOpenedImage);
            } else {
                view.setLeftPaneControlImageResource(leftPaneControlClosedImage);
            }
            view.setLeftPaneControlVisibility(VISIBLE);
        } else {
            if (haveOrderTicketModel == false){
                view.setInitialViewState(L_FULLSCREEN_FACTSHEET);
            }
            view.setLeftPaneControlVisibility(GONE);
        }

        // A null initial product leaves availability unchanged and opens no subscription.
        if (initialProduct != null) {
            isProductAvailable = isProductAvailable(initialProduct);
            setupPriceSubscription(initialProduct);
        }
    }

    /**
     * A null event is ignored. A null product inside the event sets availability to false, but it
     * changes no subscription and does not detach the ticket.
     */
    public void onReceiveProductChangedEvent(final BaseFactsheetViewModel.ProductChangedEvent event) {

        if (event == null){
            return;
        }

        setupPriceSubscription(event.value);
        isProductAvailable = isProductAvailable(event.value);
        // False only when a new ticket exists and its product key equals the event product's code,
        // ignoring case. A matching ticket stays attached for as long as the product stays
        // available.
        boolean orderTicketAndINewProductNotTheSame =
                !((AppModel.instance.orderTicketViewModel.getNewOrderTicket() != null) &&
                        (event.value != null ) &&
                        AppModel.instance.orderTicketViewModel.getNewOrderTicket().getProductKey().equalsIgnoreCase(event.value.getCode().toString()));

        // If the selected product changed, need to know if we should detatch the ticket because the product isnt the same,
        // or just changed because the product availability changed
        if (event.value != null && (isProductAvailable == false || orderTicketAndINewProductNotTheSame)) {
            // disconnect the order ticket model so that the pane controls change to normal instancing a new ticket
            AppModel.instance.orderTicketViewModel.setNewOrderTicket(null);
            // With the ticket cleared, the closed right icon becomes uninitialized, or
            // uninitialized-disabled if the product is unavailable.
            updatePaneControlImagesBasedOnCurrentState(currentState);
        }
    }

    /**
     * All four checks must hold; the null check on getPrice guards the isPriceValid call.
     */
    private boolean isProductAvailable(final ProductModel productModel){
        return productModel != null
                && productModel.isTradable()
                && productModel.getPrice() != null
                && productModel.getPrice().isPriceValid();
    }

    /**
     * The subscription is replaced only when the product code differs from the last one. The old
     * subscription is disposed before the new one is built, so this manager keeps at most one
     * open.
     */
    private void setupPriceSubscription(final ProductModel productModel){

        if (productModel != null && (lastSubscribedProdModel == null || !productModel.getCode().equals(lastSubscribedProdModel.getCode()))) {
            lastSubscribedProdModel = productModel;
            HashSet<ProductModel> setOfProducts = new HashSet<ProductModel>();
            setOfProducts.add(productModel);
            if ( priceSubscription != null ) {
                priceSubscription.dispose();
            }
            // Subscribes to level-1 prices for the single product, and every push goes to
            // priceUpdateAction.
            priceSubscription = ProductPriceSubscriptionFactory.getInstance()
                    .newCfdSubscription()
                    .setProductModels(setOfProducts)
                    .setPriceLevel1Flag(true)
                    .subscribe(priceUpdateAction);
        }
    }

    /**
     * Ends the price subscription; the activity calls this when it is destroyed.
     */
    public void dispose() {
        // Does nothing when no product was ever subscribed; the field is not cleared afterwards.
        if ( priceSubscription != null ) {
            priceSubscription.dispose();
        }
    }

    /**
     * Records the state, then picks icons: the left-pane layout shows left open and right closed,
     * the right-pane layout shows left closed and right open, and any other state shows both
     * closed. A null state is ignored and the stored state is kept.
     */
    public void updatePaneControlImagesBasedOnCurrentState(final BaseFragmentActivityTablet.ViewState viewState){
        if (viewState == null){
            return;
        }
        currentState = viewState;
        // Computed once and used by the left-pane layout and by the default case.
        final int rightPaneClosedImageResourceId = getRightPaneClosedImage(AppModel.instance.orderTicketViewModel.getNewOrderTicket()!= null, isProductAvailable);

        switch (viewState){
            case LL_SMALL_L_BIG_FACTSHEET:
                view.setLeftPaneControlImageResource(leftPaneControlOpenedImage);
                view.setRightPaneControlImageResource(rightPaneClosedImageResourceId);
                break;
            case L_BIG_R_SMALL_FACTSHEET:
                view.setLeftPaneControlImageResource(leftPaneControlClosedImage);
                view.setRightPaneControlImageResource(rightPaneControlOpenedImage);
                break;
            default:
                view.setLeftPaneControlImageResource(leftPaneControlClosedImage);
                view.setRightPaneControlImageResource(rightPaneClosedImageResourceId);
                break;
        }
    }

    public boolean haveParentCalllingActivity() {
        return haveParentCalllingActivity;
    }

    public boolean isProductAvailable() {
        return isProductAvailable;
    }

    /**
     * Only re-applies the left control's visibility from the stored caller flag; the icons stay as
     * they are.
     */
    public void onRightPaneClicked() {
        if (haveParentCalllingActivity) {
            view.setLeftPaneControlVisibility(VISIBLE);
        } else {
            view.setLeftPaneControlVisibility(GONE);
        }
    }

    /**
     * Availability decides first: an unavailable product always gets the disabled image. An
     * available product gets the closed image when a ticket exists and the uninitialized image
     * when none does; e.g. ticket present and product unavailable gives the disabled image.
     */
    private int getRightPaneClosedImage(final boolean isNewOrderTicketNonNull, final boolean productAvailable) {
        if (productAvailable) {
            return isNewOrderTicketNonNull ? rightPaneControlClosedImage : rightPaneControlUninitializedImage;
        } else {
            return rightPaneControlUninitializedDisabledImage;
        }
    }

}
