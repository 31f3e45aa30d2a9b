/*
 * Static registry of picker lists keyed by name, each a list of tag/word pairs. initWithValues
 * replaces the whole registry, and the getters read it to list display words or tags, or to map a
 * word to its tag and back. The list getters never return an empty list, and the single lookups
 * return an empty string when nothing matches.
 */
package com.bralatro.android.model;

import com.bralatro.iphone.api.protos.attributes.TaggedStringV2Proto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UIPickerValues
{
    /**
     * Starts empty, so lookups made before initWithValues find no keys.
     */
    static private HashMap<String, List<TaggedStringV2Proto>> list = new HashMap<>();

    static public void initWithValues(HashMap<String, List<TaggedStringV2Proto>> valueList)
    {
        // Keeps the caller's map rather than a copy.
        list = valueList;
    }

    /**
     * Null for an unknown key.
     */
    static public List<TaggedStringV2Proto> getPickerForKey(String key)
    {
        return list.get(key);
    }

    static private List<String> getDisplayValuesFromTaggedStringList(List<TaggedStringV2Proto> taggedStrings)
    {
        List<String> displayValues = new ArrayList<>();

        if (null != taggedStrings)
        {
            for (TaggedStringV2Proto tag : taggedStrings)
            {
                displayValues.add(tag.word);
            }
        }

        // never return an empty list
        if (0 == displayValues.size())
        {
            // A null or empty input yields the single placeholder "-".
            displayValues.add("-");
        }

        return displayValues;
    }


    static private List<String> getTagValuesFromTaggedStringList(List<TaggedStringV2Proto> taggedStrings)
    {
        List<String> tagValues = new ArrayList<>();

        if (null != taggedStrings)
        {
            for (TaggedStringV2Proto tag : taggedStrings)
            {
                tagValues.add(tag.tag);
            }
        }

        // never return an empty list
        if (0 == tagValues.size())
        {
            tagValues.add("-");
        }

        return tagValues;
    }

    static public List<String> getDisplayListForKey(String key)
    {
        return getDisplayValuesFromTaggedStringList(getPickerForKey(key));
    }

    static public List<String> getTaggedStringListForKey(String key)
    {
        return getTagValuesFromTaggedStringList(getPickerForKey(key));
    }

    /**
     * Returns the tag of the first entry whose word equals str, or "" when the key or word is
     * unknown. Example: with an entry of tag "A" and word "Alpha", getTagForString("Alpha", key)
     * gives "A" and getStringForTag("A", key) gives "Alpha".
     */
    static public String getTagForString(String str, String key)
    {
        String tag = "";
        List<TaggedStringV2Proto> list = getPickerForKey(key);
        if (null != list)
        {
            for (TaggedStringV2Proto taggedString : list)
            {
                if (taggedString.word.equals(str))
                {
                    tag = taggedString.tag;
                    break;
                }
            }
        }
        return tag;
    }

    static public String getStringForTag(String tag, String key)
    {
        String str = "";
        List<TaggedStringV2Proto> list = getPickerForKey(key);
        if (null != list)
        {
            for (TaggedStringV2Proto taggedString : list)
            {
                if (taggedString.tag.equals(tag))
                {
                    str = taggedString.word;
                    break;
                }
            }
        }
        return str;
    }

}
