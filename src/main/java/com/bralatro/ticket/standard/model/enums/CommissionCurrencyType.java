/*
 * The currency types a product's commission can be given in, read through
 * getCommissionCurrencyType.
 */
package com.bralatro.ticket.standard.model.enums;

public enum CommissionCurrencyType {
	OTHER,
	PRODUCT,
	ACCOUNT
}
