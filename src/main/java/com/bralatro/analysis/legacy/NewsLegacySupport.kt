/*
 * Turns a NewsModel into an Intent for one of two article screens: a plain news article or an
 * insights article. The news path passes the headline, publish date and content id straight
 * through. The insights path also builds a ContentMetaDataTO from the model's type, optional
 * subtype and products.
 */
package com.bralatro.analysis.legacy

import android.content.Context
import android.content.Intent

import com.bralatro.analysis.insights.view.InsightsArticleActivity
import com.bralatro.analysis.news.view.NewsArticleActivity
import com.bralatro.android.model.product.NewsModel
import com.bralatro.content.data.ContentMetaDataTO
import com.bralatro.content.toData
import com.bralatro.product.translateToData

fun createNewsIntent(context: Context, newsModel: NewsModel): Intent {
    return NewsArticleActivity.createIntent(
            context = context,
            headline = newsModel.getHeadline(),
            publishedDateTime = newsModel.getPublishDate(),
            contentId = newsModel.getContentID()
    )
}

fun createInsightsIntent(context: Context, newsModel: NewsModel): Intent {
    val metaData = ContentMetaDataTO(
            contentType = newsModel.getType().toData(),
            contentSubType = newsModel.getSubType()?.toData(),
            productKeys = newsModel.getProducts()?.map { translateToData(it.buildProductCodeProto().build()) } ?: listOf()
    )
    return InsightsArticleActivity.createIntent(
            context = context,
            headline = newsModel.getHeadline(),
            metadata = metaData,
            date = newsModel.getPublishDate(),
            contentId = newsModel.getContentID()
    )
}
