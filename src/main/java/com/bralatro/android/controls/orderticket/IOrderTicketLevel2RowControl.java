/*
 * A level-2 order ticket row must expose its View and accept a price level with a new visibility
 * state; a ViewGroup subclass already implements every extended Android interface.
 */
package com.bralatro.android.controls.orderticket;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewManager;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEventSource;

import com.bralatro.ticket.standard.providers.PriceLevelProvider;

/**
 * Interface defining expected methods for an order ticket level 2 row
 */
public interface IOrderTicketLevel2RowControl extends Drawable.Callback, KeyEvent.Callback, AccessibilityEventSource, ViewParent, ViewManager 
{
    public abstract View getView();
    
    public abstract void update(final PriceLevelProvider priceLevel, final int newVisibilityState);
}
