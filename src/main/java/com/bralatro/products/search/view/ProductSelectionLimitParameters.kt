/*
 * Holds a selection cap and the message shown once it is reached.
 */
package com.bralatro.products.search.view

import java.io.Serializable

data class ProductSelectionLimitParameters(val limit: Int, val errorMessage: String) : Serializable
