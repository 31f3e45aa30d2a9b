package com.bralatro.products.search.util

import android.app.SearchManager
import android.database.Cursor
import android.database.CursorWrapper
import android.provider.BaseColumns

/**
 * Shows a suggestions cursor under one fixed set of columns, so that cursors with different
 * columns can be merged: the search view reads the column indexes once, from the first cursor.
 * A column the wrapped cursor lacks reads as null.
 */
internal class SearchCursorAdapter(cursor: Cursor) : CursorWrapper(cursor) {

    private val wrappedIndexes = COLUMNS.map { cursor.getColumnIndex(it) }

    override fun getColumnNames(): Array<String> = COLUMNS

    override fun getColumnCount(): Int = COLUMNS.size

    override fun getColumnIndex(columnName: String): Int = COLUMNS.indexOf(columnName)

    override fun getColumnIndexOrThrow(columnName: String): Int =
            getColumnIndex(columnName).takeIf { it >= 0 } ?: throw IllegalArgumentException("column '$columnName' does not exist")

    override fun getColumnName(columnIndex: Int): String = COLUMNS[columnIndex]

    override fun isNull(columnIndex: Int): Boolean =
            wrappedIndexes[columnIndex].let { it < 0 || super.isNull(it) }

    override fun getString(columnIndex: Int): String? =
            wrappedIndexes[columnIndex].let { if (it < 0) null else super.getString(it) }

    override fun getInt(columnIndex: Int): Int =
            wrappedIndexes[columnIndex].let { if (it < 0) 0 else super.getInt(it) }

    override fun getLong(columnIndex: Int): Long =
            wrappedIndexes[columnIndex].let { if (it < 0) 0L else super.getLong(it) }

    override fun getType(columnIndex: Int): Int =
            wrappedIndexes[columnIndex].let { if (it < 0) Cursor.FIELD_TYPE_NULL else super.getType(it) }

    companion object {
        private val COLUMNS = arrayOf(
                BaseColumns._ID,
                SearchManager.SUGGEST_COLUMN_TEXT_1,
                SearchManager.SUGGEST_COLUMN_ICON_1,
                SearchManager.SUGGEST_COLUMN_QUERY,
                SearchManager.SUGGEST_COLUMN_INTENT_ACTION,
                SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA
        )
    }
}
