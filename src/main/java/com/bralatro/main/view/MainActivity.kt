/*
 * Hosts the main screen, where a bottom navigation bar swaps one tagged content fragment and the
 * activity sets its floating action button and toolbar scrolling from whichever fragment is shown.
 * Behaviors are attached in the initializer during construction, before any lifecycle callback.
 * Navigation comes either from the launching intent's NavigationParameters extra or from bottom
 * bar selections, and both reach navigateTo, which replaces the fragment and refreshes the button
 * and toolbar once the transaction commits. Bar and item visibility follow LiveData from the
 * injected provider, and back presses go first to a stack of registered listeners.
 */
package com.bralatro.main.view

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.MenuItem
import android.view.View

import com.bralatro.account.main.view.AccountTab
import com.bralatro.analysis.AnalysisTab
import com.bralatro.android.R
import com.bralatro.android.authentication.fast.FastAuthenticationActivityBehavior
import com.bralatro.android.behaviors.activity.AnalyticsActivityBehavior
import com.bralatro.android.behaviors.activity.BackButtonActivityBehavior
import com.bralatro.android.behaviors.activity.BindServiceActivityBehavior
import com.bralatro.android.behaviors.activity.DialogDisplayerBehaviour
import com.bralatro.android.behaviors.activity.LegacySupportActivityBehaviour
import com.bralatro.android.behaviors.activity.LockOrientationActivityBehavior
import com.bralatro.android.behaviors.activity.LogoutMenuItemActivityBehavior
import com.bralatro.android.behaviors.fragment.IBackButtonDelegate
import com.bralatro.android.drawer.CustomNavigationDrawerActivityBehavior
import com.bralatro.android.ioc.di.getAccountComponent
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.util.extensions.view.disableToolbarScrolling
import com.bralatro.android.util.extensions.view.enableToolbarScrolling
import com.bralatro.android.util.extensions.view.hideToGone
import com.bralatro.feature.NoDebugDrawerBehavior
import com.bralatro.main.bottombar.BottomBarItem
import com.bralatro.main.bottombar.BottomBarItemsProvider
import com.bralatro.products.main.view.ProductsStaticTab
import com.fsbarata.behaviors.ToolbarActionDrawerActivityBehavior
import com.fsbarata.behaviors.framework.BehaviorActivity

import java.util.Stack

import javax.inject.Inject

import org.jetbrains.anko.internals.AnkoInternals

class MainActivity : BehaviorActivity(), IBackButtonDelegate {
    companion object {
        /**
         * Stores the parameters under the extra key; initContent reads that extra back with
         * getSerializable and casts it to NavigationParameters.
         */
        fun createIntent(context: Context, navigationParameters: NavigationParameters) =
            AnkoInternals.createIntent(context, MainActivity::class.java, arrayOf(KEY_NAVIGATE_SCREEN_EXTRA to navigationParameters))

        fun start(context: Context, navigationParameters: NavigationParameters) =
            context.startActivity(createIntent(context, navigationParameters))

        private const val KEY_NAVIGATE_SCREEN_EXTRA = "navigate_to"
        private const val CONTENT_TAG = "content"
    }

    /**
     * Filled by the inject call in the initializer, so it is set before onCreate runs
     * setupBottomBar.
     */
    @Inject lateinit var bottomBarItemsProvider: BottomBarItemsProvider

    /**
     * Looked up on first use and then cached, so the first access must come after setContentView,
     * or the empty lookup result is what gets cached.
     */
    private val fab by lazy { findViewById<FloatingActionButton>(R.id.main_floating_action_button) }
    private val bottom_navigation by lazy { findViewById<BottomNavigationView>(R.id.bottom_navigation) }

    init {
        getAccountComponent().inject(this)

        addBehavior(LegacySupportActivityBehaviour(this))
        addBehavior(AnalyticsActivityBehavior())
        addBehavior(BindServiceActivityBehavior(this))
        addBehavior(FastAuthenticationActivityBehavior(this))
        addBehavior(LockOrientationActivityBehavior(this))
        addBehavior(LogoutMenuItemActivityBehavior(this))
        addBehavior(DialogDisplayerBehaviour(this))
        addBehavior(
            ToolbarActionDrawerActivityBehavior(
                activity = this,
                drawerLayoutId = R.id.drawer_layout,
                toolbarId = R.id.action_bar,
                navigationViewId = R.id.navigation_view
            )
        )
        addBehavior(
            CustomNavigationDrawerActivityBehavior(
                activity = this,
                navigationViewId = R.id.navigation_view,
                drawerLayoutId = R.id.drawer_layout
            )
        )
        // Returning true marks the press as handled, so the default back handling does not run and
        // the activity stays open unless the user confirms.
        addBehavior(
            BackButtonActivityBehavior(
                activity = this,
                backPressedCallback = {
                    AlertDialog.Builder(this)
                        .setTitle(StringLiterals.instance.CLOSE_APP_MSG.toString())
                        .setCancelable(true)
                        .setPositiveButton(StringLiterals.instance.CLOSE_APP_CONFIRM.toString()) { dialog, _ ->
                            dialog.dismiss()
                            // Sends the whole task to the background instead of finishing this
                            // activity.
                            moveTaskToBack(true)
                        }
                        .setNegativeButton(StringLiterals.instance.CLOSE_APP_CANCEL.toString()) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .create()
                        .show()

                    true
                }
            )
        )
        addBehavior(
            NoDebugDrawerBehavior(
                activity = this,
                drawerLayoutId = R.id.drawer_layout
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        // On recreation the FragmentManager restores the tagged fragment itself, so calling
        // initContent again would replace it. Bar listeners and observers are not restored, so
        // setupBottomBar runs in both cases.
        if (savedInstanceState == null) {
            initContent()
        }
        setupBottomBar()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // initContent reads the activity's intent, so without this line it would see the original
        // launch extras.
        setIntent(intent)
        initContent()
    }

    private fun setupBottomBar() {
        // Sets the starting state from the current value, where null counts as hidden. The
        // observer registered below keeps it updated afterwards.
        bottom_navigation.visibility = if (bottomBarItemsProvider.isBottomBarAvailable.value == true) View.VISIBLE else View.GONE
        BottomBarItem.values().forEach { item ->
            bottom_navigation.menu.findItem(item.id)?.run {
                title = item.title.toString()
            }
            bottom_navigation.setOnNavigationItemSelectedListener { targetItem ->
                BottomBarItem.values().find { it.id == targetItem.itemId }!!.let {
                    navigateTo(it)
                }
                true
            }
        }
        // Only the HOME and ANALYSIS items track provider flags; the other items keep the
        // visibility set in the menu.
        bottom_navigation.menu.findItem(BottomBarItem.HOME.id)?.syncWith(bottomBarItemsProvider.isDashboardAvailable)
        bottom_navigation.menu.findItem(BottomBarItem.ANALYSIS.id)?.syncWith(bottomBarItemsProvider.isAnalysisAvailable)
        bottomBarItemsProvider.isBottomBarAvailable.observe(this, Observer<Boolean> {
            bottom_navigation.visibility = if (it == true) View.VISIBLE else View.GONE
        })
    }

    /**
     * Observers are bound to this activity's lifecycle, and a null value hides the item.
     */
    private fun MenuItem.syncWith(property: LiveData<Boolean>) = property.observe(this@MainActivity, Observer {
        isVisible = it == true
    })

    // The first listener that consumes the press stops the default handling
    override fun onBackPressed() {
        // Stack iterates from the bottom, so listeners are asked in the order they were added, and
        // any stops at the first one that returns true.
        if (!listeners.any { it.invoke() }) {
            super.onBackPressed()
        }
    }

    private val listeners = Stack<() -> Boolean>()

    override fun addListener(backButtonListener: () -> Boolean) {
        listeners.add(backButtonListener)
    }

    override fun removeListener(backButtonListener: () -> Boolean) {
        // Lambdas compare by identity, so callers must pass the same instance they added.
        listeners.remove(backButtonListener)
    }

    fun invalidateFragmentProperties() {
        // A content fragment that does not implement IMainActivityFragment makes this cast throw.
        // If no fragment has the tag, the result is null.
        val fragment = supportFragmentManager.findFragmentByTag(CONTENT_TAG) as IMainActivityFragment?
        fragment?.fabProperties?.run {
            fab.run {
                hide()
                setImageResource(iconId)
                // A null onClickListener clears any click listener left by the previous fragment.
                setOnClickListener(onClickListener?.let { onClick -> View.OnClickListener { view -> onClick(view) } })
                show()
            }
        } ?: fab.hideToGone()

        // Scrolling is enabled only when the fragment reports true; a missing fragment disables
        // it.
        if (fragment?.scrollToolbar == true) {
            enableToolbarScrolling()
        } else {
            disableToolbarScrolling()
        }
    }

    private fun initContent() {
        // Without the extra nothing is shown until the user picks a bar item.
        intent.extras?.getSerializable(KEY_NAVIGATE_SCREEN_EXTRA)?.let {
            it as NavigationParameters
            // On the onNewIntent path the bar's listener is already installed, so this selection
            // also fires it. The next line then navigates to the requested parameters, and that
            // later transaction is the one left in place.
            bottom_navigation.selectedItemId = it.bottomBarItem.id
            navigateTo(it)
            // The commit is asynchronous, so this call sees whatever fragment is tagged at that
            // moment; the runOnCommit callback repeats it once the new fragment is attached.
            invalidateFragmentProperties()
        }
    }

    private fun navigateTo(item: BottomBarItem) {
        navigateTo(item.getBottomBarNavigationParameters())
    }

    private fun navigateTo(navigationParameters: NavigationParameters) {
        navigateToFragment(navigationParameters.createFragment())
        navigationParameters.startActivityOnTop(this)
    }

    private fun navigateToFragment(fragment: Fragment) {
        // The fixed tag lets invalidateFragmentProperties and state restoration find the current
        // content.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, CONTENT_TAG)
            .runOnCommit { invalidateFragmentProperties() }
            .commit()
    }

    /**
     * A when expression over the enum, so adding a BottomBarItem without a branch fails to
     * compile. For example, PRODUCTS maps to Products(ProductsStaticTab.TOPICAL).
     */
    private fun BottomBarItem.getBottomBarNavigationParameters() = when (this) {
        BottomBarItem.HOME -> NavigationParameters.Dashboard
        BottomBarItem.ANALYSIS -> NavigationParameters.Analysis(AnalysisTab.INSIGHTS)
        BottomBarItem.ACCOUNT -> NavigationParameters.Account(AccountTab.POSITIONS)
        BottomBarItem.PRODUCTS -> NavigationParameters.Products(ProductsStaticTab.TOPICAL)
    }
}
