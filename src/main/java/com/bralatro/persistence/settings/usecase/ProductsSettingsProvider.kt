/*
 * Exposes three account-scoped product library settings as typed references. Each starts from a
 * boolean reference built by PersistentReferenceFactory, then is converted through
 * defaultOptionalPersistentReferenceConverter so that an absent stored value yields a fixed
 * default. Layout and style use the remote storage, while chart expansion uses the local storage
 * and keeps its local reference type.
 */
package com.bralatro.persistence.settings.usecase

import com.bralatro.account.injection.AccountScope
import com.bralatro.persistence.settings.types.GroupId
import com.bralatro.persistence.settings.types.ProductLibraryLayout
import com.bralatro.persistence.settings.types.ProductLibraryStyle
import com.bralatro.persistence.settings.types.SettingKey
import javax.inject.Inject

@AccountScope
class ProductsSettingsProvider @Inject constructor(
    remoteSettingsStorage: IRemoteSettingsStorage,
    localSettingsStorage: ILocalSettingsStorage,
    persistentReferenceFactory: PersistentReferenceFactory
) {
    /**
     * A stored true or false is passed to fromIsAdvanced, and no stored value reads as SIMPLE;
     * writing stores true only for ADVANCED, so SIMPLE and any other layout store false.
     */
    val layoutReference: IPersistentReference<ProductLibraryLayout> = persistentReferenceFactory
        .createPersistentBoolean(
            settingsStorage = remoteSettingsStorage,
            groupId = GroupId.Account,
            key = SettingKey.PRODUCTS_LAYOUT
        )
        .convert(
            defaultOptionalPersistentReferenceConverter(
                PersistentReferenceConverter<Boolean, ProductLibraryLayout>(
                    persistedToMapped = ProductLibraryLayout.Companion::fromIsAdvanced,
                    mappedToPersisted = { it == ProductLibraryLayout.ADVANCED }
                ),
                ProductLibraryLayout.SIMPLE
            )
        )

    /**
     * Same shape as the layout, but the default is NEW, so an unset style reads as NEW while
     * writing NEW stores true.
     */
    val styleReference: IPersistentReference<ProductLibraryStyle> = persistentReferenceFactory
        .createPersistentBoolean(
            settingsStorage = remoteSettingsStorage,
            groupId = GroupId.Account,
            key = SettingKey.PRODUCTS_STYLE
        )
        .convert(
            defaultOptionalPersistentReferenceConverter(
                PersistentReferenceConverter<Boolean, ProductLibraryStyle>(
                    persistedToMapped = ProductLibraryStyle.Companion::fromIsNew,
                    mappedToPersisted = { it == ProductLibraryStyle.NEW }
                ),
                ProductLibraryStyle.NEW
            )
        )

    /**
     * Identity conversion: the boolean is stored as is, and an unset value reads as false.
     */
    val chartExpansionReference: ILocalPersistentReference<Boolean> = persistentReferenceFactory
        .createPersistentBoolean(
            settingsStorage = localSettingsStorage,
            groupId = GroupId.Account,
            key = SettingKey.PRODUCTS_CHART_EXPANSION
        )
        .convert(
            defaultOptionalPersistentReferenceConverter(
                PersistentReferenceConverter.identity<Boolean>(),
                false
            )
        )
}
