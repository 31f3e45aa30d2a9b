/*
 * Fragment with no layout or behaviour of its own, relying only on Fragment defaults.
 */
package com.bralatro.android.fragments

import android.support.v4.app.Fragment

class EmptyFragment : Fragment()
