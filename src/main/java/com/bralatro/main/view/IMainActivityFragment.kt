/*
 * Fragment contract; a null fabProperties means no icon or click handler is supplied.
 */
package com.bralatro.main.view

interface IMainActivityFragment {

    val fabProperties: FabProperties?

    val scrollToolbar: Boolean
}
