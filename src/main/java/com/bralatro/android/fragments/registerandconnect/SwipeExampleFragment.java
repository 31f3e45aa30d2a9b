/*
 * Builds the "What is Swipe?" screen: a centred title, a row of explanatory text beside an example
 * image sized to fit, a line image and a two-button footer. Both buttons open a confirmation
 * alert. Its OK button dispatches the continue-login event, and on the commit path it first
 * dispatches the enable-swipe event. The fragment then finishes 200 ms later.
 */
package com.bralatro.android.fragments.registerandconnect;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.R;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.signin.SecurityContinueLoginTaskActionEvent;
import com.bralatro.android.events.signin.SecurityEnableSwipeAfterLoginActionEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.ui.CachedBitmap;
import com.bralatro.android.view.model.SwipeExampleActivityViewModel;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.BlackBackgroundWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.mainmenu.MainMenuBlackHeaderHelper;
import com.bralatro.android.widgets.signin.SigninTwoButtonsWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

/**
 * This fragment displays the "What is Swipe?" screen.
 *
 */
public class SwipeExampleFragment extends BaseFragment<SwipeExampleActivityViewModel> {
    
    public SwipeExampleFragment() {
        super();
        model = getModel();
    }

    public static SwipeExampleActivityViewModel getModel() {
        return AppModel.instance.swipeExampleActivityViewModel;
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
    private SigninTwoButtonsWidget swipeFooter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewContainer, Bundle savedInstanceState) {

		super.onCreateView(inflater, viewContainer, savedInstanceState);
		// The outer container stacks the central column, the line image and the footer vertically.
		ContainerWidget container = new BlackBackgroundWidget();
		container.setPadding(new Rect(0, 0, 0, 10));
		container.setLayout(Layout.VERTICAL_LAYOUT);

		ContainerWidget central = (ContainerWidget) container.addWidget(new StyleableContainerWidget());
		central.setLayout(Layout.VERTICAL_LAYOUT);
		// A height of 0 with weight 1 lets the central column fill the height left over after the
		// line image and the footer.
		central.setHeight(0);
		central.setWeight(1);
		central.setLeft(MainMenuBlackHeaderHelper.getHeadingLeft());
		central.setRight(MainMenuBlackHeaderHelper.getHeadingRight());
		
		LabelWidget swipeTitle = (LabelWidget) central.addWidget(new LabelWidget(CSSStyles.instance.swipeExampleTitle));
		swipeTitle.setText(StringLiterals.instance.SWIPE_TITLE_WHAT_IS_SWIPE);
		swipeTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		
		ContainerWidget subcontent = (ContainerWidget) central.addWidget(new StyleableContainerWidget());
		subcontent.setLayout(Layout.HORIZONTAL_LAYOUT);
		// Half of the width left inside the heading margins; for example, with a width of 720 and
		// margins of 20 each, this gives 340. The text and the image each get one half.
		int eltWidth = (getActivityWidth()-MainMenuBlackHeaderHelper.getHeadingLeft()-MainMenuBlackHeaderHelper.getHeadingRight())/2;

		
		LabelWidget swipeExplanation = (LabelWidget) subcontent.addWidget(new LabelWidget(CSSStyles.instance.swipeExampleText));
		// The explanation and the password info are separated by a line that holds only a space.
		swipeExplanation.setText(StringLiterals.instance.SWIPE_EXPLANATION+"\n \n"+ StringLiterals.instance.SWIPE_PASSWORD_INFO);
		swipeExplanation.setWidth(eltWidth);
		ImageWidget logo = (ImageWidget) subcontent.addWidget(new ImageWidget());
		logo.getStyle().setBackgroundImageResource(CSSStates.getDefault(), R.drawable.m_swipe_example);
		
		CachedBitmap b = CachedBitmap.get(getResources(), R.drawable.m_swipe_example); 
		// The bitmap's pixel size is divided by the scale ratio to match the units used for widget
		// sizes; for example, 400×300 pixels at ratio 2 gives 200×150.
		int desiredWidth = (int)(b.getWidth()/getScaleRatio());
		int desiredHeight = (int)(b.getHeight()/getScaleRatio());
		
		int dw = eltWidth;
		int dh = getActivityHeight()/2;
		// The aspect ratio is taken from the raw pixels before release, so the bitmap is not
		// touched after it is released.
		float factor = (float)b.getWidth()/(float)b.getHeight();
		
		b.release();
		
		// If the scaled image is taller than half the activity height, its height is clamped to
		// that and its width follows the ratio. Otherwise its width is the smaller of its own
		// width and the half-width, and its height follows. For example, 200×150 with dh 300 and
		// dw 340 keeps a width of 200 and gets 200 / 1.33 ≈ 150.
		if(desiredHeight > dh) {
			logo.setWidth((int)(dh*factor));
			logo.setHeight(dh);
		} else {
			if(desiredWidth < dw)
				dw = desiredWidth;
			logo.setWidth(dw);
			logo.setHeight((int)(dw/factor));
		}
		
		container.addWidget(new ImageWidget(CSSStyles.instance.loginLines));
		
		swipeFooter = (SigninTwoButtonsWidget) container.addWidget(new SigninTwoButtonsWidget(false, CSSStyles.instance.swipeExampleButtons));
		swipeFooter.setSpacing(10);
		swipeFooter.setLeft(MainMenuBlackHeaderHelper.getHeadingLeft());
		swipeFooter.setRight(MainMenuBlackHeaderHelper.getHeadingRight());
		// The commit button is labelled "use it" and the reset button "not now"; no third label is
		// given.
		swipeFooter.refreshLabels(StringLiterals.instance.SWIPE_USE_IT, StringLiterals.instance.SWIPE_NOT_NOW, null);
	
		setContentWidget(container);
		// Handlers are linked by method name, so renaming resetClicked or commitClicked would
		// break these links.
		connectObject(swipeFooter.getResetClick(),"resetClicked");
		connectObject(swipeFooter.getCommitClick(),"commitClicked");

		return getContentView();
	}
	
	public void resetClicked(ClickEvent event) {
		AlertDialogEvent alertEvent = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM).setBody(StringLiterals.instance.SWIPE_NO_THANKS_MESSAGE).addButton(
				StringLiterals.instance.DIALOG_OK, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						EventDispatcher eventDispatcher = EventDispatcher.instance;
						// Declining only continues the login task; the enable-swipe event is not
						// sent.
						eventDispatcher.dispatch(SecurityContinueLoginTaskActionEvent.create());
						Handler updateHandler = new Handler();
						// finish runs 200 ms later on the handler's thread, after the event above
						// has been dispatched.
						updateHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								finish();
							}
						}, 200);

					}

				});
		eventDispatcher.dispatch(alertEvent);
	}

	public void commitClicked(ClickEvent event) {
		AlertDialogEvent alertEvent = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM).setBody(StringLiterals.instance.SWIPE_CONFIRM_SETUP_MESSAGE).addButton(
				StringLiterals.instance.DIALOG_OK, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Swipe is enabled before the login task continues, so the continue step
						// is dispatched after the enable step.
						EventDispatcher.instance.dispatch(SecurityEnableSwipeAfterLoginActionEvent.create());
						EventDispatcher.instance.dispatch(SecurityContinueLoginTaskActionEvent.create());
						Handler updateHandler = new Handler();
						updateHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								finish();
							}
						}, 200);
					}

				});
		eventDispatcher.dispatch(alertEvent);
	}

}
