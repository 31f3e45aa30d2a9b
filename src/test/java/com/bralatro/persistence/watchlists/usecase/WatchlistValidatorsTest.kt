/*
 * Checks the name validator and the limit validator. Each validate call takes the saved lists, the
 * list being edited (null for a new one) and the list as it would be saved. It returns an error,
 * or null when the save may go ahead. Two fixed lists are shared: Indices with two products and FX
 * with one.
 */
package com.bralatro.persistence.watchlists.usecase

import com.bralatro.account.config.IAccountRemoteConfig
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.settings.data.WatchlistElementTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The rules a watchlist save must pass: a name that is neither empty nor another list's,
 * and no more products than the server allows when products are added.
 */
class WatchlistValidatorsTest {

    private val indices = WatchlistElementTO("1", "Indices", productIds = codes("UK100", "GER40"))
    private val fx = WatchlistElementTO("2", "FX", productIds = codes("EURUSD"))

    private fun codes(vararg c: String) = c.map { ProductCodeTO(instrumentCode = it) }

    @Test
    fun emptyAndRepeatedNamesAreRefusedButARenameMayKeepItsOwnName() {
        val validator = WatchlistNameValidator()
        val lists = listOf(indices, fx)

        // A name of only whitespace counts as empty.
        assertEquals(WatchlistValidationError.Name.Empty, validator.validate(lists, null, WatchlistElementTO("3", "  ")))
        // A new list with an existing list's name is refused, and the error carries that name.
        assertEquals(WatchlistValidationError.Name.Duplicate("FX"), validator.validate(lists, null, WatchlistElementTO("3", "FX")))
        // Renaming Indices to FX clashes with the other list.
        assertEquals(WatchlistValidationError.Name.Duplicate("FX"), validator.validate(lists, indices, indices.copy(name = "FX")))
        // Indices keeps its own name while only its products change, and it passes because it is
        // not checked against itself as the edited list.
        assertNull(validator.validate(lists, indices, indices.copy(productIds = codes("UK100"))))
    }

    @Test
    fun tooManyProductsAreRefusedOnlyWhenProductsAreAdded() {
        val validator = WatchlistLimitValidator(object : IAccountRemoteConfig {
            // The server's limit is two products per list.
            override val maxProductsInWatchlist = 2
        })
        val full = indices

        // A new list with exactly two products is at the limit, not over it.
        assertNull(validator.validate(listOf(full), null, WatchlistElementTO("3", "New", productIds = codes("A", "B"))))
        assertEquals(WatchlistValidationError.LimitExceeded,
            validator.validate(listOf(full), full, full.copy(productIds = codes("UK100", "GER40", "GOLD"))))
        val overLimit = full.copy(productIds = codes("A", "B", "C", "D"))
        // A list of four products that drops to three is still over the limit of two, yet it
        // passes because nothing was added.
        assertNull(validator.validate(listOf(overLimit), overLimit, overLimit.copy(productIds = codes("A", "B", "C"))))
    }
}
