/*
 * Builds a scrolling vertical column of fixed help text about client sentiment: a white disclaimer
 * title and body, a divider, then six grey header and body pairs. Everything is built in the
 * constructor from StringLiterals texts. The vertical layout stacks children in the order they are
 * added, so the order of the addWidget calls is the reading order. Spacing comes from setBottom: 4
 * under each header and 18 under each body after the divider.
 */
package com.bralatro.android.widgets.factsheet.clientsentiment;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.ScrollDirection;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class ClientSentimentInfoWidget extends StyleableContainerWidget {
	ContainerWidget mainBox;
	protected LabelWidget relatedTitle;

	/**
	 * Gaps below headers and below bodies, applied with setBottom.
	 */
	private int titleBottomSpacer = 4;
	private int textBottomSpacer = 18;

	public ClientSentimentInfoWidget() {

		setLayout(Layout.VERTICAL_LAYOUT);
		setScrollDirection(ScrollDirection.VERTICAL);
		setWidth(MATCH_PARENT);

		LabelWidget disclaimerTitle = addWidget(new LabelWidget(CSSStyles.instance.factsheetClientSentimentWhiteTitleLabel));
		disclaimerTitle.setText(StringLiterals.instance.SENTIMENT_INFO_DISCLAIMER_HEADER);
		disclaimerTitle.setBottom(titleBottomSpacer);

		// This body has no bottom gap; the divider's top margin of 8 separates it from what
		// follows.
		LabelWidget disclaimerBody = addWidget(new LabelWidget(CSSStyles.instance.factsheetInfoContentLabel));
		disclaimerBody.setText(StringLiterals.instance.SENTIMENT_INFO_DISCLAIMER_BODY);

		// A 4 high strip across the full width with 8 above and below; the divider image is drawn
		// as its background.
		ImageWidget divider2 = addWidget(new ImageWidget());
		divider2.setHeight(4);
		divider2.setTop(8);
		divider2.setBottom(8);
		divider2.setWidth(MATCH_PARENT);
		divider2.getStyle().setBackgroundImageResource(CSSStates.getDefault(), R.drawable.factsheet_horizontal_divider);

		// The section headers use the grey title style, while the disclaimer uses the white one.
		LabelWidget infoHeader = addWidget(new LabelWidget(CSSStyles.instance.factsheetClientSentimentGreyTitleLabel));
		infoHeader.setText(StringLiterals.instance.SENTIMENT_INFO_HEADER);
		infoHeader.setBottom(titleBottomSpacer);

		LabelWidget infoBody = addWidget(new LabelWidget(CSSStyles.instance.factsheetInfoContentLabel));
		infoBody.setText(StringLiterals.instance.SENTIMENT_INFO_BODY);
		infoBody.setBottom(textBottomSpacer);


		LabelWidget allClientsHeader = addWidget(new LabelWidget(CSSStyles.instance.factsheetClientSentimentGreyTitleLabel));
		allClientsHeader.setText(StringLiterals.instance.SENTIMENT_INFO_ALL_HEADER);
		allClientsHeader.setBottom(titleBottomSpacer);

		LabelWidget allClientsBody = addWidget(new LabelWidget(CSSStyles.instance.factsheetInfoContentLabel));
		allClientsBody.setText(StringLiterals.instance.SENTIMENT_INFO_ALL_BODY);
		allClientsBody.setBottom(textBottomSpacer);


		LabelWidget topTradedHeader = addWidget(new LabelWidget(CSSStyles.instance.factsheetClientSentimentGreyTitleLabel));
		topTradedHeader.setText(StringLiterals.instance.SENTIMENT_INFO_TOP_HEADER);
		topTradedHeader.setBottom(titleBottomSpacer);

		LabelWidget topTradedBody = addWidget(new LabelWidget(CSSStyles.instance.factsheetInfoContentLabel));
		topTradedBody.setText(StringLiterals.instance.SENTIMENT_INFO_TOP_BODY);
		topTradedBody.setBottom(textBottomSpacer);

		LabelWidget combinedHeader = addWidget(new LabelWidget(CSSStyles.instance.factsheetClientSentimentGreyTitleLabel));
		combinedHeader.setText(StringLiterals.instance.SENTIMENT_INFO_COMBINED_HEADER);
		combinedHeader.setBottom(titleBottomSpacer);

		LabelWidget combinedBody = addWidget(new LabelWidget(CSSStyles.instance.factsheetInfoContentLabel));
		combinedBody.setText(StringLiterals.instance.SENTIMENT_INFO_COMBINED_BODY);
		combinedBody.setBottom(textBottomSpacer);

		LabelWidget alsoTradedHeader = addWidget(new LabelWidget(CSSStyles.instance.factsheetClientSentimentGreyTitleLabel));
		alsoTradedHeader.setText(StringLiterals.instance.SENTIMENT_INFO_ALSO_TRADED_HEADER);
		alsoTradedHeader.setBottom(titleBottomSpacer);

		LabelWidget alsoTradedBody = addWidget(new LabelWidget(CSSStyles.instance.factsheetInfoContentLabel));
		alsoTradedBody.setText(StringLiterals.instance.SENTIMENT_INFO_ALSO_TRADED_BODY);
		alsoTradedBody.setBottom(textBottomSpacer);

		LabelWidget popularHeader = addWidget(new LabelWidget(CSSStyles.instance.factsheetClientSentimentGreyTitleLabel));
		popularHeader.setText(StringLiterals.instance.SENTIMENT_INFO_POPULAR_HEADER);
		popularHeader.setBottom(titleBottomSpacer);

		LabelWidget popularBody = addWidget(new LabelWidget(CSSStyles.instance.factsheetInfoContentLabel));
		popularBody.setText(StringLiterals.instance.SENTIMENT_INFO_POPULAR_BODY);
		popularBody.setBottom(textBottomSpacer);

	}

}
