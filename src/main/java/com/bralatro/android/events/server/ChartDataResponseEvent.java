/*
 * Wraps a product chart data reply. The static builder creates a new event and keeps the whole
 * decoded V4 proto in vo without copying single fields, so readers take values from vo directly.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.ProductChartDataResponseV4Proto;

@ServerEventMessageType(messageType = MessageType.PRODUCT_CHART_DATA_RESPONSE, proto = ProductChartDataResponseV4Proto.class)
public class ChartDataResponseEvent extends AServerReplyEvent{
	public ProductChartDataResponseV4Proto vo;

	@EventBuilder
	public static ChartDataResponseEvent create(ProductChartDataResponseV4Proto proto) {
		ChartDataResponseEvent ret = new ChartDataResponseEvent();
		ret.vo = proto;
		return ret;
	}
}
