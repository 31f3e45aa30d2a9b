@file:JvmName("ResponseOrFaultKt")

package com.bralatro.fault

import io.reactivex.Observable
import io.reactivex.Single

// Emits the data of responses and turns faults into errors
fun <T> Observable<ResponseOrFault<T>>.responseOrFaultsAsErrors(): Observable<T> = flatMapSingle {
    // A Fault ends the stream with its FaultError, and no later item is emitted after it.
    when (it) {
        is ResponseOrFault.Response -> Single.just(it.data)
        is ResponseOrFault.Fault -> Single.error(it.error)
    }
}
