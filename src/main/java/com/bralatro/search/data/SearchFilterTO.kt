package com.bralatro.search.data

import java.io.Serializable

/*
    Align a SearchFilter which is as an extension/complement to SearchFilterDescriptor
 */
data class SearchFilterTO(
    val filterClassificationCode: SearchClassificationCodeType,
    val filterValue: String
) : Serializable
