/*
 * Shows a screen where the user creates a new watchlist or edits an existing one: a name field
 * above a product list that can be reordered, swiped away or multi-selected. The launch helpers
 * set a mode and extras in the intent, and `loadWatchlistExtras` turns them into an id, a name and
 * product codes on `productCodesObservable`. The list shown in the adapter is the single record of
 * the current products, and every edit replaces it through `setItems`. The save menu item and the
 * back key both push the current name and codes on `saveClicksObservable`, marked with different
 * save actions. The screen closes only through `dismiss`, which the `IWatchlistEditView` overrides
 * expose alongside the other display calls.
 */
package com.bralatro.products.watchlist.view

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.Snackbar
import android.support.design.widget.TextInputLayout
import android.support.v4.app.ActivityOptionsCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.core.animation.doOnEnd
import androidx.core.view.isVisible

import com.bralatro.android.R
import com.bralatro.android.authentication.fast.FastAuthenticationActivityBehavior
import com.bralatro.android.behaviors.activity.AnalyticsActivityBehavior
import com.bralatro.android.behaviors.activity.BindServiceActivityBehavior
import com.bralatro.android.behaviors.activity.DialogDisplayerBehaviour
import com.bralatro.android.behaviors.activity.LegacySupportActivityBehaviour
import com.bralatro.android.behaviors.activity.LowMemoryActivityBehavior
import com.bralatro.android.behaviors.lifecycle.MenuWithTitleBehavior
import com.bralatro.android.behaviors.lifecycle.PresenterBehavior
import com.bralatro.android.ioc.di.accountComponent
import com.bralatro.android.ioc.di.applicationComponent
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.mvp.common.view.IconTitleSubtitleView
import com.bralatro.android.util.analytics.events.UserEvent
import com.bralatro.android.util.animation.animateHeightTo
import com.bralatro.android.util.extensions.hideKeyboard
import com.bralatro.android.util.extensions.view.afterTextChanged
import com.bralatro.android.util.extensions.view.hideToGone
import com.bralatro.android.util.extensions.view.setEnterTransition
import com.bralatro.android.util.recyclerview.CustomItemTouchHelperCallback
import com.bralatro.android.util.recyclerview.multichoice.ActionModeObserver
import com.bralatro.android.widgets.ContentLoadingProgressBar
import com.bralatro.collections.moveElement
import com.bralatro.collections.mutate
import com.bralatro.common.runIfTrue
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.products.info.actions.AddToWatchlistActionBehavior
import com.bralatro.products.info.actions.IActivityResultCallback
import com.bralatro.products.listing.presenter.ProductNameListPresenter
import com.bralatro.products.search.view.ProductItem
import com.bralatro.products.search.view.ProductSearchSelectionActivity
import com.bralatro.products.watchlist.createWatchlistProductLimitParameters
import com.bralatro.products.watchlist.presenter.WatchlistEditPresenter
import com.fsbarata.behaviors.SaveInstanceStateBehavior
import com.fsbarata.behaviors.ToolbarBackActivityBehavior
import com.fsbarata.behaviors.framework.BehaviorActivity
import com.jakewharton.rxbinding2.view.clicks

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.io.Serializable

import javax.inject.Inject

/**
 * Implements `IActivityResultCallback` so results delivered to the add-to-watchlist behavior are
 * routed into this activity's own `onActivityResult`.
 */
class WatchlistCreateOrEditActivity : BehaviorActivity(), IWatchlistEditView, IActivityResultCallback {

    /**
     * Built at construction, before any view exists, so the list is handed over as a lambda and
     * looked up only when the behavior needs it. It serves the adapter's copy action and is also
     * registered as a behavior in `init`.
     */
    private val addToWatchlistBehavior = AddToWatchlistActionBehavior(
        activity = this,
        viewProvider = { watchlist_products_list },
        requestId = SELECT_WATCHLIST_DIALOG_REQUEST_ID,
        dialogTag = SELECT_WATCHLIST_DIALOG_TAG
    )

    /**
     * Filled by `accountComponent.inject(this)` in `onCreate`. The `PresenterBehavior` instances
     * receive lambdas rather than the value, so this field is not read while `init` runs.
     */
    @Inject
    lateinit var presenter: WatchlistEditPresenter

    @Inject
    lateinit var productNameListPresenter: ProductNameListPresenter

    /**
     * During the screen's life only the id changes, and only in EDIT mode. The name and product
     * codes sent on save are copied in from the views at that moment.
     */
    private var watchlistInformation = WatchlistInformation(
        name = "",
        productItems = emptyList()
    )

    /**
     * Each of these lookups resolves on first access, so none may be touched before
     * `setContentView` in `onCreate`.
     */
    private val loader: ContentLoadingProgressBar by lazy {
        findViewById<ContentLoadingProgressBar>(R.id.loader)
    }
    private val watchlist_name_layout: TextInputLayout by lazy {
        findViewById<TextInputLayout>(R.id.watchlist_name_layout)
    }
    private val watchlist_name: TextView by lazy {
        findViewById<TextView>(R.id.watchlist_name).apply {
            // Treats the IME Done action or an Enter key event as finishing the edit, which hides
            // the keyboard and drops focus from the field.
            setOnEditorActionListener { _, action, event ->
                val isOnEditFinished = action == EditorInfo.IME_ACTION_DONE
                (isOnEditFinished || event?.keyCode == KeyEvent.KEYCODE_ENTER).runIfTrue {
                    hideKeyboard()
                    clearFocus()
                }
            }
            // Typing clears any error set by `displayEmptyNameError` or
            // `displayDuplicateNameError`.
            afterTextChanged { watchlist_name_layout.error = null }
        }
    }
    private val watchlist_products_list: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.watchlist_products_list)
    }
    private val watchlist_products_add: FloatingActionButton by lazy {
        findViewById<FloatingActionButton>(R.id.watchlist_products_add)
    }

    private val no_items_view: IconTitleSubtitleView by lazy {
        findViewById<IconTitleSubtitleView>(R.id.no_items_view)
    }

    /**
     * These three are assigned in `init` in this order because the adapter's callbacks capture
     * both the touch helper and the observer.
     */
    private val itemTouchHelper: ItemTouchHelper
    private val actionModeObserver: ActionModeObserver
    private val adapter: WatchlistEditProductsAdapter

    /**
     * Stored in the intent as a Serializable extra and read back by `loadWatchlistExtras` and
     * `trackWatchlistCreatedIfInCreateMode`.
     */
    enum class Mode { CREATE, EDIT }

    data class DialogTexts(
        val title: String,
        val message: String,
        val positiveButton: String,
        val negativeButton: String
    )

    /**
     * A `BehaviorSubject` replays its latest value to late subscribers, so codes emitted from
     * `onCreate` still reach a subscriber that attaches afterwards. The `PublishSubject` for saves
     * delivers only to subscribers present at emission time.
     */
    override val productCodesObservable = BehaviorSubject.create<List<ProductCodeTO>>()
    override val saveClicksObservable = PublishSubject.create<IWatchlistEditView.WatchlistSaveInformation>()
    /**
     * Lazy because the FAB can be looked up only after the content view is set.
     */
    override val addItemClicksObservable by lazy { watchlist_products_add.clicks() }

    companion object {

        private const val KEY_TITLE = "title"
        private const val KEY_NAME_HINT = "name_hint"
        private const val KEY_WATCHLIST_EXTRA = "watchlist"
        private const val KEY_PRODUCTS_EXTRA = "products"
        private const val KEY_MODE = "key_mode"
        private const val KEY_PRODUCT_LIST_STATE = "plist"
        /**
         * Request codes used to tell apart the product-selection result and the
         * watchlist-selection dialog of `addToWatchlistBehavior`.
         */
        private const val PRODUCT_SELECTION_REQUEST_ID = 3
        private const val SELECT_WATCHLIST_DIALOG_TAG = "SELECT_WATCHLIST_DIALOG_TAG"
        private const val SELECT_WATCHLIST_DIALOG_REQUEST_ID = 5

        /**
         * Opens the screen in CREATE mode. The products extra is added only when a list is given,
         * so `loadWatchlistExtras` then reads null and shows the empty state.
         */
        fun startForCreation(activity: Activity, productCodeList: List<ProductCodeTO>? = null) {
            val intent = Intent(activity, WatchlistCreateOrEditActivity::class.java).apply {
                putExtra(KEY_MODE, Mode.CREATE)
                putExtra(KEY_TITLE, StringLiterals.instance.PRODUCTSv2_WATCHLISTS_MSG_CREATENEW_TITLE.toString())
                putExtra(KEY_NAME_HINT, StringLiterals.instance.PRODUCTSv2_WATCHLISTS_MSG_CREATENEW_BODY.toString())
                if (productCodeList != null) {
                    putExtra(KEY_PRODUCTS_EXTRA, productCodeList as Serializable)
                }
            }
            activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle())
        }

        /**
         * Opens the screen in EDIT mode. `loadWatchlistExtras` reads the id, name and product
         * codes from the `WatchlistItem` extra.
         */
        fun startForEdit(activity: Activity, watchlist: WatchlistItem) {
            val intent = Intent(activity, WatchlistCreateOrEditActivity::class.java).apply {
                putExtra(KEY_MODE, Mode.EDIT)
                putExtra(KEY_WATCHLIST_EXTRA, watchlist)
                putExtra(KEY_TITLE, StringLiterals.instance.PRODUCTSv2_ACTIONS_WATCHLIST_EDIT.toString())
                putExtra(KEY_NAME_HINT, StringLiterals.instance.PRODUCTSv2_WATCHLISTS_MSG_RENAME_TITLE.toString())
            }
            activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle())
        }
    }

    /**
     * Every edit reads this list from the adapter and replaces it through `setItems`, so no second
     * copy of the products needs to be kept in sync.
     */
    private val productItems: List<ProductItem> get() = adapter.items

    /**
     * Behaviors are registered during construction so they are in place before the framework runs
     * `onCreate`.
     */
    init {
        addBehavior(LegacySupportActivityBehaviour(this))
        addBehavior(AnalyticsActivityBehavior())
        addBehavior(LowMemoryActivityBehavior())
        addBehavior(BindServiceActivityBehavior(this))
        addBehavior(FastAuthenticationActivityBehavior(this))
        addBehavior(DialogDisplayerBehaviour(this))
        addBehavior(PresenterBehavior(this, { presenter }))
        addBehavior(PresenterBehavior(this, { productNameListPresenter }))
        addBehavior(ToolbarBackActivityBehavior(this, R.id.action_bar))
        // Saves the shown product items across recreation and puts them back through `setItems`,
        // which also restores the empty-view visibility.
        addBehavior(SaveInstanceStateBehavior(object : SaveInstanceStateBehavior.IRestoreable<Bundle> {
            override fun saveState() = Bundle().apply {
                putSerializable(KEY_PRODUCT_LIST_STATE, productItems as Serializable)
            }

            override fun restoreState(state: Bundle) {
                @Suppress("UNCHECKED_CAST")
                setItems(state.getSerializable(KEY_PRODUCT_LIST_STATE) as List<ProductItem>)
            }
        }))
        addBehavior(addToWatchlistBehavior)
        // The Save menu item sends the current name and product codes with `SAVE_BUTTON_CLICK`.
        // The subscriber decides whether to close the screen or show a name error.
        addBehavior(
            MenuWithTitleBehavior(
                { this },
                R.menu.create_entry_menu,
                MenuWithTitleBehavior.ItemDetails(
                    R.id.save,
                    StringLiterals.instance.DIALOG_SAVE.toString(),
                    onClickListener = {
                        saveClicksObservable.onNext(
                            IWatchlistEditView.WatchlistSaveInformation(
                                watchlistInformation = watchlistInformation.copy(
                                    name = watchlistName,
                                    productItems = productItems.map(ProductItem::code)
                                ),
                                saveAction = IWatchlistEditView.SaveAction.SAVE_BUTTON_CLICK
                            )
                        )
                    }
                )
            )
        )

        // Long-press dragging is off, so a drag starts only from the adapter's handle through
        // `dragDownTouchListener`. A vertical drag reorders the list, and a swipe in either
        // horizontal direction animates the row out before removing it.
        itemTouchHelper = CustomItemTouchHelperCallback(
            dragDirs = ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            swipeDirs = ItemTouchHelper.START or ItemTouchHelper.END,
            longPressDragEnabled = false,
            dragCallback = { from, to -> setItems(productItems.moveElement(from, to)) },
            swipeCallback = { position -> animateDeleteItemAt(position) }
        ).run(::ItemTouchHelper)

        // While multi-select is active, the FAB is hidden so new products cannot be added during a
        // selection. It is shown again when selection ends.
        actionModeObserver = object : ActionModeObserver {
            override fun onActionModeActivated() {
                adapter.showActionModeComponents()
                watchlist_products_add.hideToGone()
            }

            override fun onActionModeDeactivated() {
                adapter.hideActionModeComponents()
                watchlist_products_add.show()
            }
        }

        // The delete action removes the selected rows and then ends selection. The copy action
        // passes the codes of the selected rows to another watchlist: with items [A, B, C] and
        // selection [0, 2], it sends the codes of A and C.
        adapter = WatchlistEditProductsAdapter(
            activity = this,
            actionModeObserver = actionModeObserver,
            dragDownTouchListener = { viewHolder -> itemTouchHelper.startDrag(viewHolder) },
            deleteAction = { selectedIndexes ->
                deleteItemsAt(selectedIndexes)
                stopActionMode()
            },
            copyAction = { selectedIndexes ->
                productItems
                    .slice(selectedIndexes)
                    .map(ProductItem::code)
                    .let(addToWatchlistBehavior::addToWatchlist)
            }
        )
    }

    /**
     * The content view must be set before the lazy views are touched, starting with the name
     * filters. The list is wired up before the extras are loaded, so `setItems` hits an attached
     * adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.watchlist_edit_activity)
        watchlist_name.filters = WatchlistNameInputFilters().get()
        watchlist_name_layout.hint = intent.extras?.getString(KEY_NAME_HINT)
        title = intent.extras?.getString(KEY_TITLE)
        accountComponent.inject(this)
        initProductList()
        loadWatchlistExtras()
        setEnterTransition(R.transition.slide_excludebars)
    }

    /**
     * Expects a mode extra, which both start helpers set. In EDIT mode it also records the
     * watchlist id and fills the name field. A null or empty code list goes straight to an empty
     * list, which shows `no_items_view`; otherwise the codes are emitted for conversion into
     * product items.
     */
    private fun loadWatchlistExtras() {
        val products = when (intent?.extras?.getSerializable(KEY_MODE) as Mode) {

            Mode.CREATE -> intent
                ?.extras
                ?.getSerializable(KEY_PRODUCTS_EXTRA) as List<ProductCodeTO>?

            Mode.EDIT -> {
                val controlList = intent?.extras?.getSerializable(KEY_WATCHLIST_EXTRA) as WatchlistItem
                watchlistInformation = watchlistInformation.copy(id = controlList.id)
                watchlistName = controlList.name
                controlList.productCodes
            }
        }

        val targetProducts = products?.takeIf(List<ProductCodeTO>::isNotEmpty)
        when {
            targetProducts != null -> productCodesObservable.onNext(targetProducts)
            else -> setItems(emptyList())
        }
    }

    /**
     * Lets the adapter release its own resources after the framework's teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        adapter.onDestroyView()
    }

    /**
     * Logs a creation event with the name currently in the field. In EDIT mode nothing is tracked.
     */
    override fun trackWatchlistCreatedIfInCreateMode() {
        when (intent?.extras?.getSerializable(KEY_MODE) as Mode) {
            Mode.CREATE -> applicationComponent.analytics()
                .trackEvent(UserEvent.WatchlistCreated(watchlistName))
            Mode.EDIT -> {
                // Do nothing
            }
        }
    }

    private fun initProductList() {
        watchlist_products_list.adapter = adapter
        watchlist_products_list.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        )
        // Attaching the helper is what makes the drag and swipe callbacks from `init` take effect
        // on this list.
        itemTouchHelper.attachToRecyclerView(watchlist_products_list)

        no_items_view.title = StringLiterals.instance.PRODUCTSv2_WATCHLIST_MSG_EMPTY_TITLE.toString()
        no_items_view.subtitle = StringLiterals.instance.PRODUCTSv2_WATCHLIST_MSG_EMPTY_BODY.toString()
    }

    /**
     * Reads from and writes to the text field directly, so the field itself holds the name.
     */
    private var watchlistName: String
        get() = watchlist_name.text.toString()
        set(value) {
            watchlist_name.text = value
        }

    /**
     * Shows the empty view exactly when the new list is empty, then hands the list to the adapter.
     */
    override fun setItems(items: List<ProductItem>) {
        no_items_view.isVisible = items.isEmpty()
        adapter.submitList(items)
    }

    /**
     * Hides the empty view and the FAB while products load. `dismissLoadingState` brings back only
     * the FAB and the spinner change; the empty view returns through the next `setItems`.
     */
    override fun displayLoadingState() {
        no_items_view.isVisible = false
        watchlist_products_add.hideToGone()
        loader.show()
    }

    override fun dismissLoadingState() {
        watchlist_products_add.show()
        loader.hide()
    }

    override fun displaySavingState() {
        // Do nothing
    }

    override fun dismissSavingState() {
        // Do nothing
    }

    /**
     * Does not call super, so the back key never closes the screen here. It sends a save request
     * marked `BACK_NAVIGATION`, and the screen closes only if `dismiss` or `dismissWithFailure` is
     * called.
     */
    override fun onBackPressed() {
        saveClicksObservable.onNext(
            IWatchlistEditView.WatchlistSaveInformation(
                watchlistInformation = watchlistInformation.copy(
                    name = watchlistName,
                    productItems = productItems.map(ProductItem::code)
                ),
                saveAction = IWatchlistEditView.SaveAction.BACK_NAVIGATION
            )
        )
    }

    override fun dismiss() {
        finish()
    }

    /**
     * Passes the current codes as the preselected set. The chosen codes come back in
     * `onActivityResult`.
     */
    override fun showProductSelector() {
        ProductSearchSelectionActivity.start(
            activity = this,
            requestId = PRODUCT_SELECTION_REQUEST_ID,
            selectedProductCodes = productItems.map(ProductItem::code),
            limitParameters = createWatchlistProductLimitParameters()
        )
    }

    /**
     * Captures the item before animating and removes it by value when the animation ends, so a
     * shift in positions during the animation does not remove the wrong row. If the row's view is
     * not laid out, the layout manager returns null and nothing is removed.
     */
    private fun animateDeleteItemAt(position: Int) {
        val item = productItems[position]
        watchlist_products_list
            .layoutManager
            ?.findViewByPosition(position)
            ?.animateHeightTo(0)
            ?.apply {
                doOnEnd { deleteItem(item) }
                start()
            }
    }

    /**
     * Keeps every index not in `positions`. For example, with 4 items and positions [1, 3],
     * indices 0..3 minus [1, 3] leaves [0, 2], and those items are kept in order. `showUndo` runs
     * first so its backup holds the list before removal.
     */
    private fun deleteItemsAt(positions: List<Int>) {
        showUndo()
        positions.run { productItems.indices - this }.let { setItems(productItems.slice(it)) }
    }

    /**
     * Removes the first item equal to `item` and must be preceded by `showUndo`, which records the
     * list as it was before removal.
     */
    private fun deleteItem(item: ProductItem) {
        showUndo()
        setItems(productItems.mutate { remove(item) })
    }

    /**
     * Takes a snapshot of the list before the removal. Choosing Undo puts that whole snapshot
     * back, replacing any changes made to the list after the removal.
     */
    private fun showUndo() {
        val itemsBackup = productItems
        Snackbar
            .make(
                watchlist_products_list,
                StringLiterals.instance.PRODUCTSv2_WATCHLIST_TOAST_REMOVED_SUCCESSFULLY.toString(),
                Snackbar.LENGTH_LONG
            )
            .setAction(
                StringLiterals.instance.PRODUCTSv2_WATCHLIST_TOAST_REMOVED_SUCCESSFULLY_CTA_UNDO.toString()
            ) { setItems(itemsBackup) }
            .show()
    }

    /**
     * Results that arrive through the add-to-watchlist behavior are handled by the same logic as
     * results delivered to the activity.
     */
    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Acts only on a successful product selection. The returned codes are emitted as the new full
     * selection, and results without codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == PRODUCT_SELECTION_REQUEST_ID && resultCode == Activity.RESULT_OK -> {
                ProductSearchSelectionActivity.extrasToSelectedProductCodes(data?.extras)?.run {
                    productCodesObservable.onNext(this)
                }
            }
        }
    }

    /**
     * Sets an inline error under the name field, which the field's text listener clears on the
     * next edit.
     */
    override fun displayEmptyNameError() {
        watchlist_name_layout.error = StringLiterals.instance.PRODUCTSv2_WATCHLIST_ERR_EMPTYNAME.toString()
    }

    override fun displayDuplicateNameError(name: String) {
        watchlist_name_layout.error =
            StringLiterals.instance.PRODUCTSv2_WATCHLISTS_ERR_NAME_DUPLICATE.format(name)
    }

    /**
     * Offers a choice between staying to fix the empty name and leaving the screen without saving.
     */
    override fun displayEmptyNameErrorDialog() {
        val dialogTexts = DialogTexts(
            title = StringLiterals.instance.PRODUCTSv2_WATCHLIST_MSG_ERR_EMPTYNAME_TITLE.toString(),
            message = StringLiterals.instance.PRODUCTSv2_WATCHLIST_MSG_ERR_EMPTYNAME_BODY.toString(),
            positiveButton = StringLiterals.instance.PRODUCTSv2_WATCHLIST_MSG_ERR_EMPTYNAME_BTN_OK.toString(),
            negativeButton = StringLiterals.instance.PRODUCTSv2_WATCHLIST_MSG_ERR_EMPTYNAME_BTN_CANCEL.toString()
        )
        displayErrorDialog(dialogTexts)
    }

    /**
     * The duplicate name is formatted into the message body.
     */
    override fun displayDuplicateNameErrorDialog(name: String) {
        val dialogTexts = DialogTexts(
            title = StringLiterals.instance.PRODUCTSv2_WATCHLISTS_MSG_ERR_NAME_DUPLICATE_TITLE.toString(),
            message = StringLiterals.instance.PRODUCTSv2_WATCHLISTS_MSG_ERR_NAME_DUPLICATE_BODY.format(name),
            positiveButton = StringLiterals.instance.PRODUCTSv2_WATCHLISTS_MSG_ERR_NAME_DUPLICATE_BTN_OK.toString(),
            negativeButton = StringLiterals.instance.PRODUCTSv2_WATCHLISTS_MSG_ERR_NAME_DUPLICATE_BTN_CANCEL.toString()
        )
        displayErrorDialog(dialogTexts)
    }

    /**
     * The positive button only closes the dialog so the user can keep editing. The negative button
     * also finishes the activity through `dismiss`.
     */
    private fun displayErrorDialog(dialogTexts: DialogTexts) {
        val alertDialog = AlertDialog.Builder(this).create().apply {
            setTitle(dialogTexts.title)
            setMessage(dialogTexts.message)
            setButton(DialogInterface.BUTTON_POSITIVE, dialogTexts.positiveButton) { dialog, _ ->
                dialog.dismiss()
            }
            setButton(DialogInterface.BUTTON_NEGATIVE, dialogTexts.negativeButton) { dialog, _ ->
                dialog.dismiss()
                this@WatchlistCreateOrEditActivity.dismiss()
            }
        }
        alertDialog.show()
    }

    /**
     * Shows a short failure toast and then closes the screen, so whatever was being saved is left
     * behind.
     */
    override fun dismissWithFailure() {
        Toast.makeText(
            this,
            StringLiterals.instance.PRODUCTSv2_WATCHLIST_ERR_SAVE_FAILURE.toString(),
            Toast.LENGTH_SHORT
        ).show()
        dismiss()
    }

    /**
     * Used after a multi-select delete so the selection UI and the FAB return to normal through
     * `actionModeObserver`.
     */
    private fun stopActionMode() {
        adapter.finishActionMode()
    }
}
