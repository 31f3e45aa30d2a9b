/*
 * Shows the user's watchlists in a RecyclerView and switches between loading, empty and list
 * states as the presenter calls the view methods. The presenter is attached through
 * PresenterBehavior and injected in onActivityCreated. That method also builds the adapter, so it
 * must run after onCreateView has bound the views. User actions flow out through subjects:
 * deletions only after a confirmation dialog, reorders directly from the adapter. An
 * activity-scoped ProductsViewModel carries the action-mode state and, while the watchlists tab is
 * selected, the FAB configuration.
 */
package com.bralatro.products.watchlist.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bralatro.android.R
import com.bralatro.android.behaviors.lifecycle.PresenterBehavior
import com.bralatro.android.ioc.di.getAccountComponent
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.mvp.common.view.IconTitleSubtitleView
import com.bralatro.android.util.recyclerview.multichoice.ActionModeObserver
import com.bralatro.android.widgets.ContentLoadingProgressBar
import com.bralatro.main.view.FabProperties
import com.bralatro.products.main.view.MainActivityFragmentProperties
import com.bralatro.products.main.view.ProductLibraryTab
import com.bralatro.products.main.view.ProductsStaticTab
import com.bralatro.products.main.view.ProductsViewModel
import com.bralatro.products.watchlist.presenter.WatchlistsPresenter
import com.fsbarata.behaviors.framework.BehaviorFragment

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class WatchlistsFragment : BehaviorFragment(), IWatchlistsView {

    @Inject
    lateinit var presenter: WatchlistsPresenter

    // UI components
    private lateinit var loader: ContentLoadingProgressBar
    private lateinit var recycler_view_linear_layout: RecyclerView
    private lateinit var empty_view: IconTitleSubtitleView

    private lateinit var watchlistAdapter: WatchlistAdapter

    // View Model
    private lateinit var productsViewModel: ProductsViewModel

    override val saveItemsToWatchlistObservable: Observable<WatchlistInformation> = BehaviorSubject.create<WatchlistInformation>()
    private val deleteActionSubject: PublishSubject<List<WatchlistItem>> = PublishSubject.create<List<WatchlistItem>>()
    private val reorderActionSubject: PublishSubject<List<WatchlistItem>> = PublishSubject.create<List<WatchlistItem>>()

    /**
     * Both properties hand out the same subject instances the fragment emits into, so the dialog
     * and adapter callbacks reach whoever subscribes through the view interface.
     */
    override val deleteAction: PublishSubject<List<WatchlistItem>> = deleteActionSubject
    override val reorderAction: PublishSubject<List<WatchlistItem>> = reorderActionSubject

    init {
        // The presenter is passed as a lambda because the lateinit field is only assigned during
        // injection in onActivityCreated, and reading it here would throw.
        addBehavior(PresenterBehavior(this, { presenter }))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.watchlists_fragment, container, false)
        view?.also {
            recycler_view_linear_layout = it.findViewById<View>(R.id.recycler_view_linear_layout) as RecyclerView
            loader = it.findViewById(R.id.loader)
            empty_view = it.findViewById(R.id.empty_view)
            empty_view.title = StringLiterals.instance.PRODUCTSv2_WATCHLISTS_MSG_EMPTY_TITLE.toString()
            empty_view.subtitle = StringLiterals.instance.PRODUCTSv2_WATCHLISTS_MSG_EMPTY_BODY.toString()
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        getAccountComponent().inject(this)
        // Scoped to the activity rather than the fragment, so action mode and tab state are shared
        // with the activity's other fragments; `activity!!` throws if the fragment is detached.
        productsViewModel = ViewModelProviders.of(activity!!).get(ProductsViewModel::class.java)

        // LiveData delivers only once this fragment's view is at least started, which is after
        // `watchlistAdapter` is assigned below.
        productsViewModel.actionMode.observe(viewLifecycleOwner, Observer {
            when (it) {
                ProductsViewModel.ActionModeState.ACTIVATED -> watchlistAdapter.showActionModeComponents()
                ProductsViewModel.ActionModeState.DEACTIVATED -> watchlistAdapter.hideActionModeComponents()
                // The LiveData value is nullable, so a null state is ignored and leaves the
                // adapter's components as they are.
                null -> Unit
            }
        })

        // Bridges the adapter's action mode into the view model: the adapter starts multi-select,
        // onActionModeActivated sets ACTIVATED, and the observer above then calls
        // showActionModeComponents.
        val activityActionMode = object : ActionModeObserver {
            override fun onActionModeActivated() {
                productsViewModel.actionMode.value = ProductsViewModel.ActionModeState.ACTIVATED
            }

            override fun onActionModeDeactivated() {
                productsViewModel.actionMode.value = ProductsViewModel.ActionModeState.DEACTIVATED
            }
        }

        // Callbacks in order: open a watchlist, edit one, confirm deleting a selection, and emit a
        // new order straight to the reorder subject without any dialog.
        watchlistAdapter = WatchlistAdapter(
                activity as AppCompatActivity,
                activityActionMode,
                { WatchlistsActivity.start(activity as AppCompatActivity , it) },
                { displayEdit(it) },
                { displayConfirmDeleteDialog(it) },
                { reorderActionSubject.onNext(it) }
        )

        recycler_view_linear_layout.adapter = watchlistAdapter
        // Attaches the adapter's touch helper so its gestures act on this list.
        watchlistAdapter.itemTouchHelper.attachToRecyclerView(recycler_view_linear_layout)

        productsViewModel.currentProductLibraryTab.observe(viewLifecycleOwner, Observer {
            // Only the static WATCHLISTS tab sets FAB properties; any other tab is ignored here.
            // postValue delivers the update asynchronously on the main thread.
            if(it is ProductLibraryTab.Static && it.staticTab == ProductsStaticTab.WATCHLISTS) {
                productsViewModel.fragmentProperties.postValue(
                        MainActivityFragmentProperties(
                                FabProperties(R.drawable.ic_playlist_add_24dp, { _ ->
                                    activity?.also {
                                        // The null check skips the click if the fragment has
                                        // already left its activity.
                                        WatchlistCreateOrEditActivity.startForCreation(it)
                                    }
                                }),
                                false
                        )
                )
            }
        })
    }

    /**
     * YES emits the whole selection to the delete subject, dismisses the dialog and ends action
     * mode; NO only dismisses, so the selection and action mode stay active.
     */
    private  fun displayConfirmDeleteDialog(watchlists: List<WatchlistItem>) {
        val dialog = AlertDialog.Builder(activity!!).create()

        dialog.setTitle(StringLiterals.instance.PRODUCTSv2_WATCHLIST_MSG_DELETE_TITLE.toString())
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, StringLiterals.instance.YES.toString(), object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                deleteActionSubject.onNext(watchlists)
                di.dismiss()
                stopActionMode()
            }
        })
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, StringLiterals.instance.NO.toString(), object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, id: Int) {
                di.dismiss()
            }
        })
        dialog.show()
    }

    override fun onDestroyView() {
        // The adapter is cleaned up before the superclass tears the view down.
        watchlistAdapter.onDestroyView()
        super.onDestroyView()
    }

    override fun setWatchlists(watchlists: List<WatchlistItem>) {
        // An empty list shows the empty view and hides the list; any other list does the reverse.
        empty_view.visibility = if (watchlists.isEmpty()) View.VISIBLE else View.GONE
        recycler_view_linear_layout.visibility = if (watchlists.isEmpty()) View.GONE else View.VISIBLE

        // toMutableList hands the adapter a new list instead of the caller's instance.
        watchlistAdapter.submitList(watchlists.toMutableList())
    }

    private fun displayEdit(watchlist: WatchlistItem) {
        // Action mode is ended first so no selection remains active while the edit screen is open.
        stopActionMode()
        WatchlistCreateOrEditActivity.startForEdit(activity as AppCompatActivity, watchlist)
    }

    /**
     * Failure needs no handling in this view.
     */
    override fun dismissWithFailure() { /* no-op */ }

    override fun displayLoadingState() {
        // INVISIBLE rather than GONE keeps the list's space in the layout while the loader is
        // shown.
        recycler_view_linear_layout.visibility = View.INVISIBLE
        loader.show()
    }

    override fun hideLoadingState() {
        recycler_view_linear_layout.visibility = View.VISIBLE
        loader.hide()
    }

    /**
     * Used by both the delete confirmation and the edit path to leave multi-select.
     */
    private fun stopActionMode() = watchlistAdapter.finishActionMode()

    companion object {
        fun newInstance() = WatchlistsFragment()
    }
}
