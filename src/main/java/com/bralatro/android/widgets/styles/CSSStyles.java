package com.bralatro.android.widgets.styles;

/**
 * Holds shared style values: colours as packed ARGB ints, font names, alpha levels, and one shared
 * instance whose public CSS fields each point to a single CSS object. Boxed Integer constants are
 * not compile-time constants, so static fields are set in textual order. The instance is declared
 * after them, so anything its construction reads from them is already set; moving it above them
 * would expose nulls.
 */
public class CSSStyles {

    /* ---------------- COLOURS ---------------- */

    // Greys
	public static final Integer C0_COLOUR = 0xFFFFFFFF;

	/**
	 * Colours are 0xAARRGGBB: the top byte is alpha, then red, green and blue. 0xFF999999 is fully
	 * opaque, with each channel at 0x99 = 153.
	 */
	public static final Integer C3_COLOUR = 0xFF999999;
	public static final Integer C4_COLOUR = 0xFF666666;
	public static final Integer C5_COLOUR = 0xFF333333;
	/**
	 * Same value as DARK_GREY, but each is its own boxed Integer. The value lies outside Integer's
	 * -128..127 cache, so C6_COLOUR == DARK_GREY compares references and is false; use equals or
	 * unbox to int. Changing one does not change the other.
	 */
	public static final Integer C6_COLOUR = 0xFF1E1E1E;
	/**
	 * Same value as DARKEST_GREY; kept as a separate constant, so the two do not track each other.
	 */
	public static final Integer C7_COLOUR = 0xFF141414;

	// Status
	public static final Integer C9_COLOUR = 0xFFFF0000;
    public static final Integer C11_COLOUR = 0xFF02E117;
    /**
     * Same value as INSIGHTS_BLUE_DATE_COLOR; the two do not track each other.
     */
    public static final Integer C21_COLOUR = 0xFF00AAE5;
    public static final Integer WARNING_COLOUR = 0xFFE26F16;
    public static final Integer CLOSE_OUT_WARNING_COLOUR_BACKGROUND = 0xFF722600;

    // General colours
    public static final Integer TRANSPARENT = 0x00000000;
    public static final Integer BASE_COLOR = 0xFFCCCCCC;
    public static final Integer BLACK_COLOR = 0xFF000000;
    /**
     * Alpha 0xAA = 170 of 255, about 67% opaque black.
     */
    public static final Integer SHADOW_BLACK_COLOR = 0xAA000000;
    /**
     * Same value as C0_COLOUR; a separate constant, so editing one leaves the other as it is.
     */
    public static final Integer WHITE_COLOR = 0xFFFFFFFF;
    public static final Integer DISABLED_COLOR = 0xFF808080;
    /**
     * Alpha 0x80 = 128 of 255, about 50% opaque black.
     */
    public static final Integer ALPHA_80_BLACK = 0x80000000;
    /**
     * The 50 in the name is the hex alpha byte, not a percentage: 0x50 = 80 of 255, about 31%
     * opaque.
     */
    public static final Integer ALPHA_50_BLACK = 0x50000000;
    /**
     * Opaque, with each channel at 0x47 = 71.
     */
    public static final Integer ALPHA_FF_MID_GRAY = 0xFF474747;
    /**
     * Same value as C9_COLOUR; a separate constant.
     */
    public static final Integer RED_COLOR = 0xFFFF0000;
    public static final Integer GREEN_COLOR = 0xFF00FF00;
    public static final Integer PURPLE_COLOR = 0xFF01A6EC;
    public static final Integer MEDIUM_GREY = 0xFFABB5C0;
    public static final Integer DARK_GREY = 0xFF1E1E1E;
    public static final Integer DARKEST_GREY = 0xFF141414;

    // Account margins
    public static final Integer ACCOUNT_DARK_MARGIN = 0xFF3B9DFF;
    public static final Integer ACCOUNT_LIGHT_MARGIN = 0xFF45DAFF;

    // Insights
    public static final Integer INSIGHTS_BLUE_DATE_COLOR = 0xFF00AAE5;
    public static final Integer INSIGHTS_YELLOW_TYPE_COLOR = 0xFFBF1D76;
    public static final Integer INSIGHTS_BLUYE_TITLE_COLOR = 0xFF028FCC;

    // Factsheet Client Sentiment
    public static final Integer FACTSHEET_CLIENT_SENTIMENT_ORANGE_COLOR = 0xFFF0AE01;
    public static final Integer FACTSHEET_CLIENT_SENTIMENT_GRAY_COLOR = 0xFFB3B5B7;
    public static final Integer FACTSHEET_CLIENT_SENTIMENT_LT_GRAY_COLOR = 0xFF99A6B7;
    public static final Integer FACTSHEET_CLIENT_SENTIMENT_BLUE_COLOR = 0xFF35A7F8;
    public static final Integer FACTSHEET_CLIENT_SENTIMENT_TITLE_GREY_COLOR = 0xFF888888;
    public static final Integer FACTSHEET_CLIENT_SENTIMENT_TITLE_BG_BLUE_COLOR = 0xFF262F33;
    public static final Integer FACTSHEET_CLIENT_SENTIMENT_TITLE_BG_DARK_BLUE_COLOR = 0xFF10121A;
    public static final Integer FACTSHEET_CLIENT_SENTIMENT_DESC_DARK_BLUE_COLOR = 0xFF21627F;
    public static final Integer FACTSHEET_CLIENT_SENTIMENT_DESC_ALL_LONG_COLOR = 0xFF0068FF;
    public static final Integer FACTSHEET_CLIENT_SENTIMENT_DESC_ALL_SHORT_COLOR = 0xFFFFAA00;
    public static final Integer FACTSHEET_CLIENT_SENTIMENT_DESC_TOP_LONG_COLOR = 0xFF00B1FF;
    public static final Integer FACTSHEET_CLIENT_SENTIMENT_DESC_TOP_SHORT_COLOR = 0xFFFFDA00;
	
	/* ---------------- FONTS ---------------- */
	public static final String HELVETICAT_NEUE_LIGHT = "HelveticaNeueLight";
    public static final String HELVETICAT_NEUE_MEDIUM = "HelveticaNeueLight";
    public static final String HELVETICAT_NEUE_BOLD = "HelveticaNeueLight";
    public static final String NEW_JUNE_MEDIUM = "NewJuneMedium";
	public static final String NEW_JUNE_FINE = "NewJuneFine";

    //represents common opacities used in CSS
	public static final Integer OFF_ALPHA = 0;
	/**
	 * Alpha levels on a 0..255 scale, separate from the packed colours above. 80 is about 31%
	 * opaque, the same level as the alpha byte of ALPHA_50_BLACK.
	 */
	public static final Integer DISABLED_ALPHA = 80;
	/**
	 * 120 of 255, about 47% opaque.
	 */
	public static final Integer MEDIUM_ALPHA = 120;
	/**
	 * Fully opaque, the top of the 0..255 range.
	 */
	public static final Integer ENABLED_ALPHA = 255;

	// singleton
	public static final CSSStyles instance = new CSSStyles();

	// base styles
	private CSS baseBoldWhiteTextStyle;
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
	private CSS baseNormalBackground;
	private CSS baseRectCheckBox;
	private CSS baseRectCheckBoxFixedWidth;
	private CSS baseTopBarButton;
	private CSS baseTopBarButtonBlack;
	private CSS baseTopBarButtonBlue;
	private CSS baseTopBarButtonRed;
	private CSS factsheetBrightnessStyle;

	// generic Styles
	public final CSS libraryNavigation = new CSS();
	
	// Navigation
	private CSS baseNavigation;
	/**
	 * Each public field is final, so the reference cannot be swapped, but the CSS object itself
	 * stays changeable. Every caller reading instance.nextButton gets this same object, so a
	 * change made for one screen shows on every screen that uses it.
	 */
	public final CSS nextButton = new CSS();
	public final CSS previousButton = new CSS();
	public final CSS pageLabel = new CSS();
	
	// base arrows
	private CSS arrowStyle;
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
    public final CSS loginTopContainer = new CSS();
    public final CSS loginTopSubContainer = new CSS();

	//LOGO
	public final CSS cmcLoadingLogo = new CSS();
	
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
}
