/*
 * Adds a logout item to the options menu through the menu-with-title behavior. The item is
 * inflated from the logout menu resource and titled with the logout string literal. Choosing it
 * marks logout as user-selected and then dispatches navigation to the logout activity.
 */
package com.bralatro.android.behaviors.activity

import android.support.v7.app.AppCompatActivity

import com.bralatro.android.R
import com.bralatro.android.behaviors.lifecycle.MenuWithTitleBehavior
import com.bralatro.android.events.base.EventDispatcher
import com.bralatro.android.events.navigate.NavigateEvent
import com.bralatro.android.model.Activities
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.view.model.LoginViewModel

/**
 * The item title is converted to a string once, when the behavior is built.
 */
class LogoutMenuItemActivityBehavior(activity: AppCompatActivity) : MenuWithTitleBehavior(
        { activity },
        R.menu.logout_menu,
        *arrayOf(
                MenuWithTitleBehavior.ItemDetails(R.id.action_logout, StringLiterals.instance.MENU_LOGOUT.toString()) {
                    LoginViewModel.setUserSelectedLogout(activity, true)
                    EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.LOGOUT))
                }
        )
)
