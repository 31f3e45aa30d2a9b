/*
 * Builds one shared set of named widget styles for the app's screens: colour, font-name and alpha
 * constants at the top, then a long list of CSS objects that the constructor fills in.
 * Construction runs in two steps. privateInit creates private base styles, then stylesInit
 * configures the public styles, many of which name a base or another public style as parent
 * through setParent. Every setter call is keyed by a CSSStates value such as normal, disabled,
 * selected, click, edit or a custom state. Callers reach the styles through the static instance
 * and read its public final fields.
 */
package com.bralatro.android.widgets.styles;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Shader;

import com.bralatro.android.R;
import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widgets.mainmenu.MainMenuBlackHeaderHelper;

/**
 * Styles are instance fields, not static ones, so each CSSStyles object owns its own CSS objects.
 * The constructor is public, so objects other than the shared instance can be built. Each such
 * build repeats the whole setup and allocates a fresh set of styles that share nothing with the
 * instance.
 */
public class CSSStyles {

    /* ---------------- COLOURS ---------------- */

    // Greys
	public static final Integer C0_COLOUR = 0xFFFFFFFF;

	/**
	 * Colour constants are packed ARGB ints with the alpha byte on top, the layout
	 * android.graphics.Color uses, so a leading 0xFF means fully opaque. Several values repeat
	 * across groups: C0 equals WHITE_COLOR, C6 equals DARK_GREY and C7 equals DARKEST_GREY.
	 * Because these are boxed Integer objects, compare them with equals rather than ==.
	 */
	public static final Integer C3_COLOUR = 0xFF999999;
	public static final Integer C4_COLOUR = 0xFF666666;
	/**
	 * C5 colours the one pixel separator under price alert rows, and C3 the grey variant of the
	 * small account label.
	 */
	public static final Integer C5_COLOUR = 0xFF333333;
	public static final Integer C6_COLOUR = 0xFF1E1E1E;
	/**
	 * C7 is the background of the economic calendar screen, replacing the colour its
	 * baseNormalBackground parent sets.
	 */
	public static final Integer C7_COLOUR = 0xFF141414;

	// Status
	public static final Integer C9_COLOUR = 0xFFFF0000;
    public static final Integer C11_COLOUR = 0xFF02E117;
    /**
     * C21 has the same value as INSIGHTS_BLUE_DATE_COLOR. It is the selected day background in the
     * factsheet overview and the one pixel edit-state border of orderTicketInput.
     */
    public static final Integer C21_COLOUR = 0xFF00AAE5;
    /**
     * Used only as accountLabelSmall's text colour in the error state, so small account labels
     * change colour when a caller puts them in that state.
     */
    public static final Integer WARNING_COLOUR = 0xFFE26F16;
    /**
     * Opaque background that accountSectionBreachBackground puts in place of its parent's section
     * colour.
     */
    public static final Integer CLOSE_OUT_WARNING_COLOUR_BACKGROUND = 0xFF722600;

    // General colours
    public static final Integer TRANSPARENT = 0x00000000;
    /**
     * Text colour of libraryNavigation, and the click-state text colour of loginButtonDemo, whose
     * normal text is white.
     */
    public static final Integer BASE_COLOR = 0xFFCCCCCC;
    public static final Integer BLACK_COLOR = 0xFF000000;
    /**
     * Alpha byte 0xAA is 170 of 255, so this black is about two thirds opaque. It is the main menu
     * text shadow, the main menu background and the client sentiment tint.
     */
    public static final Integer SHADOW_BLACK_COLOR = 0xAA000000;
    public static final Integer WHITE_COLOR = 0xFFFFFFFF;
    /**
     * Disabled text colour shared by the label base, the edit field base, login edits,
     * orderTicketInput and the resend-SMS button.
     */
    public static final Integer DISABLED_COLOR = 0xFF808080;
    /**
     * The digits in these names are the hex alpha byte, not a percentage. 0x80 is 128 of 255,
     * about half opacity, while ALPHA_50_BLACK's 0x50 is 80 of 255, about 31%, the same level as
     * DISABLED_ALPHA.
     */
    public static final Integer ALPHA_80_BLACK = 0x80000000;
    public static final Integer ALPHA_50_BLACK = 0x50000000;
    /**
     * FF in the name is the opaque alpha byte. The colour is the background of
     * accountTransferButton.
     */
    public static final Integer ALPHA_FF_MID_GRAY = 0xFF474747;
    /**
     * Same value as C9_COLOUR. It is the inner badge fill, the red performance label and the loss
     * value colour.
     */
    public static final Integer RED_COLOR = 0xFFFF0000;
    public static final Integer GREEN_COLOR = 0xFF00FF00;
    /**
     * Colours link-like text: termsOfUseLink, aboutContactContent and factsheetLabelBoldPurple.
     */
    public static final Integer PURPLE_COLOR = 0xFF01A6EC;
    public static final Integer MEDIUM_GREY = 0xFFABB5C0;
    /**
     * DARK_GREY and DARKEST_GREY are the two alternating shades of news rows and economic calendar
     * headers and tabs. newsRowBackground switches from the first to the second when selected.
     */
    public static final Integer DARK_GREY = 0xFF1E1E1E;
    public static final Integer DARKEST_GREY = 0xFF141414;

    // Account margins
    public static final Integer ACCOUNT_DARK_MARGIN = 0xFF3B9DFF;
    /**
     * The dark margin colour tints cashMarginDarkLabel and accountLabelURL, and the light one
     * tints cashMarginLightLabel.
     */
    public static final Integer ACCOUNT_LIGHT_MARGIN = 0xFF45DAFF;

    // Insights
    public static final Integer INSIGHTS_BLUE_DATE_COLOR = 0xFF00AAE5;
    public static final Integer INSIGHTS_YELLOW_TYPE_COLOR = 0xFFBF1D76;
    public static final Integer INSIGHTS_BLUYE_TITLE_COLOR = 0xFF028FCC;

    // Factsheet Client Sentiment
    public static final Integer FACTSHEET_CLIENT_SENTIMENT_ORANGE_COLOR = 0xFFF0AE01;
    /**
     * Short and long sentiment styles pair orange with blue. The short percentage and label styles
     * take orange and their long children override it with blue. The also-traded percentage label
     * picks blue in customState1 and orange in customState2.
     */
    public static final Integer FACTSHEET_CLIENT_SENTIMENT_GRAY_COLOR = 0xFFB3B5B7;
    public static final Integer FACTSHEET_CLIENT_SENTIMENT_LT_GRAY_COLOR = 0xFF99A6B7;
    public static final Integer FACTSHEET_CLIENT_SENTIMENT_BLUE_COLOR = 0xFF35A7F8;
    public static final Integer FACTSHEET_CLIENT_SENTIMENT_TITLE_GREY_COLOR = 0xFF888888;
    public static final Integer FACTSHEET_CLIENT_SENTIMENT_TITLE_BG_BLUE_COLOR = 0xFF262F33;
    public static final Integer FACTSHEET_CLIENT_SENTIMENT_TITLE_BG_DARK_BLUE_COLOR = 0xFF10121A;
    /**
     * The four DESC colours map, in order, to customState1 through customState4 of
     * factsheetClientSentimentDescH2Label: all long, all short, top long and top short. The custom
     * state a caller sets therefore chooses the colour.
     */
    public static final Integer FACTSHEET_CLIENT_SENTIMENT_DESC_DARK_BLUE_COLOR = 0xFF21627F;
    public static final Integer FACTSHEET_CLIENT_SENTIMENT_DESC_ALL_LONG_COLOR = 0xFF0068FF;
    public static final Integer FACTSHEET_CLIENT_SENTIMENT_DESC_ALL_SHORT_COLOR = 0xFFFFAA00;
    public static final Integer FACTSHEET_CLIENT_SENTIMENT_DESC_TOP_LONG_COLOR = 0xFF00B1FF;
    public static final Integer FACTSHEET_CLIENT_SENTIMENT_DESC_TOP_SHORT_COLOR = 0xFFFFDA00;
	
	/* ---------------- FONTS ---------------- */
	public static final String HELVETICAT_NEUE_LIGHT = "HelveticaNeueLight";
    /**
     * Font keys are plain strings handed to setTypeface. The setup code below writes the string
     * literals directly rather than these constants, so changing a constant's value changes no
     * style built here. Being compile-time constant Strings, their values are copied into any
     * other class that uses them when that class is compiled.
     */
    public static final String HELVETICAT_NEUE_MEDIUM = "HelveticaNeueLight";
    public static final String HELVETICAT_NEUE_BOLD = "HelveticaNeueLight";
    /**
     * loadingInfos is the one style here that asks for this key, written out as the literal
     * "NewJuneMedium".
     */
    public static final String NEW_JUNE_MEDIUM = "NewJuneMedium";
	public static final String NEW_JUNE_FINE = "NewJuneFine";

    //represents common opacities used in CSS
	public static final Integer OFF_ALPHA = 0;
	/**
	 * Alpha levels on the 0 to 255 scale that ENABLED_ALPHA's 255 marks as full. DISABLED_ALPHA's
	 * 80 is about 31% opacity, MEDIUM_ALPHA's 120 about 47%, and OFF_ALPHA's 0 draws nothing,
	 * which is how economicCalendarActionButton disappears when disabled.
	 */
	public static final Integer DISABLED_ALPHA = 80;
	public static final Integer MEDIUM_ALPHA = 120;
	/**
	 * These Integer constants are boxed objects, not compile-time constants, so they get their
	 * values in declaration order while the class initialises. The shared instance is created
	 * right after this block, so every colour and alpha the constructor reads is already set. A
	 * constant moved below the instance line would still be null while the styles are built.
	 */
	public static final Integer ENABLED_ALPHA = 255;

	// singleton
	public static final CSSStyles instance = new CSSStyles();

	// base styles
	private CSS baseBoldWhiteTextStyle;
	/**
	 * The private base styles exist only to be named as parents of public styles or of each other.
	 * They are assigned in privateInit, so they stay null until that method runs, and stylesInit
	 * must run after it.
	 */
	private CSS baseButtonBoldTextStyle;
	private CSS baseButtonInfo;
	private CSS baseChartRangeBox;
	private CSS baseChartTechnicalsPopup;
	private CSS baseCheckBox;
	private CSS baseCheckBoxBlue;
	private CSS baseCheckBoxBlueFixedWidth;
	private CSS baseCheckBoxRed;
	private CSS baseCheckBoxRedFixedWidth;
	private CSS baseEditWhiteTextField;
	private CSS baseFactsheetChartSettings;
	private CSS baseLabelBoldWhiteTextStyle;
	private CSS baseLightWhiteTextStyle;
	private CSS baseMediumWhiteTextStyle;
	/**
	 * Full-size background base. It is the parent of the settings, account, insights, economic
	 * calendar and price alert backgrounds, several of which replace its colour.
	 */
	private CSS baseNormalBackground;
	private CSS baseRectCheckBox;
	private CSS baseRectCheckBoxFixedWidth;
	private CSS baseTopBarButton;
	private CSS baseTopBarButtonBlack;
	private CSS baseTopBarButtonBlue;
	private CSS baseTopBarButtonRed;
	/**
	 * Holds brightness 255 for selected, click and selectedAndClick only. The interval and lock
	 * time buttons take it as parent. factsheetToolsTimeButton sets the same three values itself
	 * instead of taking it as parent.
	 */
	private CSS factsheetBrightnessStyle;

	// generic Styles
	public final CSS libraryNavigation = new CSS();
	
	// Navigation
	private CSS baseNavigation;
	/**
	 * Public styles are final and created by their field initialisers, which run before the
	 * constructor body. stylesInit can therefore pass any of them to setParent, even one it
	 * configures further down.
	 */
	public final CSS nextButton = new CSS();
	public final CSS previousButton = new CSS();
	public final CSS pageLabel = new CSS();
	
	// base arrows
	private CSS arrowStyle;
	/**
	 * Built on the private arrowStyle. settingsDetailsArrow in turn names this style as its
	 * parent.
	 */
	public final CSS generalArrow = new CSS();

	// toggle Box
	public final CSS defaultListToggle = new CSS();
	
	// Menu
	public final CSS mainMenu = new CSS();
	public final CSS mainMenuBackground = new CSS();
	
	// Top Bar
	public final CSS topBar = new CSS();
	
	// Black Top Bar
	public final CSS blackTopBar = new CSS();
	
	// Main Menu black header
	public final CSS mainMenuBlackHeaderLogo = new CSS();

	// TopBar black button
	public final CSS mainMenuRightBlackButton = new CSS();
	
	// TopBar red button
	public final CSS mainMenuRightRedButton = new CSS();
	
	// TopBar blue button
	public final CSS mainMenuRightBlueButton = new CSS();
	
	// TopBar black large button
	public final CSS mainMenuRightBlackButtonLargeStyle = new CSS();
	
	// general menu Badge
	public final CSS MMIconButton_badge = new CSS();
	/**
	 * The inner badge is sized to sit inside MMIconButton_badge; the setup in stylesInit traces
	 * the numbers.
	 */
	public final CSS MMIconButton_badgeinner = new CSS();
	
	// Factsheet - Title
	public final CSS factsheetTitleLabel = new CSS();
	
	// Factsheet - Client Sentiment Title
	public final CSS factsheetClientSentimentTitleLabel = new CSS();
	public final CSS factsheetClientSentimentWhiteTitleLabel = new CSS();
	public final CSS factsheetClientSentimentGreyTitleLabel = new CSS();

	// Signup
	public final CSS signUpLabelLoggedIn = new CSS();
	public final CSS signUpLabelLoggedOutTop = new CSS();
	public final CSS signUpLabelLoggedOutBottom = new CSS();

	// Factsheet value labels
	public final CSS factsheetIconCaptionLabel = new CSS();
	public final CSS factsheetIconDetailLabel = new CSS();
	public final CSS factsheetIconDetailInfoLabel = new CSS();
	
	// Factsheet value labels
	public final CSS factsheetCommissionRightLabel = new CSS();
	
	// Factsheet generic
	public final CSS factsheetBox = new CSS();
	public final CSS factsheetLabelBoldOrange = new CSS();
	public final CSS factsheetLabelBoldGrey = new CSS();
	public final CSS factsheetLabelBoldWhite = new CSS();
	public final CSS factsheetLabelBoldPurple = new CSS();
	public final CSS factsheetContent = new CSS();
	public final CSS factsheetContentWhite = new CSS();
	public final CSS factsheetContentWhiteLight = new CSS();
	public final CSS factsheetMessageWhite = new CSS();
	public final CSS factsheetOverviewDayLabelSelected = new CSS();
	public final CSS factsheetOverviewDayLabel = new CSS();
	
	// Factsheet Toggle
	public final CSS keyDatesToggle = new CSS();
	
	// Factsheet Toggle 2
	public final CSS factsheetOverviewLimitsToggle = new CSS();
	
	// Factsheet Fundamentals
	public final CSS factsheetOverviewFundamentalsButton = new CSS();

	// News
	public final CSS newsRow = new CSS();
	public final CSS newsRowBackground = new CSS();

	// Chart range box
	public final CSS chartRangeBox = new CSS();
	public final CSS chartRangeRedBox = new CSS();
	public final CSS chartRangeGreenBox = new CSS();	

	// Chart Render Type Setup label
	public final CSS chartRenderSetupLabelWrapper = new CSS();
	public final CSS chartRenderSetupLabelRowDelete = new CSS();
	public final CSS chartRenderSetupLabelRowEdit = new CSS();
	public final CSS chartRenderSetupLabelRow = new CSS();
	public final CSS chartRenderSetupLabel = new CSS();

	// Factsheet performance label
	public final CSS factsheetPerfLabel = new CSS();
	public final CSS factsheetPerfGreenLabel = new CSS();
	public final CSS factsheetPerfRedLabel = new CSS();
	
	// Factsheet volatility label
	public final CSS factsheetVolaLabel = new CSS();
	
	// Chart range label
	public final CSS chartRangeLabel = new CSS();
	
	// Chart message label
	public final CSS factsheetChartMessageLabel = new CSS();
	
	// No chart message label
	public final CSS factsheetChartNoChartMessageLabel = new CSS();
	
	// Tab
	public final CSS factsheetTab = new CSS();
	/**
	 * The tools tab buttons further down name these three styles as parents.
	 */
	public final CSS factsheetTabLeftButton = new CSS();
	public final CSS factsheetTabCenterButton = new CSS();
	public final CSS factsheetTabRightButton = new CSS();
	
	// Tools Tab
	public final CSS factsheetToolsTab = new CSS();
	public final CSS factsheetToolsTabBackground = new CSS();
	public final CSS factsheetToolsBackground = new CSS();
	public final CSS factsheetToolsLeftButton = new CSS();
	public final CSS factsheetToolsCenterButton = new CSS();
	public final CSS factsheetToolsRightButton = new CSS();
	public final CSS factsheetToolsDoneButton = new CSS();
	public final CSS factsheetToolsTime = new CSS();
	public final CSS factsheetToolsTimeButton = new CSS();
	public final CSS factsheetToolsTimeButtonButton = new CSS();
	public final CSS factsheetToolsTimeIntervalButton = new CSS();
	public final CSS factsheetToolsTimeLockButton = new CSS();
	public final CSS factsheetToolsTimeIntervalButtonButton = new CSS();
	public final CSS factsheetToolsTimeLockImage = new CSS();
	public final CSS factsheetToolsTimeButtonBoldLabel = new CSS();
	public final CSS factsheetToolsTimeButtonThinLabel = new CSS();
	
	// Bottom Chart
	public final CSS factsheetChartBottom = new CSS();
	public final CSS factsheetChartBottomButton = new CSS();
	public final CSS factsheetChartBottomWideButton = new CSS();
	public final CSS factsheetChartBottomIcon = new CSS();
	
	// Chart Settings
	public final CSS factsheetChartSettingsBackground = new CSS();
	public final CSS factsheetChartSettingsContainer = new CSS();
	public final CSS factsheetChartSettingsTopBar = new CSS();
	public final CSS factsheetChartSettingsBottomBar = new CSS();
	public final CSS factsheetChartSettingsDefaultBar = new CSS();
	public final CSS factsheetChartSettingsTitle = new CSS();
	public final CSS factsheetChartSettingsLabel = new CSS();
	public final CSS factsheetChartSettingsCheckbox = new CSS();
	public final CSS factsheetChartSettingsDoneButton = new CSS();	
	public final CSS factsheetChartSettingsDeleteButton = new CSS();
	public final CSS factsheetChartSettingsResetButton = new CSS();	
	
	// Technicals Bottom Chart
	public final CSS chartTechnicalsPopupBackground = new CSS();
	public final CSS chartTechnicalsPopup = new CSS();
	public final CSS chartTechnicalsPopupContainer = new CSS();
	public final CSS chartTechnicalsPopupTopBar = new CSS();
	public final CSS chartTechnicalsPopupBottomBar = new CSS();
	public final CSS chartTechnicalsPopupDefaultBar = new CSS();
	public final CSS chartTechnicalsPopupTitle = new CSS();
	public final CSS chartTechnicalsPopupLabel = new CSS();
	public final CSS chartTechnicalsPopupCheckbox = new CSS();
	public final CSS chartTechnicalsPopupResetButton = new CSS();	
	public final CSS chartTechnicalsPopupCancelButton = new CSS();	
	public final CSS chartTechnicalsPopupConfirmButton = new CSS();	
	
	// NumericStepper for settings on Technicals Settings Popup
	public final CSS chartNumericStepper = new CSS();
	public final CSS chartNumericStepperButtons = new CSS();
	public final CSS chartNumericStepperValueContainer = new CSS();
	public final CSS chartNumericStepperValueLabel = new CSS();
	
	// Chart Tools Time Button
	private CSS factsheeTimeButton;
	
	// Factsheet Client Sentiment
	public final CSS factsheetClientSentimentBackground = new CSS();
	public final CSS factsheetClientSentimentShortPctLabel = new CSS();
	public final CSS factsheetClientSentimentShortLabel = new CSS();
	public final CSS factsheetClientSentimentShortDescLabel = new CSS();
	public final CSS factsheetClientSentimentLongPctLabel = new CSS();
	public final CSS factsheetClientSentimentLongLabel = new CSS();
	public final CSS factsheetClientSentimentLongDescLabel = new CSS();
	public final CSS factsheetClientSentimentInsufficientDataLabel = new CSS();
	public final CSS factsheetClientSentimentAlsoTradedProductNameLabel = new CSS();
	public final CSS factsheetClientSentimentAlsoTradedItemPctLabel = new CSS();
	public final CSS factsheetClientSentimentAlsoTradedItemLongShortLabel = new CSS();
	public final CSS factsheetClientSentimentAlsoTradedItemPerfLabel = new CSS();
	public final CSS factsheetClientSentimentAlsoTradedItemPerfImage = new CSS();
	public final CSS factsheetClientSentimentLeftRightCycleButton = new CSS();
	public final CSS factsheetClientSentimentLeftCycleButton = new CSS();
	public final CSS factsheetClientSentimentRightcycleButton = new CSS();
	public final CSS factsheetClientSentimentInfoButton = new CSS();
	public final CSS factsheetClientSentimentOverlayBackground = new CSS();
	public final CSS factsheetClientSentimentTintedBackground = new CSS();
	public final CSS factsheetClientSentimentOverlayLabel = new CSS();
	public final CSS factsheetClientSentimentBlueButton = new CSS();
	public final CSS factsheetClientSentimentRelatedItemBackground = new CSS();
	public final CSS factsheetClientSentimentReportDateLabel = new CSS();
	
	//Factsheet Information Disclaimer
	public final CSS factsheetInfoDisclaimerLabel = new CSS();
	public final CSS factsheetInfoContentLabel = new CSS();
	
	// Factsheet Client Sentiment Description
	public final CSS factsheetClientSentimentDescH1Label = new CSS();
	public final CSS factsheetClientSentimentDescH2Label = new CSS();
	public final CSS factsheetClientSentimentDescH3Label = new CSS();
	public final CSS factsheetClientSentimentDescH4Label = new CSS();
	public final CSS factsheetClientSentimentPerformanceIndicator = new CSS();
	public final CSS factsheetClientSentimentPerformanceLabel = new CSS();
	
	//Factsheet Client Sentiment Graph
	public final CSS factsheetClientSentimentGraphDiv = new CSS();
	
	//Debug Global Styles
	public final CSS debugButton = new CSS();
	
	//Order Ticket Input
	public final CSS orderTicketInput = new CSS();
	
	//About Title
	public final CSS aboutTitle = new CSS();
	
	//About content
	public final CSS aboutContent = new CSS();
	public final CSS aboutFeatureContent = new CSS();
	public final CSS aboutFeatureTitle = new CSS();
	public final CSS aboutFeatureDetail = new CSS();
	public final CSS aboutFeatureIcon = new CSS();
	
	//About button
	public final CSS aboutButton = new CSS();
	
	//About contact
	public final CSS aboutContact = new CSS();
	public final CSS aboutContactTitle = new CSS();
	public final CSS aboutContactContent = new CSS();

	// Main view
	public final CSS login = new CSS();
    /**
     * loginTopSubContainer copies this style's height while stylesInit runs.
     */
    public final CSS loginTopContainer = new CSS();
    public final CSS loginTopSubContainer = new CSS();

	//LOGO
	public final CSS cmcLoadingLogo = new CSS();
	
	/**
	 * Divider under the login heading, drawn from an image resource rather than a colour.
	 */
	public final CSS loginLines = new CSS();
	public final CSS loginTitle = new CSS();
	public final CSS loginSubTitle = new CSS();
	public final CSS loginEdit = new CSS();
	public final CSS loginToggles = new CSS();
	public final CSS loginButtons = new CSS();
	public final CSS loginButtonSubmit = new CSS();
	public final CSS switchAccountLive = new CSS();
	public final CSS switchAccountPartnersLive = new CSS();
	public final CSS tfaFooterButton = new CSS();
	public final CSS tfaResendSMSFooterButton = new CSS();
	public final CSS loginButtonDemo = new CSS();
	public final CSS loginButtonLive = new CSS();
	public final CSS loginCountryAndLanguageButtons = new CSS();
	public final CSS loginDocumentButtons = new CSS();
	public final CSS fundamentalsDisclaimerButtons = new CSS();
	public final CSS fundamentalsDisclaimerText = new CSS();
	public final CSS signInThreeButtonWidgetButton = new CSS();
	public final CSS loginForgotPasswordButton = new CSS();
	public final CSS loginForgotPasswordBackToLoginButton = new CSS();
	public final CSS loginTAndC = new CSS();

	//Swipe Container
	public final CSS swipeScreen = new CSS();
	public final CSS swipeLabel = new CSS();
	public final CSS swipeTile = new CSS();
	public final CSS swipePartnersTile = new CSS();
	
	//News Content
	public final CSS newsBackground = new CSS();
	public final CSS newsNoContentLabel = new CSS();

	//Settings
	public final CSS settingsBackground = new CSS();
	public final CSS settingsBackgroundRow = new CSS();
	public final CSS settingsTwoFactorTextMessageOnRow = new CSS();

	//Economic Calendar
	public final CSS economicCalendarBackground = new CSS();
	public final CSS economicCalendarHeader = new CSS();
	public final CSS economicCalendarTabs = new CSS();
	public final CSS economicCalendarFilterHeader = new CSS();
	public final CSS economicCalendarFilterHeaderButton = new CSS();
	public final CSS economicCalendarFilterHeaderIconButton = new CSS();
	public final CSS economicCalendarFilterHeaderLeftIcon = new CSS();
	public final CSS economicCalendarFilterHeaderRightIcon = new CSS();
	public final CSS economicCalendarList = new CSS();
  	public final CSS economicCalendarNoDataString = new CSS();
	public final CSS economicCalendarName = new CSS();
	public final CSS economicCalendarListToggle = new CSS();
	public final CSS economicCalendarValueNegative = new CSS();
	public final CSS economicCalendarValuePositive = new CSS();
	public final CSS economicCalendarValueNeutral = new CSS();
	public final CSS economicCalendarValueDisabled = new CSS();
	public final CSS economicCalendarCountryFlag = new CSS();
	public final CSS economicCalendarImpactHigh = new CSS();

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
     * privateInit must run before stylesInit because stylesInit hands the private base styles to
     * setParent. In the reverse order every one of those calls would receive null.
     */
    public CSSStyles() {
        // Both steps share one try block, so a failure in privateInit also skips all of
        // stylesInit.
        try {
            privateInit();
            stylesInit();
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException or SecurityException from any setter is printed and
            // swallowed. The object is still created, but every setter after the failing one is
            // skipped, leaving later styles partly or wholly unset. Any other exception leaves the
            // constructor. Because the shared instance is built in a static initialiser, the first
            // use of the class would then fail with ExceptionInInitializerError.
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the private base styles in an order where each parent is assigned before the style
     * that names it: the label base after the bold white base, the button base after the label
     * base, the top-bar buttons after the button base, and so on. setParent receives whatever the
     * field holds at that moment, so naming a field not yet assigned would pass null.
     */
    private void privateInit() {
        // The bold, medium and light white bases are given the same text colour and typeface key
        // here. They remain separate objects, so a change to one reaches only the styles that name
        // that one as parent.
        baseBoldWhiteTextStyle = new CSS();
        baseBoldWhiteTextStyle.setTextColor(CSSStates.normal, WHITE_COLOR);
        baseBoldWhiteTextStyle.setTypeface(CSSStates.normal, "HelveticaNeueLight");

        baseMediumWhiteTextStyle = new CSS();
        baseMediumWhiteTextStyle.setTextColor(CSSStates.normal, WHITE_COLOR);
        baseMediumWhiteTextStyle.setTypeface(CSSStates.normal, "HelveticaNeueLight");

        baseLightWhiteTextStyle = new CSS();
        baseLightWhiteTextStyle.setTextColor(CSSStates.normal, WHITE_COLOR);
        baseLightWhiteTextStyle.setTypeface(CSSStates.normal, "HelveticaNeueLight");

        baseLabelBoldWhiteTextStyle = new CSS();
        // Adds a disabled text colour on top of the bold white base. The normal colour and
        // typeface it sets again are the same values its parent holds.
        baseLabelBoldWhiteTextStyle.setParent(baseBoldWhiteTextStyle);
        baseLabelBoldWhiteTextStyle.setTextColor(CSSStates.normal, WHITE_COLOR);
        baseLabelBoldWhiteTextStyle.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        baseLabelBoldWhiteTextStyle.setTextColor(CSSStates.disabled, DISABLED_COLOR);

        baseButtonBoldTextStyle = new CSS();
        // Button base: adds a disabled alpha of 80 of 255, about 31%, on top of the label base.
        // Most buttons in stylesInit, from login buttons to the about button, name it as parent.
        baseButtonBoldTextStyle.setParent(baseLabelBoldWhiteTextStyle);
        baseButtonBoldTextStyle.setAlpha(CSSStates.disabled, DISABLED_ALPHA);

        // Edit field base with a separate background image for the normal and edit states. Its
        // image edges also differ by state, 60 and 65 in normal and 45 on every side in edit, so
        // entering edit swaps the image and its edge insets together. orderTicketInput and
        // watchlistsEditEditField build on it.
        baseEditWhiteTextField = new CSS();
        baseEditWhiteTextField.setTextColor(CSSStates.normal, WHITE_COLOR);
        baseEditWhiteTextField.setTextColor(CSSStates.disabled, DISABLED_COLOR);
        baseEditWhiteTextField.setTextSize(CSSStates.normal, 16);
        // android.graphics.Rect arguments run left, top, right, bottom, here and in every Rect in
        // this class. This padding is 4 at top and bottom and 3 on the right.
        baseEditWhiteTextField.setPadding(CSSStates.normal, new Rect(-1, 4, 3, 4));
        baseEditWhiteTextField.setImageDrawingEdges(CSSStates.normal, new Rect(7, 8, 7, 8));
        baseEditWhiteTextField.setImageEdges(CSSStates.normal, new Rect(60, 65, 60, 65));
        baseEditWhiteTextField.setImageEdges(CSSStates.edit, new Rect(45, 45, 45, 45));
        baseEditWhiteTextField.setBackgroundImageResource(CSSStates.normal, R.drawable.input_fields_active);
        baseEditWhiteTextField.setBackgroundImageResource(CSSStates.edit, R.drawable.input_fields_active_typing);

        // Only the unchecked image is set here. The blue and red variants add the checked image
        // for selected and selectedAndClick, so this style alone carries no checked drawable.
        baseCheckBox = new CSS();
        baseCheckBox.setParent(baseBoldWhiteTextStyle);
        baseCheckBox.setHeight(CSSStates.normal, 20);
        baseCheckBox.setBackgroundImageResource(CSSStates.normal, R.drawable.check_box_unchecked);

        baseCheckBoxBlue = new CSS();
        baseCheckBoxBlue.setParent(baseCheckBox);
        baseCheckBoxBlue.setBackgroundImageResource(CSSStates.selected, R.drawable.check_box_blue);
        baseCheckBoxBlue.setBackgroundImageResource(CSSStates.selectedAndClick, R.drawable.check_box_blue);

        // Each fixed-width variant adds only a width to its colour variant: 20 for blue and 30 for
        // red. The height of 20 is set once, on baseCheckBox.
        baseCheckBoxBlueFixedWidth = new CSS();
        baseCheckBoxBlueFixedWidth.setParent(baseCheckBoxBlue);
        baseCheckBoxBlueFixedWidth.setWidth(CSSStates.normal, 20);

        baseCheckBoxRed = new CSS();
        baseCheckBoxRed.setParent(baseCheckBox);
        baseCheckBoxRed.setBackgroundImageResource(CSSStates.selected, R.drawable.m_check_box_checked_red);
        baseCheckBoxRed.setBackgroundImageResource(CSSStates.selectedAndClick, R.drawable.m_check_box_checked_red);

        baseCheckBoxRedFixedWidth = new CSS();
        baseCheckBoxRedFixedWidth.setParent(baseCheckBoxRed);
        baseCheckBoxRedFixedWidth.setWidth(CSSStates.normal, 30);

        // Rectangular checkbox with its own unchecked and checked images and a height of 26, still
        // parented on the bold white text base rather than on baseCheckBox.
        baseRectCheckBox = new CSS();
        baseRectCheckBox.setParent(baseBoldWhiteTextStyle);
        baseRectCheckBox.setHeight(CSSStates.normal, 26);
        baseRectCheckBox.setBackgroundImageResource(CSSStates.normal, R.drawable.login_checkbox);
        baseRectCheckBox.setBackgroundImageResource(CSSStates.selected, R.drawable.login_checkbox_selected);
        baseRectCheckBox.setBackgroundImageResource(CSSStates.selectedAndClick, R.drawable.login_checkbox_selected);

        baseRectCheckBoxFixedWidth = new CSS();
        baseRectCheckBoxFixedWidth.setParent(baseRectCheckBox);
        // The fixed-width rectangular checkbox is 28 wide against its parent's height of 26. The
        // chart settings and technicals popup checkboxes build on it.
        baseRectCheckBoxFixedWidth.setWidth(CSSStates.normal, 28);

        // Shared shape of the top-bar buttons: text size 15, height 30 and radius 5. The black,
        // red and blue variants below differ only in the gradient each sets.
        baseTopBarButton = new CSS();
        baseTopBarButton.setParent(baseButtonBoldTextStyle);
        baseTopBarButton.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        baseTopBarButton.setTextSize(CSSStates.normal, 15);
        baseTopBarButton.setHeight(CSSStates.normal, 30);
        baseTopBarButton.setRadius(CSSStates.normal, 5);

        baseTopBarButtonBlack = new CSS();
        baseTopBarButtonBlack.setParent(baseTopBarButton);
        // Besides the watchlist and chart buttons, the economic calendar filter header reads this
        // style's height to size itself.
        baseTopBarButtonBlack.setGradientDrawable(CSSStates.normal, CMCGradients.GREY_BUTTON);

        baseTopBarButtonRed = new CSS();
        baseTopBarButtonRed.setParent(baseTopBarButton);
        baseTopBarButtonRed.setGradientDrawable(CSSStates.normal, CMCGradients.RED_BUTTON);

        baseTopBarButtonBlue = new CSS();
        baseTopBarButtonBlue.setParent(baseTopBarButton);
        baseTopBarButtonBlue.setGradientDrawable(CSSStates.normal, CMCGradients.BLUE_BUTTON);

        // 26 by 26 info button with a separate image for the disabled state.
        // priceAlertEditInfoButton replaces only the normal image.
        baseButtonInfo = new CSS();
        baseButtonInfo.setWidth(CSSStates.normal, 26);
        baseButtonInfo.setHeight(CSSStates.normal, 26);
        baseButtonInfo.setBackgroundImageResource(CSSStates.normal, R.drawable.m_buttons_info);
        baseButtonInfo.setBackgroundImageResource(CSSStates.disabled, R.drawable.m_buttons_info_disabled);

        baseNormalBackground = new CSS();
        baseNormalBackground.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        baseNormalBackground.setHeight(CSSStates.normal, AWidget.MATCH_PARENT);
        // The background colour is a packed ARGB int written in decimal. Java ints are signed, so
        // a colour whose alpha byte is 0x80 or more is negative. settingsSecurity uses the same
        // value.
        baseNormalBackground.setBackgroundColor(CSSStates.normal, -14935012);

        // 5 by 11 disclosure arrow. generalArrow and, through it, settingsDetailsArrow build on
        // this style.
        arrowStyle = new CSS();
        arrowStyle.setWidth(CSSStates.normal, 5);
        arrowStyle.setHeight(CSSStates.normal, 11);
        arrowStyle.setBackgroundImageResource(CSSStates.normal, R.drawable.white_disclosure_img);

        // Chart range box base: 248 by 28, radius 2, blue gradient. chartRangeBox sets the same
        // blue gradient again, and the red and green boxes set their own.
        baseChartRangeBox = new CSS();
        baseChartRangeBox.setWidth(CSSStates.normal, 248);
        baseChartRangeBox.setHeight(CSSStates.normal, 28);
        baseChartRangeBox.setRadius(CSSStates.normal, 2);
        baseChartRangeBox.setGradientDrawable(CSSStates.normal, CMCGradients.BLUE_BUTTON);

        // Rounded button with a one pixel drop shadow below it (x 0, y 1, blur 1), radius 2 and
        // the default gradient. factsheetToolsTimeLockButton repeats the same shadow and gradient
        // values itself.
        factsheeTimeButton = new CSS();
        factsheeTimeButton.setParent(baseButtonBoldTextStyle);
        factsheeTimeButton.setShadowEnabled(CSSStates.normal, true);
        factsheeTimeButton.setShadowOffsetX(CSSStates.normal, 0);
        factsheeTimeButton.setShadowOffsetY(CSSStates.normal, 1);
        factsheeTimeButton.setShadowBlur(CSSStates.normal, 1);
        factsheeTimeButton.setRadius(CSSStates.normal, 2);
        factsheeTimeButton.setGradientDrawable(CSSStates.normal, CMCGradients.DEFAULT_BUTTON);

        factsheetBrightnessStyle = new CSS();
        factsheetBrightnessStyle.setBrightness(CSSStates.selected, 255);
        factsheetBrightnessStyle.setBrightness(CSSStates.click, 255);
        factsheetBrightnessStyle.setBrightness(CSSStates.selectedAndClick, 255);

        // Full-width white bar with weight 1, shared by the chart settings top, bottom and default
        // bars. Through baseChartTechnicalsPopup it also reaches the technicals popup bars.
        baseFactsheetChartSettings = new CSS();
        baseFactsheetChartSettings.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        baseFactsheetChartSettings.setBackgroundColor(CSSStates.normal, WHITE_COLOR);
        baseFactsheetChartSettings.setWeight(CSSStates.normal, 1);

        baseChartTechnicalsPopup = new CSS();
        baseChartTechnicalsPopup.setParent(baseFactsheetChartSettings);
        // Technicals popup bars add only a fixed height of 42 to the chart settings bar base.
        baseChartTechnicalsPopup.setHeight(CSSStates.normal, 42);

        baseNavigation = new CSS();
        baseNavigation.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        baseNavigation.setHeight(CSSStates.normal, 50);
        // The black background is keyed by CSSStates.getDefault() rather than normal, unlike the
        // width and height above. topBar does the same.
        baseNavigation.setBackgroundColor(CSSStates.getDefault(), BLACK_COLOR);
    }

    /**
     * Configures every public style. It relies on privateInit having run and on reads of values
     * set earlier in this same method: loginTopContainer's height, economicCalendarName's disabled
     * colour and settingsDetailsMainLabel's text size. The blocks that set those values must stay
     * ahead of the blocks that read them.
     */
    private void stylesInit() {
        libraryNavigation.setParent(baseNavigation);
        // Library navigation is 38 high, against the 50 set on its baseNavigation parent.
        libraryNavigation.setHeight(CSSStates.normal, 38);
        libraryNavigation.setTextColor(CSSStates.normal, BASE_COLOR);
        nextButton.setParent(baseButtonBoldTextStyle);
        // The next button has a minimum width of 63 rather than a fixed width, so a longer caption
        // can widen it. Its height is 30.
        nextButton.setMinWidth(CSSStates.normal, 63);
        nextButton.setHeight(CSSStates.normal, 30);
        nextButton.setVerticalCenter(CSSStates.normal, 0);
        // Left 5, top 2, right 10, bottom 1.
        nextButton.setPadding(CSSStates.normal, new Rect(5, 2, 10, 1));
        nextButton.setBackgroundImageResource(CSSStates.normal, R.drawable.buttons_next);
        nextButton.setImageDrawingEdges(CSSStates.normal, new Rect(7, 0, 15, 0));
        nextButton.setImageEdges(CSSStates.normal, new Rect(12, 0, 26, 0));
        // Takes nextButton as parent and mirrors its horizontal numbers. Padding becomes 10 and 5
        // instead of 5 and 10, drawing edges 15 and 7 instead of 7 and 15, and image edges 26 and
        // 12 instead of 12 and 26.
        previousButton.setParent(nextButton);
        previousButton.setVerticalCenter(CSSStates.normal, 0);
        previousButton.setPadding(CSSStates.normal, new Rect(10, 2, 5, 1));
        previousButton.setBackgroundImageResource(CSSStates.normal, R.drawable.buttons_previous);
        previousButton.setImageDrawingEdges(CSSStates.normal, new Rect(15, 0, 7, 0));
        previousButton.setImageEdges(CSSStates.normal, new Rect(26, 0, 12, 0));
        // Page label centred on both axes, with offset 0 from each centre.
        pageLabel.setParent(baseBoldWhiteTextStyle);
        pageLabel.setHorizontalCenter(CSSStates.normal, 0);
        pageLabel.setVerticalCenter(CSSStates.normal, 0);
        generalArrow.setParent(arrowStyle);
        generalArrow.setVisible(CSSStates.normal, true);
        generalArrow.setVerticalCenter(CSSStates.normal, 0);
        // The arrow fades to 80 of 255 when disabled. settingsDetailsArrow sets the same disabled
        // alpha again.
        generalArrow.setAlpha(CSSStates.disabled, DISABLED_ALPHA);
        // Its parent chain, the red fixed-width checkbox, sets width 30. This style sets a 28 by
        // 28 square and a left offset of 7. economicCalendarListToggle builds on it with a left
        // offset of 5.
        defaultListToggle.setParent(baseCheckBoxRedFixedWidth);
        defaultListToggle.setWidth(CSSStates.normal, 28);
        defaultListToggle.setVerticalCenter(CSSStates.normal, 0);
        defaultListToggle.setHeight(CSSStates.normal, 28);
        defaultListToggle.setLeft(CSSStates.normal, 7);
        mainMenu.setParent(baseBoldWhiteTextStyle);
        mainMenu.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        mainMenu.setHeight(CSSStates.normal, AWidget.MATCH_PARENT);
        // Text shadow with zero offset on both axes and radius 3, so the blur sits centred under
        // the text rather than cast to one side.
        mainMenu.setTextShadowEnabled(CSSStates.normal, true);
        mainMenu.setTextShadowOffsetX(CSSStates.normal, 0);
        mainMenu.setTextShadowRadius(CSSStates.normal, 3);
        mainMenu.setTextShadowColor(CSSStates.normal, SHADOW_BLACK_COLOR);
        mainMenu.setTextShadowOffsetY(CSSStates.normal, 0);
        mainMenuBackground.setBackgroundColor(CSSStates.normal, SHADOW_BLACK_COLOR);
        mainMenuBackground.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        mainMenuBackground.setHeight(CSSStates.normal, AWidget.MATCH_PARENT);
        // The top bar is 44 high, against baseNavigation's 50, and pinned with left and right
        // offsets of 0. Like its parent, it keys the black background by getDefault().
        topBar.setParent(baseNavigation);
        topBar.setHeight(CSSStates.normal, 44);
        topBar.setLeft(CSSStates.normal, 0);
        topBar.setRight(CSSStates.normal, 0);
        topBar.setBackgroundColor(CSSStates.getDefault(), BLACK_COLOR);
        blackTopBar.setHeight(CSSStates.normal, 64);
        blackTopBar.setLeft(CSSStates.normal, 0);
        blackTopBar.setRight(CSSStates.normal, 0);
        // Color.rgb builds an opaque colour from three 0 to 255 channels. The same rgb(30, 33, 37)
        // colours loginTopContainer and loginCountryAndLanguageButtons.
        blackTopBar.setBackgroundColor(CSSStates.normal, Color.rgb(30, 33, 37));
        CSS MainMenuTitle = new CSS();
        MainMenuTitle.setTextSize(CSSStates.normal, 22);
        MainMenuTitle.setHorizontalCenter(CSSStates.normal, 0);
        MainMenuTitle.setTextShadowEnabled(CSSStates.normal, false);
        MainMenuTitle.setTextShadowColor(CSSStates.normal, BLACK_COLOR);
        MainMenuTitle.setTextShadowRadius(CSSStates.normal, 3);
        MainMenuTitle.setTextShadowOffsetX(CSSStates.normal, 1);
        MainMenuTitle.setTextShadowOffsetY(CSSStates.normal, 1);
        MainMenuTitle.setTextColor(CSSStates.normal, WHITE_COLOR);
        MainMenuTitle.setTextColor(CSSStates.disabled, DISABLED_COLOR);
        // Large header button drawn from an image, with 2 px image edges and padding of 14 left
        // and right, 6 top and bottom, so its size follows the caption plus that padding.
        mainMenuRightBlackButtonLargeStyle.setParent(baseButtonBoldTextStyle);
        mainMenuRightBlackButtonLargeStyle.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        mainMenuRightBlackButtonLargeStyle.setTextSize(CSSStates.normal, 15);
        mainMenuRightBlackButtonLargeStyle.setBackgroundImageResource(CSSStates.normal, R.drawable.black_header_button_background);
        mainMenuRightBlackButtonLargeStyle.setImageDrawingEdges(CSSStates.normal, new Rect(2, 2, 2, 2));
        mainMenuRightBlackButtonLargeStyle.setImageEdges(CSSStates.normal, new Rect(2, 2, 2, 2));
        mainMenuRightBlackButtonLargeStyle.setPadding(CSSStates.normal, new Rect(14, 6, 14, 6));
        // Header logo 68 by 40, vertically centred. cmcLoadingLogo uses the same drawable at 79 by
        // 46.
        mainMenuBlackHeaderLogo.setBackgroundImageResource(CSSStates.normal, R.drawable.loading_logo);
        mainMenuBlackHeaderLogo.setWidth(CSSStates.normal, 68);
        mainMenuBlackHeaderLogo.setHeight(CSSStates.normal, 40);
        mainMenuBlackHeaderLogo.setVerticalCenter(CSSStates.normal, 0);
        // The three right-hand top-bar buttons share text size 14, right offset 7, top offset 7
        // and minimum width 50, and differ only in their parent's gradient. With the 30 px height
        // of baseTopBarButton inside the 44 px topBar, a top offset of 7 leaves 44 - 7 - 30 = 7 px
        // below the button.
        mainMenuRightBlackButton.setParent(baseTopBarButtonBlack);
        mainMenuRightBlackButton.setTextSize(CSSStates.normal, 14);
        mainMenuRightBlackButton.setRight(CSSStates.normal, 7);
        mainMenuRightBlackButton.setTop(CSSStates.normal, 7);
        mainMenuRightBlackButton.setMinWidth(CSSStates.normal, 50);
        mainMenuRightRedButton.setParent(baseTopBarButtonRed);
        mainMenuRightRedButton.setTextSize(CSSStates.normal, 14);
        mainMenuRightRedButton.setRight(CSSStates.normal, 7);
        mainMenuRightRedButton.setTop(CSSStates.normal, 7);
        mainMenuRightRedButton.setMinWidth(CSSStates.normal, 50);
        mainMenuRightBlueButton.setParent(baseTopBarButtonBlue);
        mainMenuRightBlueButton.setTextSize(CSSStates.normal, 14);
        mainMenuRightBlueButton.setRight(CSSStates.normal, 7);
        mainMenuRightBlueButton.setTop(CSSStates.normal, 7);
        mainMenuRightBlueButton.setMinWidth(CSSStates.normal, 50);
        // The outer badge is a 20 px high white pill with radius 10, half its height, so the ends
        // are fully round. Its minimum width of 20 keeps a single digit badge circular. The border
        // colour is a packed ARGB int written in decimal.
        MMIconButton_badge.setParent(baseButtonBoldTextStyle);
        MMIconButton_badge.setTextSize(CSSStates.normal, 11);
        MMIconButton_badge.setHeight(CSSStates.normal, 20);
        MMIconButton_badge.setTop(CSSStates.normal, 9);
        MMIconButton_badge.setRight(CSSStates.normal, 10);
        MMIconButton_badge.setHeight(CSSStates.normal, 20);
        MMIconButton_badge.setRadius(CSSStates.normal, 10);
        MMIconButton_badge.setMinWidth(CSSStates.normal, 20);
        MMIconButton_badge.setBorderEnabled(CSSStates.normal, true);
        MMIconButton_badge.setBorderColor(CSSStates.normal, -1607257293);
        MMIconButton_badge.setBackgroundColor(CSSStates.normal, WHITE_COLOR);
        MMIconButton_badge.setDrawbackgroundColorWithPath(CSSStates.normal, true);
        // The inner badge sits 2 px inside the outer one on every side. Its height of 16 plus 2
        // above and 2 below gives the outer 20, and its radius of 8 is half of 16, so it stays a
        // pill. The red fill is drawn along the rounded path, as on the outer badge.
        MMIconButton_badgeinner.setHeight(CSSStates.normal, 16);
        MMIconButton_badgeinner.setMinWidth(CSSStates.normal, 16);
        MMIconButton_badgeinner.setRadius(CSSStates.normal, 8);
        MMIconButton_badgeinner.setLeft(CSSStates.normal, 2);
        MMIconButton_badgeinner.setRight(CSSStates.normal, 2);
        MMIconButton_badgeinner.setTop(CSSStates.normal, 2);
        MMIconButton_badgeinner.setBottom(CSSStates.normal, 2);
        MMIconButton_badgeinner.setBackgroundColor(CSSStates.normal, RED_COLOR);
        MMIconButton_badgeinner.setDrawbackgroundColorWithPath(CSSStates.normal, true);
        MMIconButton_badgeinner.setPadding(CSSStates.normal, new Rect(4, 1, 4, 2));
        // Logged-in sign-up label: size 15, horizontally centred, 14 from the top, with a text
        // shadow 3 px below the text.
        signUpLabelLoggedIn.setParent(baseBoldWhiteTextStyle);
        signUpLabelLoggedIn.setTextSize(CSSStates.normal, 15);
        signUpLabelLoggedIn.setHorizontalCenter(CSSStates.normal, 0);
        signUpLabelLoggedIn.setTop(CSSStates.normal, 14);
        signUpLabelLoggedIn.setTextShadowEnabled(CSSStates.normal, true);
        signUpLabelLoggedIn.setTextShadowRadius(CSSStates.normal, 2);
        signUpLabelLoggedIn.setTextShadowOffsetY(CSSStates.normal, 3);
        // The two logged-out labels take the logged-in label as parent and shrink the text to 11.
        // Only the bottom one moves, to top 45.
        signUpLabelLoggedOutTop.setParent(signUpLabelLoggedIn);
        signUpLabelLoggedOutTop.setTextSize(CSSStates.normal, 11);
        signUpLabelLoggedOutBottom.setParent(signUpLabelLoggedIn);
        signUpLabelLoggedOutBottom.setTop(CSSStates.normal, 45);
        signUpLabelLoggedOutBottom.setTextSize(CSSStates.normal, 11);
        // Factsheet title: bold white 14 on the dark blue title background. The client sentiment
        // title below changes only the background, to the darker blue.
        factsheetTitleLabel.setParent(baseBoldWhiteTextStyle);
        factsheetTitleLabel.setTextSize(CSSStates.normal, 14);
        factsheetTitleLabel.setBackgroundColor(CSSStates.normal, FACTSHEET_CLIENT_SENTIMENT_TITLE_BG_BLUE_COLOR);
        factsheetClientSentimentTitleLabel.setParent(factsheetTitleLabel);
        factsheetClientSentimentTitleLabel.setBackgroundColor(CSSStates.normal, FACTSHEET_CLIENT_SENTIMENT_TITLE_BG_DARK_BLUE_COLOR);
        // Icon captions use MEDIUM_GREY at 12. Detail labels are medium white at 14. Info labels
        // are light white at 10, shifted 3 px left.
        factsheetIconCaptionLabel.setParent(baseBoldWhiteTextStyle);
        factsheetIconCaptionLabel.setTextColor(CSSStates.normal, MEDIUM_GREY);
        factsheetIconCaptionLabel.setTextSize(CSSStates.normal, 12);
        factsheetIconDetailLabel.setParent(baseMediumWhiteTextStyle);
        factsheetIconDetailLabel.setTextSize(CSSStates.normal, 14);
        factsheetIconDetailInfoLabel.setParent(baseLightWhiteTextStyle);
        factsheetIconDetailInfoLabel.setLeft(CSSStates.normal, 3);
        factsheetIconDetailInfoLabel.setTextSize(CSSStates.normal, 10);
        factsheetCommissionRightLabel.setParent(baseMediumWhiteTextStyle);
        factsheetCommissionRightLabel.setTextSize(CSSStates.normal, 10);
        // Full-width factsheet box, inset 10 from left and right and anchored to the bottom.
        factsheetBox.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        factsheetBox.setBottom(CSSStates.normal, 0);
        factsheetBox.setRight(CSSStates.normal, 10);
        factsheetBox.setLeft(CSSStates.normal, 10);
        // White bold factsheet label at 14. The grey, purple and orange variants take it as parent
        // and change only the text colour, the orange one as an inline ARGB literal.
        factsheetLabelBoldWhite.setParent(baseBoldWhiteTextStyle);
        factsheetLabelBoldWhite.setTextSize(CSSStates.normal, 14);
        factsheetLabelBoldGrey.setParent(factsheetLabelBoldWhite);
        factsheetLabelBoldGrey.setTextColor(CSSStates.normal, MEDIUM_GREY);
        factsheetLabelBoldPurple.setParent(factsheetLabelBoldWhite);
        factsheetLabelBoldPurple.setTextColor(CSSStates.normal, PURPLE_COLOR);
        factsheetLabelBoldOrange.setParent(factsheetLabelBoldWhite);
        factsheetLabelBoldOrange.setTextColor(CSSStates.normal, 0xFFFF8000);
        // Factsheet body text: medium white base recoloured to a light grey literal, 14, full
        // width and wrapping in height. factsheetContentWhite is the same shape without the
        // recolour.
        factsheetContent.setParent(baseMediumWhiteTextStyle);
        factsheetContent.setTextColor(CSSStates.normal, 0xFFA1A1A1);
        factsheetContent.setTextSize(CSSStates.normal, 14);
        factsheetContent.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        factsheetContent.setHeight(CSSStates.normal, AWidget.WRAP_CONTENT);
        factsheetContentWhite.setParent(baseMediumWhiteTextStyle);
        factsheetContentWhite.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        factsheetContentWhite.setHeight(CSSStates.normal, AWidget.WRAP_CONTENT);
        factsheetContentWhite.setTextSize(CSSStates.normal, 14);
        // The light variant sets a typeface key, and the message style adds a text style of 2 and
        // size 12 on top of it.
        factsheetContentWhiteLight.setParent(factsheetContentWhite);
        factsheetContentWhiteLight.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        factsheetMessageWhite.setParent(factsheetContentWhiteLight);
        factsheetMessageWhite.setTextStyle(CSSStates.normal, 2);
        factsheetMessageWhite.setTextSize(CSSStates.normal, 12);
        // The unselected day label takes the selected one as parent, not the reverse. It clears
        // the C21 background to TRANSPARENT and recolours the text, keeping the size 15.
        factsheetOverviewDayLabelSelected.setParent(baseLightWhiteTextStyle);
        factsheetOverviewDayLabelSelected.setBackgroundColor(CSSStates.normal, C21_COLOUR);
        factsheetOverviewDayLabelSelected.setTextSize(CSSStates.normal, 15);
        factsheetOverviewDayLabel.setParent(factsheetOverviewDayLabelSelected);
        factsheetOverviewDayLabel.setBackgroundColor(CSSStates.normal, TRANSPARENT);
        factsheetOverviewDayLabel.setTextColor(CSSStates.normal, -5126960);
        // Expand toggles: the up image shows in selected and the down image in normal, at 20 by
        // 20.
        keyDatesToggle.setWidth(CSSStates.normal, 20);
        keyDatesToggle.setHeight(CSSStates.normal, 20);
        keyDatesToggle.setVerticalCenter(CSSStates.normal, 0);
        keyDatesToggle.setBackgroundImageResource(CSSStates.selected, R.drawable.asset_contract_up_4c4c4c);
        keyDatesToggle.setBackgroundImageResource(CSSStates.normal, R.drawable.asset_contract_down_4c4c4c);
        factsheetOverviewLimitsToggle.setWidth(CSSStates.normal, 20);
        factsheetOverviewLimitsToggle.setHeight(CSSStates.normal, 20);
        factsheetOverviewLimitsToggle.setVerticalCenter(CSSStates.normal, 0);
        factsheetOverviewLimitsToggle.setBackgroundImageResource(CSSStates.selected, R.drawable.asset_contract_up_4c4c4c);
        factsheetOverviewLimitsToggle.setBackgroundImageResource(CSSStates.normal, R.drawable.asset_contract_down_4c4c4c);
        // Builds on the limits toggle, then narrows it to 15 by 20. Both states use the same
        // download image, so the states differ only by alpha: 80 of 255 in selected and full in
        // normal.
        factsheetOverviewFundamentalsButton.setParent(factsheetOverviewLimitsToggle);
        factsheetOverviewFundamentalsButton.setWidth(CSSStates.normal, 15);
        factsheetOverviewFundamentalsButton.setHeight(CSSStates.normal, 20);
        factsheetOverviewFundamentalsButton.setBackgroundImageResource(CSSStates.selected, R.drawable.ico52_download);
        factsheetOverviewFundamentalsButton.setBackgroundImageResource(CSSStates.normal, R.drawable.ico52_download);
        factsheetOverviewFundamentalsButton.setAlpha(CSSStates.selected, DISABLED_ALPHA);
        factsheetOverviewFundamentalsButton.setAlpha(CSSStates.normal, ENABLED_ALPHA);
        // A news row fills the width and wraps its height on a DARKEST_GREY fill.
        newsRow.setParent(baseBoldWhiteTextStyle);
        newsRow.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        newsRow.setHeight(CSSStates.normal, AWidget.WRAP_CONTENT);
        newsRow.setBackgroundColor(CSSStates.normal, DARKEST_GREY);
        // The row background is DARK_GREY in normal and switches to DARKEST_GREY, the same colour
        // as newsRow itself, when selected. Its offsets are 0 at the top and 1 at the bottom.
        newsRowBackground.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        newsRowBackground.setTop(CSSStates.normal, 0);
        newsRowBackground.setBottom(CSSStates.normal, 1);
        newsRowBackground.setBackgroundColor(CSSStates.normal, DARK_GREY);
        newsRowBackground.setBackgroundColor(CSSStates.selected, DARKEST_GREY);
        // The three range boxes share baseChartRangeBox's 248 by 28 shape and radius, and each
        // sets only a gradient.
        chartRangeBox.setParent(baseChartRangeBox);
        chartRangeBox.setGradientDrawable(CSSStates.normal, CMCGradients.BLUE_BUTTON);
        chartRangeRedBox.setParent(baseChartRangeBox);
        chartRangeRedBox.setGradientDrawable(CSSStates.normal, CMCGradients.RED_CHART_BUTTON);
        chartRangeGreenBox.setParent(baseChartRangeBox);
        chartRangeGreenBox.setGradientDrawable(CSSStates.normal, CMCGradients.GREEN_CHART_BUTTON);
        chartRenderSetupLabelWrapper.setWidth(CSSStates.normal, AWidget.WRAP_CONTENT);
        // The wrapper and the row share one packed ARGB colour written in decimal. The wrapper's
        // width wraps its content.
        chartRenderSetupLabelWrapper.setBackgroundColor(CSSStates.normal, -2146430960);
        chartRenderSetupLabelRow.setBackgroundColor(CSSStates.normal, -2146430960);
        chartRenderSetupLabelRow.setHeight(CSSStates.normal, 20);
        // Delete and edit icons are 18 by 18 images with zero padding.
        chartRenderSetupLabelRowDelete.setBackgroundImageResource(CSSStates.normal, R.drawable.m_drawing_tools_delete);
        chartRenderSetupLabelRowDelete.setWidth(CSSStates.normal, 18);
        chartRenderSetupLabelRowDelete.setHeight(CSSStates.normal, 18);
        chartRenderSetupLabelRowDelete.setPadding(CSSStates.normal, new Rect(0, 0, 0, 0));
        chartRenderSetupLabelRowEdit.setBackgroundImageResource(CSSStates.normal, R.drawable.m_drawing_tools_edit);
        chartRenderSetupLabelRowEdit.setWidth(CSSStates.normal, 18);
        chartRenderSetupLabelRowEdit.setHeight(CSSStates.normal, 18);
        chartRenderSetupLabelRowEdit.setPadding(CSSStates.normal, new Rect(0, 0, 0, 0));
        // The setup label's padding is 4 left and right and 2 top and bottom, with text size 10.
        chartRenderSetupLabel.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        chartRenderSetupLabel.setTextSize(CSSStates.normal, 10);
        chartRenderSetupLabel.setPadding(CSSStates.normal, new Rect(4, 2, 4, 2));
        // Performance label base at text size 9. The green, red and volatility labels change only
        // the text colour, the volatility one as a decimal ARGB int.
        factsheetPerfLabel.setParent(baseBoldWhiteTextStyle);
        factsheetPerfLabel.setTextSize(CSSStates.normal, 9);
        factsheetPerfGreenLabel.setParent(factsheetPerfLabel);
        factsheetPerfGreenLabel.setTextColor(CSSStates.normal, GREEN_COLOR);
        factsheetPerfRedLabel.setParent(factsheetPerfLabel);
        factsheetPerfRedLabel.setTextColor(CSSStates.normal, RED_COLOR);
        factsheetVolaLabel.setParent(factsheetPerfLabel);
        factsheetVolaLabel.setTextColor(CSSStates.normal, -57089);
        // Sets only its parent, so it carries the performance label's values under a separate name
        // that can be changed on its own later.
        chartRangeLabel.setParent(factsheetPerfLabel);
        factsheetChartMessageLabel.setParent(baseBoldWhiteTextStyle);
        factsheetChartMessageLabel.setTextSize(CSSStates.normal, 14);
        factsheetChartNoChartMessageLabel.setParent(baseBoldWhiteTextStyle);
        factsheetChartNoChartMessageLabel.setTextColor(CSSStates.normal, 0xFFB3B3B3);
        factsheetChartNoChartMessageLabel.setTextSize(CSSStates.normal, 30);
        factsheetTab.setParent(baseBoldWhiteTextStyle);
        factsheetTab.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        factsheetTab.setHeight(CSSStates.normal, 43);
        factsheetTab.setTextSize(CSSStates.normal, 11);
        // Image edges and drawing edges are keyed by CSSStates.getDefault(), while the background
        // image is keyed by normal.
        factsheetTab.setImageEdges(CSSStates.getDefault(), new Rect(0, 2, 0, 2));
        factsheetTab.setImageDrawingEdges(CSSStates.getDefault(), new Rect(0, 2, 0, 2));
        factsheetTab.setBackgroundImageResource(CSSStates.normal, R.drawable.factsheet_tabs_bg);
        factsheetToolsLeftButton.setParent(factsheetTabLeftButton);
        factsheetToolsCenterButton.setParent(factsheetTabCenterButton);
        factsheetToolsRightButton.setParent(factsheetTabRightButton);
        // The tools tab height is 42 * 3 - 6 = 126 - 6 = 120, written as three 42 px bars less 6.
        factsheetToolsTab.setParent(baseBoldWhiteTextStyle);
        factsheetToolsTab.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        factsheetToolsTab.setHeight(CSSStates.normal, 42 * 3 - 6);
        factsheetToolsTab.setTextSize(CSSStates.normal, 11);
        // The tools tab background is one 42 px bar with the black bar gradient. The tools
        // background is 78 high and anchored to the bottom.
        factsheetToolsTabBackground.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        factsheetToolsTabBackground.setHeight(CSSStates.normal, 42);
        factsheetToolsTabBackground.setGradientDrawable(CSSStates.normal, CMCGradients.BLACK_BAR);
        factsheetToolsBackground.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        factsheetToolsBackground.setHeight(CSSStates.normal, 78);
        factsheetToolsBackground.setBottom(CSSStates.normal, 0);
        factsheetToolsBackground.setGradientDrawable(CSSStates.normal, CMCGradients.CHARTS_TOOLS_BACKGROUND);
        // The done button is blue-based with height 30 and top offset 6, so inside a 42 px bar it
        // leaves 42 - 6 - 30 = 6 px below. It sits 5 from the right, with text size 12.
        factsheetToolsDoneButton.setParent(baseTopBarButtonBlue);
        factsheetToolsDoneButton.setHeight(CSSStates.normal, 30);
        factsheetToolsDoneButton.setRight(CSSStates.normal, 5);
        factsheetToolsDoneButton.setTop(CSSStates.normal, 6);
        factsheetToolsDoneButton.setTextSize(CSSStates.normal, 12);
        // The time row is 62 high. The 56 px time buttons below leave 62 - 56 = 6 px of it.
        factsheetToolsTime.setParent(baseBoldWhiteTextStyle);
        factsheetToolsTime.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        factsheetToolsTime.setHeight(CSSStates.normal, 62);
        factsheetToolsTime.setTextSize(CSSStates.normal, 12);
        // 72 by 56 time button with brightness 255 in selected, click and selectedAndClick, the
        // same three values factsheetBrightnessStyle holds.
        factsheetToolsTimeButton.setParent(baseButtonBoldTextStyle);
        factsheetToolsTimeButton.setWidth(CSSStates.normal, 72);
        factsheetToolsTimeButton.setHeight(CSSStates.normal, 56);
        factsheetToolsTimeButton.setBrightness(CSSStates.selected, 255);
        factsheetToolsTimeButton.setBrightness(CSSStates.click, 255);
        factsheetToolsTimeButton.setBrightness(CSSStates.selectedAndClick, 255);
        // The inner time button is pinned to all four edges with offset 0 and rounded by 2 on
        // every corner, with a black shadow 1 px below.
        factsheetToolsTimeButtonButton.setRight(CSSStates.normal, 0);
        factsheetToolsTimeButtonButton.setLeft(CSSStates.normal, 0);
        factsheetToolsTimeButtonButton.setTopLeftRadius(CSSStates.normal, 2);
        factsheetToolsTimeButtonButton.setBottomLeftRadius(CSSStates.normal, 2);
        factsheetToolsTimeButtonButton.setShadowEnabled(CSSStates.normal, true);
        factsheetToolsTimeButtonButton.setRadius(CSSStates.normal, 2);
        factsheetToolsTimeButtonButton.setShadowOffsetY(CSSStates.normal, 1);
        factsheetToolsTimeButtonButton.setShadowOffsetX(CSSStates.normal, 0);
        factsheetToolsTimeButtonButton.setTopRightRadius(CSSStates.normal, 2);
        factsheetToolsTimeButtonButton.setBottomRightRadius(CSSStates.normal, 2);
        factsheetToolsTimeButtonButton.setShadowColor(CSSStates.normal, BLACK_COLOR);
        factsheetToolsTimeButtonButton.setShadowBlur(CSSStates.normal, 1);
        factsheetToolsTimeButtonButton.setTop(CSSStates.normal, 0);
        factsheetToolsTimeButtonButton.setBottom(CSSStates.normal, 0);
        factsheetToolsTimeButtonButton.setParent(factsheeTimeButton);
        factsheetToolsTimeButtonButton.setRight(CSSStates.normal, 0);
        factsheetToolsTimeButtonButton.setTop(CSSStates.normal, 0);
        factsheetToolsTimeButtonButton.setBottom(CSSStates.normal, 0);
        factsheetToolsTimeButtonButton.setLeft(CSSStates.normal, 0);
        // The interval variant rounds its right-hand corners by 2, the same values the inner time
        // button already sets.
        factsheetToolsTimeIntervalButtonButton.setParent(factsheetToolsTimeButtonButton);
        factsheetToolsTimeIntervalButtonButton.setTopRightRadius(CSSStates.normal, 2);
        factsheetToolsTimeIntervalButtonButton.setBottomRightRadius(CSSStates.normal, 2);
        // 24 by 56 lock button with the same one pixel shadow, radius 2 and default gradient as
        // factsheeTimeButton. Its selected-state overlay colour is a decimal ARGB int.
        factsheetToolsTimeLockButton.setParent(baseButtonBoldTextStyle);
        factsheetToolsTimeLockButton.setWidth(CSSStates.normal, 24);
        factsheetToolsTimeLockButton.setHeight(CSSStates.normal, 56);
        factsheetToolsTimeLockButton.setOverlayColor(CSSStates.selected, 1140868232);
        factsheetToolsTimeLockButton.setShadowEnabled(CSSStates.normal, true);
        factsheetToolsTimeLockButton.setShadowOffsetX(CSSStates.normal, 0);
        factsheetToolsTimeLockButton.setShadowOffsetY(CSSStates.normal, 1);
        factsheetToolsTimeLockButton.setShadowBlur(CSSStates.normal, 1);
        factsheetToolsTimeLockButton.setRadius(CSSStates.normal, 2);
        factsheetToolsTimeLockButton.setGradientDrawable(CSSStates.normal, CMCGradients.DEFAULT_BUTTON);
        // The interval button matches factsheetToolsTimeButton's 72 by 56 size, but takes its full
        // brightness from factsheetBrightnessStyle as parent rather than setting it itself.
        factsheetToolsTimeIntervalButton.setParent(factsheetBrightnessStyle);
        factsheetToolsTimeIntervalButton.setWidth(CSSStates.normal, 72);
        factsheetToolsTimeIntervalButton.setHeight(CSSStates.normal, 56);
        factsheetToolsTimeLockButton.setParent(factsheetBrightnessStyle);
        // The lock image shows the locked drawable when selected and the unlocked one in normal,
        // as a 16 px square centred on both axes.
        factsheetToolsTimeLockImage.setBackgroundImageResource(CSSStates.selected, R.drawable.m_factsheet_chart_interval_locked);
        factsheetToolsTimeLockImage.setBackgroundImageResource(CSSStates.normal, R.drawable.m_factsheet_chart_interval_unlocked);
        factsheetToolsTimeLockImage.setWidth(CSSStates.normal, 16);
        factsheetToolsTimeLockImage.setHeight(CSSStates.normal, 16);
        factsheetToolsTimeLockImage.setHorizontalCenter(CSSStates.normal, 0);
        factsheetToolsTimeLockImage.setVerticalCenter(CSSStates.normal, 0);
        factsheetToolsTimeButtonBoldLabel.setHorizontalCenter(CSSStates.normal, 0);
        factsheetToolsTimeButtonThinLabel.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        // Chart bottom bar: bold white text at 14 with a text shadow, full width and anchored to
        // the bottom.
        factsheetChartBottom.setParent(baseBoldWhiteTextStyle);
        factsheetChartBottom.setTextSize(CSSStates.normal, 14);
        factsheetChartBottom.setTextShadowEnabled(CSSStates.normal, true);
        factsheetChartBottom.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        factsheetChartBottom.setHeight(CSSStates.normal, 0);
        factsheetChartBottom.setBottom(CSSStates.normal, 0);
        // 28 px square bottom button, radius 2, vertical gradient and a 1 px border in
        // ALPHA_50_BLACK. The wide variant keeps every value except the width, which becomes 60.
        factsheetChartBottomButton.setWidth(CSSStates.normal, 28);
        factsheetChartBottomButton.setHeight(CSSStates.normal, 28);
        factsheetChartBottomButton.setRadius(CSSStates.normal, 2);
        factsheetChartBottomButton.setGradientDirection(CSSStates.normal, Gradients.Directions.VERTICAL);
        factsheetChartBottomButton.setBorderWidth(CSSStates.normal, 1);
        factsheetChartBottomButton.setBorderEnabled(CSSStates.normal, true);
        factsheetChartBottomButton.setGradientDrawable(CSSStates.normal, CMCGradients.DEFAULT_BUTTON);
        factsheetChartBottomButton.setBorderColor(CSSStates.normal, ALPHA_50_BLACK);
        factsheetChartBottomWideButton.setParent(factsheetChartBottomButton);
        factsheetChartBottomWideButton.setWidth(CSSStates.normal, 60);
        // An 18 px icon centred in a 28 px bottom button leaves (28 - 18) / 2 = 5 px on each side.
        factsheetChartBottomIcon.setWidth(CSSStates.normal, 18);
        factsheetChartBottomIcon.setHeight(CSSStates.normal, 18);
        factsheetChartBottomIcon.setHorizontalCenter(CSSStates.normal, 0);
        factsheetChartBottomIcon.setVerticalCenter(CSSStates.normal, 0);
        // The chart settings overlay covers its parent with ALPHA_50_BLACK, 80 of 255, so the
        // chart stays faintly visible behind the panel.
        factsheetChartSettingsBackground.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        factsheetChartSettingsBackground.setHeight(CSSStates.normal, AWidget.MATCH_PARENT);
        factsheetChartSettingsBackground.setBackgroundColor(CSSStates.normal, ALPHA_50_BLACK);
        // The chart settings panel is 275 wide and centred on both axes. Its shadow has no offset
        // and blur 15, so it spreads evenly around the panel.
        factsheetChartSettingsContainer.setWidth(CSSStates.normal, 275);
        factsheetChartSettingsContainer.setHorizontalCenter(CSSStates.normal, 0);
        factsheetChartSettingsContainer.setVerticalCenter(CSSStates.normal, 0);
        factsheetChartSettingsContainer.setTextColor(CSSStates.normal, WHITE_COLOR);
        factsheetChartSettingsContainer.setShadowEnabled(CSSStates.normal, true);
        factsheetChartSettingsContainer.setShadowOffsetX(CSSStates.normal, 0);
        factsheetChartSettingsContainer.setShadowBlur(CSSStates.normal, 15);
        factsheetChartSettingsContainer.setShadowOffsetY(CSSStates.normal, 0);
        // The top bar rounds only its top corners and the bottom bar only its bottom corners, both
        // by 4, so stacked bars read as one rounded panel. The default bar sets the default bar
        // gradient instead of rounding.
        factsheetChartSettingsTopBar.setParent(baseFactsheetChartSettings);
        factsheetChartSettingsTopBar.setTopRightRadius(CSSStates.normal, 4);
        factsheetChartSettingsTopBar.setTopLeftRadius(CSSStates.normal, 4);
        factsheetChartSettingsBottomBar.setParent(baseFactsheetChartSettings);
        factsheetChartSettingsBottomBar.setBottomRightRadius(CSSStates.normal, 4);
        factsheetChartSettingsBottomBar.setBottomLeftRadius(CSSStates.normal, 4);
        factsheetChartSettingsDefaultBar.setParent(baseFactsheetChartSettings);
        factsheetChartSettingsDefaultBar.setGradientDrawable(CSSStates.normal, CMCGradients.DEFAULT_BAR);
        // Settings title at 16 with a text shadow, 10 from the left and vertically centred. The
        // label takes the title as parent and drops to 15.
        factsheetChartSettingsTitle.setParent(baseBoldWhiteTextStyle);
        factsheetChartSettingsTitle.setTextSize(CSSStates.normal, 16);
        factsheetChartSettingsTitle.setTextShadowEnabled(CSSStates.normal, true);
        factsheetChartSettingsTitle.setVerticalCenter(CSSStates.normal, 0);
        factsheetChartSettingsTitle.setLeft(CSSStates.normal, 10);
        factsheetChartSettingsLabel.setParent(factsheetChartSettingsTitle);
        factsheetChartSettingsLabel.setTextSize(CSSStates.normal, 15);
        // The settings checkbox is the 28 px rectangular checkbox, vertically centred and 10 from
        // the right.
        factsheetChartSettingsCheckbox.setParent(baseRectCheckBoxFixedWidth);
        factsheetChartSettingsCheckbox.setVerticalCenter(CSSStates.normal, 0);
        factsheetChartSettingsCheckbox.setRight(CSSStates.normal, 10);
        // The done button sits 5 from the right on the blue base. Delete and reset are each 130
        // wide: delete 5 from the left on the red base, reset 5 from the right on the black base.
        factsheetChartSettingsDoneButton.setParent(baseTopBarButtonBlue);
        factsheetChartSettingsDoneButton.setHeight(CSSStates.normal, 30);
        factsheetChartSettingsDoneButton.setRight(CSSStates.normal, 5);
        factsheetChartSettingsDoneButton.setTextSize(CSSStates.normal, 12);
        factsheetChartSettingsDoneButton.setVerticalCenter(CSSStates.normal, 0);
        factsheetChartSettingsDeleteButton.setParent(baseTopBarButtonRed);
        factsheetChartSettingsDeleteButton.setWidth(CSSStates.normal, 130);
        factsheetChartSettingsDeleteButton.setLeft(CSSStates.normal, 5);
        factsheetChartSettingsDeleteButton.setTextSize(CSSStates.normal, 12);
        factsheetChartSettingsDeleteButton.setVerticalCenter(CSSStates.normal, 0);
        factsheetChartSettingsResetButton.setParent(baseTopBarButtonBlack);
        factsheetChartSettingsResetButton.setWidth(CSSStates.normal, 130);
        factsheetChartSettingsResetButton.setRight(CSSStates.normal, 5);
        factsheetChartSettingsResetButton.setTextSize(CSSStates.normal, 12);
        factsheetChartSettingsResetButton.setVerticalCenter(CSSStates.normal, 0);
        // The technicals overlay uses ALPHA_80_BLACK, 128 of 255, darker than the chart settings
        // overlay's 80.
        chartTechnicalsPopupBackground.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        chartTechnicalsPopupBackground.setHeight(CSSStates.normal, AWidget.MATCH_PARENT);
        chartTechnicalsPopupBackground.setBackgroundColor(CSSStates.normal, ALPHA_80_BLACK);
        // The popup is 320 wide, radius 4 and centred. Its container is inset 3 on every side,
        // giving an inner width of 320 - 3 - 3 = 314.
        chartTechnicalsPopup.setGradientDrawable(CSSStates.normal, CMCGradients.WHITE);
        chartTechnicalsPopup.setWidth(CSSStates.normal, 320);
        chartTechnicalsPopup.setVerticalCenter(CSSStates.normal, 0);
        chartTechnicalsPopup.setRadius(CSSStates.normal, 4);
        chartTechnicalsPopup.setHorizontalCenter(CSSStates.normal, 0);
        chartTechnicalsPopupContainer.setTextColor(CSSStates.normal, BLACK_COLOR);
        chartTechnicalsPopupContainer.setBackgroundColor(CSSStates.normal, 0xFFEEEEEE);
        chartTechnicalsPopupContainer.setBottom(CSSStates.normal, 3);
        chartTechnicalsPopupContainer.setRight(CSSStates.normal, 3);
        chartTechnicalsPopupContainer.setTop(CSSStates.normal, 3);
        chartTechnicalsPopupContainer.setLeft(CSSStates.normal, 3);
        // The top and bottom bars round their outer corners by 4, the popup's own radius. The top
        // bar uses the white bar gradient and the bottom bar the plain white one.
        chartTechnicalsPopupTopBar.setParent(baseChartTechnicalsPopup);
        chartTechnicalsPopupTopBar.setGradientDrawable(CSSStates.normal, CMCGradients.WHITE_BAR);
        chartTechnicalsPopupTopBar.setTopLeftRadius(CSSStates.normal, 4);
        chartTechnicalsPopupTopBar.setTopRightRadius(CSSStates.normal, 4);
        chartTechnicalsPopupBottomBar.setParent(baseChartTechnicalsPopup);
        chartTechnicalsPopupBottomBar.setGradientDrawable(CSSStates.normal, CMCGradients.WHITE);
        chartTechnicalsPopupBottomBar.setBottomRightRadius(CSSStates.normal, 4);
        chartTechnicalsPopupBottomBar.setBottomLeftRadius(CSSStates.normal, 4);
        chartTechnicalsPopupDefaultBar.setParent(baseChartTechnicalsPopup);
        // Technicals title: light white base recoloured to black for the pale popup, size 16, 10
        // from the left.
        chartTechnicalsPopupTitle.setParent(baseLightWhiteTextStyle);
        chartTechnicalsPopupTitle.setTextColor(CSSStates.normal, BLACK_COLOR);
        chartTechnicalsPopupTitle.setTextSize(CSSStates.normal, 16);
        chartTechnicalsPopupTitle.setVerticalCenter(CSSStates.normal, 0);
        chartTechnicalsPopupTitle.setLeft(CSSStates.normal, 10);
        // The label takes the title as parent and shrinks the text to 15.
        chartTechnicalsPopupLabel.setParent(chartTechnicalsPopupTitle);
        chartTechnicalsPopupLabel.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        chartTechnicalsPopupTitle.setTextColor(CSSStates.normal, BLACK_COLOR);
        chartTechnicalsPopupLabel.setTextSize(CSSStates.normal, 15);
        chartTechnicalsPopupCheckbox.setParent(baseRectCheckBoxFixedWidth);
        chartTechnicalsPopupCheckbox.setVerticalCenter(CSSStates.normal, 0);
        chartTechnicalsPopupCheckbox.setRight(CSSStates.normal, 10);
        // 24 px reset icon, vertically centred and 10 from the right.
        chartTechnicalsPopupResetButton.setWidth(CSSStates.normal, 24);
        chartTechnicalsPopupResetButton.setVerticalCenter(CSSStates.normal, 0);
        chartTechnicalsPopupResetButton.setHeight(CSSStates.normal, 24);
        chartTechnicalsPopupResetButton.setRight(CSSStates.normal, 10);
        chartTechnicalsPopupResetButton.setBackgroundImageResource(CSSStates.normal, R.drawable.ico52_refresh_141414);
        // Cancel and confirm are both 131 wide at text size 16, vertically centred and 8 from
        // their outer edge: cancel on the left on the black base, confirm on the right on the blue
        // base.
        chartTechnicalsPopupCancelButton.setParent(baseTopBarButtonBlack);
        chartTechnicalsPopupCancelButton.setTextSize(CSSStates.normal, 16);
        chartTechnicalsPopupCancelButton.setWidth(CSSStates.normal, 131);
        chartTechnicalsPopupCancelButton.setVerticalCenter(CSSStates.normal, 0);
        chartTechnicalsPopupCancelButton.setLeft(CSSStates.normal, 8);
        chartTechnicalsPopupConfirmButton.setParent(baseTopBarButtonBlue);
        chartTechnicalsPopupConfirmButton.setTextSize(CSSStates.normal, 16);
        chartTechnicalsPopupConfirmButton.setWidth(CSSStates.normal, 131);
        chartTechnicalsPopupConfirmButton.setVerticalCenter(CSSStates.normal, 0);
        chartTechnicalsPopupConfirmButton.setRight(CSSStates.normal, 8);
        // The stepper is 31 high. Its blue buttons are 28 wide, taking their height of 30 from the
        // top-bar base, and its value box is 66 by 30 with radius 4. Each piece sits 8 from the
        // right of the next.
        chartNumericStepper.setVerticalCenter(CSSStates.normal, 0);
        chartNumericStepper.setTextColor(CSSStates.normal, WHITE_COLOR);
        chartNumericStepper.setHeight(CSSStates.normal, 31);
        chartNumericStepper.setRight(CSSStates.normal, 8);
        chartNumericStepperButtons.setParent(baseTopBarButtonBlue);
        chartNumericStepperButtons.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        chartNumericStepperButtons.setTextSize(CSSStates.normal, 16);
        chartNumericStepperButtons.setWidth(CSSStates.normal, 28);
        chartNumericStepperButtons.setRight(CSSStates.normal, 8);
        chartNumericStepperButtons.setVerticalCenter(CSSStates.normal, 0);
        chartNumericStepperValueContainer.setWidth(CSSStates.normal, 66);
        chartNumericStepperValueContainer.setHeight(CSSStates.normal, 30);
        chartNumericStepperValueContainer.setRight(CSSStates.normal, 8);
        chartNumericStepperValueContainer.setRadius(CSSStates.normal, 4);
        chartNumericStepperValueContainer.setGradientDrawable(CSSStates.normal, CMCGradients.TEXT_INPUT_DARK);
        // The stepper value is light white at 14, centred on both axes inside its value box.
        chartNumericStepperValueLabel.setParent(baseLightWhiteTextStyle);
        chartNumericStepperValueLabel.setTextSize(CSSStates.normal, 14);
        chartNumericStepperValueLabel.setVerticalCenter(CSSStates.normal, 0);
        chartNumericStepperValueLabel.setHorizontalCenter(CSSStates.normal, 0);
        // The client sentiment screen fills its parent on black, with bold white text as the
        // default for its children.
        factsheetClientSentimentBackground.setParent(baseBoldWhiteTextStyle);
        factsheetClientSentimentBackground.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        factsheetClientSentimentBackground.setHeight(CSSStates.normal, AWidget.MATCH_PARENT);
        factsheetClientSentimentBackground.setBackgroundColor(CSSStates.normal, BLACK_COLOR);
        // The long percentage label takes the short one as parent and changes only the colour, so
        // both share size 26, the typeface key and horizontal centring.
        factsheetClientSentimentShortPctLabel.setTextColor(CSSStates.normal, FACTSHEET_CLIENT_SENTIMENT_ORANGE_COLOR);
        factsheetClientSentimentShortPctLabel.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        factsheetClientSentimentShortPctLabel.setHorizontalCenter(CSSStates.normal, 0);
        factsheetClientSentimentShortPctLabel.setTextSize(CSSStates.normal, 26);
        factsheetClientSentimentLongPctLabel.setParent(factsheetClientSentimentShortPctLabel);
        factsheetClientSentimentLongPctLabel.setTextColor(CSSStates.normal, FACTSHEET_CLIENT_SENTIMENT_BLUE_COLOR);
        // The short and long labels follow the same pattern as the percentages, at size 14.
        factsheetClientSentimentShortLabel.setTextColor(CSSStates.normal, FACTSHEET_CLIENT_SENTIMENT_ORANGE_COLOR);
        factsheetClientSentimentShortLabel.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        factsheetClientSentimentShortLabel.setHorizontalCenter(CSSStates.normal, 0);
        factsheetClientSentimentShortLabel.setTextSize(CSSStates.normal, 14);
        factsheetClientSentimentLongLabel.setParent(factsheetClientSentimentShortLabel);
        factsheetClientSentimentLongLabel.setTextColor(CSSStates.normal, FACTSHEET_CLIENT_SENTIMENT_BLUE_COLOR);
        // The long description label takes the short one as parent and sets the same gray again,
        // so the two look alike unless one is changed.
        factsheetClientSentimentShortDescLabel.setTextColor(CSSStates.normal, FACTSHEET_CLIENT_SENTIMENT_GRAY_COLOR);
        factsheetClientSentimentShortDescLabel.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        factsheetClientSentimentShortDescLabel.setHorizontalCenter(CSSStates.normal, 0);
        factsheetClientSentimentShortDescLabel.setTextSize(CSSStates.normal, 10);
        factsheetClientSentimentLongDescLabel.setParent(factsheetClientSentimentShortDescLabel);
        factsheetClientSentimentLongDescLabel.setTextColor(CSSStates.normal, FACTSHEET_CLIENT_SENTIMENT_GRAY_COLOR);
        // The insufficient-data message reuses the short description style at size 14.
        factsheetClientSentimentInsufficientDataLabel.setParent(factsheetClientSentimentShortDescLabel);
        factsheetClientSentimentInsufficientDataLabel.setTextSize(CSSStates.normal, 14);
        // The also-traded product name is white at 10 and centred. The percentage label builds on
        // it at 13, and the long/short label builds on that at 12.
        factsheetClientSentimentAlsoTradedProductNameLabel.setTextColor(CSSStates.normal, WHITE_COLOR);
        factsheetClientSentimentAlsoTradedProductNameLabel.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        factsheetClientSentimentAlsoTradedProductNameLabel.setTextSize(CSSStates.normal, 10);
        factsheetClientSentimentAlsoTradedProductNameLabel.setHorizontalCenter(CSSStates.normal, 0);
        factsheetClientSentimentAlsoTradedItemPctLabel.setParent(factsheetClientSentimentAlsoTradedProductNameLabel);
        factsheetClientSentimentAlsoTradedItemPctLabel.setTextSize(CSSStates.normal, 13);
        // customState1 and customState2 carry no meaning inside this class; the caller decides
        // which to set. On this label 1 gives blue and 2 orange. On the also-traded performance
        // image, 1 gives the green arrow and 2 the red one.
        factsheetClientSentimentAlsoTradedItemPctLabel.setTextColor(CSSStates.customState1, FACTSHEET_CLIENT_SENTIMENT_BLUE_COLOR);
        factsheetClientSentimentAlsoTradedItemPctLabel.setTextColor(CSSStates.customState2, FACTSHEET_CLIENT_SENTIMENT_ORANGE_COLOR);
        factsheetClientSentimentAlsoTradedItemLongShortLabel.setParent(factsheetClientSentimentAlsoTradedItemPctLabel);
        factsheetClientSentimentAlsoTradedItemLongShortLabel.setTextSize(CSSStates.normal, 12);
        factsheetClientSentimentAlsoTradedItemPerfLabel.setTextColor(CSSStates.normal, FACTSHEET_CLIENT_SENTIMENT_LT_GRAY_COLOR);
        factsheetClientSentimentAlsoTradedItemPerfLabel.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        factsheetClientSentimentAlsoTradedItemPerfLabel.setTextSize(CSSStates.normal, 13);
        // 10 px performance arrow that shows the grey image in normal and a coloured image in each
        // custom state.
        factsheetClientSentimentAlsoTradedItemPerfImage.setWidth(CSSStates.normal, 10);
        factsheetClientSentimentAlsoTradedItemPerfImage.setHeight(CSSStates.normal, 10);
        factsheetClientSentimentAlsoTradedItemPerfImage.setBackgroundImageResource(CSSStates.normal, R.drawable.m_factsheet_cs_grey_arrow);
        factsheetClientSentimentAlsoTradedItemPerfImage.setBackgroundImageResource(CSSStates.customState1, R.drawable.m_factsheet_cs_green_arrow);
        factsheetClientSentimentAlsoTradedItemPerfImage.setBackgroundImageResource(CSSStates.customState2, R.drawable.m_factsheet_cs_red_arrow);
        // Shared cycle button: 26 px square, 10 px text in a decimal ARGB colour, white when
        // selected. Full alpha when selected and 80 of 255 when disabled. Horizontal padding of
        // -1, vertical 0.
        factsheetClientSentimentLeftRightCycleButton.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        factsheetClientSentimentLeftRightCycleButton.setTextSize(CSSStates.normal, 10);
        factsheetClientSentimentLeftRightCycleButton.setTextColor(CSSStates.normal, -8288366);
        factsheetClientSentimentLeftRightCycleButton.setTextColor(CSSStates.selected, WHITE_COLOR);
        factsheetClientSentimentLeftRightCycleButton.setTextColor(CSSStates.selectedAndClick, WHITE_COLOR);
        factsheetClientSentimentLeftRightCycleButton.setAlpha(CSSStates.selected, ENABLED_ALPHA);
        factsheetClientSentimentLeftRightCycleButton.setAlpha(CSSStates.selectedAndClick, ENABLED_ALPHA);
        factsheetClientSentimentLeftRightCycleButton.setAlpha(CSSStates.disabled, DISABLED_ALPHA);
        factsheetClientSentimentLeftRightCycleButton.setWidth(CSSStates.normal, 26);
        factsheetClientSentimentLeftRightCycleButton.setHeight(CSSStates.normal, 26);
        factsheetClientSentimentLeftRightCycleButton.setPadding(CSSStates.normal, new Rect(-1, 0, -1, 0));
        // The left and right cycle buttons show the active image in selected, click and
        // selectedAndClick, and the inactive image only in normal.
        factsheetClientSentimentLeftCycleButton.setParent(factsheetClientSentimentLeftRightCycleButton);
        factsheetClientSentimentLeftCycleButton.setBackgroundImageResource(CSSStates.selected, R.drawable.m_factsheet_cs_tab_left_active);
        factsheetClientSentimentLeftCycleButton.setBackgroundImageResource(CSSStates.click, R.drawable.m_factsheet_cs_tab_left_active);
        factsheetClientSentimentLeftCycleButton.setBackgroundImageResource(CSSStates.selectedAndClick, R.drawable.m_factsheet_cs_tab_left_active);
        factsheetClientSentimentLeftCycleButton.setBackgroundImageResource(CSSStates.normal, R.drawable.m_factsheet_cs_tab_left_inactive);
        factsheetClientSentimentRightcycleButton.setParent(factsheetClientSentimentLeftRightCycleButton);
        factsheetClientSentimentRightcycleButton.setBackgroundImageResource(CSSStates.normal, R.drawable.m_factsheet_cs_tab_right_inactive);
        factsheetClientSentimentRightcycleButton.setBackgroundImageResource(CSSStates.selected, R.drawable.m_factsheet_cs_tab_right_active);
        factsheetClientSentimentRightcycleButton.setBackgroundImageResource(CSSStates.click, R.drawable.m_factsheet_cs_tab_right_active);
        factsheetClientSentimentRightcycleButton.setBackgroundImageResource(CSSStates.selectedAndClick, R.drawable.m_factsheet_cs_tab_right_active);
        // 26 px info button with inactive, active and customState1 images. Only the selected state
        // also sets full alpha.
        factsheetClientSentimentInfoButton.setWidth(CSSStates.normal, 26);
        factsheetClientSentimentInfoButton.setHeight(CSSStates.normal, 26);
        factsheetClientSentimentInfoButton.setBackgroundImageResource(CSSStates.normal, R.drawable.m_factsheet_cs_info_inactive);
        factsheetClientSentimentInfoButton.setBackgroundImageResource(CSSStates.selected, R.drawable.m_factsheet_cs_info_active);
        factsheetClientSentimentInfoButton.setAlpha(CSSStates.selected, ENABLED_ALPHA);
        factsheetClientSentimentInfoButton.setBackgroundImageResource(CSSStates.customState1, R.drawable.m_factsheet_cs_info_x_active);
        // The grey title is size 16 on the label base. The white title takes it as parent and
        // changes only the colour.
        factsheetClientSentimentGreyTitleLabel.setParent(baseLabelBoldWhiteTextStyle);
        factsheetClientSentimentGreyTitleLabel.setTextColor(CSSStates.normal, FACTSHEET_CLIENT_SENTIMENT_TITLE_GREY_COLOR);
        factsheetClientSentimentGreyTitleLabel.setTextSize(CSSStates.normal, 16);
        factsheetClientSentimentWhiteTitleLabel.setParent(factsheetClientSentimentGreyTitleLabel);
        factsheetClientSentimentWhiteTitleLabel.setTextColor(CSSStates.normal, WHITE_COLOR);
        // The overlay background rounds only its top-left corner, by 10, on a transparent fill.
        // The tinted background uses SHADOW_BLACK_COLOR.
        factsheetClientSentimentOverlayBackground.setTopLeftRadius(CSSStates.normal, 10);
        factsheetClientSentimentOverlayBackground.setBackgroundColor(CSSStates.normal, TRANSPARENT);
        factsheetClientSentimentTintedBackground.setBackgroundColor(CSSStates.normal, SHADOW_BLACK_COLOR);
        factsheetClientSentimentOverlayLabel.setParent(baseLabelBoldWhiteTextStyle);
        factsheetClientSentimentOverlayLabel.setTextColor(CSSStates.normal, WHITE_COLOR);
        factsheetClientSentimentOverlayLabel.setTextSize(CSSStates.normal, 15);
        // 150 by 40 button, horizontally centred, text size 16. It sets no fill of its own, so its
        // look comes from the button base and its parent chain.
        factsheetClientSentimentBlueButton.setParent(baseButtonBoldTextStyle);
        factsheetClientSentimentBlueButton.setWidth(CSSStates.normal, 150);
        factsheetClientSentimentBlueButton.setHeight(CSSStates.normal, 40);
        factsheetClientSentimentBlueButton.setHorizontalCenter(CSSStates.normal, 0);
        factsheetClientSentimentBlueButton.setTextSize(CSSStates.normal, 16);
        factsheetClientSentimentRelatedItemBackground.setBackgroundColor(CSSStates.normal, BLACK_COLOR);
        factsheetClientSentimentReportDateLabel.setParent(baseLabelBoldWhiteTextStyle);
        factsheetClientSentimentReportDateLabel.setTextSize(CSSStates.normal, 10);
        factsheetInfoDisclaimerLabel.setParent(baseLabelBoldWhiteTextStyle);
        factsheetInfoDisclaimerLabel.setTextSize(CSSStates.normal, 14);
        factsheetInfoContentLabel.setParent(baseLightWhiteTextStyle);
        factsheetInfoContentLabel.setTextSize(CSSStates.normal, 14);
        // H1 is a fixed 155 by 19 box with zero padding, text size 15 and the dark blue
        // description colour.
        factsheetClientSentimentDescH1Label.setParent(baseLabelBoldWhiteTextStyle);
        factsheetClientSentimentDescH1Label.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        factsheetClientSentimentDescH1Label.setTextSize(CSSStates.normal, 15);
        factsheetClientSentimentDescH1Label.setWidth(CSSStates.normal, 155);
        factsheetClientSentimentDescH1Label.setHeight(CSSStates.normal, 19);
        factsheetClientSentimentDescH1Label.setPadding(CSSStates.normal, new Rect(0, 0, 0, 0));
        factsheetClientSentimentDescH1Label.setTextColor(CSSStates.normal, FACTSHEET_CLIENT_SENTIMENT_DESC_DARK_BLUE_COLOR);
        // H2 takes H1 as parent, grows to size 24 in a 28 px height, and adds the four customState
        // text colours.
        factsheetClientSentimentDescH2Label.setParent(factsheetClientSentimentDescH1Label);
        factsheetClientSentimentDescH2Label.setTextSize(CSSStates.normal, 24);
        factsheetClientSentimentDescH2Label.setHeight(CSSStates.normal, 28);
        factsheetClientSentimentDescH2Label.setTextColor(CSSStates.customState1, FACTSHEET_CLIENT_SENTIMENT_DESC_ALL_LONG_COLOR);
        factsheetClientSentimentDescH2Label.setTextColor(CSSStates.customState2, FACTSHEET_CLIENT_SENTIMENT_DESC_ALL_SHORT_COLOR);
        factsheetClientSentimentDescH2Label.setTextColor(CSSStates.customState3, FACTSHEET_CLIENT_SENTIMENT_DESC_TOP_LONG_COLOR);
        factsheetClientSentimentDescH2Label.setTextColor(CSSStates.customState4, FACTSHEET_CLIENT_SENTIMENT_DESC_TOP_SHORT_COLOR);
        // H4 takes H2 as parent rather than H1, so it is the heading style that also carries the
        // four customState colours. It shrinks to 14 text in 18 px.
        factsheetClientSentimentDescH4Label.setParent(factsheetClientSentimentDescH2Label);
        factsheetClientSentimentDescH4Label.setHeight(CSSStates.normal, 18);
        factsheetClientSentimentDescH4Label.setTextSize(CSSStates.normal, 14);
        // H3 takes H1 as parent, so it lacks H2's custom colours. It is white at 16 in 20 px.
        factsheetClientSentimentDescH3Label.setParent(factsheetClientSentimentDescH1Label);
        factsheetClientSentimentDescH3Label.setHeight(CSSStates.normal, 20);
        factsheetClientSentimentDescH3Label.setTextColor(CSSStates.normal, WHITE_COLOR);
        factsheetClientSentimentDescH3Label.setTextSize(CSSStates.normal, 16);
        // The performance label wraps its width at a fixed 14 px height, text 11 with zero
        // padding.
        factsheetClientSentimentPerformanceLabel.setParent(baseLabelBoldWhiteTextStyle);
        factsheetClientSentimentPerformanceLabel.setTextSize(CSSStates.normal, 11);
        factsheetClientSentimentPerformanceLabel.setWidth(CSSStates.normal, AWidget.WRAP_CONTENT);
        factsheetClientSentimentPerformanceLabel.setHeight(CSSStates.normal, 14);
        factsheetClientSentimentPerformanceLabel.setPadding(CSSStates.normal, new Rect(0, 0, 0, 0));
        // 9 by 10 indicator whose image is chosen by custom state: 1 up, 2 down, 3 unchanged. When
        // disabled it fades to 120 of 255.
        factsheetClientSentimentPerformanceIndicator.setWidth(CSSStates.normal, 9);
        factsheetClientSentimentPerformanceIndicator.setHeight(CSSStates.normal, 10);
        factsheetClientSentimentPerformanceIndicator.setVerticalCenter(CSSStates.normal, 0);
        factsheetClientSentimentPerformanceIndicator.setAlpha(CSSStates.disabled, MEDIUM_ALPHA);
        factsheetClientSentimentPerformanceIndicator.setBackgroundImageResource(CSSStates.customState1, R.drawable.m_hloc_up_arrow);
        factsheetClientSentimentPerformanceIndicator.setBackgroundImageResource(CSSStates.customState2, R.drawable.m_hloc_down_arrow);
        factsheetClientSentimentPerformanceIndicator.setBackgroundImageResource(CSSStates.customState3, R.drawable.m_hloc_nochange_arrow);
        // 1 px wide, 220 px high divider image for the sentiment graph.
        factsheetClientSentimentGraphDiv.setWidth(CSSStates.normal, 1);
        factsheetClientSentimentGraphDiv.setHeight(CSSStates.normal, 220);
        factsheetClientSentimentGraphDiv.setBackgroundImageResource(CSSStates.normal, R.drawable.m_factsheet_cs_graph_div);
        // 22 px square button on the button base, drawn from an image.
        debugButton.setParent(baseButtonBoldTextStyle);
        debugButton.setWidth(CSSStates.normal, 22);
        debugButton.setHeight(CSSStates.normal, 22);
        debugButton.setBackgroundImageResource(CSSStates.normal, R.drawable.m_ticket_boundary_add_button_buy);
        // About body text: medium white at 14, full width and wrapping in height. aboutTitle takes
        // it as parent and enlarges the text to 17.
        aboutContent.setParent(baseMediumWhiteTextStyle);
        aboutContent.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        aboutContent.setHeight(CSSStates.normal, AWidget.WRAP_CONTENT);
        aboutContent.setTextSize(CSSStates.normal, 14);
        aboutTitle.setParent(aboutContent);
        aboutTitle.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        aboutTitle.setTextSize(CSSStates.normal, 17);
        // About feature layout: the icon is 60 wide at left 5 and the detail text starts at left
        // 75, so 5 + 60 + 10 = 75 leaves a 10 px gap between icon and text.
        aboutFeatureContent.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        aboutFeatureContent.setHeight(CSSStates.normal, AWidget.WRAP_CONTENT);
        aboutFeatureContent.setBottom(CSSStates.normal, 5);
        aboutFeatureTitle.setTextColor(CSSStates.normal, -7430741);
        aboutFeatureTitle.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        aboutFeatureTitle.setBottom(CSSStates.normal, 5);
        aboutFeatureTitle.setLeft(CSSStates.normal, 6);
        aboutFeatureTitle.setTop(CSSStates.normal, 5);
        aboutFeatureTitle.setTextSize(CSSStates.normal, 14);
        aboutFeatureDetail.setParent(baseLightWhiteTextStyle);
        aboutFeatureDetail.setRight(CSSStates.normal, 5);
        aboutFeatureDetail.setTop(CSSStates.normal, 0);
        aboutFeatureDetail.setLeft(CSSStates.normal, 75);
        aboutFeatureDetail.setTextSize(CSSStates.normal, 14);
        aboutFeatureIcon.setWidth(CSSStates.normal, 60);
        aboutFeatureIcon.setHeight(CSSStates.normal, 60);
        // The drop shadow image is set separately from any background, so the icon artwork and its
        // shadow can be changed independently.
        aboutFeatureIcon.setDropShadowImageResource(CSSStates.normal, R.drawable.m_icon_shadow);
        aboutFeatureIcon.setTop(CSSStates.normal, 0);
        aboutFeatureIcon.setLeft(CSSStates.normal, 5);
        // Full-width 40 px about button drawn from the validate-button image, with image edges of
        // 4 and drawing edges of 2. settingsSecuritySubmit uses the same image and edges.
        aboutButton.setParent(baseButtonBoldTextStyle);
        aboutButton.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        aboutButton.setHeight(CSSStates.normal, 40);
        aboutButton.setVerticalCenter(CSSStates.normal, 0);
        aboutButton.setHorizontalCenter(CSSStates.normal, 0);
        aboutButton.setTextSize(CSSStates.normal, 16);
        aboutButton.setImageEdges(CSSStates.normal, new Rect(4, 4, 4, 4));
        aboutButton.setImageDrawingEdges(CSSStates.normal, new Rect(2, 2, 2, 2));
        aboutButton.setBackgroundImageResource(CSSStates.normal, R.drawable.login_validate_button);
        // The contact background image is keyed by getDefault(), while the typeface and size are
        // keyed by normal.
        aboutContact.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        aboutContact.setBackgroundImageResource(CSSStates.getDefault(), R.drawable.loading_background_texture);
        aboutContact.setTextSize(CSSStates.normal, 17);
        aboutContactTitle.setTextColor(CSSStates.normal, WHITE_COLOR);
        aboutContactContent.setTextColor(CSSStates.normal, PURPLE_COLOR);

        // Login text is medium white at 15 with a typeface key.
        login.setParent(baseMediumWhiteTextStyle);
        login.setTextSize(CSSStates.normal, 15);
        login.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        login.setTextColor(CSSStates.normal, WHITE_COLOR);
        // The login top block is 245 high on the same rgb(30, 33, 37) as blackTopBar.
        loginTopContainer.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        loginTopContainer.setHeight(CSSStates.normal, 245);
        loginTopContainer.setBackgroundColor(CSSStates.normal, Color.rgb(30, 33, 37));
        loginTopSubContainer.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        // Reads loginTopContainer's height now and passes that value, so it relies on the height
        // of 245 set just above. A later change to loginTopContainer's height would not carry
        // over.
        loginTopSubContainer.setHeight(CSSStates.normal, loginTopContainer.getHeight(CSSStates.normal));
        loginTopSubContainer.setTop(CSSStates.normal, 0);
        // The side padding comes from MainMenuBlackHeaderHelper, called once while the styles are
        // built. Its results stay fixed for the life of this object even if the helper would later
        // return different values.
        loginTopSubContainer.setPadding(CSSStates.normal, new Rect(MainMenuBlackHeaderHelper.getHeadingLeft(), 10, MainMenuBlackHeaderHelper.getHeadingRight(), 15));
        // The 2 px login divider is inset 4 on every side and drawn from an image.
        loginLines.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        loginLines.setHeight(CSSStates.normal, 2);
        loginLines.setLeft(CSSStates.normal, 4);
        loginLines.setRight(CSSStates.normal, 4);
        loginLines.setTop(CSSStates.normal, 4);
        loginLines.setBottom(CSSStates.normal, 4);
        loginLines.setBackgroundImageResource(CSSStates.normal, R.drawable.login_divider);
        // Title and subtitle wrap their height. The subtitle adds 8 below and text size 13, the
        // title 2 below.
        loginTitle.setHeight(CSSStates.normal, AWidget.WRAP_CONTENT);
        loginTitle.setBottom(CSSStates.normal, 2);
        loginSubTitle.setHeight(CSSStates.normal, AWidget.WRAP_CONTENT);
        loginSubTitle.setBottom(CSSStates.normal, 8);
        loginSubTitle.setTextSize(CSSStates.normal, 13);
        // The login edit field is 30 high and full width, with the normal and edit backgrounds,
        // padding 4 and image edges 8. settingsSecurityEditValueEdit repeats the same images,
        // padding and edges.
        loginEdit.setHeight(CSSStates.normal, 30);
        loginEdit.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        loginEdit.setTextColor(CSSStates.disabled, DISABLED_COLOR);
        loginEdit.setTextSize(CSSStates.normal, 16);
        loginEdit.setPadding(CSSStates.normal, new Rect(4, 4, 4, 4));
        loginEdit.setImageEdges(CSSStates.normal, new Rect(8, 8, 8, 8));
        loginEdit.setBackgroundImageResource(CSSStates.normal, R.drawable.login_editfield_background);
        loginEdit.setBackgroundImageResource(CSSStates.edit, R.drawable.login_editfield_background_edit);
        // Takes baseCheckBoxBlue as parent but replaces its unchecked and checked images with the
        // login checkbox images, the same ones baseRectCheckBox uses. Height 18 and zero padding.
        loginToggles.setParent(baseCheckBoxBlue);
        loginToggles.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        loginToggles.setTextSize(CSSStates.normal, 14);
        loginToggles.setHeight(CSSStates.normal, 18);
        loginToggles.setPadding(CSSStates.normal, new Rect(0, 0, 0, 0));
        loginToggles.setBackgroundImageResource(CSSStates.normal, R.drawable.login_checkbox);
        loginToggles.setBackgroundImageResource(CSSStates.selected, R.drawable.login_checkbox_selected);
        loginToggles.setBackgroundImageResource(CSSStates.selectedAndClick, R.drawable.login_checkbox_selected);
        // The login button base raises the text to 17. The submit button takes it as parent and
        // drops to 14 again, 42 high and full width, on the grey gradient with radius 4.
        loginButtons.setParent(baseButtonBoldTextStyle);
        loginButtons.setTextSize(CSSStates.normal, 17);
        loginButtonSubmit.setParent(loginButtons);
        loginButtonSubmit.setHeight(CSSStates.normal, 42);
        loginButtonSubmit.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        loginButtonSubmit.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        loginButtonSubmit.setTextSize(CSSStates.normal, 14);
        loginButtonSubmit.setRadius(CSSStates.normal, 4);
        loginButtonSubmit.setGradientDrawable(CSSStates.normal, CMCGradients.GREY_BUTTON);
        // The live switch button has black text that turns DARK_GREY on click, on the yellow
        // gradient. The partners variant takes it as parent and swaps in the purple gradient and
        // white text.
        switchAccountLive.setParent(loginButtons);
        switchAccountLive.setHeight(CSSStates.normal, 42);
        switchAccountLive.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        switchAccountLive.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        switchAccountLive.setGradientDrawable(CSSStates.normal, CMCGradients.YELLOW_BUTTON);
        switchAccountLive.setTextColor(CSSStates.normal, BLACK_COLOR);
        switchAccountLive.setTextColor(CSSStates.click, DARK_GREY);
        switchAccountLive.setTextSize(CSSStates.normal, 14);
        switchAccountLive.setRadius(CSSStates.normal, 4);
        switchAccountPartnersLive.setParent(switchAccountLive);
        switchAccountPartnersLive.setGradientDrawable(CSSStates.normal, CMCGradients.PURPLE_BUTTON);
        switchAccountPartnersLive.setTextColor(CSSStates.normal, WHITE_COLOR);
        // The two-factor footer is 47 high and full width. Its background is keyed by
        // getDefault(); the resend variant swaps that colour and adds a separate disabled
        // background and text colour.
        tfaFooterButton.setParent(baseButtonBoldTextStyle);
        tfaFooterButton.setHeight(CSSStates.normal, 47);
        tfaFooterButton.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        tfaFooterButton.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        tfaFooterButton.setTextSize(CSSStates.normal, 14);
        tfaFooterButton.setImageEdges(CSSStates.normal, new Rect(4, 4, 4, 4));
        tfaFooterButton.setImageDrawingEdges(CSSStates.normal, new Rect(2, 2, 2, 2));
        tfaFooterButton.setBackgroundColor(CSSStates.getDefault(), -13947598);
        tfaResendSMSFooterButton.setParent(tfaFooterButton);
        tfaResendSMSFooterButton.setBackgroundColor(CSSStates.getDefault(), -14731402);
        tfaResendSMSFooterButton.setBackgroundColor(CSSStates.disabled, -14929818);
        tfaResendSMSFooterButton.setTextColor(CSSStates.disabled, DISABLED_COLOR);
        // The demo button is 25 high with width 0 and weight 1, the same pattern
        // economicCalendarValueNegative, signInSubmitButton and the search filter tabs use. Its
        // background is a rounded path fill with radius 3.
        loginButtonDemo.setParent(baseButtonBoldTextStyle);
        loginButtonDemo.setTextShadowEnabled(CSSStates.normal, false);
        loginButtonDemo.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        loginButtonDemo.setTextSize(CSSStates.normal, 14);
        loginButtonDemo.setTextColor(CSSStates.normal, WHITE_COLOR);
        loginButtonDemo.setTextColor(CSSStates.click, BASE_COLOR);
        loginButtonDemo.setPadding(CSSStates.normal, new Rect(4, 0, 4, 0));
        loginButtonDemo.setHeight(CSSStates.normal, 25);
        loginButtonDemo.setWeight(CSSStates.normal, 1);
        loginButtonDemo.setWidth(CSSStates.normal, 0);
        loginButtonDemo.setRadius(CSSStates.normal, 3);
        loginButtonDemo.setDrawbackgroundColorWithPath(CSSStates.normal, true);
        loginButtonDemo.setBackgroundColor(CSSStates.normal, Color.rgb(39, 190, 218));
        // The live button takes the demo button as parent, swaps the fill to rgb(251, 240, 56)
        // with black text that turns DARK_GREY on click, and adds a right offset of 15.
        loginButtonLive.setParent(loginButtonDemo);
        loginButtonLive.setBackgroundColor(CSSStates.normal, Color.rgb(251, 240, 56));
        loginButtonLive.setTextColor(CSSStates.normal, BLACK_COLOR);
        loginButtonLive.setTextColor(CSSStates.click, DARK_GREY);
        loginButtonLive.setRight(CSSStates.normal, 15);
        // Forgot-password links are text size 14 with an icon image, zero padding and a darker
        // text colour on click. The back-to-login variant keys its height of 18 by getDefault().
        loginForgotPasswordButton.setTextSize(CSSStates.normal, 14);
        loginForgotPasswordButton.setTextColor(CSSStates.normal, Color.rgb(211, 211, 211));
        loginForgotPasswordButton.setTextColor(CSSStates.click, Color.rgb(120, 120, 120));
        loginForgotPasswordButton.setBackgroundImageResource(CSSStates.normal, R.drawable.login_forgot_password_icon);
        loginForgotPasswordButton.setPadding(CSSStates.normal, new Rect(0, 0, 0, 0));
        loginForgotPasswordBackToLoginButton.setTextSize(CSSStates.normal, 14);
        loginForgotPasswordBackToLoginButton.setBackgroundImageResource(CSSStates.normal, R.drawable.login_forgot_password_back_icon);
        loginForgotPasswordBackToLoginButton.setHeight(CSSStates.getDefault(), 18);
        loginForgotPasswordBackToLoginButton.setTextColor(CSSStates.normal, Color.rgb(39, 190, 215));
        loginForgotPasswordBackToLoginButton.setTextColor(CSSStates.click, Color.rgb(26, 122, 143));
        loginForgotPasswordBackToLoginButton.setPadding(CSSStates.normal, new Rect(0, 0, 0, 0));

        loginTAndC.setTextSize(CSSStates.normal, 13);
        loginTAndC.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        // The terms text reaches 4 px further left and 4 px less far right than the heading
        // insets. If the helper returned 20 for both, left would be 20 - 4 = 16 and right 20 + 4 =
        // 24.
        loginTAndC.setLeft(CSSStates.normal, MainMenuBlackHeaderHelper.getHeadingLeft() - 4);
        loginTAndC.setRight(CSSStates.normal, MainMenuBlackHeaderHelper.getHeadingRight() + 4);
        loginTAndC.setBottom(CSSStates.normal, 10);
        loginTAndC.setTop(CSSStates.normal, 2);
        // Country and language buttons: white 13 text on rgb(30, 33, 37), with image edges of 2
        // and padding of 8 horizontally and 2 vertically.
        loginCountryAndLanguageButtons.setParent(baseBoldWhiteTextStyle);
        loginCountryAndLanguageButtons.setTextSize(CSSStates.normal, 13);
        loginCountryAndLanguageButtons.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        loginCountryAndLanguageButtons.setTextColor(CSSStates.normal, WHITE_COLOR);
        loginCountryAndLanguageButtons.setBackgroundColor(CSSStates.normal, Color.rgb(30, 33, 37));
        loginCountryAndLanguageButtons.setImageDrawingEdges(CSSStates.normal, new Rect(2, 2, 2, 2));
        loginCountryAndLanguageButtons.setImageEdges(CSSStates.normal, new Rect(2, 2, 2, 2));
        loginCountryAndLanguageButtons.setPadding(CSSStates.normal, new Rect(8, 2, 8, 2));
        // Login document buttons are 44 high, full width and light white at 14. The fundamentals
        // disclaimer buttons take them as parent and shorten to 40.
        loginDocumentButtons.setParent(baseLightWhiteTextStyle);
        loginDocumentButtons.setHeight(CSSStates.normal, 44);
        loginDocumentButtons.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        loginDocumentButtons.setTextSize(CSSStates.normal, 14);
        fundamentalsDisclaimerButtons.setParent(loginDocumentButtons);
        fundamentalsDisclaimerButtons.setHeight(CSSStates.normal, 40);
        fundamentalsDisclaimerText.setParent(baseMediumWhiteTextStyle);
        fundamentalsDisclaimerText.setHeight(CSSStates.normal, AWidget.WRAP_CONTENT);
        fundamentalsDisclaimerText.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        // Names signInSubmitButton as parent although that style is configured further down. The
        // field already holds its CSS object, so the reference passed here is the same one
        // configured later.
        signInThreeButtonWidgetButton.setParent(signInSubmitButton);
        signInThreeButtonWidgetButton.setHeight(CSSStates.normal, 35);
        // Sets the forgot-password button's height here, apart from the rest of that button's
        // setup above.
        loginForgotPasswordButton.setHeight(CSSStates.normal, 18);
        // The swipe screen is pinned to all four edges. Its background's alpha byte is 00, so it
        // draws fully transparent whatever the colour bytes hold.
        swipeScreen.setBottom(CSSStates.normal, 0);
        swipeScreen.setRight(CSSStates.normal, 0);
        swipeScreen.setTop(CSSStates.normal, 0);
        swipeScreen.setLeft(CSSStates.normal, 0);
        swipeScreen.setBackgroundColor(CSSStates.normal, 0x00101010);
        // Swipe caption: medium white at 35, inset 10 from left and right.
        swipeLabel.setParent(baseMediumWhiteTextStyle);
        swipeLabel.setRight(CSSStates.normal, 10);
        swipeLabel.setLeft(CSSStates.normal, 10);
        swipeLabel.setTextSize(CSSStates.normal, 35);
        // The swipe tile uses a left-skewed gradient, inset 2 on every side. The partners tile
        // takes it as parent and swaps only the gradient.
        swipeTile.setGradientDrawable(CSSStates.normal, CMCGradients.SWIPE_TILE);
        swipeTile.setGradientDirection(CSSStates.normal, Gradients.Directions.SKEW_LEFT);
        swipeTile.setLeft(CSSStates.normal, 2);
        swipeTile.setRight(CSSStates.normal, 2);
        swipeTile.setTop(CSSStates.normal, 2);
        swipeTile.setBottom(CSSStates.normal, 2);
        swipePartnersTile.setParent(swipeTile);
        swipePartnersTile.setGradientDrawable(CSSStates.normal, CMCGradients.SWIPE_PARTNERS_TILE);
        // The news background fills its parent with DARKEST_GREY. The no-content label is medium
        // white at 16.
        newsBackground.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        newsBackground.setHeight(CSSStates.normal, AWidget.MATCH_PARENT);
        newsBackground.setBackgroundColor(CSSStates.normal, DARKEST_GREY);
        newsNoContentLabel.setParent(baseMediumWhiteTextStyle);
        newsNoContentLabel.setTextSize(CSSStates.normal, 16);
        // Takes the full-size background base but replaces its colour with C7 and adds white text
        // with a typeface key, so child labels can pick these up.
        economicCalendarBackground.setParent(baseNormalBackground);
        economicCalendarBackground.setTextColor(CSSStates.normal, WHITE_COLOR);
        economicCalendarBackground.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        economicCalendarBackground.setBackgroundColor(CSSStates.normal, C7_COLOUR);
        // The calendar header is full width on DARK_GREY, with 8 px above and 5 px below its
        // content.
        economicCalendarHeader.setBackgroundColor(CSSStates.normal, DARK_GREY);
        economicCalendarHeader.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        economicCalendarHeader.setPadding(CSSStates.normal, new Rect(0, 8, 0, 5));
        // Calendar tabs are a 26 px DARKEST_GREY strip inset 11 from each side, with 2 px padding
        // and text size 12.
        economicCalendarTabs.setTextSize(CSSStates.normal, 12);
        economicCalendarTabs.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        economicCalendarTabs.setHeight(CSSStates.normal, 26);
        economicCalendarTabs.setRight(CSSStates.normal, 11);
        economicCalendarTabs.setLeft(CSSStates.normal, 11);
        economicCalendarTabs.setBackgroundColor(CSSStates.normal, DARKEST_GREY);
        economicCalendarTabs.setPadding(CSSStates.normal, new Rect(2, 2, 2, 2));
        // The filter header is inset 11 from each side and sits 8 below the tabs, with text size
        // 12.
        economicCalendarFilterHeader.setTextSize(CSSStates.normal, 12);
        economicCalendarFilterHeader.setHeight(CSSStates.normal, 26);
        economicCalendarFilterHeader.setRight(CSSStates.normal, 11);
        economicCalendarFilterHeader.setLeft(CSSStates.normal, 11);
        economicCalendarFilterHeader.setTop(CSSStates.normal, 8);
        // Sets the height again, this time to whatever getHeight reports for
        // baseTopBarButtonBlack, plus one. baseTopBarButtonBlack sets no height of its own; the 30
        // is set on its parent, baseTopBarButton.
        economicCalendarFilterHeader.setHeight(CSSStates.normal, baseTopBarButtonBlack.getHeight(CSSStates.normal) + 1);
        economicCalendarFilterHeader.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        // Filter buttons use the black top-bar look with 4 px side padding. The icon button
        // variant fixes the width at 28.
        economicCalendarFilterHeaderButton.setParent(baseTopBarButtonBlack);
        economicCalendarFilterHeaderButton.setPadding(CSSStates.normal, new Rect(4, 0, 4, 0));
        economicCalendarFilterHeaderIconButton.setParent(economicCalendarFilterHeaderButton);
        economicCalendarFilterHeaderIconButton.setWidth(CSSStates.normal, 28);
        // Left and right arrows are 12 by 18 and centred on both axes. They use setImageResource
        // rather than a background image, and the right arrow changes only the image.
        economicCalendarFilterHeaderLeftIcon.setWidth(CSSStates.normal, 12);
        economicCalendarFilterHeaderLeftIcon.setHeight(CSSStates.normal, 18);
        economicCalendarFilterHeaderLeftIcon.setImageResource(CSSStates.normal, R.drawable.left_white_arrow);
        economicCalendarFilterHeaderLeftIcon.setVerticalCenter(CSSStates.normal, 0);
        economicCalendarFilterHeaderLeftIcon.setHorizontalCenter(CSSStates.normal, 0);
        economicCalendarFilterHeaderRightIcon.setParent(economicCalendarFilterHeaderLeftIcon);
        economicCalendarFilterHeaderRightIcon.setImageResource(CSSStates.normal, R.drawable.right_white_arrow);
        // The calendar list fills its parent but has includeInLayout set to false in normal.
        economicCalendarList.setParent(baseBoldWhiteTextStyle);
        economicCalendarList.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        economicCalendarList.setHeight(CSSStates.normal, AWidget.MATCH_PARENT);
        economicCalendarList.setIncludeInLayout(CSSStates.normal, false);
        // The no-data message fills its parent, with 10 px padding all round and text size 16.
        economicCalendarNoDataString.setParent(baseLabelBoldWhiteTextStyle);
        economicCalendarNoDataString.setTextSize(CSSStates.normal, 16);
        economicCalendarNoDataString.setPadding(CSSStates.normal, new Rect(10, 10, 10, 10));
        economicCalendarNoDataString.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        economicCalendarNoDataString.setHeight(CSSStates.normal, AWidget.MATCH_PARENT);
        // The event name's disabled colour, 0xFF666666 (the same value as C4_COLOUR), is read back
        // below as the normal colour of economicCalendarValueDisabled.
        economicCalendarName.setParent(baseLabelBoldWhiteTextStyle);
        economicCalendarName.setTextSize(CSSStates.normal, 12);
        economicCalendarName.setTextColor(CSSStates.normal, Color.rgb(211, 232, 238));
        economicCalendarName.setTextColor(CSSStates.disabled, 0xFF666666);
        economicCalendarListToggle.setParent(defaultListToggle);
        economicCalendarListToggle.setLeft(CSSStates.normal, 5);
        // Value-cell base: width 0 with weight 1 and text size 14. The positive, neutral and
        // disabled cells take it as parent and change only the colour.
        economicCalendarValueNegative.setParent(baseBoldWhiteTextStyle);
        economicCalendarValueNegative.setTextSize(CSSStates.normal, 14);
        economicCalendarValueNegative.setWidth(CSSStates.normal, 0);
        economicCalendarValueNegative.setWeight(CSSStates.normal, 1);
        economicCalendarValueNegative.setTextColor(CSSStates.normal, Color.rgb(255, 59, 59));
        economicCalendarValuePositive.setParent(economicCalendarValueNegative);
        economicCalendarValuePositive.setTextColor(CSSStates.normal, Color.rgb(0, 218, 67));
        economicCalendarValueNeutral.setParent(economicCalendarValueNegative);
        economicCalendarValueNeutral.setTextColor(CSSStates.normal, WHITE_COLOR);
        economicCalendarValueDisabled.setParent(economicCalendarValueNegative);
        // Copies the name label's disabled colour at this point, so it depends on that colour
        // having been set above. Changing one of the two later does not change the other.
        economicCalendarValueDisabled.setTextColor(CSSStates.normal, economicCalendarName.getTextColor(CSSStates.disabled));
        // The flag is 23 by 15, at full alpha in normal and 120 of 255 when disabled. The impact
        // and scheduled icons below use the same alpha pair.
        economicCalendarCountryFlag.setHeight(CSSStates.normal, 15);
        economicCalendarCountryFlag.setWidth(CSSStates.normal, 23);
        economicCalendarCountryFlag.setTop(CSSStates.normal, 2);
        economicCalendarCountryFlag.setAlpha(CSSStates.normal, ENABLED_ALPHA);
        economicCalendarCountryFlag.setAlpha(CSSStates.disabled, MEDIUM_ALPHA);
        // The high-impact icon is 23 by 16 at top 6. The medium and low icons take it as parent
        // and swap only the image.
        economicCalendarImpactHigh.setHeight(CSSStates.normal, 16);
        economicCalendarImpactHigh.setWidth(CSSStates.normal, 23);
        economicCalendarImpactHigh.setAlpha(CSSStates.normal, ENABLED_ALPHA);
        economicCalendarImpactHigh.setAlpha(CSSStates.disabled, MEDIUM_ALPHA);
        economicCalendarImpactHigh.setTop(CSSStates.normal, 6);
        economicCalendarImpactHigh.setBackgroundImageResource(CSSStates.normal, R.drawable.economic_calendar_impact_high);
        economicCalendarImpactMedium.setParent(economicCalendarImpactHigh);
        economicCalendarImpactMedium.setBackgroundImageResource(CSSStates.normal, R.drawable.economic_calendar_impact_medium);
        economicCalendarImpactLow.setParent(economicCalendarImpactHigh);
        economicCalendarImpactLow.setBackgroundImageResource(CSSStates.normal, R.drawable.economic_calendar_impact_low);
        // The scheduled icon is 20 px square at top 6, with the same full and 120 alpha pair.
        economicCalendarScheduledIcon.setHeight(CSSStates.normal, 20);
        economicCalendarScheduledIcon.setWidth(CSSStates.normal, 20);
        economicCalendarScheduledIcon.setTop(CSSStates.normal, 6);
        economicCalendarScheduledIcon.setAlpha(CSSStates.normal, ENABLED_ALPHA);
        economicCalendarScheduledIcon.setAlpha(CSSStates.disabled, MEDIUM_ALPHA);
        economicCalendarScheduledIcon.setBackgroundImageResource(CSSStates.normal, R.drawable.economic_calendar_scheduled);
        // 24 px overflow button at the right edge. Its disabled alpha is OFF_ALPHA, so it is drawn
        // fully transparent while disabled.
        economicCalendarActionButton.setHeight(CSSStates.normal, 24);
        economicCalendarActionButton.setWidth(CSSStates.normal, 24);
        economicCalendarActionButton.setRight(CSSStates.normal, 0);
        economicCalendarActionButton.setAlpha(CSSStates.normal, ENABLED_ALPHA);
        economicCalendarActionButton.setAlpha(CSSStates.disabled, OFF_ALPHA);
        economicCalendarActionButton.setBackgroundImageResource(CSSStates.normal, R.drawable.abc_ic_menu_moreoverflow_normal_holo_dark);
        // Column header titles are 9 px text sharing width by weight 1. rgb(171, 181, 192) is the
        // same colour as MEDIUM_GREY, whose bytes are 0xAB, 0xB5 and 0xC0.
        economicCalendarHeaderTitle.setParent(baseBoldWhiteTextStyle);
        economicCalendarHeaderTitle.setTextSize(CSSStates.normal, 9);
        economicCalendarHeaderTitle.setWidth(CSSStates.normal, 0);
        economicCalendarHeaderTitle.setWeight(CSSStates.normal, 1);
        economicCalendarHeaderTitle.setTextColor(CSSStates.normal, Color.rgb(171, 181, 192));
        // The settings icon is 20 px, 12 from the right. The tick is 20 px, 12 from the left, and
        // shows its image only in selected, so nothing is drawn in normal.
        economicCalendarSettingsIcon.setWidth(CSSStates.normal, 20);
        economicCalendarSettingsIcon.setHeight(CSSStates.normal, 20);
        economicCalendarSettingsIcon.setRight(CSSStates.normal, 12);
        economicCalendarSettingsTick.setWidth(CSSStates.normal, 20);
        economicCalendarSettingsTick.setHeight(CSSStates.normal, 20);
        economicCalendarSettingsTick.setLeft(CSSStates.normal, 12);
        economicCalendarSettingsTick.setBackgroundImageResource(CSSStates.selected, R.drawable.m_settings_accessory_tick);
        // The settings title shares width by weight 1 at size 16. The header title takes it as
        // parent and enlarges to 18.
        economicCalendarSettingsTitle.setParent(baseBoldWhiteTextStyle);
        economicCalendarSettingsTitle.setTextSize(CSSStates.normal, 16);
        economicCalendarSettingsTitle.setWidth(CSSStates.normal, 0);
        economicCalendarSettingsTitle.setWeight(CSSStates.normal, 1);
        economicCalendarSettingsHeaderTitle.setParent(economicCalendarSettingsTitle);
        economicCalendarSettingsHeaderTitle.setTextSize(CSSStates.normal, 18);
        // The price alert screen uses the full-size base, but black with white text and a typeface
        // key.
        priceAlertEditBackground.setParent(baseNormalBackground);
        priceAlertEditBackground.setBackgroundColor(CSSStates.normal, BLACK_COLOR);
        priceAlertEditBackground.setTextColor(CSSStates.normal, WHITE_COLOR);
        priceAlertEditBackground.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        // Price alert rows are black with a minimum height of 30, so tall content can grow them.
        priceAlertEditRowBackground.setParent(baseNormalBackground);
        priceAlertEditRowBackground.setBackgroundColor(CSSStates.normal, BLACK_COLOR);
        priceAlertEditRowBackground.setMinHeight(CSSStates.normal, 30);
        // 1 px full-width separator in C5, anchored to the bottom of its row.
        priceAlertEditRowSeparatorBackground.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        priceAlertEditRowSeparatorBackground.setBackgroundColor(CSSStates.normal, C5_COLOUR);
        priceAlertEditRowSeparatorBackground.setHeight(CSSStates.normal, 1);
        priceAlertEditRowSeparatorBackground.setBottom(CSSStates.normal, 0);
        // The price title is bold, C0 coloured (white), size 13 and horizontally centred.
        priceAlertEditRowPriceTitle.setParent(baseBoldWhiteTextStyle);
        priceAlertEditRowPriceTitle.setTextColor(CSSStates.normal, C0_COLOUR);
        priceAlertEditRowPriceTitle.setTextSize(CSSStates.normal, 13);
        priceAlertEditRowPriceTitle.setHorizontalCenter(CSSStates.normal, 0);
        // Takes the info button base's size and disabled image and replaces only the normal image.
        priceAlertEditInfoButton.setParent(baseButtonInfo);
        priceAlertEditInfoButton.setBackgroundImageResource(CSSStates.normal, R.drawable.price_alerts_icon);
        // Order ticket input: takes the edit field base as parent but sets a gradient fill with
        // radius 4 for both normal and edit. In edit it adds a 1 px C21 border, so the typing
        // state is marked by the border as well as the base's image swap.
        orderTicketInput.setParent(baseEditWhiteTextField);
        orderTicketInput.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        orderTicketInput.setHeight(CSSStates.normal, 28);
        orderTicketInput.setTextColor(CSSStates.normal, WHITE_COLOR);
        orderTicketInput.setTextColor(CSSStates.disabled, DISABLED_COLOR);
        orderTicketInput.setPadding(CSSStates.normal, new Rect(4, 0, 4, 0));
        orderTicketInput.setRadius(CSSStates.normal, 4);
        orderTicketInput.setGradientDrawable(CSSStates.normal, CMCGradients.INPUT_BG);
        orderTicketInput.setRadius(CSSStates.edit, 4);
        orderTicketInput.setGradientDrawable(CSSStates.edit, CMCGradients.INPUT_BG);
        orderTicketInput.setBorderEnabled(CSSStates.edit, true);
        orderTicketInput.setBorderColor(CSSStates.edit, C21_COLOUR);
        orderTicketInput.setBorderWidth(CSSStates.edit, 1);
        // The price alert edit field takes the order ticket input as parent, with text size 16 and
        // width 120.
        priceAlertEditEditField.setParent(orderTicketInput);
        priceAlertEditEditField.setTextSize(CSSStates.normal, 16);
        priceAlertEditEditField.setWidth(CSSStates.normal, 120);
        // The row label is bold white at 13. The row checkbox is the 20 px blue fixed-width
        // checkbox.
        priceAlertEditRowLabel.setParent(baseBoldWhiteTextStyle);
        priceAlertEditRowLabel.setTextSize(CSSStates.normal, 13);
        priceAlertEditRowCheckbox.setParent(baseCheckBoxBlueFixedWidth);
        // The commit button fills the width less 5 on each side, is 34 high and sits 5 from the
        // bottom, on the blue gradient with radius 4.
        priceAlertEditCommitButton.setParent(baseButtonBoldTextStyle);
        priceAlertEditCommitButton.setTextSize(CSSStates.normal, 14);
        priceAlertEditCommitButton.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        priceAlertEditCommitButton.setHeight(CSSStates.normal, 34);
        priceAlertEditCommitButton.setLeft(CSSStates.normal, 5);
        priceAlertEditCommitButton.setRight(CSSStates.normal, 5);
        priceAlertEditCommitButton.setBottom(CSSStates.normal, 5);
        priceAlertEditCommitButton.setRadius(CSSStates.normal, 4);
        priceAlertEditCommitButton.setGradientDrawable(CSSStates.normal, CMCGradients.BLUE_BUTTON);
        settingsBackground.setParent(baseNormalBackground);
        // Settings rows are 45 high and full width on the button base, so disabled rows get its
        // alpha. The detail row sets 45 again, and the value cell row raises it to 50.
        settingsBackgroundRow.setParent(baseButtonBoldTextStyle);
        settingsBackgroundRow.setHeight(CSSStates.normal, 45);
        settingsBackgroundRow.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        // The overview item label is medium white at 14, 10 from the left and vertically centred.
        // settingsDetailsMainLabel builds on it.
        settingsOverviewItemLabel.setParent(baseMediumWhiteTextStyle);
        settingsOverviewItemLabel.setTextSize(CSSStates.normal, 14);
        settingsOverviewItemLabel.setLeft(CSSStates.normal, 10);
        settingsOverviewItemLabel.setVerticalCenter(CSSStates.normal, 0);
        settingsDetailsBackgroundRow.setParent(settingsBackgroundRow);
        settingsDetailsBackgroundRow.setHeight(CSSStates.normal, 45);
        // The separator label is light white at 14 in MEDIUM_GREY, full height and inset 10 on
        // both sides.
        settingsDetailsSeparatorLabel.setParent(baseLightWhiteTextStyle);
        settingsDetailsSeparatorLabel.setTextSize(CSSStates.normal, 14);
        settingsDetailsSeparatorLabel.setTextColor(CSSStates.normal, MEDIUM_GREY);
        settingsDetailsSeparatorLabel.setHeight(CSSStates.normal, AWidget.MATCH_PARENT);
        settingsDetailsSeparatorLabel.setLeft(CSSStates.normal, 10);
        settingsDetailsSeparatorLabel.setRight(CSSStates.normal, 10);
        // The detail main label wraps its width at full height, 5 from the right, and fades to 80
        // of 255 when disabled.
        settingsDetailsMainLabel.setParent(settingsOverviewItemLabel);
        settingsDetailsMainLabel.setWidth(CSSStates.normal, AWidget.WRAP_CONTENT);
        settingsDetailsMainLabel.setHeight(CSSStates.normal, AWidget.MATCH_PARENT);
        settingsDetailsMainLabel.setRight(CSSStates.normal, 5);
        settingsDetailsMainLabel.setAlpha(CSSStates.disabled, DISABLED_ALPHA);
        // The secondary label is 12 px MEDIUM_GREY, 10 from the right, with the same disabled
        // fade.
        settingsDetailsSecondaryLabel.setParent(baseMediumWhiteTextStyle);
        settingsDetailsSecondaryLabel.setHeight(CSSStates.normal, AWidget.MATCH_PARENT);
        settingsDetailsSecondaryLabel.setTextColor(CSSStates.normal, MEDIUM_GREY);
        settingsDetailsSecondaryLabel.setTextSize(CSSStates.normal, 12);
        settingsDetailsSecondaryLabel.setRight(CSSStates.normal, 10);
        settingsDetailsSecondaryLabel.setAlpha(CSSStates.disabled, DISABLED_ALPHA);
        // The checkbox, the 35 px image, the 15 px tick and the arrow each set DISABLED_ALPHA for
        // disabled, so a disabled row dims all of its parts together.
        settingsDetailsChechBox.setParent(baseCheckBoxBlueFixedWidth);
        settingsDetailsChechBox.setVerticalCenter(CSSStates.normal, 0);
        settingsDetailsChechBox.setRight(CSSStates.normal, 10);
        settingsDetailsChechBox.setAlpha(CSSStates.disabled, DISABLED_ALPHA);
        settingsDetailsImage.setWidth(CSSStates.normal, 35);
        settingsDetailsImage.setHeight(CSSStates.normal, 35);
        settingsDetailsImage.setRight(CSSStates.normal, 10);
        settingsDetailsImage.setAlpha(CSSStates.disabled, DISABLED_ALPHA);
        settingsDetailsImageTick.setWidth(CSSStates.normal, 15);
        settingsDetailsImageTick.setHeight(CSSStates.normal, 15);
        settingsDetailsImageTick.setRight(CSSStates.normal, 10);
        settingsDetailsImageTick.setBackgroundImageResource(CSSStates.normal, R.drawable.m_settings_accessory_tick);
        settingsDetailsImageTick.setAlpha(CSSStates.disabled, DISABLED_ALPHA);
        settingsDetailsArrow.setParent(generalArrow);
        settingsDetailsArrow.setAlpha(CSSStates.disabled, DISABLED_ALPHA);
        // The home title is 15 px medium white, inset 10 on both sides.
        settingsDetailsHomeTitle.setParent(baseMediumWhiteTextStyle);
        settingsDetailsHomeTitle.setTextSize(CSSStates.normal, 15);
        settingsDetailsHomeTitle.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        settingsDetailsHomeTitle.setHeight(CSSStates.normal, AWidget.MATCH_PARENT);
        settingsDetailsHomeTitle.setLeft(CSSStates.normal, 10);
        settingsDetailsHomeTitle.setRight(CSSStates.normal, 10);
        settingsDetailsHomeTitle.setHeight(CSSStates.normal, 40);
        // The market-data separator takes the separator label as parent but wraps its height, with
        // 5 above and below.
        settingsDetailsMarketDataSeparatorLabel.setParent(settingsDetailsSeparatorLabel);
        settingsDetailsMarketDataSeparatorLabel.setHeight(CSSStates.normal, AWidget.WRAP_CONTENT);
        settingsDetailsMarketDataSeparatorLabel.setTop(CSSStates.normal, 5);
        settingsDetailsMarketDataSeparatorLabel.setVerticalCenter(CSSStates.normal, 0);
        settingsDetailsMarketDataSeparatorLabel.setBottom(CSSStates.normal, 5);
        // Takes whatever getTextSize reports for settingsDetailsMainLabel in normal. That style
        // sets no size itself; its parent, settingsOverviewItemLabel, sets 14.
        settingsDetailsMarketDataSeparatorLabel.setTextSize(CSSStates.normal, settingsDetailsMainLabel.getTextSize(CSSStates.normal));
        settingsDetailsMarketDataMainLabel.setParent(settingsDetailsMainLabel);
        settingsDetailsMarketDataMainLabel.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        // One step smaller than the main label's reported size: a reported 14 gives 14 - 1 = 13.
        settingsDetailsMarketDataMainLabel.setTextSize(CSSStates.normal, settingsDetailsMainLabel.getTextSize(CSSStates.normal) - 1);
        // Value title and description are full-width, wrapping, medium white text at 15 and 14,
        // inset 10 at the sides. The title has 10 above and below, the description 15 below.
        settingsDetailsValueTitle.setParent(baseMediumWhiteTextStyle);
        settingsDetailsValueTitle.setTextSize(CSSStates.normal, 15);
        settingsDetailsValueTitle.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        settingsDetailsValueTitle.setHeight(CSSStates.normal, AWidget.WRAP_CONTENT);
        settingsDetailsValueTitle.setLeft(CSSStates.normal, 10);
        settingsDetailsValueTitle.setRight(CSSStates.normal, 10);
        settingsDetailsValueTitle.setTop(CSSStates.normal, 10);
        settingsDetailsValueTitle.setBottom(CSSStates.normal, 10);
        settingsDetailsValueDescription.setParent(baseMediumWhiteTextStyle);
        settingsDetailsValueDescription.setTextSize(CSSStates.normal, 14);
        settingsDetailsValueDescription.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        settingsDetailsValueDescription.setHeight(CSSStates.normal, AWidget.WRAP_CONTENT);
        settingsDetailsValueDescription.setLeft(CSSStates.normal, 10);
        settingsDetailsValueDescription.setRight(CSSStates.normal, 10);
        settingsDetailsValueDescription.setBottom(CSSStates.normal, 15);
        // The value cell row is 50 high and reuses the detail main label and tick styles through
        // one-line children.
        settingsDetailsValueCellBackgroundRow.setParent(settingsBackgroundRow);
        settingsDetailsValueCellBackgroundRow.setHeight(CSSStates.normal, 50);
        settingsDetailsValueCellMainLabel.setParent(settingsDetailsMainLabel);
        settingsDetailsValueImageTick.setParent(settingsDetailsImageTick);
        // A grid cell fills its parent with the row image.
        settingsDetailsValueGridCell.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        settingsDetailsValueGridCell.setHeight(CSSStates.normal, AWidget.MATCH_PARENT);
        settingsDetailsValueGridCell.setBackgroundImageResource(CSSStates.normal, R.drawable.m_background_row);
        // 50 px cell border that draws a 2 px border with radius 5 only in selected, so unselected
        // cells show none. The border colour is a decimal ARGB int.
        settingsDetailsValueGridCellBorder.setWidth(CSSStates.normal, 50);
        settingsDetailsValueGridCellBorder.setHeight(CSSStates.normal, 50);
        settingsDetailsValueGridCellBorder.setTop(CSSStates.normal, 5);
        settingsDetailsValueGridCellBorder.setBottom(CSSStates.normal, 5);
        settingsDetailsValueGridCellBorder.setBorderEnabled(CSSStates.selected, true);
        settingsDetailsValueGridCellBorder.setBorderColor(CSSStates.selected, -16743681);
        settingsDetailsValueGridCellBorder.setBorderWidth(CSSStates.selected, 2);
        settingsDetailsValueGridCellBorder.setRadius(CSSStates.selected, 5);
        // The grid image is inset 5 on every side. Inside a 50 px cell that leaves 50 - 5 - 5 = 40
        // px.
        settingsDetailsValueGridCellImage.setLeft(CSSStates.normal, 5);
        settingsDetailsValueGridCellImage.setRight(CSSStates.normal, 5);
        settingsDetailsValueGridCellImage.setTop(CSSStates.normal, 5);
        settingsDetailsValueGridCellImage.setBottom(CSSStates.normal, 5);
        settingsDetailsValueGridCellTitle.setParent(baseMediumWhiteTextStyle);
        settingsDetailsValueGridCellTitle.setTextSize(CSSStates.normal, 14);
        settingsDetailsValueGridCellTitle.setBottom(CSSStates.normal, 5);
        // The subscription footer is 125 high, anchored to the bottom, drawn with the black header
        // image.
        settingsSubscriptionDetailFootherBackground.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        settingsSubscriptionDetailFootherBackground.setHeight(CSSStates.normal, 125);
        settingsSubscriptionDetailFootherBackground.setBottom(CSSStates.normal, 0);
        settingsSubscriptionDetailFootherBackground.setBackgroundImageResource(CSSStates.normal, R.drawable.black_header_background);
        // The subscription button is 44 high, centred and 10 above the bottom, on the grey
        // gradient with radius 4. Its padding is -1 at the sides and 2 at top and bottom.
        settingsSubscriptionDetailButton.setParent(baseButtonBoldTextStyle);
        settingsSubscriptionDetailButton.setHeight(CSSStates.normal, 44);
        settingsSubscriptionDetailButton.setHorizontalCenter(CSSStates.normal, 0);
        settingsSubscriptionDetailButton.setBottom(CSSStates.normal, 10);
        settingsSubscriptionDetailButton.setPadding(CSSStates.normal, new Rect(-1, 2, -1, 2));
        settingsSubscriptionDetailButton.setRadius(CSSStates.normal, 4);
        settingsSubscriptionDetailButton.setGradientDrawable(CSSStates.normal, CMCGradients.GREY_BUTTON);
        settingsSubscriptionDetailButton.setTextSize(CSSStates.normal, 14);
        // Insights and news lists simply fill their parent. The insights background uses the
        // full-size base unchanged.
        insightsBackground.setParent(baseNormalBackground);
        insightsList.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        insightsList.setHeight(CSSStates.normal, AWidget.MATCH_PARENT);
        newsList.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        newsList.setHeight(CSSStates.normal, AWidget.MATCH_PARENT);
        // The insight date is bold 12 px in the blue date colour. The title takes the date style
        // as parent and changes only the size, to 14.
        insightsCellDate.setParent(baseBoldWhiteTextStyle);
        insightsCellDate.setTextSize(CSSStates.normal, 12);
        insightsCellDate.setTextColor(CSSStates.normal, INSIGHTS_BLUE_DATE_COLOR);
        insightsCellTitle.setParent(insightsCellDate);
        insightsCellTitle.setTextSize(CSSStates.normal, 14);
        accountBackground.setParent(baseNormalBackground);
        // The full-cash panel is 174 high with 10 px margins and 10 px padding, centred, with
        // weight 1. The warning image below uses the same height and margins.
        accountFullCashBackground.setParent(baseBoldWhiteTextStyle);
        accountFullCashBackground.setTextSize(CSSStates.normal, 13);
        accountFullCashBackground.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        accountFullCashBackground.setHeight(CSSStates.normal, 174);
        accountFullCashBackground.setWeight(CSSStates.normal, 1);
        accountFullCashBackground.setVerticalCenter(CSSStates.normal, 0);
        accountFullCashBackground.setHorizontalCenter(CSSStates.normal, 0);
        accountFullCashBackground.setBackgroundImageResource(CSSStates.normal, R.drawable.account_full_background);
        accountFullCashBackground.setTop(CSSStates.normal, 10);
        accountFullCashBackground.setBottom(CSSStates.normal, 10);
        accountFullCashBackground.setLeft(CSSStates.normal, 10);
        accountFullCashBackground.setRight(CSSStates.normal, 10);
        accountFullCashBackground.setPadding(CSSStates.normal, new Rect(10, 10, 10, 10));
        // The warning image uses the same 174 px height and 10 px margins as the full-cash panel
        // so the two line up.
        accountFullCashWarningImage.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        accountFullCashWarningImage.setHeight(CSSStates.normal, 174);
        accountFullCashWarningImage.setTop(CSSStates.normal, 10);
        accountFullCashWarningImage.setBottom(CSSStates.normal, 10);
        accountFullCashWarningImage.setLeft(CSSStates.normal, 10);
        accountFullCashWarningImage.setRight(CSSStates.normal, 10);
        accountFullCashWarningImage.setVerticalCenter(CSSStates.normal, 0);
        accountFullCashWarningImage.setHorizontalCenter(CSSStates.normal, 0);
        accountFullCashWarningImage.setBackgroundImageResource(CSSStates.normal, R.drawable.account_warning_background);
        accountFullCashBreachImage.setParent(accountFullCashWarningImage);
        accountFullCashBreachImage.setBackgroundImageResource(CSSStates.normal, R.drawable.account_warning_background);
        // The overview cell switches to the pressed image on click. Image edges of 9 and 13 are
        // paired with drawing edges of 4 and 6.
        accountOverviewItemBackground.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        accountOverviewItemBackground.setHeight(CSSStates.normal, AWidget.MATCH_PARENT);
        accountOverviewItemBackground.setBackgroundImageResource(CSSStates.normal, R.drawable.m_overview_cell_background);
        accountOverviewItemBackground.setBackgroundImageResource(CSSStates.click, R.drawable.m_overview_cell_background_pressed);
        accountOverviewItemBackground.setImageEdges(CSSStates.normal, new Rect(9, 13, 9, 13));
        accountOverviewItemBackground.setImageDrawingEdges(CSSStates.normal, new Rect(4, 6, 4, 6));
        // The section background is a rounded fill of radius 3 drawn along the path. The breach
        // variant keeps the radius and swaps in CLOSE_OUT_WARNING_COLOUR_BACKGROUND.
        accountSectionBackground.setRadius(CSSStates.normal, 3);
        accountSectionBackground.setBackgroundColor(CSSStates.normal, 2097165647);
        accountSectionBackground.setDrawbackgroundColorWithPath(CSSStates.normal, true);
        accountSectionBreachBackground.setParent(accountSectionBackground);
        accountSectionBreachBackground.setBackgroundColor(CSSStates.normal, CLOSE_OUT_WARNING_COLOUR_BACKGROUND);
        // Overview item label and sub-label are both 17. The sub-label is medium weight in
        // MEDIUM_GREY.
        accountOverviewItemLabel.setParent(baseBoldWhiteTextStyle);
        accountOverviewItemLabel.setTextSize(CSSStates.normal, 17);
        accountOverviewItemSubLabel.setParent(baseMediumWhiteTextStyle);
        accountOverviewItemSubLabel.setTextColor(CSSStates.normal, MEDIUM_GREY);
        accountOverviewItemSubLabel.setTextSize(CSSStates.normal, 17);
        // The demo bar is 45 high, 15 above the bottom. Its button fills the bar with black 20 px
        // text on a 0xFFFFCB3F rounded fill, radius 5, with no text shadow.
        accountDemoBottom.setHeight(CSSStates.normal, 45);
        accountDemoBottom.setBottom(CSSStates.normal, 15);
        accountDemoButton.setParent(baseButtonBoldTextStyle);
        accountDemoButton.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        accountDemoButton.setHeight(CSSStates.normal, AWidget.MATCH_PARENT);
        accountDemoButton.setTextSize(CSSStates.normal, 20);
        accountDemoButton.setTextColor(CSSStates.normal, BLACK_COLOR);
        accountDemoButton.setVerticalCenter(CSSStates.normal, 0);
        accountDemoButton.setHorizontalCenter(CSSStates.normal, 0);
        accountDemoButton.setRadius(CSSStates.normal, 5);
        accountDemoButton.setBackgroundColor(CSSStates.normal, 0xFFFFCB3F);
        accountDemoButton.setDrawbackgroundColorWithPath(CSSStates.normal, true);
        accountDemoButton.setTextShadowEnabled(CSSStates.normal, false);
        // The transfer bar and button take the demo ones as parents. The button swaps to the mid
        // gray fill with white text.
        accountTransferBottom.setParent(accountDemoBottom);
        accountTransferButton.setParent(accountDemoButton);
        accountTransferButton.setBackgroundColor(CSSStates.normal, ALPHA_FF_MID_GRAY);
        accountTransferButton.setTextColor(CSSStates.normal, WHITE_COLOR);
        // Account label base: white at 15 in an 18 px height. The URL, small, cash and profit/loss
        // labels below take it as parent.
        accountLabel.setTextColor(CSSStates.normal, WHITE_COLOR);
        accountLabel.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        accountLabel.setTextSize(CSSStates.normal, 15);
        accountLabel.setHeight(CSSStates.normal, 18);
        accountLabelURL.setParent(accountLabel);
        accountLabelURL.setTextColor(CSSStates.normal, ACCOUNT_DARK_MARGIN);
        accountLabelURL.setTextSize(CSSStates.normal, 11);
        accountLabelSmall.setParent(accountLabel);
        accountLabelSmall.setTextColor(CSSStates.normal, WHITE_COLOR);
        // The small label turns WARNING_COLOUR in the error state. The grey variant changes only
        // its normal colour to C3, so it takes no error colour of its own.
        accountLabelSmall.setTextColor(CSSStates.error, WARNING_COLOUR);
        accountLabelSmall.setTextSize(CSSStates.normal, 11);
        accountLabelSmallGrey.setParent(accountLabelSmall);
        accountLabelSmallGrey.setTextColor(CSSStates.normal, C3_COLOUR);
        cashMarginLightLabel.setParent(accountLabel);
        cashMarginLightLabel.setTextColor(CSSStates.normal, ACCOUNT_LIGHT_MARGIN);
        cashMarginDarkLabel.setParent(accountLabel);
        cashMarginDarkLabel.setTextColor(CSSStates.normal, ACCOUNT_DARK_MARGIN);
        // Positive and negative cash colours are packed ARGB ints written in decimal.
        cashPositiveLabel.setParent(accountLabel);
        cashPositiveLabel.setTextColor(CSSStates.normal, -15867078);
        cashNegativeLabel.setParent(accountLabel);
        cashNegativeLabel.setTextColor(CSSStates.normal, -55513);
        profitLossAvailableCash.setParent(accountLabel);
        profitLossAvailableCash.setTextColor(CSSStates.normal, WHITE_COLOR);
        // The account name is 18 px text in a 22 px height. The small name takes it as parent at
        // 14.
        accountLabelName.setTextColor(CSSStates.normal, WHITE_COLOR);
        accountLabelName.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        accountLabelName.setTextSize(CSSStates.normal, 18);
        accountLabelName.setHeight(CSSStates.normal, 22);
        accountLabelNameSmall.setParent(accountLabelName);
        accountLabelNameSmall.setTextSize(CSSStates.normal, 14);
        // The account value is 25 px text in a 30 px height. The loss variant changes only the
        // colour, to red.
        accountLabelValue.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        accountLabelValue.setTextSize(CSSStates.normal, 25);
        accountLabelValue.setHeight(CSSStates.normal, 30);
        accountLabelValue.setTextColor(CSSStates.normal, WHITE_COLOR);
        accountLabelLossValue.setParent(accountLabelValue);
        accountLabelLossValue.setTextColor(CSSStates.normal, RED_COLOR);
        // 22 px square, vertically centred checkbox with the blue checked image.
        marginInfoSettingsCheckbox.setParent(baseCheckBoxBlue);
        marginInfoSettingsCheckbox.setVerticalCenter(CSSStates.normal, 0);
        marginInfoSettingsCheckbox.setHeight(CSSStates.normal, 22);
        marginInfoSettingsCheckbox.setWidth(CSSStates.normal, 22);
        // 36 px vertically centred alert icon.
        marginInfoCloseoutMethodAlertIcon.setWidth(CSSStates.normal, 36);
        marginInfoCloseoutMethodAlertIcon.setHeight(CSSStates.normal, 36);
        marginInfoCloseoutMethodAlertIcon.setVerticalCenter(CSSStates.normal, 0);
        marginInfoCloseoutMethodAlertIcon.setBackgroundImageResource(CSSStates.normal, R.drawable.m_account_liquidation_alert);
        // Both the image and the size are set per state. The normal state is an 8 px dot, and the
        // error state a 15 px triangle.
        marginInfoButtonIcon.setBackgroundImageResource(CSSStates.normal, R.drawable.m_chart_value_point_dot);
        marginInfoButtonIcon.setBackgroundImageResource(CSSStates.error, R.drawable.speedways_triangle_orange);
        marginInfoButtonIcon.setWidth(CSSStates.normal, 8);
        marginInfoButtonIcon.setHeight(CSSStates.normal, 8);
        marginInfoButtonIcon.setWidth(CSSStates.error, 15);
        marginInfoButtonIcon.setHeight(CSSStates.error, 15);
        // 10 by 15 right-arrow navigation icon.
        marginInfoNavIcon.setBackgroundImageResource(CSSStates.normal, R.drawable.right_white_arrow);
        marginInfoNavIcon.setWidth(CSSStates.normal, 10);
        marginInfoNavIcon.setHeight(CSSStates.normal, 15);
        // 24 px toggle arrow showing the hide image when selected and the show image in normal,
        // with image edges of 1 and drawing edges of 5 and 8.
        upDownArrow.setWidth(CSSStates.normal, 24);
        upDownArrow.setHeight(CSSStates.normal, 24);
        upDownArrow.setVerticalCenter(CSSStates.normal, 0);
        upDownArrow.setImageEdges(CSSStates.normal, new Rect(1, 1, 1, 1));
        upDownArrow.setImageDrawingEdges(CSSStates.normal, new Rect(5, 8, 5, 8));
        upDownArrow.setBackgroundImageResource(CSSStates.selected, R.drawable.m_ticket_hide_book_arrow);
        upDownArrow.setBackgroundImageResource(CSSStates.normal, R.drawable.m_ticket_show_book_arrow);
        // The red alert is a white rounded fill of radius 6. The inner fill uses radius 4 and
        // alpha 0xCC, 204 of 255, about 80% opaque.
        redAlertBg.setRadius(CSSStates.normal, 6);
        redAlertBg.setDrawbackgroundColorWithPath(CSSStates.normal, true);
        redAlertBg.setBackgroundColor(CSSStates.normal, WHITE_COLOR);
        redAlertInnerBg.setRadius(CSSStates.normal, 4);
        redAlertInnerBg.setDrawbackgroundColorWithPath(CSSStates.normal, true);
        redAlertInnerBg.setBackgroundColor(CSSStates.normal, 0xCCAA0000);
        // 30 px info button, 10 from the right and vertically centred. The warning and breach
        // variants swap only the image.
        accountInfoButtonNormal.setBackgroundImageResource(CSSStates.normal, R.drawable.account_info_button);
        accountInfoButtonNormal.setWidth(CSSStates.normal, 30);
        accountInfoButtonNormal.setHeight(CSSStates.normal, 30);
        accountInfoButtonNormal.setRight(CSSStates.normal, 10);
        accountInfoButtonNormal.setVerticalCenter(CSSStates.normal, 0);
        accountInfoButtonWarning.setParent(accountInfoButtonNormal);
        accountInfoButtonWarning.setBackgroundImageResource(CSSStates.normal, R.drawable.account_info_button_warning);
        accountInfoButtonBreach.setParent(accountInfoButtonNormal);
        accountInfoButtonBreach.setBackgroundImageResource(CSSStates.normal, R.drawable.account_info_button_breach);
        // The document title fills its parent with white 22 px text.
        LoginDocumentTitle.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        LoginDocumentTitle.setHeight(CSSStates.normal, AWidget.MATCH_PARENT);
        LoginDocumentTitle.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        LoginDocumentTitle.setTextSize(CSSStates.normal, 22);
        LoginDocumentTitle.setTextColor(CSSStates.normal, WHITE_COLOR);
        // The swipe example title is 22 px, full width, with 40 above and below. The text is light
        // white at 14, and the buttons are 44 high at 16, 10 below the text.
        swipeExampleTitle.setParent(baseBoldWhiteTextStyle);
        swipeExampleTitle.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        swipeExampleTitle.setTextSize(CSSStates.normal, 22);
        swipeExampleTitle.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        swipeExampleTitle.setTop(CSSStates.normal, 40);
        swipeExampleTitle.setBottom(CSSStates.normal, 40);
        swipeExampleText.setParent(baseLightWhiteTextStyle);
        swipeExampleText.setTextSize(CSSStates.normal, 14);
        swipeExampleButtons.setParent(baseLightWhiteTextStyle);
        swipeExampleButtons.setTop(CSSStates.normal, 10);
        swipeExampleButtons.setHeight(CSSStates.normal, 44);
        swipeExampleButtons.setTextSize(CSSStates.normal, 16);
        // The loading background repeats its texture both vertically and horizontally, via
        // Shader.TileMode.REPEAT, instead of stretching it. All three settings are keyed by
        // getDefault().
        loadingBackground.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        loadingBackground.setHeight(CSSStates.normal, AWidget.MATCH_PARENT);
        loadingBackground.setBackgroundImageResource(CSSStates.getDefault(), R.drawable.loading_background_texture);
        loadingBackground.setVerticalBackgroundTileMode(CSSStates.getDefault(), Shader.TileMode.REPEAT);
        loadingBackground.setHorizontalBackgroundTileMode(CSSStates.getDefault(), Shader.TileMode.REPEAT);
        // Loading logo 79 by 46, the same drawable the header logo shows at 68 by 40.
        cmcLoadingLogo.setBackgroundImageResource(CSSStates.normal, R.drawable.loading_logo);
        cmcLoadingLogo.setWidth(CSSStates.normal, 79);
        cmcLoadingLogo.setHeight(CSSStates.normal, 46);
        // The loading version text is a mid grey literal at 16. The loading info text is bold
        // white at 22 with the "NewJuneMedium" key, centred on both axes.
        loadingVersion.setTextColor(CSSStates.normal, 0xFF7F7F7F);
        loadingVersion.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        loadingVersion.setTextSize(CSSStates.normal, 16);
        loadingInfos.setParent(baseBoldWhiteTextStyle);
        loadingInfos.setTypeface(CSSStates.normal, "NewJuneMedium");
        loadingInfos.setTextSize(CSSStates.normal, 22);
        loadingInfos.setVerticalCenter(CSSStates.normal, 0);
        loadingInfos.setHorizontalCenter(CSSStates.normal, 0);

        // Local style shared by the three search filter tabs. It is not a field, so it can only be
        // reached through those tabs. The braces that follow form a plain block inside the method;
        // they declare nothing, so they change neither scope nor order.
        CSS searchFilterTab = new CSS();
        {
            searchFilterTab.setParent(searchFilterTab);
            // Each tab fills the height and shares width by weight 1 from a width of 0, with zero
            // padding.
            searchFilterTab.setHeight(CSSStates.normal, AWidget.MATCH_PARENT);
            searchFilterTab.setWeight(CSSStates.normal, 1);
            searchFilterTab.setWidth(CSSStates.normal, 0);
            searchFilterTab.setPadding(CSSStates.normal, new Rect(0, 0, 0, 0));

            searchFilterTab.setDrawbackgroundColorWithPath(CSSStates.normal, true);
            // Tabs are a rounded path fill of rgb(58, 68, 84) in normal and the darker rgb(40, 47,
            // 58) in selected, click and selectedAndClick.
            searchFilterTab.setBackgroundColor(CSSStates.normal, Color.rgb(58, 68, 84));
            searchFilterTab.setBackgroundColor(CSSStates.selected, Color.rgb(40, 47, 58));
            searchFilterTab.setBackgroundColor(CSSStates.click, Color.rgb(40, 47, 58));
            searchFilterTab.setBackgroundColor(CSSStates.selected, Color.rgb(40, 47, 58));
            searchFilterTab.setBackgroundColor(CSSStates.selectedAndClick, Color.rgb(40, 47, 58));

            // The left and right tabs take the shared tab unchanged. The middle one alone adds 2
            // px on each side, separating it from its neighbours.
            searchFilterLeftTab.setParent(searchFilterTab);

            searchFilterMiddleTab.setParent(searchFilterTab);
            searchFilterMiddleTab.setLeft(CSSStates.normal, 2);
            searchFilterMiddleTab.setRight(CSSStates.normal, 2);

            searchFilterRightTab.setParent(searchFilterTab);
        }

        // Watchlist navigation buttons reuse the black and red top-bar looks. The edit bar uses
        // the navigation base, its button the black look with padding -1, 1, -1, 0, and its edit
        // field the edit field base.
        watchlistsNavigationButton.setParent(baseTopBarButtonBlack);
        watchlistsNavigationButtonRed.setParent(baseTopBarButtonRed);
        watchlistsEdit.setParent(baseNavigation);
        watchlistsEditButton.setParent(baseTopBarButtonBlack);
        watchlistsEditButton.setPadding(CSSStates.normal, new Rect(-1, 1, -1, 0));
        watchlistsEditEditField.setParent(baseEditWhiteTextField);
        // The security screen uses the same decimal background colour as baseNormalBackground,
        // with white 15 px text.
        settingsSecurity.setTextColor(CSSStates.normal, WHITE_COLOR);
        settingsSecurity.setTextSize(CSSStates.normal, 15);
        settingsSecurity.setBackgroundColor(CSSStates.normal, -14935012);
        // The security title is centred 20 from the top. The edit values block spans the width 80
        // from the top at text size 14.
        settingsSecurityTitle.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        settingsSecurityTitle.setHorizontalCenter(CSSStates.normal, 0);
        settingsSecurityTitle.setTop(CSSStates.normal, 20);
        settingsSecurityTitle.setTextSize(CSSStates.normal, 15);
        settingsSecurityEditValues.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        settingsSecurityEditValues.setRight(CSSStates.normal, 0);
        settingsSecurityEditValues.setTop(CSSStates.normal, 80);
        settingsSecurityEditValues.setLeft(CSSStates.normal, 0);
        settingsSecurityEditValues.setTextSize(CSSStates.normal, 14);
        // Each security edit row is 50 high on the row image. Its label is 10 from the left, and
        // its field is 140 by 30, 10 from the right, with the same edit images, padding and edges
        // as loginEdit.
        settingsSecurityEdit.setHeight(CSSStates.normal, 50);
        settingsSecurityEdit.setBackgroundImageResource(CSSStates.normal, R.drawable.m_background_row);
        settingsSecurityEdit.setTextSize(CSSStates.normal, 15);
        settingsSecurityEditValueLabel.setVerticalCenter(CSSStates.normal, 0);
        settingsSecurityEditValueLabel.setLeft(CSSStates.normal, 10);
        settingsSecurityEditValueEdit.setWidth(CSSStates.normal, 140);
        settingsSecurityEditValueEdit.setHeight(CSSStates.normal, 30);
        settingsSecurityEditValueEdit.setRight(CSSStates.normal, 10);
        settingsSecurityEditValueEdit.setTextSize(CSSStates.normal, 16);
        settingsSecurityEditValueEdit.setVerticalCenter(CSSStates.normal, 0);
        settingsSecurityEditValueEdit.setPadding(CSSStates.normal, new Rect(4, 4, 4, 4));
        settingsSecurityEditValueEdit.setImageEdges(CSSStates.normal, new Rect(8, 8, 8, 8));
        settingsSecurityEditValueEdit.setBackgroundImageResource(CSSStates.normal, R.drawable.login_editfield_background);
        settingsSecurityEditValueEdit.setBackgroundImageResource(CSSStates.edit, R.drawable.login_editfield_background_edit);

        // The security submit button is 42 high and centred. Its padding is -1 at the sides and 5
        // at top and bottom, on the validate-button image.
        settingsSecuritySubmit.setParent(baseButtonBoldTextStyle);
        settingsSecuritySubmit.setTextSize(CSSStates.normal, 17);
        settingsSecuritySubmit.setHeight(CSSStates.normal, 42);
        settingsSecuritySubmit.setHorizontalCenter(CSSStates.normal, 0);
        settingsSecuritySubmit.setPadding(CSSStates.normal, new Rect(-1, 5, -1, 5));
        settingsSecuritySubmit.setImageEdges(CSSStates.normal, new Rect(4, 4, 4, 4));
        settingsSecuritySubmit.setImageDrawingEdges(CSSStates.normal, new Rect(2, 2, 2, 2));
        settingsSecuritySubmit.setBackgroundImageResource(CSSStates.normal, R.drawable.login_validate_button);

        {
            // The fixed submit button is 120 by 44 on the grey gradient with radius 4.
            // signInSubmitButton then takes it as parent, replaces the fixed width with width 0
            // and weight 1, and adds a left offset of 5. signInThreeButtonWidgetButton, set up
            // earlier, names signInSubmitButton as its parent.
            signInSubmitFixedButton.setParent(baseButtonBoldTextStyle);
            signInSubmitFixedButton.setHeight(CSSStates.normal, 44);
            signInSubmitFixedButton.setWidth(CSSStates.normal, 120);
            signInSubmitFixedButton.setVerticalCenter(CSSStates.normal, 0);
            signInSubmitFixedButton.setPadding(CSSStates.normal, new Rect(-1, 2, -1, 2));
            signInSubmitFixedButton.setRadius(CSSStates.normal, 4);
            signInSubmitFixedButton.setGradientDrawable(CSSStates.normal, CMCGradients.GREY_BUTTON);

            signInSubmitButton.setParent(signInSubmitFixedButton);
            signInSubmitButton.setWidth(CSSStates.normal, 0);
            signInSubmitButton.setWeight(CSSStates.normal, 1);
            signInSubmitButton.setLeft(CSSStates.normal, 5);
        }

        // The boundaries block is white 15 px text. Its description is MEDIUM_GREY, and its
        // toggles are the blue checkbox with zero padding.
        boudaries.setTextColor(CSSStates.normal, WHITE_COLOR);
        boudaries.setTextSize(CSSStates.normal, 15);
        boudariesTitle.setTextSize(CSSStates.normal, 15);
        boudariesDescription.setTextColor(CSSStates.normal, MEDIUM_GREY);
        boudariesToggles.setParent(baseCheckBoxBlue);
        boudariesToggles.setPadding(CSSStates.normal, new Rect(0, 0, 0, 0));
        // The speedways triangle is 30 by 25. The hexagon takes it as parent and swaps only the
        // image, keeping the size.
        speedWaysIconLargeTriangleGrey.setBackgroundImageResource(CSSStates.normal, R.drawable.speedways_triangle_grey);
        speedWaysIconLargeTriangleGrey.setWidth(CSSStates.normal, 30);
        speedWaysIconLargeTriangleGrey.setHeight(CSSStates.normal, 25);
        speedWaysIconLargeHexagon.setParent(speedWaysIconLargeTriangleGrey);
        speedWaysIconLargeHexagon.setBackgroundImageResource(CSSStates.normal, R.drawable.speedways_hexagon);
        // Terms-of-use label base: full width, medium white with 10 px padding. The title is 16
        // and the content 14, both wrapping, and the link takes the content as parent and turns
        // PURPLE_COLOR.
        termsOfUseLabel.setParent(baseMediumWhiteTextStyle);
        termsOfUseLabel.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        termsOfUseLabel.setPadding(CSSStates.normal, new Rect(10, 10, 10, 10));
        termsOfUseTitle.setParent(termsOfUseLabel);
        termsOfUseTitle.setHeight(CSSStates.normal, AWidget.WRAP_CONTENT);
        termsOfUseTitle.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        termsOfUseTitle.setTextSize(CSSStates.normal, 16);
        termsOfUseContent.setParent(termsOfUseLabel);
        termsOfUseContent.setHeight(CSSStates.normal, AWidget.WRAP_CONTENT);
        termsOfUseContent.setTypeface(CSSStates.normal, "HelveticaNeueLight");
        termsOfUseContent.setTextSize(CSSStates.normal, 14);
        termsOfUseLink.setParent(termsOfUseContent);
        termsOfUseLink.setTextColor(CSSStates.normal, PURPLE_COLOR);
        // The declaration button is 37 high, radius 5, on the buy gradient.
        completeDeclarationButton.setParent(baseMediumWhiteTextStyle);
        completeDeclarationButton.setHeight(CSSStates.normal, 37);
        completeDeclarationButton.setRadius(CSSStates.normal, 5);
        completeDeclarationButton.setGradientDrawable(CSSStates.normal, CMCGradients.BUY_BUTTON);

        // The multi-account screen fills its parent on rgb(20, 21, 23). Title and body are
        // full-width wrapping text at 16 and 14, with 10 px side padding.
        multiAccountBackground.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        multiAccountBackground.setHeight(CSSStates.normal, AWidget.MATCH_PARENT);
        multiAccountBackground.setBackgroundColor(CSSStates.normal, Color.rgb(20, 21, 23));
        multiAccountTitle.setParent(baseMediumWhiteTextStyle);
        multiAccountTitle.setTextSize(CSSStates.normal, 16);
        multiAccountTitle.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        multiAccountTitle.setHeight(CSSStates.normal, AWidget.WRAP_CONTENT);
        multiAccountTitle.setPadding(CSSStates.normal, new Rect(10, 10, 10, 5));
        multiAccountBody.setParent(baseMediumWhiteTextStyle);
        multiAccountBody.setTextSize(CSSStates.normal, 14);
        multiAccountBody.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        multiAccountBody.setHeight(CSSStates.normal, AWidget.WRAP_CONTENT);
        multiAccountBody.setPadding(CSSStates.normal, new Rect(10, 5, 10, 5));
        // Multi-account row: full width, wrapping height, on a decimal ARGB fill.
        multiAccountRow.setParent(baseBoldWhiteTextStyle);
        multiAccountRow.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        multiAccountRow.setHeight(CSSStates.normal, AWidget.WRAP_CONTENT);
        multiAccountRow.setBackgroundColor(CSSStates.normal, -16711423);
        // The open-row background uses offsets of 0 at the top and 1 at the bottom. Its selected
        // colour is the same value as the row's normal fill.
        multiAccountRowBackgroundOpen.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        multiAccountRowBackgroundOpen.setTop(CSSStates.normal, 0);
        multiAccountRowBackgroundOpen.setBottom(CSSStates.normal, 1);
        multiAccountRowBackgroundOpen.setBackgroundColor(CSSStates.normal, Color.rgb(17, 28, 36));
        multiAccountRowBackgroundOpen.setBackgroundColor(CSSStates.selected, -16711423);
        // The closed row takes the open row as parent and replaces only the normal colour, so its
        // selected colour is the one set on the open row.
        multiAccountRowBackgroundClosed.setParent(multiAccountRowBackgroundOpen);
        multiAccountRowBackgroundClosed.setBackgroundColor(CSSStates.normal, Color.rgb(70, 20, 20));
        multiAccountRowLabelBold.setParent(baseBoldWhiteTextStyle);
        multiAccountRowLabelBold.setTextSize(CSSStates.normal, 10);
        // The table heading and title share width, 10 px side padding and 10 px text, and differ
        // only in colour: white for the heading, rgb(128, 128, 128) for the title.
        multiAccountTableTitleHeading.setParent(baseMediumWhiteTextStyle);
        multiAccountTableTitleHeading.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        multiAccountTableTitleHeading.setPadding(CSSStates.normal, new Rect(10, 0, 10, 0));
        multiAccountTableTitleHeading.setTextSize(CSSStates.normal, 10);
        multiAccountTableTitleHeading.setTextColor(CSSStates.normal, WHITE_COLOR);
        multiAccountTableTitle.setParent(baseMediumWhiteTextStyle);
        multiAccountTableTitle.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        multiAccountTableTitle.setPadding(CSSStates.normal, new Rect(10, 0, 10, 0));
        multiAccountTableTitle.setTextSize(CSSStates.normal, 10);
        multiAccountTableTitle.setTextColor(CSSStates.normal, Color.rgb(128, 128, 128));
        // The two-factor selection row is 150 high on the same decimal colour as tfaFooterButton's
        // default background. The settings text-message row takes it as parent and shortens to 44.
        twoFactorSelectionRow.setParent(baseBoldWhiteTextStyle);
        twoFactorSelectionRow.setWidth(CSSStates.normal, AWidget.MATCH_PARENT);
        twoFactorSelectionRow.setHeight(CSSStates.normal, 150);
        twoFactorSelectionRow.setBackgroundColor(CSSStates.normal, -13947598);
        settingsTwoFactorTextMessageOnRow.setParent(twoFactorSelectionRow);
        settingsTwoFactorTextMessageOnRow.setHeight(CSSStates.normal, 44);

    }
}
