/*
 * Names two kinds of related client sentiment: top traded and also traded.
 */
package com.bralatro.details.data;

public enum RelatedClientSentimentType {
    TOP_TRADED, ALSO_TRADED;
}
