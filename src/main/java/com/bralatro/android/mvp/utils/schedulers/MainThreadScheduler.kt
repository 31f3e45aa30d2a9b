/*
 * Supplies the Android main-thread scheduler through the injectable IMainThreadScheduler
 * interface, so presenters can switch to the UI thread.
 */
package com.bralatro.android.mvp.utils.schedulers

import com.bralatro.rx.IMainThreadScheduler
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class MainThreadScheduler @Inject constructor(
) : IMainThreadScheduler {

    override fun get(): Scheduler =
            AndroidSchedulers.mainThread()
}
