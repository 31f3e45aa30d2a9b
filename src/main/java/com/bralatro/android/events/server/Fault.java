/*
 * Carries a server error. create copies the id, message and localised text from the transport
 * fault proto, and FaultId gives names to the numeric ids. A Fault made with the no-argument
 * constructor has id 0 and empty strings; no FaultId constant uses 0, so getFaultIdWithId turns it
 * into Unmapped.
 */
package com.bralatro.android.events.server;

import com.bralatro.iphone.transport.protos.iPhoneFaultProto;

public class Fault {

	public int faultId = 0;
	public String faultMessage = "";
	/**
	 * create leaves this empty, not null, when the proto has no text, and getLocalisedErrorText
	 * treats empty as absent.
	 */
	public String localisedErrorText = "";

    public Fault() {

    }

	public static Fault create(iPhoneFaultProto iPhoneFaultProto) {
		Fault fault = new Fault();
		fault.faultId = iPhoneFaultProto.faultId;
		// Copied as is with no null check, unlike the localised text below, so it takes whatever
		// the proto holds.
		fault.faultMessage = iPhoneFaultProto.faultMessage;
		if (iPhoneFaultProto.localisedErrorText != null) fault.localisedErrorText = iPhoneFaultProto.localisedErrorText;

		return fault;
	}

	/**
	 * Numeric ids the server sends in faultId. The numbers have gaps: there is no 47 to 49, 55, 63
	 * to 69, 78 to 82, 85, 91 to 100, 103 to 112 or 114 to 119. Use getId and getFaultIdWithId,
	 * never ordinal(), to convert.
	 */
	public enum FaultId {
		/**
		 * -1 is a local marker that getFaultIdWithId returns for ids with no constant.
		 */
		Unmapped(-1),
		None(1),
		UnsupportedLangCode(2),
		SessionDoesNotExist(3),
		UnauthorizedRequest(4),
		SignInServiceFailure(5),
		InvalidCredentials(6),
		RegisterUserServiceFailure(7),
		InvalidProductCode(8),
		StreamingPriceSubscriptionServiceFailure(9),
		InvalidFilterCriteria(10),
		InvalidRangeFilterCriteria(11),
		UnsupportedDateRange(12),
		SearchServiceFailure(13),
		UnsupportedMessageType(14),
		ObsoleteClientAppVersion(15),
		OrderServiceFailure(16),
		OrderServiceMarketClosed(17),
		PasswordNotStrongEnough(18),
		InvalidAccountNumber(19),
		CashBalanceSubscriptionServiceFailure(20),
		ActiveOrderSubscriptionFailure(21),
		ProductDetailsServiceFailure(22),
		ProductChartDataServiceFailure(23),
		GetSettingsFailure(24),
		ChangeCredentialsFailure(25),
		ChangeOneTimeTokeFailure(26),
		InvalidRequestParameter(27),
		ForgotCredentialFailure(28),
		IdentityCreationFailure(29),
		LiveAccountAlreadyExists(30),
		IdentityNotFound(31),
		AddressNotFound(32),
		AddressRetrievalFailure(33),
		GetContentFailure(34),
		GetContentItemFailure(35),
		MatchingAddressNotFound(36),
		MatchingAddressRetrievalFailure(37),
		LiveRegisterUserServiceFailure(38),
		MatchingRegnUiValuesNotFound(39),
		ProductPriceDisabledForDemo(40),
		OrderServiceNoResponse(41),
		OrderServiceTimeoutOnQueue(42),
		EventHistoryFailure(43),
		AlreadyProcessingReentrantMessageType(44),
		ServerMaintenance(45),
		CCMSDataModelFailure(46),
		UserIdDoesNotExist(50),
		CommunityServiceFailure(51),
		CommunityUserIdAlreadyExists(52),
		CommunityUsernameAlreadyExists(53),
		CommunityProfilePictureTooLarge(54),
		PriceRequiresSubscriptionPlan(56),
		SubscriptionServiceFailure(57),
		SubscribeFailGeneric(58),
		UnsubscribeFailOpenPositions(59),
		SubscribeFailNoCash(60),
		UnsubscribeFailGeneric(61),
		SubscribeFailAlreadySubscribedInGroup(62),
		WrongProductWrapperOnSignIn(70),
		ForwardsNotYetTradable(71),
		ForwardsNoLongerTradable(72),
		SystemIsInFailureMode(73),
		SystemIsInIncidentMode(74),
		OrderClusterBreach(75),
		LanguageChoiceDisallowed(76),
		TradingSuspended(77),
		PlatformRegionUnavailableForAccount(83),
		PaymentsPermissionDenied(84),
		MixedProductWrappersOnSignIn(86),
		PreSigninServiceFailure(87),
		AlertServiceFailure(88),
		LossLimitCoolingOffPeriodNotPassed(89),
		CannotEnableNettingWithManagedOrders(90),
		ProductPriceRequiresActivation(101),
		BlackListPassword(102),
		StartServiceFailure(113),
		CredentialMustBeReset(120),
		KidServiceFailure(121);

		private int _faultid;

		FaultId(int id) {
			_faultid = id;
		}

		public int getId() { return _faultid; }

		/**
		 * Linear scan over all constants. An id with no matching constant gives Unmapped.
		 */
		public static FaultId getFaultIdWithId(int faultid) {
			for (FaultId v : values()) {
				if (v.getId() == faultid)
					return v;
			}
			return FaultId.Unmapped;
		}
	}
}
