/*
 * Static helpers that turn a BinaryType into display text: filter labels, icons, full and short
 * strike-price text, plus a name lookup. Strike templates come from StringLiterals. The String
 * versions fill them with format calls. The Spannable versions splice the prices in, so text
 * styling is kept.
 */
package com.bralatro.android.enums;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.BinariesFilterOption;
import com.bralatro.android.util.SpanFormatter;
import com.bralatro.orders.binary.model.BinaryType;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("javadoc")
public class BinaryTypeUtil {

    /**
     * A null type throws NullPointerException from the switch; a type without a case gives an
     * empty label.
     */
    public static String  getDescriptionForFilter(BinaryType clientAppType) {

        switch (clientAppType) {
            case LADDER:  return StringLiterals.instance.BINARIES_TYPE_OPTION_LADDER.toString();
            case UPDOWN:  return StringLiterals.instance.BINARIES_TYPE_OPTION_UPDOWN.toString();
            case ONETOUCH:return StringLiterals.instance.BINARIES_TYPE_OPTION_ONETOUCH.toString();
            case RANGE:   return StringLiterals.instance.BINARIES_TYPE_OPTION_RANGE.toString();
        }

        return "";
    }

    /**
     * One option is built per BinaryType value in declaration order, with an empty second field; a
     * type without an icon gets resource id 0.
     */
    public static BinariesFilterOption[] getDataList() {
        List<BinariesFilterOption> binariesFilterOptionsList = new ArrayList<>();

        for (BinaryType type : BinaryType.values()) {
            BinariesFilterOption binariesFilterOption;
            binariesFilterOption = new BinariesFilterOption(BinaryTypeUtil.getDescriptionForFilter(type), "", getIconForFilter(type));
            binariesFilterOptionsList.add(binariesFilterOption);
        }

        return binariesFilterOptionsList.toArray(new BinariesFilterOption[binariesFilterOptionsList.size()]);
    }

    public static int getIconForFilter(BinaryType clientAppType) {
        switch (clientAppType) {
            case LADDER:  return R.drawable.ladder_icon;
            case UPDOWN:  return R.drawable.updown_icon;
            case ONETOUCH:return R.drawable.onetouch_icon;
            case RANGE:   return R.drawable.range_icon;
        }

        return 0;
    }

    /**
     * Matches exact upper-case names only; an unknown name gives null, and a null name throws
     * NullPointerException from the string switch.
     */
    public static BinaryType fromName(String name) {
        switch (name) {
            case "LADDER":
                return BinaryType.LADDER;
            case "UPDOWN":
                return BinaryType.UPDOWN;
            case "ONETOUCH":
                return BinaryType.ONETOUCH;
            case "RANGE":
                return BinaryType.RANGE;
        }

        return null;
    }

    public static String getStrikeTextForType(BinaryType binaryType, String strikePrice, String strikePriceAdditional) {

        // A null type or price, or a RANGE missing its second price, gives empty text rather than
        // a half-filled template.
        if (binaryType == null || strikePrice == null || (binaryType == BinaryType.RANGE && strikePriceAdditional == null)) {
            return "";
        }

        switch (binaryType) {
            case LADDER:
                return StringLiterals.instance.BINARIES_STRIKE_TEXT_LADDER.format(strikePrice);
            case UPDOWN:
                return StringLiterals.instance.BINARIES_STRIKE_TEXT_UPDOWN.format(strikePrice);
            case ONETOUCH:
                return StringLiterals.instance.BINARIES_STRIKE_TEXT_ONETOUCH.format(strikePrice);
            case RANGE:
                return StringLiterals.instance.BINARIES_STRIKE_TEXT_RANGE.format(strikePrice, strikePriceAdditional);
        }
        return "";
    }

    /**
     * The template is split on %s and the Spannable prices are appended between the pieces, so
     * their spans survive, which String.format would drop.
     */
    public static Spannable getStrikeTextForType(BinaryType binaryType, Spannable strikePrice, Spannable strikePriceAdditional) {

        if (binaryType == null || strikePrice == null || (binaryType == BinaryType.RANGE && strikePriceAdditional == null)) {
            return new SpannableString("");
        }

        String sequence = null;
        String delimiter = "%s";
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        switch (binaryType) {
            case LADDER:
                sequence = StringLiterals.instance.BINARIES_STRIKE_TEXT_LADDER.getAndroidFormatPreparedString();
                break;
            case UPDOWN:
                sequence = StringLiterals.instance.BINARIES_STRIKE_TEXT_UPDOWN.getAndroidFormatPreparedString();
                break;
            case ONETOUCH:
                sequence = StringLiterals.instance.BINARIES_STRIKE_TEXT_ONETOUCH.getAndroidFormatPreparedString();
                break;
            case RANGE:
                sequence = StringLiterals.instance.BINARIES_STRIKE_TEXT_RANGE.getAndroidFormatPreparedString();
                break;
        }

        // A price is appended after the first part, and for RANGE after the second part too.
        // For example, "Above %s" splits to ["Above "] and gives "Above " plus the price.
        String[] parts = sequence.split(delimiter);
        // split drops trailing empty strings, so a template of only "%s" splits to nothing. One
        // empty part keeps the price appended once. For example, "%s above" splits to ["", "
        // above"] and gives the price followed by " above".
        if (parts.length == 0) parts = new String[]{""};

        switch (binaryType) {
            case LADDER:
            case UPDOWN:
            case ONETOUCH:
                for (int i = 0; i < parts.length; i++) {
                    if (parts[i] != null && parts[i].length() > 0) spannableString.append(parts[i]);
                    if (i == 0) spannableString.append(strikePrice);
                }
                break;
            case RANGE:
                // The first part is followed by strikePrice and the second by
                // strikePriceAdditional. For example, "Between %s and %s" splits to ["Between ", "
                // and "].
                for (int i = 0; i < parts.length; i++) {
                    if (parts[i] != null && parts[i].length() > 0) spannableString.append(parts[i]);
                    if (i == 0) spannableString.append(strikePrice);
                    if (i == 1) spannableString.append(strikePriceAdditional);
                }
                break;
        }

        return spannableString;
    }

    /**
     * Unlike getStrikeTextForType, there is no null check on binaryType, so a null type throws
     * NullPointerException in the switch.
     */
    public static String getShortStrikeTextForType(BinaryType binaryType, String strikePrice, String strikePriceAdditional) {

        if ((strikePrice == null) || (binaryType == BinaryType.RANGE && strikePriceAdditional == null)) {
            return "";
        }

        switch (binaryType) {
            case LADDER:
            case UPDOWN:
            case ONETOUCH:
                // The type's symbol string is the format template, filled with one price, or two
                // for RANGE.
                return String.format(getBinaryTypeSymbol(binaryType), strikePrice);
            case RANGE:
                return String.format(getBinaryTypeSymbol(binaryType), strikePrice, strikePriceAdditional);
        }
        return "";
    }

    /**
     * Same checks as the String version; the symbol is filled through SpanFormatter.format, which
     * takes Spannable arguments.
     */
    public static SpannedString getShortStrikeTextForType(BinaryType binaryType, Spannable strikePrice, Spannable strikePriceAdditional) {
        if ((strikePrice == null) || (binaryType == BinaryType.RANGE && strikePriceAdditional == null)) {
            return new SpannedString("");
        }
        SpannableStringBuilder strikeText = new SpannableStringBuilder();
        String symbol;
        switch (binaryType) {
            case LADDER:
            case UPDOWN:
            case ONETOUCH:
                symbol = getBinaryTypeSymbol(binaryType);
                return SpanFormatter.format(symbol, strikePrice);
            case RANGE:
                symbol = getBinaryTypeSymbol(binaryType);
                return SpanFormatter.format(symbol, strikePrice, strikePriceAdditional);
        }
        return new SpannedString("");
    }

    /**
     * Placeholders written as %@ are turned into %s so the symbol can serve as a Java format
     * template; a type without a case gives an empty symbol.
     */
    private static String getBinaryTypeSymbol(BinaryType binaryType) {
        String symbol = "";
        switch (binaryType) {
            case LADDER:
                symbol = StringLiterals.instance.BINARIES_STRIKE_SYMBOL_LADDER.toString();
                break;
            case UPDOWN:
                symbol = StringLiterals.instance.BINARIES_STRIKE_SYMBOL_UPDOWN.toString();
                break;
            case ONETOUCH:
                symbol = StringLiterals.instance.BINARIES_STRIKE_SYMBOL_ONETOUCH.toString();
                break;
            case RANGE:
                symbol = StringLiterals.instance.BINARIES_STRIKE_SYMBOL_RANGE.toString();
                break;
        }
        return symbol.replace("%@", "%s");
    }
}
