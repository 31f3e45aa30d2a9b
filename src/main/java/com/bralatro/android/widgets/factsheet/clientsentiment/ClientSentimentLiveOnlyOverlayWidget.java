package com.bralatro.android.widgets.factsheet.clientsentiment;

import android.view.Gravity;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStyles;

public class ClientSentimentLiveOnlyOverlayWidget extends ClientSentimentOverlayWidget {
	
	public ClientSentimentLiveOnlyOverlayWidget(int top) {
		super(top);
		
		LabelWidget message = mainBox.addWidget(new LabelWidget(CSSStyles.instance.factsheetClientSentimentOverlayLabel));
		message.setWidth(MATCH_PARENT);
		message.setGravity(Gravity.CENTER);
		message.setText(StringLiterals.instance.SENTIMENT_MESSAGE_LIVE_ONLY);
		// Fixed at three lines so the overlay height does not depend on the text.
		message.setLines(3);
		message.setLineSpacing(8.0f, 1.0f);
		message.setTop(18);
		// Overrides the earlier setWidth(MATCH_PARENT). With left 10 the label is centred: width 300 gives a
		// 280 wide label with 10 on each side.
		message.setWidth(this.width  - 20);
		message.setLeft(10);

	}


}
