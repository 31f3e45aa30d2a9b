/*
 * Formats BigDecimal and primitive values as locale-aware strings for percentages, prices, plain
 * numbers, abbreviated large numbers and currency amounts, and parses such strings back into
 * numbers. Most formatting methods round or truncate the value themselves, then borrow a
 * per-thread DecimalFormat or NumberFormat, set its fraction digits and format, returning "-" for
 * null input. The formatters are built lazily from the application locale after a cached locale
 * correction. reset() drops them so the next call on a thread rebuilds them, and it also installs
 * new million, billion and thousand suffixes. setCurrency() and reset() decide whether
 * cashFromNumber swaps the platform currency symbol for a configured one, and static helpers give
 * null-tolerant arithmetic and comparisons on BigDecimal.
 */
package com.bralatro.iphone.utils;

import android.support.annotation.Nullable;
import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Currency;
import java.util.Locale;

/**
 * Utility class containing methods for number to string conversion
 * and if esoteric math is needed such as prices display and BigDecimal manipulation.
 */
public class NumberUtils {
    /**
     * Decimal places used by cashFromNumber's default overloads and by cashFromNumberRounded.
     */
    public static final int CashNumberOfDecimals = 2;
    public static final int PointsNumberOfDecimals = 0;
    /**
     * Threshold below which stringFromLargeNumber prints the number in full instead of
     * abbreviating it to millions or billions.
     */
    private static final BigDecimal oneHundredMillion = new BigDecimal( 100000000 );
    private static final BigDecimal oneMillion = new BigDecimal( 1000000 );
    private static final BigDecimal oneThousand = new BigDecimal( 1000 );
    public static final BigDecimal oneBillion = new BigDecimal( 1000000000 );
    /**
     * Suffixes appended after abbreviated values; only reset() assigns them, so they stay null
     * until reset() has run.
     */
    private String m_billionSuffix;
    private String m_millionSuffix;
    private String m_thousandSuffix;

    /**
     * Shared default instance bound to the application-wide LocaleUtils.
     */
    public static final NumberUtils instance = new NumberUtils( LocaleUtils.instance );

    /**
     * Symbol and code configured through setCurrency(); cashFromNumber uses them when
     * doUpdateCurrency says the configured symbol differs from the one LocaleUtils reports.
     */
    private String currencySymbol = null;
    private String currencyCode = null;
    private boolean doUpdateCurrency = false;

    /**
     * Each thread keeps its own formatter instances, because callers change fraction-digit and
     * parse settings on them before every use and DecimalFormat is not safe for concurrent use.
     */
    private ThreadLocal<DecimalFormat> numberFormatter = new ThreadLocal<>();
    private ThreadLocal<NumberFormat> currencyFormatter = new ThreadLocal<>();
    private ThreadLocal<NumberFormat> percentageFormatter = new ThreadLocal<>();
    /**
     * Single-entry cache for fixLocaleIfNeeded: the last locale asked for and its corrected
     * result.
     */
    private Locale lastTestedLocale = null;
    private Locale lastCorrectedLocale = null;
    private final LocaleUtils localeUtils;

    public NumberUtils( LocaleUtils localeUtils ) {
        this.localeUtils = localeUtils;
    }

    //region Public Helpers

    public NumberFormat getPercentageFormatter() {
         // Built once per thread from the corrected application locale; a later locale change
         // takes effect only after reset() clears it.
         NumberFormat pf = percentageFormatter.get();
        if( pf == null ){
            Locale locale = fixLocaleIfNeeded( localeUtils.getApplicationLocale() );
            pf = NumberFormat.getPercentInstance( locale );
            percentageFormatter.set( pf );
        }
        return pf;
    }

    public DecimalFormat getNumberFormatter() {
        return getNumberFormatter( true );
    }

    public DecimalFormat getNumberFormatter( boolean useDelimiter ) {
        DecimalFormat nf = numberFormatter.get();
        // Symbols are rebuilt on every call with the minus sign forced to '-', but the cached
        // formatter only uses them when it is first created; the non-grouping variant is a fresh
        // instance each time and is not cached.
        Locale locale = fixLocaleIfNeeded( localeUtils.getApplicationLocale() );
        DecimalFormatSymbols symbols = new DecimalFormatSymbols( locale );
        symbols.setMinusSign( '-' );
        if( nf == null ){
            // Callers override the fraction digits before formatting, so the two decimals in the
            // pattern only act as a default.
            nf = new DecimalFormat( "###,###,##0.00", symbols );
            numberFormatter.set( nf );
        }
        return useDelimiter ? nf : new DecimalFormat( "########0.00", symbols );
    }

    public synchronized Locale fixLocaleIfNeeded( Locale locale ) {
        // Recomputes only when the locale differs from the last one tested; on the first call
        // lastTestedLocale is null, so equals is false and the correction runs. Synchronized
        // because this cache pair is shared across threads while the formatters are per thread.
        if( !locale.equals( lastTestedLocale ) || lastCorrectedLocale == null ) {
            lastTestedLocale = locale;
            lastCorrectedLocale = LocaleUtils.getValidLocale( locale );
        }
        return lastCorrectedLocale;
    }

    public NumberFormat getCurrencyFormatter() {
        NumberFormat cf = currencyFormatter.get();
        if( cf == null ){
            Locale locale = fixLocaleIfNeeded( localeUtils.getApplicationLocale() );
            cf = NumberFormat.getCurrencyInstance( locale );
            currencyFormatter.set( cf );
        }
        return cf;
    }

    public void reset( String billionSuffix, String millionSuffix, String thousandSuffix ) {
        // Read before the formatters are cleared; it only serves as a null check deciding whether
        // the currency comparison below runs.
        final Locale oldApplicationLocale = fixLocaleIfNeeded( localeUtils.getApplicationLocale() );
        final String oldCurrencySymbol = currencySymbol;

        m_billionSuffix = billionSuffix;
        m_millionSuffix = millionSuffix;
        m_thousandSuffix = thousandSuffix;

        // ThreadLocal.remove clears the calling thread's formatter so its next getter call
        // rebuilds it from the current locale.
        numberFormatter.remove();
        currencyFormatter.remove();
        percentageFormatter.remove();

        // Only when a symbol has been configured: doUpdateCurrency becomes true if it no longer
        // matches the symbol of the currency LocaleUtils currently reports.
        if( oldCurrencySymbol != null && oldApplicationLocale != null ) {
            doUpdateCurrency = !oldCurrencySymbol.equals( localeUtils.getCurrency().getSymbol() );
        }
    }

    public void setCurrency( String currencyCode, String currencySymbol ) {
        this.currencySymbol = currencySymbol;
        this.currencyCode = currencyCode;

        // A null symbol leaves doUpdateCurrency at its previous value.
        if( currencySymbol != null && localeUtils.getApplicationLocale() != null ) {
            doUpdateCurrency = !currencySymbol.equals( localeUtils.getCurrency().getSymbol() );
        }
    }

    //endregion

    //region Percentage

    //region String From Raw Number

    public String percentageFromNumber( double percentage, int decimalPlaces ) {
        // BigDecimal.valueOf(double) goes through Double.toString, so 12.5 becomes exactly 12.5
        // rather than its binary expansion.
        return percentageFromNumber( BigDecimal.valueOf( percentage ), decimalPlaces, false, false );
    }

    public String percentageFromNumber( double percentage, int decimalPlaces, boolean hideZeros ) {
        return percentageFromNumber( BigDecimal.valueOf( percentage ), decimalPlaces, hideZeros, false );
    }

    public String percentageFromNumber( double percentage, int decimalPlaces, boolean hideZeros, boolean hideTrailingZeros ) {
        return percentageFromNumber( BigDecimal.valueOf( percentage ), decimalPlaces, hideZeros, hideTrailingZeros );
    }

    public String percentageFromNumber( BigDecimal percentage, int decimalPlaces ) {
        return percentageFromNumber( percentage, decimalPlaces, false, false );
    }

    public String percentageFromNumber( BigDecimal percentage, int decimalPlaces, boolean hideZeros ) {
        return percentageFromNumber( percentage, decimalPlaces, hideZeros, false );
    }

    //endregion

    //region String From Scaled Number

    public String percentageFromScaledNumber( BigDecimal percentage, int decimalPlaces, boolean hideZeros ) {
        // Expects a fraction already (0.125 for 12.5%), so unlike percentageFromNumber it neither
        // divides by 100 nor pre-rounds; the percent formatter does the rounding.
        if( percentage == null ) {
            return "-";
        }

        return formatPercentage( percentage, decimalPlaces, hideZeros );
    }

    //endregion

    public String percentageFromNumber( BigDecimal percentage, int decimalPlaces, boolean hideZeros, boolean hideTrailingZeros ) {
        // A null input is formatted as zero with zeros shown, then every '0' in the result becomes
        // '-', so with 1 place it reads "-.-%" in a '.'-decimal locale, or "-%" when trailing
        // zeros are hidden.
        boolean isNull = false;
        if( percentage == null ) {
            percentage = BigDecimal.ZERO;
            hideZeros = false;
            isNull = true;
        }
        // Converts the percent value into the fraction the percent formatter expects; the divisor
        // is never zero, so safeDivide does not return null here.
        percentage = safeDivide( percentage, BigDecimal.ONE.scaleByPowerOfTen( 2 ) );
        // hideZeros picks RoundingUtils.roundUp for negatives and roundDown otherwise; the other
        // branch uses setScale with CEILING for negatives and FLOOR otherwise, both moving towards
        // zero.
        if( hideZeros ) {
            percentage = percentage.compareTo( BigDecimal.ZERO ) < 0 ? RoundingUtils.roundUp( percentage, decimalPlaces + 2 ) : RoundingUtils.roundDown( percentage, decimalPlaces + 2 );
        }
        else {
            // Two extra places are kept because the formatter multiplies by 100. Example: 12.345
            // with 1 place becomes 0.12345, FLOOR at scale 3 gives 0.123, shown as "12.3%".
            percentage = percentage.setScale( decimalPlaces + 2, percentage.compareTo( BigDecimal.ZERO ) < 0 ? RoundingMode.CEILING : RoundingMode.FLOOR );
        }

        //region Formatting
        String ret = formatPercentage( percentage, decimalPlaces, hideTrailingZeros );
        if( isNull ) {
            ret = ret.replace( "0", "-" );
        }
        //endregion

        return ret;
    }

    private String formatPercentage( BigDecimal percentage, int decimalPlaces, boolean hideZeros ) {
        // Returned unchanged if getting or configuring the formatter throws.
        String ret = "-%";
        //region Formatting
        try {
            NumberFormat pf = getPercentageFormatter();
            // The per-thread formatter is reconfigured on every call, so fraction digits left by
            // an earlier call never carry over.
            pf.setMinimumFractionDigits( hideZeros ? 0 : decimalPlaces );
            pf.setMaximumFractionDigits( decimalPlaces );

            ret = pf.format( percentage );
        }
        catch( Exception e ) {
        }
        //endregion
        return ret;
    }

    //endregion

    //region Price

    //region String From Raw Number

    public String priceFromNumber( @Nullable double price, int decimalPlaces ) {
        return priceFromNumber( BigDecimal.valueOf( price ), decimalPlaces, false, false );
    }

    public String priceFromNumber( @Nullable double price, int decimalPlaces, boolean hideZeros ) {
        return priceFromNumber( BigDecimal.valueOf( price ), decimalPlaces, hideZeros, false );
    }

    public String priceFromNumber( @Nullable BigDecimal price, int decimalPlaces ) {
        return priceFromNumber( price, decimalPlaces, false, false );
    }

    public String priceFromNumber( @Nullable BigDecimal price, int decimalPlaces, boolean hideZeros ) {
        return priceFromNumber( price, decimalPlaces, hideZeros, false );
    }

    public String priceFromNumber( @Nullable BigDecimal price, int decimalPlaces, boolean hideZeros, boolean hideTrailingZeros ) {
        // Maps hideTrailingZeros to a minimum of 0 fraction digits and passes hideZeros on as the
        // rounding selector of the overload below. Example: (1.5, 2, false, true) formats with 0
        // to 2 digits as "1.5"; with hideTrailingZeros false it gives "1.50".
        return priceFromNumber( price, decimalPlaces, hideTrailingZeros ? 0 : decimalPlaces, hideZeros );
    }

    //endregion

    public String priceFromNumber( @Nullable BigDecimal price, int decimalPlaces, int minDecimalPlaces, boolean hideTrailingZeros ) {
        if( price == null ) {
            return "-";
        }

        //region Rounding
        BigDecimal roundedPrice = hideTrailingZeros ?
                (price.compareTo( BigDecimal.ZERO ) < 0 ? RoundingUtils.roundUp( price, decimalPlaces ) : RoundingUtils.roundDown( price, decimalPlaces )) :
                price.setScale( decimalPlaces, RoundingMode.FLOOR );
        //endregion

        //region Formatting
        String ret = "-";
        // The last boolean only selects the rounding above: true delegates to RoundingUtils by
        // sign, false truncates with FLOOR, so -1.239 at 2 places becomes -1.24.
        try {
            // Always uses the grouping formatter, with fraction digits ranging from
            // minDecimalPlaces to decimalPlaces.
            DecimalFormat nf = getNumberFormatter();
            nf.setMinimumFractionDigits( minDecimalPlaces );
            nf.setMaximumFractionDigits( decimalPlaces );

            ret = nf.format( roundedPrice );
        }
        catch( Exception e ) {
        }
        //endregion

        return ret;
    }

    //endregion

    //region Number String From Raw Number

    public String stringFromNumber( long number ) {
        // Overloads default to no decimal places, trailing zeros shown, clipping on and grouping
        // on.
        return stringFromNumber( BigDecimal.valueOf( number ), 0, false );
    }

    public String stringFromNumber( BigDecimal number, int decimalPlaces ) {
        return stringFromNumber( number, decimalPlaces, false );
    }

    public String stringFromNumber( BigDecimal number, int decimalPlaces, boolean hideTrailingZeros ) {
        return stringFromNumber( number, decimalPlaces, hideTrailingZeros, true );
    }

    public String stringFromNumber( BigDecimal number, int decimalPlaces, boolean hideTrailingZeros, boolean clipNumber ) {
        return stringFromNumber( number, decimalPlaces, hideTrailingZeros, clipNumber, true );
    }

    public String stringFromNumber( BigDecimal number, int decimalPlaces, boolean hideTrailingZeros, boolean clipNumber, boolean useDelimiter ) {
        if( number == null ) {
            return "-";
        }

        // Sign and clipNumber choose the helper: with clipping, negatives use roundUp and others
        // roundDown; without clipping the choice is reversed.
        BigDecimal roundedNumber = number.compareTo( BigDecimal.ZERO ) < 0 ? (clipNumber ? RoundingUtils.roundUp( number, decimalPlaces ) : RoundingUtils.roundDown( number, decimalPlaces )) : (clipNumber ? RoundingUtils.roundDown( number, decimalPlaces ) : RoundingUtils.roundUp( number, decimalPlaces ));
        String ret = "-";
        try {
            DecimalFormat nf = getNumberFormatter( useDelimiter );
            nf.setMinimumFractionDigits( hideTrailingZeros ? 0 : decimalPlaces );
            nf.setMaximumFractionDigits( decimalPlaces );

            ret = nf.format( roundedNumber );
        }
        catch( Exception e ) {
        }
        ret = ret.trim();

        return ret;
    }

    public String stringFromNumber( BigDecimal number, int decimalPlaces, boolean hideTrailingZeros, boolean clipNumber, boolean useDelimiter, RoundingMode roundingMode ) {
        if( number == null ) {
            return "-";
        }

        BigDecimal roundedNumber = number;
        // Only UP and DOWN pre-round; any other mode, or clipNumber false, leaves the value
        // unchanged and the formatter rounds it with its own mode, HALF_EVEN unless changed.
        if( clipNumber ) {
            if( roundingMode.equals( RoundingMode.UP ) ) {
                roundedNumber = RoundingUtils.roundUp( number, decimalPlaces );
            }
            else if( roundingMode.equals( RoundingMode.DOWN ) ) {
                roundedNumber = RoundingUtils.roundDown( number, decimalPlaces );
            }
        }

        String ret = "-";
        try {
            DecimalFormat nf = getNumberFormatter( useDelimiter );
            nf.setMinimumFractionDigits( hideTrailingZeros ? 0 : decimalPlaces );
            nf.setMaximumFractionDigits( decimalPlaces );

            ret = nf.format( roundedNumber );
        }
        catch( Exception e ) {
        }
        ret = ret.trim();

        return ret;
    }

    //endregion

    //region Number String From Scaled Number

    public String amountFromNumber( BigDecimal number, int decimalPlaces, boolean hideTrailingZeros ) {
        if( number == null ) {
            return "-";
        }

        // Rounding is left to RoundingUtils.round; the next overload lets the caller pick the
        // mode.
        BigDecimal roundedNumber = RoundingUtils.round( number, decimalPlaces );
        String ret = "-";
        try {
            DecimalFormat nf = getNumberFormatter();
            nf.setMinimumFractionDigits( hideTrailingZeros ? 0 : decimalPlaces );
            nf.setMaximumFractionDigits( decimalPlaces );

            ret = nf.format( roundedNumber );
        }
        catch( Exception e ) {
        }
        ret = ret.trim();

        return ret;
    }

    public String amountFromNumber( BigDecimal number, int decimalPlaces, boolean hideTrailingZeros, RoundingMode roundingMode ) {
        if( number == null ) {
            return "-";
        }

        BigDecimal roundedNumber = number;
        // UP uses RoundingUtils.roundUp alone, DOWN and UNNECESSARY both end in setScale with
        // DOWN, and any other mode goes through RoundingUtils.round.
        switch( roundingMode ) {
            case UP:
                roundedNumber = RoundingUtils.roundUp( number, decimalPlaces );
                break;
            case DOWN:
                roundedNumber = RoundingUtils.roundDown( number, decimalPlaces );
                // falls through to truncate to the requested scale
            case UNNECESSARY:
                roundedNumber = roundedNumber.setScale( decimalPlaces, RoundingMode.DOWN );
                break;
            default:
                roundedNumber = RoundingUtils.round( number, decimalPlaces );
                break;
        }

        String ret = "-";
        try {
            DecimalFormat nf = getNumberFormatter();
            nf.setMinimumFractionDigits( hideTrailingZeros ? 0 : decimalPlaces );
            nf.setMaximumFractionDigits( decimalPlaces );

            ret = nf.format( roundedNumber );
        }
        catch( Exception e ) {
        }
        ret = ret.trim();

        return ret;
    }

    //endregion

    //endregion

    //region Large Number

    public String stringFromLargeNumber( long number ) {
        return stringFromLargeNumber( BigDecimal.valueOf( number ) );
    }

    /**
     * A decimalPlaces of -1 acts as a default that each branch below interprets differently.
     */
    public String stringFromLargeNumber( BigDecimal number ) {
        return stringFromLargeNumber( number, -1, false );
    }

    public String stringFromLargeNumber( BigDecimal number, int decimalPlaces, boolean hideTrailingZeros ) {
        if( number == null ) {
            return "-";
        }

        String ret;
        // Below 100,000,000 the number is printed in full; a negative decimalPlaces means 0 places
        // with trailing zeros shown, so 50,000,000 prints as "50,000,000" with ',' grouping.
        if( number.abs().compareTo( oneHundredMillion ) == -1 ) {
            int decPlace = decimalPlaces < 0 ? 0 : decimalPlaces;
            hideTrailingZeros = decimalPlaces >= 0 && hideTrailingZeros;
            ret = stringFromNumber( number, decPlace, hideTrailingZeros );
        }
        else {
            boolean billion = false;
            boolean thousand = false;
            BigDecimal intPart;
            // Between 100 million and 1 billion the value is expressed in millions. If
            // RoundingUtils.roundUp at the shown places (1 by default) reaches 1000, it is shown
            // as 1 with the billion suffix instead.
            if( number.abs().compareTo( oneBillion ) == -1 ) {
                intPart = number.scaleByPowerOfTen( -6 );
                if( RoundingUtils.roundUp( intPart, decimalPlaces < 0 ? 1 : decimalPlaces ).compareTo( oneThousand ) >= 0 ) {
                    intPart = BigDecimal.ONE;
                    thousand = true;
                }
            }
            else {
                // From 1 billion upward the value is expressed in billions, so 2,500,000,000
                // becomes 2.5.
                intPart = number.scaleByPowerOfTen( -9 );
                billion = true;
            }

            String format = "";
            // Both the promoted case and the true billion case use the billion suffix.
            if( thousand ) {
                format += m_billionSuffix;
            }
            else if( billion ) {
                format += m_billionSuffix;
            }
            else {
                format += m_millionSuffix;
            }

            // The default of -1 means one place with trailing zeros hidden, so 150,000,000 gives
            // "150" plus the million suffix. clipNumber false below makes positives use roundUp
            // and negatives roundDown.
            hideTrailingZeros = decimalPlaces < 0 || hideTrailingZeros;
            decimalPlaces = decimalPlaces < 0 ? 1 : decimalPlaces;

            ret = stringFromNumber( intPart, decimalPlaces, hideTrailingZeros, false ) + format;
        }
        return ret;
    }

    public String calendarStringFromLargeNumber( BigDecimal number, int decimalPlaces, boolean hideTrailingZeros ) {
        if( number == null ) {
            return "-";
        }

        // Non-negative values are truncated with DOWN and negatives with UP before formatting.
        RoundingMode roundingMode = number.compareTo( BigDecimal.ZERO ) >= 0 ? RoundingMode.DOWN : RoundingMode.UP;

        // Thresholds start at 1,000 here, so thousands get their own suffix: 12,345 becomes
        // 12.345, and with the default single place it shows "12.3" plus the thousand suffix.
        if( number.abs().compareTo( oneThousand ) == -1 ) {
            int decPlace = decimalPlaces < 0 ? 0 : decimalPlaces;
            hideTrailingZeros = decimalPlaces >= 0 && hideTrailingZeros;
            return stringFromNumber( number, decPlace, hideTrailingZeros, true, true, roundingMode );
        }
        else {
            boolean million = false;
            boolean billion = false;
            String format = "";

            BigDecimal intPart;
            if( number.abs().compareTo( oneMillion ) == -1 ) {
                intPart = number.scaleByPowerOfTen( -3 );
                format += m_thousandSuffix;
            }
            else if( number.abs().compareTo( oneBillion ) == -1 ) {
                intPart = number.scaleByPowerOfTen( -6 );
                // Only negative values (UP mode) can be promoted to the billion suffix, and then
                // intPart becomes the signum, -1; non-negative values in this range stay in
                // millions.
                if( roundingMode.equals( RoundingMode.UP ) && RoundingUtils.roundUp( intPart.abs(), decimalPlaces < 0 ? 1 : decimalPlaces ).compareTo( oneThousand ) >= 0 ) {
                    intPart = BigDecimal.valueOf( number.signum() );
                    billion = true;
                }
                else {
                    million = true;
                }
            }
            else {
                intPart = number.scaleByPowerOfTen( -9 );
                billion = true;
            }

            if( million ) {
                format += m_millionSuffix;
            }
            else if( billion ) {
                format += m_billionSuffix;
            }

            hideTrailingZeros = decimalPlaces < 0 || hideTrailingZeros;
            decimalPlaces = decimalPlaces < 0 ? 1 : decimalPlaces;

            return stringFromNumber( intPart, decimalPlaces, hideTrailingZeros, true, true, roundingMode ) + format;
        }
    }

    //endregion

    //region Cash
    public String cashFromNumberRounded( BigDecimal number, Currency currency ) {
        // Rounds to two places by sign, then formats with DOWN, so the already-rounded value is
        // not shifted again.
        BigDecimal roundedNumber = number.compareTo( BigDecimal.ZERO ) < 0 ? RoundingUtils.roundUp( number, CashNumberOfDecimals ) : RoundingUtils.roundDown( number, CashNumberOfDecimals );
        return cashFromNumber( roundedNumber, currency, RoundingMode.DOWN );
    }

    private BigDecimal oneMillion( boolean negate ) {
        // An unscaled value of ±1 with scale -6 equals ±1E+6, one million.
        return BigDecimal.valueOf( negate ? -1 : 1, -6 );
    }

    public String replaceAllNonNumberCharactersButDecimalSeparator( String value ) {
        // Builds a negated character class from digits and the locale decimal separator, so "1
        // 234,56 €" keeps "1234,56" where ',' is the separator.
        return value.replaceAll( "[^0-9^" + this.getDecimalSeperator() + "]", "" );
    }

    public BigDecimal bigDecimalFromStringRemoveCurrency( String price ) {
        if( price == null || price.length() == 0 || price.equals( "-" ) ) {
            return null;
        }

        BigDecimal ret = null;
        DecimalFormat nf = null;
        try {
            // Drops currency symbols, spaces and the minus sign, keeping digits, '.' and ',', so
            // the result is never negative. Example: "$1,234.50" becomes "1,234.50" and parses to
            // 1234.50 in a '.'-decimal locale.
            price = price.replaceAll( "[^0-9^.,]", "" );
            nf = getNumberFormatter();
            // BigDecimal parsing is switched on only for this call and off again in finally, since
            // the formatter is shared with every other caller on this thread.
            nf.setParseBigDecimal( true );
            ret = (BigDecimal)nf.parse( price );
        }
        catch( ParseException e ) {
        }
        finally {
            if( nf != null ) {
                nf.setParseBigDecimal( false );
            }
        }

        return ret;
    }

    public BigDecimal bigDecimalFromString( String price, DecimalFormat nf ) {
        if( price == null || price.length() == 0 || price.equals( "-" ) ) {
            return null;
        }

        BigDecimal ret = null;
        try {
            nf.setParseBigDecimal( true );
            String priceWithoutCommas = price;
            char c = nf.getDecimalFormatSymbols().getDecimalSeparator();
            // With '.' as the decimal separator, commas count as grouping and are removed.
            // DecimalFormat.parse reads the longest valid prefix, so "12.5abc" still yields 12.5;
            // only an unparseable start reaches the catch and returns null.
            if( c == '.' ) {
                priceWithoutCommas = price.replace( ",", "" );
            }
            ret = (BigDecimal)nf.parse( priceWithoutCommas );
        }
        catch( ParseException e ) {
            Log.e( "", e.getMessage() );
        }
        finally {
            if( nf != null ) {
                nf.setParseBigDecimal( false );
            }
        }

        return ret;
    }

    public BigDecimal bigDecimalFromString( String price ) {
        DecimalFormat nf = getNumberFormatter();
        return bigDecimalFromString( price, nf );
    }

    public String removeCommasFromString( String price ) {
        if( price == null || price.length() == 0 || price.equals( "-" ) ) {
            return price;
        }

        DecimalFormat nf = getNumberFormatter();
        nf.setParseBigDecimal( true );
        final char decimalFormatSymbols = nf.getDecimalFormatSymbols().getDecimalSeparator();
        // Commas are removed only in '.'-decimal locales, so "1,234.5" becomes "1234.5"; elsewhere
        // the text comes back unchanged.
        if( decimalFormatSymbols == '.' ) {
            price = price.replace( ",", "" );
        }

        return price;
    }

    public Float floatFromString( String price ) {
        if( price == null || price.length() == 0 || price.equals( "-" ) ) {
            return null;
        }

        Float ret = null;
        try {
            DecimalFormat nf = getNumberFormatter();
            // Any ParseException gives null; the parsed Number is narrowed to float.
            ret = nf.parse( price ).floatValue();
        }
        catch( ParseException e ) {
        }

        return ret;
    }

    public String cashFromNumber( BigDecimal number, Currency currency ) {
        // These overloads default to FLOOR rounding, million abbreviation enabled through
        // hideTrailingZeros true, and CashNumberOfDecimals places.
        return cashFromNumber( number, currency, RoundingMode.FLOOR );
    }

    public String cashFromNumber( BigDecimal number, Currency currency, int decimalPlaces ) {
        return cashFromNumber( number, currency, RoundingMode.FLOOR, true, decimalPlaces );
    }

    public String cashFromNumber( BigDecimal number ) {
        return cashFromNumber( number, null, RoundingMode.FLOOR );
    }

    public String cashFromNumber( BigDecimal number, Currency currency, boolean hideTrailingZeros ) {
        return cashFromNumber( number, currency, RoundingMode.FLOOR, hideTrailingZeros );
    }

    public String cashFromNumber( BigDecimal number, Currency currency, RoundingMode roundingMode ) {
        return cashFromNumber( number, currency, roundingMode, true );
    }

    public String cashFromNumber( BigDecimal number, Currency currency, RoundingMode roundingMode, boolean hideTrailingZeros ) {
        return cashFromNumber( number, currency, roundingMode, hideTrailingZeros, CashNumberOfDecimals );
    }

    public String cashFromNumber( BigDecimal number, Currency currency, RoundingMode roundingMode, boolean hideTrailingZeros, int cashNumberOfDecimals ) {
        if( number == null ) {
            return "-";
        }

        Integer numDecimals = cashNumberOfDecimals;
        String suffix = null;
        // With hideTrailingZeros set and |number| above one million, the value is shown in
        // millions with three places and the million suffix; exactly 1,000,000 is not abbreviated.
        // Example: 2,500,000 becomes 2.500 plus the suffix.
        if( hideTrailingZeros && number.abs().compareTo( oneMillion( false ) ) > 0 ) {
            number = number.movePointLeft( 6 );
            numDecimals = 3;
            suffix = m_millionSuffix;
        }

        //region Formatting
        String ret = "";
        // If anything in this block throws, ret stays "" and the suffix and symbol steps below are
        // skipped.
        try {
            // The value is rounded here with the requested mode, and the formatter gets matching
            // min and max digits, so it does not round again.
            BigDecimal roundedNumber = number.setScale( numDecimals, roundingMode );

            NumberFormat cf;
            // With a currency, the per-thread currency formatter is switched to it; otherwise the
            // plain grouping formatter prints no symbol.
            if( currency != null ) {
                cf = getCurrencyFormatter();
                cf.setCurrency( currency );
            }
            else {
                cf = getNumberFormatter();
            }

            cf.setMinimumFractionDigits( numDecimals );
            cf.setMaximumFractionDigits( numDecimals );

            ret = cf.format( roundedNumber );
        }
        catch( Exception e ) {
        }
        //endregion

        if( ret.length() > 0 ) {
            if( suffix != null ) {
                // When the symbol trails the digits, the suffix goes between the digits and the
                // spaces before the symbol. Example: in "2,500 €" index 5 is the space, it steps
                // back to 4, giving "2,500" + suffix + " €"; isSpaceChar also matches the no-break
                // space.
                if( currency != null && ret.endsWith( currency.getSymbol() ) ) {
                    int index = ret.length() - currency.getSymbol().length() - 1;
                    char c = ret.charAt( index );
                    while( index > 0 && Character.isSpaceChar( c ) ) {
                        index--;
                        c = ret.charAt( index );
                    }

                    ret = ret.substring( 0, index + 1 ) + suffix + ret.substring( index + 1 );
                }
                else {
                    ret += suffix;
                }
            }

            // The platform symbol is replaced by the configured one only for the configured
            // currency code, and only when setCurrency or reset found that the two symbols differ.
            if( currencyCode != null && currencySymbol != null && currency != null ) {
                if( currency.getCurrencyCode().equals( currencyCode ) ) {
                    if( doUpdateCurrency ) {
                        ret = ret.replace( currency.getSymbol(), currencySymbol );
                    }
                }
            }
        }

        return ret;
    }
    //endregion

    public char getDecimalSeperator() {
        // Read from the per-thread grouping formatter, so it reflects the locale that formatter
        // was built with.
        DecimalFormat decimalFormat = getNumberFormatter();
        return decimalFormat.getDecimalFormatSymbols().getDecimalSeparator();
    }

    //region Public Static Helpers

    public static boolean isBigDecimalWholeNumber( BigDecimal n ) {
        if( n != null ) {
            int comparisonResult;
            try {
                // Truncates to scale 0 and compares by value: 2.00 gives 2 and matches, 2.5 gives
                // 2 and does not; null and an ArithmeticException both give false.
                comparisonResult = n.setScale( 0, RoundingMode.DOWN ).compareTo( n );
            }
            catch( ArithmeticException ex ) {
                return false;
            }

            if( comparisonResult == 0 ) {
                return true;
            }
        }
        return false;
    }

    public static BigDecimal safeAdd( @Nullable final BigDecimal x, @Nullable final BigDecimal y ) {
        // A null operand counts as absent, so the other value is returned, and null only when both
        // are null.
        if( x == null && y == null ) {
            return null;
        }
        else if( x == null ) {
            return y;
        }
        else if( y == null ) {
            return x;
        }

        return x.add( y );
    }

    public static BigDecimal safeSubtract( @Nullable final BigDecimal x, @Nullable final BigDecimal y ) {
        if( x == null && y == null ) {
            return null;
        }
        else if( x == null ) {
            // With only y present, the result is -y, as if x were zero.
            return y.negate();
        }
        else if( y == null ) {
            return x;
        }

        return x.subtract( y );
    }

    public static BigDecimal safeMultiply( @Nullable BigDecimal x, @Nullable BigDecimal y ) {
        // Unlike add and subtract, a single null makes the product null.
        if( x == null || y == null ) {
            return null;
        }

        return x.multiply( y );
    }

    public static BigDecimal safeDivide( @Nullable BigDecimal x, @Nullable BigDecimal y ) {
        return safeDivide( x, y, RoundingMode.HALF_UP );
    }

    public static BigDecimal safeDivide( @Nullable BigDecimal x, @Nullable BigDecimal y, RoundingMode roundingMode ) {
        // A null or zero divisor gives null rather than an exception. An exact quotient is tried
        // first (1/4 gives 0.25); a non-terminating one like 1/3 falls back to 10 places,
        // 0.3333333333 under HALF_UP.
        if( x == null || y == null || y.compareTo( BigDecimal.ZERO ) == 0 ) {
            return null;
        }

        try {
            return x.divide( y );
        }
        catch( ArithmeticException e ) {
            // non-terminating decimal expansion
            return x.divide( y, 10, roundingMode );
        }
    }

    public static BigDecimal toNearestPositive( @Nullable BigDecimal value ) {
        // Clamps negatives to zero; null and non-negative values pass through.
        if( value != null && value.signum() < 0 ) {
            return BigDecimal.ZERO;
        }
        return value;
    }

    public static boolean isZeroOrNull( BigDecimal value ) {
        return value == null || value.compareTo( BigDecimal.ZERO ) == 0;
    }

    @Nullable
    public static BigDecimal min( @Nullable BigDecimal x, @Nullable BigDecimal y ) {
        if( x == null ) {
            return y;
        }

        if( y == null ) {
            return x;
        }

        // On equal values y is returned; compareTo ignores scale, so 1.0 and 1.00 count as equal.
        return x.compareTo( y ) >= 0 ? y : x;
    }

    public static BigDecimal safeMax( BigDecimal first, BigDecimal second ) {
        if( first == null ) {
            return second;
        }
        if( second == null ) {
            return first;
        }
        return first.max( second );
    }

    public static boolean isNegative( BigDecimal decimal ) {
        return decimal.signum() == -1;
    }

    public static boolean areEqual( BigDecimal a, BigDecimal b ) {
        // compareTo makes 1.0 equal 1.00, unlike BigDecimal.equals; two nulls are equal, a single
        // null is not.
        return (a == null && b == null) || (a != null && b != null && a.compareTo( b ) == 0);
    }

    public static boolean areEqual( Integer a, Integer b ) {
        return (a == null && b == null) || (a != null && b != null && a.compareTo( b ) == 0);
    }

    //endregion

    public int roundUpToPow2( int i ) {
        // Gives the smallest power of two not below i: 5 yields highestOneBit(4)*2 = 8, 8 yields
        // highestOneBit(7)*2 = 8, and 1 or less yields 1. The result fits in an int only for i up
        // to 2^30.
        if( i > 1 ) {
            i = Integer.highestOneBit( i - 1 ) * 2;
        }
        else {
            i = 1;
        }
        return i;
    }
}
