/*
 * Overlay for the client sentiment panel with a centred message and an activate button. Button
 * clicks are re-sent on the public activateButtonClick port, so outside code reacts without
 * touching the button itself. The base class places the overlay from top and provides mainBox and
 * width. activate applies the blue button drawable.
 */
package com.bralatro.android.widgets.factsheet.clientsentiment;

import android.view.Gravity;

import com.bralatro.android.R;
import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStyles;

public class ClientSentimentActivationOverlayWidget extends ClientSentimentOverlayWidget {
	
	private LabelButtonWidget activateButton;
	public ActionPort<ClickEvent> activateButtonClick = new ActionPort<>(ClickEvent.class);
	
	public ClientSentimentActivationOverlayWidget(int top) {
		super(top);
		LabelWidget message = mainBox.addWidget(new LabelWidget(CSSStyles.instance.factsheetClientSentimentOverlayLabel));
		message.setWidth(MATCH_PARENT);
		message.setGravity(Gravity.CENTER);
		message.setText(StringLiterals.instance.SENTIMENT_MESSAGE_ACTIVATE_MESSAGE);
		message.setTop(14);

		activateButton = mainBox.addWidget(new LabelButtonWidget());
		activateButton.setText(StringLiterals.instance.SENTIMENT_BUTTON_ACTIVATE);
		activateButton.setStyle(CSSStyles.instance.factsheetClientSentimentBlueButton);
		activateButton.setTop(14);
		// Centres the button horizontally: with width 300 and a 120 wide button, left is (300 -
		// 120) / 2 = 90.
		activateButton.setLeft((int)((this.width - activateButton.getWidth().intValue()) / 2.0));
		activateButton.click.connect(new ISlot<ClickEvent>() {
            @Override
            public void receive(ClickEvent message) {
            	activateButtonClick.send(message);
            }
        });
	}

	@Override
	public void activate() {
		super.activate();
		// Applies the blue drawable every time the overlay is activated, after the base activation
		// has run.
		activateButton
				.getView()
				.setBackgroundDrawable(
						getContext().getResources().getDrawable(
								R.drawable.blue_button_drawable));
	}
	
}
