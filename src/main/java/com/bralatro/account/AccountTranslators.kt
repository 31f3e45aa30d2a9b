/*
 * Converts trading account details and their two enums between generated proto types and the app's
 * data types, in both directions. Each account conversion copies fields one by one and hands the
 * nested enums to the matching overload. Nullable fields stay null: open date, account type and
 * trading type map to null rather than to a default.
 */
package com.bralatro.account

import com.bralatro.account.data.AccountType
import com.bralatro.account.data.TradingAccountDetailsTO
import com.bralatro.account.data.TradingType
import com.bralatro.common.toDate
import com.bralatro.common.toProto
import com.bralatro.iphone.api.protos.attributes.AccountTypeProto
import com.bralatro.iphone.api.protos.attributes.TradingAccountDetailsProto
import com.bralatro.iphone.api.protos.attributes.TradingTypeProto

// region From Proto to Data
fun translateToData(
    proto: TradingAccountDetailsProto
): TradingAccountDetailsTO = TradingAccountDetailsTO(
    accountId = proto.accountId,
    accountDesc = proto.accountDesc,
    isOpen = proto.isOpen,
    isLive = proto.isLive,
    customerId = proto.customerId,
    customerDesc = proto.customerDesc,
    openDate = proto.openDate?.toDate(),
    alias = proto.alias,
    accountType = proto.accountType?.let { translateToData(it) },
    isCorporateAccount = proto.isCorporateAccount,
    tradingType = proto.tradingType?.let { translateToData(it) }
)


/**
 * Because this when is used as a value, it must cover every constant. A constant added to either
 * enum stops compilation until it is mapped here.
 */
fun translateToData(proto: AccountTypeProto): AccountType = when (proto) {
    AccountTypeProto.RETAIL -> AccountType.RETAIL
    AccountTypeProto.CONTRA -> AccountType.CONTRA
    AccountTypeProto.JOINT -> AccountType.JOINT
    AccountTypeProto.COMPANY -> AccountType.COMPANY
    AccountTypeProto.TRUST_INDIVIDUAL -> AccountType.TRUST_INDIVIDUAL
    AccountTypeProto.TRUST_CORPORATE -> AccountType.TRUST_CORPORATE
    AccountTypeProto.PARTNERSHIP -> AccountType.PARTNERSHIP
}


/**
 * Maps each constant by the same name, one to one, like the account type mapping above.
 */
fun translateToData(proto: TradingTypeProto): TradingType = when (proto) {
    TradingTypeProto.CFD -> TradingType.CFD
    TradingTypeProto.SB -> TradingType.SB
    TradingTypeProto.KO -> TradingType.KO
}
// endregion

// region From Data to Proto
fun translateToProto(
    to: TradingAccountDetailsTO
) = TradingAccountDetailsProto.Builder().also {
    // The fields are set on a builder and then built. A null data field leaves the matching proto
    // field null.
    it.accountId = to.accountId
    it.accountDesc = to.accountDesc
    it.isOpen = to.isOpen
    it.isLive = to.isLive
    it.customerId = to.customerId
    it.customerDesc = to.customerDesc
    // toProto() is the reverse of the toDate() used when reading, so a date survives the round
    // trip in either direction.
    it.openDate = to.openDate?.toProto()
    it.alias = to.alias
    // The lambda parameter gets its own name because it uses it, the builder, inside also. A null
    // account type is skipped rather than translated.
    it.accountType = to.accountType?.let { accountType -> translateToProto(accountType) }
    it.isCorporateAccount = to.isCorporateAccount
    it.tradingType = to.tradingType?.let { tradingType -> translateToProto(tradingType) }
}.build()

/**
 * Mirrors the proto-to-data mapping. When adding a constant, update both directions so the round
 * trip stays one to one.
 */
fun translateToProto(to: AccountType): AccountTypeProto = when (to) {
    AccountType.RETAIL -> AccountTypeProto.RETAIL
    AccountType.CONTRA -> AccountTypeProto.CONTRA
    AccountType.JOINT -> AccountTypeProto.JOINT
    AccountType.COMPANY -> AccountTypeProto.COMPANY
    AccountType.TRUST_INDIVIDUAL -> AccountTypeProto.TRUST_INDIVIDUAL
    AccountType.TRUST_CORPORATE -> AccountTypeProto.TRUST_CORPORATE
    AccountType.PARTNERSHIP -> AccountTypeProto.PARTNERSHIP
}

fun translateToProto(to: TradingType): TradingTypeProto = when (to) {
    TradingType.CFD -> TradingTypeProto.CFD
    TradingType.SB -> TradingTypeProto.SB
    TradingType.KO -> TradingTypeProto.KO
}
// endregion
