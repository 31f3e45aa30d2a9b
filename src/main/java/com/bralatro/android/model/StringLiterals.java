/*
 * Holds localized strings as MLString objects keyed by id, in one shared instance. On construction
 * it uses reflection to register every MLString field of this class and its parent into a map.
 * Translations added later either extend an existing entry or create a new non-default entry, and
 * clearUnusedTranslation prunes added entries whose ids match no fault-key prefix. Lookups return
 * the MLString or its current text, falling back to the key itself, and setCurrentLanguage clears
 * every entry before switching MLString's global language.
 */
package com.bralatro.android.model;

import com.bralatro.android.base.MLString;
import com.bralatro.android.events.server.AServerReplyEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StringLiterals extends BaseStringLiterals
{
    /**
     * Shared instance built when the class loads; its constructor fills the map, so lookups
     * through it see every declared MLString.
     */
    public final static StringLiterals instance = new StringLiterals();

    // Remove these characters from phone numbers needs to be possible to compare
    static String[] toremove = new String[]{"\\+", "\\-", "\\(", "\\)"};
    /**
     * Id-to-string registry holding the declared fields plus any entries added by
     * addEscapedTranslation.
     */
    private HashMap<String,MLString> map = new HashMap<>();

    public final MLString ORDER_TICKET_VALIDATION_UNKNOW = new MLString("ORDER_TICKET_VALIDATION_UNKNOW", "en", "!Validation message missing!!!");

    public final MLString ORDER_TICKET_CLUSTER_TYPETSL = new MLString("ORDER_TICKET_CLUSTER_TYPETSL", "en_GB", "TLS");

    public final MLString ORDER_TICKET_CLUSTER_TYPEGSLO = new MLString("ORDER_TICKET_CLUSTER_TYPEGSLO", "en_GB", "GSLO");

    public final MLString CHART_SETTINGS_TEXT_SIZE = new MLString("CHART_SETTINGS_TEXT_SIZE", "en_GB", "Text Size");

    public final MLString NOTIFICATIONS_DETAILS_EMAIL_SETTINGS_HEADER = new MLString("NOTIFICATIONS_DETAILS_EMAIL_SETTINGS_HEADER", "en_GB", "Email Settings");

    /**
     * Parallel arrays: the text at each index in listFind is replaced by the text at the same
     * index in listReplace, where the plain space becomes a non-breaking space (U+00A0).
     */
    private final String[] listFind = new String[]{ " ?", " !", " :" };
    private final String[] listReplace = new String[]{ "\u00A0?", "\u00A0!", "\u00A0:" };


    public StringLiterals()
    {
        // register every MLString field of this class and of its superclass by id
        for (Field f : getClass().getDeclaredFields())
        {
            // Field initializers have already run, so each MLString field holds its object here;
            // the map and the static instance field fail this type check and are skipped.
            if (MLString.class.isAssignableFrom(f.getType()))
            {
                try
                {
                    MLString s = (MLString) f.get(this);
                    // A later field with the same id overwrites an earlier one.
                    map.put(s.id, s);
                }
                catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                }
                catch (IllegalAccessException e)
                {
                }
            }
        }

        // Parent fields are registered second, so on an id clash the parent's MLString wins; the
        // parent constructor ran first, so these fields are already set.
        for (Field f : getClass().getSuperclass().getDeclaredFields())
        {
            if (MLString.class.isAssignableFrom(f.getType()))
            {
                try
                {
                    MLString s = (MLString) f.get(this);
                    map.put(s.id, s);
                }
                catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                }
                catch (IllegalAccessException e)
                {
                }
            }
        }
    }


    /**
     * Returns the word paired with the account currency code in the Iphone_CCY_CODE_SYMBOL picker
     * list, using CURRENCY_CODE's text when the account has no code; an unmatched code yields an
     * empty string.
     */
    public String getAccountCurrencySymbol()
    {
        String currencyCode = AppModel.instance.settings.account.getAccountCurrency();
        if (null == currencyCode)
        {
            currencyCode = CURRENCY_CODE.toString();
        }

        return UIPickerValues.getStringForTag(currencyCode, "Iphone_CCY_CODE_SYMBOL");
    }


    public void addUnescapedTranslation(final String locale, final String id, final String translation)
    {
        String escaped = translation;
        for (int i = 0, len = listFind.length; i < len; i++)
        {
            if (escaped.contains(listFind[i]))
            {
                escaped = escaped.replace(listFind[i], listReplace[i]);
            }
        }
        addEscapedTranslation(locale, id, escaped);
    }


    public void addEscapedTranslation(final String locale, final String id, final String translation)
    {
        // Known ids gain a translation for this locale; unknown ids get a new MLString flagged
        // non-default, which makes them candidates for clearUnusedTranslation.
        if (map.containsKey(id))
        {
            map.get(id).addTranslation(locale, translation);
        }
        else
        {
            map.put(id, new MLString(id, locale, translation).setDefault(false));
        }
    }

    /**
     * Removes every non-default entry whose id starts with none of the fault-key prefixes; with no
     * prefixes, all non-default entries go, while default entries always stay.
     */
    public void clearUnusedTranslation()
    {
        final List<String> faultKeys = AServerReplyEvent.getFaultKeys();
        // Ids are collected first and removed after the loop, because removing from a HashMap
        // while iterating its values can throw ConcurrentModificationException.
        List<String> toRemove = null;
        for (MLString mls : map.values())
        {
            if (!mls.isDefault())
            {
                final String id = mls.id;
                boolean found = false;
                for (final String prefix : faultKeys)
                {
                    if (id.startsWith(prefix))
                    {
                        found = true;
                        break;
                    }
                }

                if (!found)
                {
                    if (toRemove == null)
                    {
                        toRemove = new ArrayList<>();
                    }
                    toRemove.add(mls.id);
                }
            }
        }

        if (toRemove != null)
        {
            for (final String id : toRemove)
            {
                map.remove(id);
            }
        }
    }


    /**
     * Returns a shallow copy: callers may add or remove keys without touching the registry, but
     * the MLString objects are shared.
     */
    public HashMap<String, MLString> getTranslations()
    {
        return new HashMap<>(map);
    }


    /**
     * Returns null when the key is not registered.
     */
    public MLString getMLStringForKey(final String key)
    {
        MLString mls = null;
        if (map.containsKey(key))
        {
            mls = map.get(key);
        }

        return mls;
    }


    /**
     * Falls back to the key itself, so an unknown key "FOO" is shown as "FOO".
     */
    public String getStringForKey(final String key)
    {
        String localizedTitle = key;
        if (this.map.containsKey(key))
        {
            MLString mls = this.map.get(key);
            localizedTitle = mls.toString();
        }
        return localizedTitle;
    }


    /**
     * Strips +, -, ( and ) from both the input and ABOUTUS_CONTACT_PHONE's text, then tests for a
     * substring; spaces are kept, so "+44 (20)" reduces to "44 20". Any exception, such as from a
     * null input, yields false.
     */
    public boolean containsCMCPhoneNumber(String str)
    {
        boolean found = false;

        try
        {
            String strAlt = new String(str);
            String number = this.ABOUTUS_CONTACT_PHONE.toString();

            // Entries in toremove are regex patterns, hence the escaped characters given to
            // replaceAll.
            for (String rem : toremove)
            {
                strAlt = strAlt.replaceAll(rem, "");
                number = number.replaceAll(rem, "");
            }

            found = (-1 != strAlt.indexOf(number));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return found;
    }

    /**
     * Does nothing when the language is unchanged; otherwise calls clear on every registered
     * MLString before setting the new language globally.
     */
    public void setCurrentLanguage(final String newLanguage)
    {
        final String oldLanguage = MLString.getCurrentLanguage();

        if (!newLanguage.equals(oldLanguage))
        {
            for (MLString loc : this.map.values())
            {
                loc.clear();
            }

            MLString.setCurrentLanguage(newLanguage);
        }
    }

    /**
     * True when the string is null, empty or a single space.
     */
    public static boolean shouldUseIconMode(final MLString mlString)
    {
        return mlString == null || mlString.toString().isEmpty() || mlString.toString().equals(" ");
    }
}
