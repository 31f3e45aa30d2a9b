/*
 * Kinds of transaction, plus an Unknown value.
 */
package com.bralatro.android.model;

public enum TransactionType
{
    TransactionTypeNewOrder,
    TransactionTypeExistingPosition,
    TransactionTypeClosingExistingPosition,
    TransactionTypeExistingPendingOrder,
    TransactionTypeUnknown
}
