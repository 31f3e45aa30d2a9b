package com.bralatro.search.data

/**
 * Six classification kinds: asset class and subtype, region, country, forwards and FX major pairs.
 */
enum class SearchClassificationCodeType {
    /** Asset class classification */
    ASSET_CLASS_CLASSIFICATION,
    /** Asset class subtype classification */
    ASSET_CLASS_SUBTYPE_CLASSIFICATION,
    /** Region classification */
    REGION_CLASSIFICATION,
    /** Country classification */
    COUNTRY_CLASSIFICATION,
    /** Forwards classification */
    FORWARDS_CLASSIFICATION,
    /** FX major pair classification */
    FX_MAJOR_PAIR_CLASSIFICATION
}
