/*
 * Holds one list row: a DynamicTabItem, its header name and its header index.
 */
package com.bralatro.products.main.view

import com.bralatro.products.dynamictab.view.DynamicTabItem

import java.io.Serializable

data class DynamicTabViewItem(val headerName: String, val headerId: Int, val item: DynamicTabItem): Serializable
