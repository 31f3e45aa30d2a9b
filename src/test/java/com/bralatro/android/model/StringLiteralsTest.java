package com.bralatro.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.bralatro.android.base.MLString;

import org.junit.After;
import org.junit.Test;

/**
 * The string table the language bundles are written into and the screens read from.
 */
public class StringLiteralsTest {

    private final StringLiterals literals = new StringLiterals();

    @After
    public void restoreLanguage() {
        MLString.setCurrentLanguage("en");
    }

    @Test
    public void bundleWordsReplaceKnownTextsAndAddNewOnes() {
        literals.addUnescapedTranslation("en_GB", "MENU_ORDERS", "Orders : open");
        literals.addUnescapedTranslation("en_GB", "SERVER_ONLY_KEY", "Sure ? Yes !");

        // The field the screens hold sees the bundle's word, with the space before the colon
        // made non-breaking.
        assertEquals("Orders\u00A0: open", literals.MENU_ORDERS.toString());
        assertSame(literals.MENU_ORDERS, literals.getMLStringForKey("MENU_ORDERS"));
        assertEquals("Sure\u00A0? Yes\u00A0!", literals.getStringForKey("SERVER_ONLY_KEY"));
        assertFalse(literals.getMLStringForKey("SERVER_ONLY_KEY").isDefault());

        // An escaped word is taken as it stands.
        literals.addEscapedTranslation("en_GB", "MENU_ORDERS", "Orders :");
        assertEquals("Orders :", literals.MENU_ORDERS.toString());
    }

    @Test
    public void unknownKeysReadAsThemselvesAndALanguageChangeClearsTheTexts() {
        assertEquals("NO_SUCH_KEY", literals.getStringForKey("NO_SUCH_KEY"));
        assertNull(literals.getMLStringForKey("NO_SUCH_KEY"));

        literals.setCurrentLanguage("fr");
        assertEquals("", literals.MENU_ORDERS.toString());
        literals.addUnescapedTranslation("fr", "MENU_ORDERS", "Ordres");
        assertEquals("Ordres", literals.getStringForKey("MENU_ORDERS"));
    }
}
