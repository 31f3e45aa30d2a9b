/*
 * Carries default product quantities to be saved, as transfer objects. The create factory reads
 * the quantities from the app settings unless a list is passed in, then converts each settings
 * item into a transfer object.
 */
package com.bralatro.android.events.settings

import com.bralatro.android.base.events.AnEvent
import com.bralatro.android.base.events.IEvent
import com.bralatro.android.model.AppModel
import com.bralatro.android.model.setting.DefaultQuantitySettingsItemModel
import com.bralatro.settings.data.DefaultProductQuantityTO
import com.bralatro.settings.translateToData

class DefaultProductQuantitiesSaveQueryEvent(
    val defaultProductQuantities: List<DefaultProductQuantityTO>
) : AnEvent(), IEvent {
    companion object {

        @JvmStatic
        @JvmOverloads
        fun create(
            defaultProductQuantities: List<DefaultQuantitySettingsItemModel> =
                AppModel.instance.settings.defaultProductQuantities
        ): DefaultProductQuantitiesSaveQueryEvent {
            return DefaultProductQuantitiesSaveQueryEvent(
                defaultProductQuantities.map {
                    // Each item is built into a proto message and then translated, so the result
                    // keeps input order and size; an empty list gives an event with no quantities.
                    translateToData(it.buildProto().build())
                }
            )
        }

    }

}
