/*
 * Keeps one lazily created factory instance, and each createOrderModel call builds a new
 * BinaryOrderModel around the given SettingsProvider.
 */
package com.bralatro.orders.binary.factories;

import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.orders.binary.model.BinaryOrderModel;
import com.bralatro.orders.binary.model.IBinaryOrderModel;

public final class BinaryOrderModelFactory {

	private static BinaryOrderModelFactory instance;

	private BinaryOrderModelFactory() {
	}

	public static BinaryOrderModelFactory getInstance() {
		if (null == instance) {
			instance = new BinaryOrderModelFactory();
		}
		return instance;
	}

	public IBinaryOrderModel createOrderModel(final SettingsProvider settingsProvider) {
		return new BinaryOrderModel(settingsProvider);
	}

}
