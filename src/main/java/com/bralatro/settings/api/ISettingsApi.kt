/*
 * Declares the two settings calls, each returning its result as an RxJava Single.
 */
package com.bralatro.settings.api

import io.reactivex.Single

interface ISettingsApi {

    fun getData(request: GetDataRequest): Single<GetDataResponse>

    fun uploadData(request: UploadDataRequest): Single<UploadDataResponse>
}
