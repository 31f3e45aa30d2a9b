/*
 * Shows a single "open a live account" button under a demo account view and acts as that button's
 * own click listener. The listener is connected in activate() and removed in deactivate(). A click
 * either navigates to the live sign-up activity or dispatches an open-live-account action event,
 * depending on the app configuration's live-registration switch. Partner apps get a different
 * normal-state background and white text on the button.
 */
package com.bralatro.android.widgets.account;

import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.registerandconnect.OpenLiveAccountActionEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.android.widgets.styles.ICSS;

public class AccountDemoBottomWidget extends StyleableContainerWidget implements ISlot<ClickEvent> {
    /**
     * button: open live account
     */
    private LabelButtonWidget   button  =   null;
    
    public AccountDemoBottomWidget() {
        setLayout(Layout.BASIC_LAYOUT);
        
        button  =   addWidget(new LabelButtonWidget());
        button.setStyle(CSSStyles.instance.accountDemoButton);
        button.setText(StringLiterals.instance.OPEN_UP_A_LIVE_ACCOUNT);

        if (AppModel.instance.isPartnersApp())
        {
			// Only the normal state's background and text colours are replaced, and only for
			// partner apps; other states keep the accountDemoButton style.
			button.getStyle().setBackgroundColor(CSSStates.normal, -13364105);
			button.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        }
    }
    
    /**
    * @param style style applied to this widget
    */
    public AccountDemoBottomWidget(ICSS style) {
        // Runs the default constructor first so the button exists before the given style replaces
        // this widget's own style.
        this();
        setStyle(style);
    }
    
    @Override
    public void activate() {
        super.activate();
        // The null check covers activate() being called after destroy() has dropped the button.
        if( null != button ) {
            button.click.connect(this);
        }
    }
    
    @Override
    public void deactivate() {
        super.deactivate();
        if( null != button ) {
            button.click.disconnect(this);
        }
    }
    
    @Override
    public void destroy() {
        super.destroy();
        
        button  =   null;
    }
    
    @Override
    public void receive(ClickEvent event) {
      // When live registration is not disabled, this navigates to the in-app live sign-up;
      // otherwise it dispatches an action event for other handlers to act on.
      if (!AppConfigurationUtil.instance.disableLiveReg() )
      {
    	  EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.SIGN_UP_LIVE));
      }
      else 
      {
    	  EventDispatcher.instance.dispatch(OpenLiveAccountActionEvent.create());
      }
    }
}
