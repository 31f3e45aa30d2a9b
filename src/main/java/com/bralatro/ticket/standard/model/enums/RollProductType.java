/*
 * Roll targets: CURRENT flips the roll ticket's direction, and NEXT makes its prices the mid
 * price.
 */
package com.bralatro.ticket.standard.model.enums;

public enum RollProductType {
	CURRENT, 
	NEXT
}
