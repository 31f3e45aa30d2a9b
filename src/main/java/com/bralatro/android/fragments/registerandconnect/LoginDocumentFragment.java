/*
 * Builds a sign-in document screen: a header showing the model's title and a footer with a line
 * image and two buttons, placed around the web view that WebFragment provides. The page body is
 * the model's content wrapped as styled HTML. Button clicks go to the model's delegate when one is
 * set; otherwise accept or decline events are dispatched. When the model reports an update, the
 * title, button labels and web content are refreshed. Link taps and page load errors are also
 * turned into dispatched events.
 */
package com.bralatro.android.fragments.registerandconnect;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.events.navigate.StringLiteralUpdatedEvent;
import com.bralatro.android.events.signin.LoginDocumentAnswerActionEvent;
import com.bralatro.android.fragments.WebFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.LoginDocumentActivityViewModel;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.IWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.mainmenu.MainMenuBlackHeaderHelper;
import com.bralatro.android.widgets.signin.SigninTwoButtonsWidget;
import com.bralatro.android.widgets.styles.CSSStyles;

public class LoginDocumentFragment extends WebFragment<LoginDocumentActivityViewModel> {

    /**
     * Every instance is bound to the same app-wide model object, so state set on that model before
     * the fragment is shown is what it displays.
     */
    public LoginDocumentFragment() {
        super();
        model = getModel();
    }

    public static LoginDocumentActivityViewModel getModel() {
        return AppModel.instance.loginDocumentModel;
    }

	/**
	 * These stay null until onCreateView builds them, so the label refresh and the header and
	 * footer getters must not run before that.
	 */
	protected ContainerWidget signInfooter = null;
	protected ContainerWidget signInHeader = null;
	protected SigninTwoButtonsWidget bottomButtons = null;
    protected LabelWidget signInHeaderTitle = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewContainer, Bundle savedInstanceState) {

		// getHeaderView and getFooterView dereference the header and footer, so both are built and
		// added before super.onCreateView runs.
		signInHeader = new ContainerWidget();
		signInHeader.setLayout(Layout.HORIZONTAL_LAYOUT);
		signInHeader.setHeight(60);
		signInHeader.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		signInHeader.setLeft(MainMenuBlackHeaderHelper.getHeadingLeft());
		signInHeader.setRight(MainMenuBlackHeaderHelper.getHeadingRight());
        signInHeaderTitle = (LabelWidget) signInHeader.addWidget((new LabelWidget(CSSStyles.instance.LoginDocumentTitle)));
		signInHeaderTitle.setText(model.getTitle());
		signInHeaderTitle.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		signInHeaderTitle.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		signInHeaderTitle.setGravity(Gravity.CENTER);
		
		signInfooter = new ContainerWidget();
		signInfooter.setTargetLayoutClass(LinearLayout.LayoutParams.class);
		signInfooter.setLayout(Layout.VERTICAL_LAYOUT);
		signInfooter.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        signInfooter.setBottom(10);
        signInfooter.setTop(8);
		signInfooter.addWidget(new ImageWidget(CSSStyles.instance.loginLines));
        // getFooterButtonsWidget is an overridable hook, but its result is cast to
        // SigninTwoButtonsWidget, so any override must return that type.
        bottomButtons = (SigninTwoButtonsWidget) signInfooter.addWidget(getFooterButtonsWidget());
        bottomButtons.setLeft(MainMenuBlackHeaderHelper.getHeadingLeft());
        bottomButtons.setRight(MainMenuBlackHeaderHelper.getHeadingRight());
        bottomButtons.setTop(10);

		addWidget(signInHeader);
		addWidget(signInfooter);
		
		super.onCreateView(inflater, viewContainer, savedInstanceState);

		// Handlers are linked by method name as a string, so renaming resetClicked, commitClicked
		// or dataUpdated would silently break these links.
		connectObject(bottomButtons.getResetClick(),"resetClicked");
		connectObject(bottomButtons.getCommitClick(),"commitClicked");
		connectObject(model.updatedChangedPort,"dataUpdated");
		// A color value of 0 is fully transparent, so the screen behind the web view shows
		// through.
		webView.setBackgroundColor(0);
		
		// A height of 0 with weight 1 makes the web view take whatever height the layout has left
		// over. The margins convert heading offsets to pixels, for example 20 × 1.5 = 30, with any
		// fraction truncated by the cast.
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0);
		layout.weight = 1;
		layout.leftMargin = (int)(MainMenuBlackHeaderHelper.getHeadingLeft()*getScaleRatio());
		layout.rightMargin = (int)(MainMenuBlackHeaderHelper.getHeadingRight()*getScaleRatio());
		
		
		webView.setLayoutParams(layout);		
		refreshLabels();

        return getContentView();
    }

    protected IWidget getFooterButtonsWidget() {
        return new SigninTwoButtonsWidget(true, CSSStyles.instance.loginDocumentButtons);
    }

    /**
     * With no delegate the decline is sent as an event; otherwise the delegate alone handles the
     * cancel, and no event is dispatched.
     */
    public void resetClicked(ClickEvent e) {
        if (model.getDelegate() == null) {
            eventDispatcher.dispatch(LoginDocumentAnswerActionEvent.decline());
        } else {
            model.getDelegate().cancelPressed(getActivity());
        }
    }

    /**
     * Mirrors resetClicked: with no delegate an accept event is dispatched; otherwise only the
     * delegate's accceptPressed runs.
     */
    public void commitClicked(ClickEvent e) {
        if (model.getDelegate() == null) {
            eventDispatcher.dispatch(LoginDocumentAnswerActionEvent.accept());
        } else {
            model.getDelegate().accceptPressed(getActivity());
        }

    }


    
    /**
     * The title is re-read from the model, and the labels and web content are reloaded, so a model
     * update refreshes everything on screen.
     */
    public void dataUpdated(LoginDocumentActivityViewModel.UpdatedChangedEvent e) {
    	String aTitle = model.getTitle();
    	signInHeaderTitle.setText(aTitle);
        refreshLabels();
    	reloadContent();
    }

    @EventHandler
    public void handleStringLiteralUpdate(StringLiteralUpdatedEvent e) {
        refreshLabels();
    }

    @Override
	public View getFooterView() {
		return signInfooter.getView();
	}

	@Override
	public View getHeaderView() {
		return signInHeader.getView();
	}

	@Override
	public String getWebContent() {
		return formatHTMLData(model.getContent());
	}

	@Override
	public boolean getIsDataURL() {
		return false;
	}

    /**
     * Model-supplied labels win only when both accept and cancel strings are set. Otherwise the
     * version number picks the defaults: any value other than -1 gives the terms accept and
     * decline pair, and -1 gives the platform-notification pair.
     */
    protected void refreshLabels() {
        if (model.getAcceptButtonString() != null && model.getCancelButtonString() != null) {
            if (model.getOptionButtonString() != null){
                bottomButtons.refreshLabels(model.getAcceptButtonString(), model.getCancelButtonString(), model.getOptionButtonString());
            } else {
                bottomButtons.refreshLabels(model.getAcceptButtonString(), model.getCancelButtonString(), null);
            }
        } else {
            if (model.getVersionNumber() != -1) {
                bottomButtons.refreshLabels(StringLiterals.instance.TERMS_AND_CONDITION_ACCEPT, StringLiterals.instance.TERMS_AND_CONDITION_DECLINE, null);
            } else {
                bottomButtons.refreshLabels(StringLiterals.instance.PLATFORMNOTIFICATION_DONT_TELL_AGAIN_MSG, StringLiterals.instance.PLATFORMNOTIFICATION_REMIND_ME_MSG, null);
            }
        }
    }

	/**
	 * Null or empty input yields an empty string. Otherwise a link style block is prepended and
	 * the text is wrapped in a white 13px div, with each newline turned into a break tag; for
	 * example, "a\nb" becomes the style, the opening div, "a<br/>b" and "</div>".
	 */
	private String formatHTMLData(String aHTMLData) {
		if (aHTMLData != null && aHTMLData.length() > 0) {
			String css = "<style type='text/css'>a:link, a:visited, a:hover, a:active {" +
					"font-size:11px;" +
					"font-family:Helvetica;" +
					"color:#01a6ec;" +
					"text-decoration:none;" +
					" word-wrap: break-word;}</style>";
			return	css + "<div style=\"font-size:13px;font-family:Helvetica;color:white;background-color:color:transparent; layer-background-color:color:transparent;\">"
					+ aHTMLData.replace("\n", "<br/>")+"</div>";
		} else {
			return "";
		}
	}
	
	@Override
	public void webPageLoadingError(int errorCode, String description,
            String failingUrl) {
		// The alert uses the failing URL as its title and the error description as its body, and
		// it has a single close button.
		AlertDialogEvent alertEvent = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM).setTitle(failingUrl).setBody(description)
				.addButton(StringLiterals.instance.DIALOG_CLOSE);
		eventDispatcher.dispatch(alertEvent);
	}

	@Override
	public boolean openURL(String url) {
		// Each URL is passed on as an internal web page event that carries the current header
		// title, and true is returned for every URL.
		eventDispatcher.dispatch(
                OpenInternalWebPageEvent.create(url, signInHeaderTitle.getText(), true, false));
		return true;
	}

}
