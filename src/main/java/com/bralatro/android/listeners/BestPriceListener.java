/*
 * Callback notified when a product's best price has been updated.
 */
package com.bralatro.android.listeners;

import com.bralatro.android.model.ProductModel;

public interface BestPriceListener {
	public void bestPriceUpdatedForProduct(ProductModel product);
}
