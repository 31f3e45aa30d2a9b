package com.bralatro.android.widgets.styles;

import android.graphics.Color;
import android.graphics.Rect;

import com.bralatro.android.R;

public class CSSStyles {

    /**
     * These are boxed Integers, so compare them with equals(), not ==. Color.BLACK lies outside
     * the range Java caches for Integer, so two boxings of it need not be the same object.
     */
    public static final Integer BLACK_COLOR = Color.BLACK;
    public static final Integer WHITE_COLOR = Color.WHITE;
    /**
     * This is an ARGB int with full alpha, so disabled text is opaque.
     */
    public static final Integer DISABLED_COLOR = 0xff808080;
    public static final Integer DISABLED_ALPHA = 80;

    private CSS baseButtonInfo;
    private CSS baseBoldWhiteTextStyle;
    private CSS baseMediumWhiteTextStyle;
    private CSS baseLightWhiteTextStyle;
    private CSS baseLabelBoldWhiteTextStyle;
    private CSS baseButtonBoldTextStyle;
    private CSS baseEditWhiteTextField;
    private CSS baseCheckBox;
    private CSS baseCheckBoxBlue;
    private CSS baseCheckBoxBlueFixedWidth;
    private CSS baseCheckBoxRed;
    private CSS baseCheckBoxRedFixedWidth;
    private CSS baseRectCheckBox;
    private CSS baseRectCheckBoxFixedWidth;
    private CSS baseTopBarButton;
    private CSS baseTopBarButtonBlack;
    private CSS baseTopBarButtonRed;
    private CSS baseTopBarButtonBlue;
    private CSS factsheeTimeButton;
    private CSS baseNormalBackground;
    private CSS baseFactsheetChartSettings;
    private CSS baseChartTechnicalsPopup;
    private CSS baseNavigation;
    private CSS factsheetBrightnessStyle;
    private CSS baseChartRangeBox;
    private CSS arrowStyle;

    /**
     * Public styles are created by field initialisers, which run before the constructor body. So
     * they exist and are never null, even when initialisation throws, though they may then be left
     * unconfigured. Being final, they cannot be replaced, only configured in place.
     */
    public final CSS economicCalendarImpactMedium = new CSS();
    public final CSS economicCalendarImpactLow = new CSS();
    public final CSS economicCalendarScheduledIcon = new CSS();
    public final CSS economicCalendarActionButton = new CSS();
    public final CSS economicCalendarHeaderTitle = new CSS();
    public final CSS economicCalendarSettingsIcon = new CSS();
    public final CSS economicCalendarSettingsTick = new CSS();
    public final CSS economicCalendarSettingsTitle = new CSS();
    public final CSS economicCalendarSettingsHeaderTitle = new CSS();

    public final CSS priceAlertEditBackground = new CSS();
    public final CSS priceAlertEditRowBackground = new CSS();
    public final CSS priceAlertEditRowSeparatorBackground = new CSS();
    public final CSS priceAlertEditRowPriceTitle = new CSS();
    public final CSS priceAlertEditInfoButton = new CSS();
    public final CSS priceAlertEditEditField = new CSS();
    public final CSS priceAlertEditRowLabel = new CSS();
    public final CSS priceAlertEditRowCheckbox = new CSS();
    public final CSS priceAlertEditCommitButton = new CSS();

    public final CSS settingsOverviewItemLabel = new CSS();
    public final CSS settingsSubscriptionDetailFootherBackground = new CSS();
    public final CSS settingsSubscriptionDetailButton = new CSS();

    public final CSS settingsDetailsBackgroundRow = new CSS();
    public final CSS settingsDetailsSeparatorLabel = new CSS();
    public final CSS settingsDetailsMainLabel = new CSS();
    public final CSS settingsDetailsSecondaryLabel = new CSS();
    public final CSS settingsDetailsChechBox = new CSS();
    public final CSS settingsDetailsImage = new CSS();
    public final CSS settingsDetailsImageTick = new CSS();
    public final CSS settingsDetailsArrow = new CSS();

    public final CSS settingsDetailsMarketDataSeparatorLabel = new CSS();
    public final CSS settingsDetailsMarketDataMainLabel = new CSS();
    public final CSS settingsDetailsHomeTitle = new CSS();
    public final CSS settingsDetailsValueTitle = new CSS();
    public final CSS settingsDetailsValueDescription = new CSS();
    public final CSS settingsDetailsValueCellBackgroundRow = new CSS();
    public final CSS settingsDetailsValueCellMainLabel = new CSS();
    public final CSS settingsDetailsValueImageTick = new CSS();
    public final CSS settingsDetailsValueGridCell = new CSS();
    public final CSS settingsDetailsValueGridCellBorder = new CSS();
    public final CSS settingsDetailsValueGridCellImage = new CSS();
    public final CSS settingsDetailsValueGridCellTitle = new CSS();

    public final CSS insightsBackground = new CSS();
    public final CSS insightsList = new CSS();
    public final CSS newsList = new CSS();
    public final CSS insightsCellDate = new CSS();
    public final CSS insightsCellTitle = new CSS();

    public final CSS accountBackground = new CSS();
    public final CSS accountFullCashBackground = new CSS();
    public final CSS accountFullCashWarningImage = new CSS();
    public final CSS accountFullCashBreachImage = new CSS();
    public final CSS accountSectionBackground = new CSS();
    public final CSS accountSectionBreachBackground = new CSS();
    public final CSS accountOverviewItemBackground = new CSS();
    public final CSS accountOverviewItemLabel = new CSS();
    public final CSS accountOverviewItemSubLabel = new CSS();
    public final CSS accountDemoBottom = new CSS();
    public final CSS accountDemoButton = new CSS();
    public final CSS accountTransferBottom = new CSS();
    public final CSS accountTransferButton = new CSS();

    public final CSS accountLabel = new CSS();
    public final CSS accountLabelSmall = new CSS();
    public final CSS accountLabelSmallGrey = new CSS();
    public final CSS accountLabelURL = new CSS();
    public final CSS accountLabelName = new CSS();
    public final CSS accountLabelNameSmall = new CSS();
    public final CSS accountLabelValue = new CSS();
    public final CSS accountLabelLossValue = new CSS();

    public final CSS marginInfoSettingsCheckbox = new CSS();
    public final CSS marginInfoCloseoutMethodAlertIcon = new CSS();
    public final CSS marginInfoNavIcon = new CSS();
    public final CSS marginInfoButtonIcon = new CSS();

    public final CSS upDownArrow = new CSS();

    public final CSS redAlertBg = new CSS();
    public final CSS redAlertInnerBg = new CSS();

    public final CSS cashMarginLightLabel = new CSS();
    public final CSS cashMarginDarkLabel = new CSS();

    public final CSS profitLossAvailableCash = new CSS();
    public final CSS cashPositiveLabel = new CSS();
    public final CSS cashNegativeLabel = new CSS();

    public final CSS accountInfoButtonNormal = new CSS();
    public final CSS accountInfoButtonWarning = new CSS();
    public final CSS accountInfoButtonBreach = new CSS();

    public final CSS LoginDocumentTitle = new CSS();

    public final CSS swipeExampleTitle = new CSS();
    public final CSS swipeExampleText = new CSS();
    public final CSS swipeExampleButtons = new CSS();

    public final CSS loadingBackground = new CSS();
    public final CSS loadingVersion = new CSS();
    public final CSS loadingInfos = new CSS();

    public final CSS searchFilterLeftTab = new CSS();
    public final CSS searchFilterMiddleTab = new CSS();
    public final CSS searchFilterRightTab = new CSS();

    public final CSS watchlistsNavigationButton = new CSS();
    public final CSS watchlistsNavigationButtonRed = new CSS();

    public final CSS watchlistsEdit = new CSS();
    public final CSS watchlistsEditButton = new CSS();
    public final CSS watchlistsEditEditField = new CSS();

    public final CSS settingsSecurity = new CSS();
    public final CSS settingsSecurityTitle = new CSS();
    public final CSS settingsSecurityEditValues = new CSS();
    public final CSS settingsSecurityEdit = new CSS();
    public final CSS settingsSecurityEditValueLabel = new CSS();
    public final CSS settingsSecurityEditValueEdit = new CSS();
    public final CSS settingsSecuritySubmit = new CSS();

    public final CSS signInSubmitButton = new CSS();
    public final CSS signInSubmitFixedButton = new CSS();

    public final CSS boudaries = new CSS();
    public final CSS boudariesTitle = new CSS();
    public final CSS boudariesDescription = new CSS();
    public final CSS boudariesToggles = new CSS();

    public final CSS speedWaysIconLargeTriangleGrey = new CSS();
    public final CSS speedWaysIconLargeHexagon = new CSS();

    public final CSS termsOfUseLabel = new CSS();
    public final CSS termsOfUseTitle = new CSS();
    public final CSS termsOfUseContent = new CSS();
    public final CSS termsOfUseLink = new CSS();

    public final CSS completeDeclarationButton = new CSS();

    public final CSS multiAccountBackground = new CSS();
    public final CSS multiAccountTitle = new CSS();
    public final CSS multiAccountBody = new CSS();
    public final CSS multiAccountRow = new CSS();
    public final CSS multiAccountRowBackgroundOpen = new CSS();
    public final CSS multiAccountRowBackgroundClosed = new CSS();
    public final CSS multiAccountRowLabelBold = new CSS();
    public final CSS multiAccountTableTitleHeading = new CSS();
    public final CSS multiAccountTableTitle = new CSS();

    public final CSS twoFactorSelectionRow = new CSS();

    /**
     * Construction runs privateInit and then stylesInit. An IllegalArgumentException or
     * SecurityException from either is printed and swallowed, so the object can come back only
     * partly configured. If privateInit throws, stylesInit never runs. Any other exception reaches
     * the caller.
     */
    public CSSStyles() {
        try {
            privateInit();
            stylesInit();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the private base styles. Order matters: every setParent call passes a field assigned
     * earlier in this method, and a field not yet assigned is still null. Keep each parent above
     * its children when reordering. For example, baseButtonBoldTextStyle must come after
     * baseLabelBoldWhiteTextStyle, and baseTopBarButton and factsheeTimeButton after
     * baseButtonBoldTextStyle.
     */
    private void privateInit() {
        baseBoldWhiteTextStyle = new CSS();
        baseBoldWhiteTextStyle.setTextColor(CSSStates.normal, WHITE_COLOR);
        baseBoldWhiteTextStyle.setTypeface(CSSStates.normal, "HelveticaNeueLight");

        // The settings are identical to baseBoldWhiteTextStyle, but this is a separate object, so
        // a change made to one does not reach the other.
        baseMediumWhiteTextStyle = new CSS();
        baseMediumWhiteTextStyle.setTextColor(CSSStates.normal, WHITE_COLOR);
        baseMediumWhiteTextStyle.setTypeface(CSSStates.normal, "HelveticaNeueLight");

        // The settings are identical to baseBoldWhiteTextStyle, but this is a separate object.
        baseLightWhiteTextStyle = new CSS();
        baseLightWhiteTextStyle.setTextColor(CSSStates.normal, WHITE_COLOR);
        baseLightWhiteTextStyle.setTypeface(CSSStates.normal, "HelveticaNeueLight");

        baseLabelBoldWhiteTextStyle = new CSS();
        // This level has the same normal colour and typeface as its parent. What it adds is the
        // disabled text colour, which baseButtonBoldTextStyle and the top bar buttons reach
        // through the parent chain.
        baseLabelBoldWhiteTextStyle.setParent(baseBoldWhiteTextStyle);
        baseLabelBoldWhiteTextStyle.setTextColor(CSSStates.normal, WHITE_COLOR);
        baseLabelBoldWhiteTextStyle.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        baseLabelBoldWhiteTextStyle.setTextColor(CSSStates.disabled, DISABLED_COLOR);

        baseButtonBoldTextStyle = new CSS();
        // This style sets only disabled alpha and inherits everything else from
        // baseLabelBoldWhiteTextStyle.
        baseButtonBoldTextStyle.setParent(baseLabelBoldWhiteTextStyle);
        baseButtonBoldTextStyle.setAlpha(CSSStates.disabled, DISABLED_ALPHA);

        baseEditWhiteTextField = new CSS();
        baseEditWhiteTextField.setTextColor(CSSStates.normal, WHITE_COLOR);
        baseEditWhiteTextField.setTextColor(CSSStates.disabled, DISABLED_COLOR);
        baseEditWhiteTextField.setTextSize(CSSStates.normal, 16);
        // The Rect arguments are left, top, right and bottom. The left inset is negative.
        baseEditWhiteTextField.setPadding(CSSStates.normal, new Rect(-1, 4, 3, 4));
        baseEditWhiteTextField.setImageDrawingEdges(CSSStates.normal, new Rect(7, 8, 7, 8));
        // The normal and edit states each get their own edges and background image. Changing one
        // image may need its matching edges changed too.
        baseEditWhiteTextField.setImageEdges(CSSStates.normal, new Rect(60, 65, 60, 65));
        baseEditWhiteTextField.setImageEdges(CSSStates.edit, new Rect(45, 45, 45, 45));
        baseEditWhiteTextField.setBackgroundImageResource(CSSStates.normal, R.drawable.input_fields_active);
        baseEditWhiteTextField.setBackgroundImageResource(CSSStates.edit, R.drawable.input_fields_active_typing);

        baseCheckBox = new CSS();
        // Text colour and typeface come from baseBoldWhiteTextStyle. Only height and the unchecked
        // image are set here.
        baseCheckBox.setParent(baseBoldWhiteTextStyle);
        baseCheckBox.setHeight(CSSStates.normal, 20);
        baseCheckBox.setBackgroundImageResource(CSSStates.normal, R.drawable.check_box_unchecked);

        baseCheckBoxBlue = new CSS();
        baseCheckBoxBlue.setParent(baseCheckBox);
        // Both selected states get the blue image. The normal-state unchecked image comes from
        // baseCheckBox.
        baseCheckBoxBlue.setBackgroundImageResource(CSSStates.selected, R.drawable.check_box_blue);
        baseCheckBoxBlue.setBackgroundImageResource(CSSStates.selectedAndClick, R.drawable.check_box_blue);

        // This is the blue checkbox with a normal-state width of 20 and nothing else changed.
        baseCheckBoxBlueFixedWidth = new CSS();
        baseCheckBoxBlueFixedWidth.setParent(baseCheckBoxBlue);
        baseCheckBoxBlueFixedWidth.setWidth(CSSStates.normal, 20);

        baseCheckBoxRed = new CSS();
        baseCheckBoxRed.setParent(baseCheckBox);
        // Both selected states get the red image. The normal-state unchecked image comes from
        // baseCheckBox.
        baseCheckBoxRed.setBackgroundImageResource(CSSStates.selected, R.drawable.m_check_box_checked_red);
        baseCheckBoxRed.setBackgroundImageResource(CSSStates.selectedAndClick, R.drawable.m_check_box_checked_red);

        // This is the red checkbox with a normal-state width of 30, unlike 20 for the blue one.
        baseCheckBoxRedFixedWidth = new CSS();
        baseCheckBoxRedFixedWidth.setParent(baseCheckBoxRed);
        baseCheckBoxRedFixedWidth.setWidth(CSSStates.normal, 30);

        // This style stands apart from baseCheckBox. It sets its own height and images for normal
        // and both selected states.
        baseRectCheckBox = new CSS();
        baseRectCheckBox.setParent(baseBoldWhiteTextStyle);
        baseRectCheckBox.setHeight(CSSStates.normal, 26);
        baseRectCheckBox.setBackgroundImageResource(CSSStates.normal, R.drawable.login_checkbox);
        baseRectCheckBox.setBackgroundImageResource(CSSStates.selected, R.drawable.login_checkbox_selected);
        baseRectCheckBox.setBackgroundImageResource(CSSStates.selectedAndClick, R.drawable.login_checkbox_selected);

        // This is the rectangular checkbox with a normal-state width of 28.
        baseRectCheckBoxFixedWidth = new CSS();
        baseRectCheckBoxFixedWidth.setParent(baseRectCheckBox);
        baseRectCheckBoxFixedWidth.setWidth(CSSStates.normal, 28);

        baseTopBarButton = new CSS();
        // This is the shared base for the black, red and blue top bar buttons. Each of those sets
        // only its normal-state gradient.
        baseTopBarButton.setParent(baseButtonBoldTextStyle);
        baseTopBarButton.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        baseTopBarButton.setTextSize(CSSStates.normal, 15);
        baseTopBarButton.setHeight(CSSStates.normal, 30);
        baseTopBarButton.setRadius(CSSStates.normal, 5);

        baseTopBarButtonBlack = new CSS();
        baseTopBarButtonBlack.setParent(baseTopBarButton);
        baseTopBarButtonBlack.setGradientDrawable(CSSStates.normal, CMCGradients.GREY_BUTTON);

        baseTopBarButtonRed = new CSS();
        baseTopBarButtonRed.setParent(baseTopBarButton);
        baseTopBarButtonRed.setGradientDrawable(CSSStates.normal, CMCGradients.RED_BUTTON);

        baseTopBarButtonBlue = new CSS();
        baseTopBarButtonBlue.setParent(baseTopBarButton);
        baseTopBarButtonBlue.setGradientDrawable(CSSStates.normal, CMCGradients.BLUE_BUTTON);

        // This style has no parent, so it inherits no text colour or typeface. It sets separate
        // images for normal and disabled states.
        baseButtonInfo = new CSS();
        baseButtonInfo.setWidth(CSSStates.normal, 26);
        baseButtonInfo.setHeight(CSSStates.normal, 26);
        baseButtonInfo.setBackgroundImageResource(CSSStates.normal, R.drawable.m_buttons_info);
        baseButtonInfo.setBackgroundImageResource(CSSStates.disabled, R.drawable.m_buttons_info_disabled);

        baseNormalBackground = new CSS();
        baseNormalBackground.setWidth(CSSStates.normal, -1);
        baseNormalBackground.setHeight(CSSStates.normal, -1);
        baseNormalBackground.setBackgroundColor(CSSStates.normal, -14935012);

        arrowStyle = new CSS();
        arrowStyle.setWidth(CSSStates.normal, 5);
        arrowStyle.setHeight(CSSStates.normal, 11);
        arrowStyle.setBackgroundImageResource(CSSStates.normal, R.drawable.white_disclosure_img);

        // The gradient is the same one baseTopBarButtonBlue uses, but this is not in the top bar
        // button chain, so it has no text settings.
        baseChartRangeBox = new CSS();
        baseChartRangeBox.setWidth(CSSStates.normal, 248);
        baseChartRangeBox.setHeight(CSSStates.normal, 28);
        baseChartRangeBox.setRadius(CSSStates.normal, 2);
        baseChartRangeBox.setGradientDrawable(CSSStates.normal, CMCGradients.BLUE_BUTTON);

        factsheeTimeButton = new CSS();
        // This inherits text and disabled alpha from baseButtonBoldTextStyle, then adds the
        // shadow, radius and default gradient.
        factsheeTimeButton.setParent(baseButtonBoldTextStyle);
        factsheeTimeButton.setShadowEnabled(CSSStates.normal, true);
        factsheeTimeButton.setShadowOffsetX(CSSStates.normal, 0);
        factsheeTimeButton.setShadowOffsetY(CSSStates.normal, 1);
        factsheeTimeButton.setShadowBlur(CSSStates.normal, 1);
        factsheeTimeButton.setRadius(CSSStates.normal, 2);
        factsheeTimeButton.setGradientDrawable(CSSStates.normal, CMCGradients.DEFAULT_BUTTON);

        // Brightness is set only for the selected, click and selectedAndClick states, not for
        // normal.
        factsheetBrightnessStyle = new CSS();
        factsheetBrightnessStyle.setBrightness(CSSStates.selected, 255);
        factsheetBrightnessStyle.setBrightness(CSSStates.click, 255);
        factsheetBrightnessStyle.setBrightness(CSSStates.selectedAndClick, 255);

        baseFactsheetChartSettings = new CSS();
        baseFactsheetChartSettings.setWidth(CSSStates.normal, -1);
        baseFactsheetChartSettings.setBackgroundColor(CSSStates.normal, WHITE_COLOR);
        baseFactsheetChartSettings.setWeight(CSSStates.normal, 1);

        baseChartTechnicalsPopup = new CSS();
        // This inherits width, white background and weight from baseFactsheetChartSettings and
        // adds a fixed height of 42.
        baseChartTechnicalsPopup.setParent(baseFactsheetChartSettings);
        baseChartTechnicalsPopup.setHeight(CSSStates.normal, 42);

        baseNavigation = new CSS();
        baseNavigation.setWidth(CSSStates.normal, -1);
        baseNavigation.setHeight(CSSStates.normal, 50);
        // This is keyed on CSSStates.getDefault(), while every other setter in this method uses
        // CSSStates.normal. Keep the two apart when changing either.
        baseNavigation.setBackgroundColor(CSSStates.getDefault(), BLACK_COLOR);
    }
}
