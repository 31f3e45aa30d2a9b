/*
 * Lists the two kinds of search result field: product details and product code.
 */
package com.bralatro.search.data;

public enum SearchResultFieldType {
	PRODUCT_DETAILS_RESULT,
	PRODUCT_CODE_RESULT
}
