// Stand-in trading server (the real trading host cannot be had here): what the app asks around
// sign-in besides the sign-in itself (newlogin/**, SecurityStateMachine, TransferTokenStateMachine,
// DocumentStateMachine, newsettings/twofactor): documents, the login document, credential changes,
// one-time tokens, two-factor codes (TOTP and SMS), the user's account and bulk client data. The
// preferences (GET_DATA) and alert settings asked for at the end of login are SettingsHandlers' and
// AlertHandlers'.
package com.bralatro.stubs.server;

import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.ChangeCredentialRequestV2Proto;
import com.bralatro.iphone.api.protos.ChangeCredentialResponseProto;
import com.bralatro.iphone.api.protos.ForgottenCredentialRequestProto;
import com.bralatro.iphone.api.protos.ForgottenCredentialResponseProto;
import com.bralatro.iphone.api.protos.GenerateTOTPSecretKeyResponseProto;
import com.bralatro.iphone.api.protos.GetBulkDataRequestV2Proto;
import com.bralatro.iphone.api.protos.GetBulkDataResponseV2Proto;
import com.bralatro.iphone.api.protos.GetDocumentRequestProto;
import com.bralatro.iphone.api.protos.GetDocumentResponseProto;
import com.bralatro.iphone.api.protos.GetOneTimeTokenResponseProto;
import com.bralatro.iphone.api.protos.LogInDocumentAcceptedProto;
import com.bralatro.iphone.api.protos.LogInDocumentResponseProto;
import com.bralatro.iphone.api.protos.MultifactorAuthenticationDetailsProto;
import com.bralatro.iphone.api.protos.RemoveMobileNumberResponseProto;
import com.bralatro.iphone.api.protos.RemoveTOTPSecretKeyResponseProto;
import com.bralatro.iphone.api.protos.SendMobileOneTimeCodeResponseProto;
import com.bralatro.iphone.api.protos.SendMobileVerificationCodeRequestProto;
import com.bralatro.iphone.api.protos.SendMobileVerificationCodeResponseProto;
import com.bralatro.iphone.api.protos.UploadBulkDataRequestV2Proto;
import com.bralatro.iphone.api.protos.UploadBulkDataResponseProto;
import com.bralatro.iphone.api.protos.UserAccountResponseProto;
import com.bralatro.iphone.api.protos.VerifyMobileVerificationCodeRequestProto;
import com.bralatro.iphone.api.protos.VerifyMobileVerificationCodeResponseProto;
import com.bralatro.iphone.api.protos.VerifyMultifactorCodeRequestProto;
import com.bralatro.iphone.api.protos.VerifyMultifactorCodeResponseProto;
import com.bralatro.iphone.api.protos.VerifyTOTPRequestProto;
import com.bralatro.iphone.api.protos.VerifyTOTPResponseProto;
import com.bralatro.iphone.api.protos.attributes.BulkDataProto;
import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;
import com.squareup.wire.ByteString;
import com.squareup.wire.Message;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers the app's requests around sign-in from StubData and in-memory maps, changing the shared
 * User objects in place, so every change is lost when the process ends. No e-mail or SMS leaves
 * the process: password resets are only recorded and logged, and SMS codes are only written to the
 * server log.
 */
final class AuthHandlers {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** Version of the credential contract (ChangeCredentialResponse.contractVersion). */
    private static final int CONTRACT_VERSION = 1;
    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    private final StubData data;
    private final StubServer server;
    /** Per user: secrets handed out by GENERATE_TOTP_SECRET_KEY and not yet verified. */
    private final Map<StubData.User, String> pendingTotpSecrets = new ConcurrentHashMap<>();
    /** Per user: the number a set-up code was sent to, {international code, number, country}. */
    private final Map<StubData.User, String[]> pendingMobileNumbers = new ConcurrentHashMap<>();
    /** Per user: chart and other bulk data by key. */
    private final Map<StubData.User, Map<String, BulkDataProto>> bulkData = new ConcurrentHashMap<>();

    AuthHandlers(StubServer server, StubData data) {
        this.server = server;
        this.data = data;
    }

    void register(Dispatcher d) {
        d.on(MessageType.GET_DOCUMENT_REQUEST, MessageType.GET_DOCUMENT_RESPONSE, this::document);
        d.on(MessageType.LOG_IN_DOCUMENT_REQUEST, MessageType.LOG_IN_DOCUMENT_RESPONSE, this::loginDocument);
        d.on(MessageType.LOG_IN_DOCUMENT_ACCEPTED, MessageType.LOG_IN_DOCUMENT_RESPONSE, this::loginDocumentAccepted);
        d.on(MessageType.CHANGE_CREDENTIAL_REQUEST, MessageType.CHANGE_CREDENTIAL_RESPONSE, this::changeCredential);
        d.on(MessageType.FORGOTTEN_PASSWORD_REQUEST, MessageType.FORGOTTEN_PASSWORD_RESPONSE, this::forgottenPassword);
        d.on(MessageType.GET_ONE_TIME_TOKEN_REQUEST, MessageType.GET_ONE_TIME_TOKEN_RESPONSE, this::oneTimeToken);
        d.on(MessageType.GENERATE_TOTP_SECRET_KEY_REQUEST, MessageType.GENERATE_TOTP_SECRET_KEY_RESPONSE, this::generateTotpSecret);
        d.on(MessageType.VERIFY_TOTP_REQUEST, MessageType.VERIFY_TOTP_RESPONSE, this::verifyTotp);
        d.on(MessageType.REMOVE_TOTP_SECRET_KEY_REQUEST, MessageType.REMOVE_TOTP_SECRET_KEY_RESPONSE, this::removeTotp);
        d.on(MessageType.SEND_MOBILE_VERIFICATION_CODE_REQUEST, MessageType.SEND_MOBILE_VERIFICATION_CODE_RESPONSE, this::sendMobileVerificationCode);
        d.on(MessageType.VERIFY_MOBILE_VERIFICATION_CODE_REQUEST, MessageType.VERIFY_MOBILE_VERIFICATION_CODE_RESPONSE, this::verifyMobileVerificationCode);
        d.on(MessageType.REMOVE_MOBILE_NUMBER_REQUEST, MessageType.REMOVE_MOBILE_NUMBER_RESPONSE, this::removeMobileNumber);
        d.on(MessageType.SEND_MOBILE_ONE_TIME_CODE_REQUEST, MessageType.SEND_MOBILE_ONE_TIME_CODE_RESPONSE, this::sendMobileOneTimeCode);
        d.on(MessageType.VERIFY_MULTIFACTOR_CODE_REQUEST, MessageType.VERIFY_MULTIFACTOR_CODE_RESPONSE, this::verifyMultifactorCode);
        d.on(MessageType.USER_ACCOUNT_REQUEST, MessageType.USER_ACCOUNT_RESPONSE, this::userAccount);
        d.on(MessageType.GET_BULK_DATA_REQUEST, MessageType.GET_BULK_DATA_RESPONSE, this::getBulkData);
        d.on(MessageType.UPLOAD_BULK_DATA_REQUEST, MessageType.UPLOAD_BULK_DATA_RESPONSE, this::uploadBulkData);
    }

    // ---- two-factor sign-in (LoginHandlers.signIn asks these) ----

    /** Whether the user has a second factor set up, so that sign-in needs a code. */
    static boolean hasSecondFactor(StubData.User user) {
        return user.totpSecret != null || user.mobileNumber != null;
    }

    static List<MultifactorAuthCredentialTypeProto> credentialTypes(StubData.User user) {
        List<MultifactorAuthCredentialTypeProto> types = new ArrayList<>();
        if (user.totpSecret != null) {
            types.add(MultifactorAuthCredentialTypeProto.TOTP);
        }
        if (user.mobileNumber != null) {
            types.add(MultifactorAuthCredentialTypeProto.SMS);
        }
        return types;
    }

    static MultifactorAuthenticationDetailsProto details(StubData.User user, boolean complete) {
        // A second factor is never demanded here: multifactorMandatory is always false, whatever
        // the user has set up.
        return new MultifactorAuthenticationDetailsProto.Builder()
                .multifactorAvailable(hasSecondFactor(user))
                .multifactorMandatory(false)
                .availableCredentialTypes(credentialTypes(user))
                .mobilePhoneNumber(user.mobileNumber)
                .internationalCode(user.mobileInternationalCode)
                .countryCode(user.mobileCountryCode)
                .multifactorComplete(complete)
                .build();
    }

    /** A code for the given factor: the authenticator's current TOTP, or the last code sent by SMS (used once). */
    static boolean codeValid(StubData.User user, MultifactorAuthCredentialTypeProto type, String code) {
        if (code == null || type == null) {
            return false;
        }
        switch (type) {
            case TOTP:
                return user.totpSecret != null && totpValid(user.totpSecret, code, System.currentTimeMillis());
            case SMS:
                String sent = user.smsCode;
                if (sent != null && sent.equals(code.trim())) {
                    user.smsCode = null;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    // ---- documents ----

    private Message document(Request r) throws StubFault {
        GetDocumentRequestProto q = r.parse(GetDocumentRequestProto.class);
        String text = data.documents().get(q.key);
        if (text == null) {
            throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "There is no document " + q.key + ".")
                    .withResponse(new GetDocumentResponseProto.Builder().key(q.key).documentVersion(0).build());
        }
        return new GetDocumentResponseProto.Builder()
                .key(q.key)
                .documentVersion(data.documentVersion)
                .documentText(text)
                .build();
    }

    private Message loginDocument(Request r) throws StubFault {
        StubData.User user = r.user();
        boolean accepted = user.acceptedLoginDocumentVersion >= data.loginDocumentVersion;
        return new LogInDocumentResponseProto.Builder()
                .accepted(accepted)
                .docName(data.loginDocumentName)
                .versionNumber(data.loginDocumentVersion)
                .title(data.loginDocumentTitle)
                .body(data.loginDocumentBody)
                .build();
    }

    /** One-way: records the accepted version when it names the current document. */
    private Message loginDocumentAccepted(Request r) throws StubFault {
        LogInDocumentAcceptedProto q = r.parse(LogInDocumentAcceptedProto.class);
        StubData.User user = r.user();
        if (data.loginDocumentName.equals(q.documentName) && q.versionNumber != null) {
            user.acceptedLoginDocumentVersion = Math.max(user.acceptedLoginDocumentVersion, q.versionNumber);
        }
        return null;
    }

    // ---- credentials ----

    private Message changeCredential(Request r) throws StubFault {
        ChangeCredentialRequestV2Proto q = r.parse(ChangeCredentialRequestV2Proto.class);
        StubData.User user = r.session().user;
        if (user == null && q.username != null) {
            user = data.user(q.username);
        }
        if (user == null || q.existingPassword == null || !user.password.equals(q.existingPassword)) {
            throw new StubFault(StubFault.INVALID_CREDENTIALS, "The password you entered is incorrect.")
                    .withResponse(new ChangeCredentialResponseProto.Builder().contractVersion(CONTRACT_VERSION).success(false).build());
        }
        if (q.changedPassword == null || q.changedPassword.length() < 8 || q.changedPassword.equals(user.password)) {
            throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "The new password must have at least 8 characters and differ from the old one.")
                    .withResponse(new ChangeCredentialResponseProto.Builder().contractVersion(CONTRACT_VERSION).success(false).build());
        }
        user.password = q.changedPassword;
        user.forcePasswordChange = false;
        return new ChangeCredentialResponseProto.Builder().contractVersion(CONTRACT_VERSION).success(true).build();
    }

    /** A reset e-mail goes to a known address; the answer does not tell whether one was known. */
    private Message forgottenPassword(Request r) throws StubFault {
        ForgottenCredentialRequestProto q = r.parse(ForgottenCredentialRequestProto.class);
        if (q.emailAddress == null || !q.emailAddress.contains("@")) {
            throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "Please enter a valid e-mail address.")
                    .withResponse(new ForgottenCredentialResponseProto.Builder().success(false).build());
        }
        if (data.user(q.emailAddress) != null) {
            // The reset is only recorded in data.passwordResetMails and logged; no e-mail is sent.
            data.passwordResetMails.add(q.emailAddress);
            server.log("password reset e-mail to " + q.emailAddress);
        }
        return new ForgottenCredentialResponseProto.Builder().success(true).build();
    }

    /** A token the signed-in user can sign in with once (SignInUserRequest.sessionTransferToken). */
    private Message oneTimeToken(Request r) throws StubFault {
        StubData.User user = r.user();
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        data.oneTimeTokens.put(token.toString(), user.username);
        return new GetOneTimeTokenResponseProto.Builder().oneTimeToken(token.toString()).build();
    }

    // ---- two-factor set-up and codes ----

    /**
     * A new secret; it replaces the user's only once a code made from it is verified. The stand-in
     * draws no QR code: the image is empty (the app then shows none, and the secret is typed in).
     */
    private Message generateTotpSecret(Request r) throws StubFault {
        StubData.User user = r.user();
        byte[] key = new byte[10];
        RANDOM.nextBytes(key);
        String secret = base32(key);
        pendingTotpSecrets.put(user, secret);
        return new GenerateTOTPSecretKeyResponseProto.Builder().secretKey(secret).qrCodeImage(ByteString.EMPTY).build();
    }

    private Message verifyTotp(Request r) throws StubFault {
        VerifyTOTPRequestProto q = r.parse(VerifyTOTPRequestProto.class);
        StubData.User user = r.user();
        String secret = q.secretKey != null ? q.secretKey : pendingTotpSecrets.get(user);
        boolean valid = secret != null && secret.equals(pendingTotpSecrets.get(user))
                && q.currentTOTP != null && totpValid(secret, q.currentTOTP, System.currentTimeMillis());
        if (valid) {
            pendingTotpSecrets.remove(user);
            user.totpSecret = secret;
        }
        return new VerifyTOTPResponseProto.Builder().valid(valid).build();
    }

    private Message removeTotp(Request r) throws StubFault {
        StubData.User user = r.user();
        boolean had = user.totpSecret != null;
        user.totpSecret = null;
        return new RemoveTOTPSecretKeyResponseProto.Builder().success(had).build();
    }

    private Message sendMobileVerificationCode(Request r) throws StubFault {
        SendMobileVerificationCodeRequestProto q = r.parse(SendMobileVerificationCodeRequestProto.class);
        StubData.User user = r.user();
        if (q.mobilePhoneNumber == null || !q.mobilePhoneNumber.replaceAll("[ -]", "").matches("\\d{5,16}")) {
            throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "Please enter a valid mobile number.")
                    .withResponse(new SendMobileVerificationCodeResponseProto.Builder().success(false).build());
        }
        pendingMobileNumbers.put(user, new String[]{q.internationalCode, q.mobilePhoneNumber, q.countryCode});
        sendSms(user, q.internationalCode, q.mobilePhoneNumber);
        return new SendMobileVerificationCodeResponseProto.Builder().success(true).build();
    }

    private Message verifyMobileVerificationCode(Request r) throws StubFault {
        VerifyMobileVerificationCodeRequestProto q = r.parse(VerifyMobileVerificationCodeRequestProto.class);
        StubData.User user = r.user();
        String[] pending = pendingMobileNumbers.get(user);
        boolean valid = pending != null && pending[1].equals(q.mobilePhoneNumber)
                && codeValid(user, MultifactorAuthCredentialTypeProto.SMS, q.currentSMSOTC);
        if (valid) {
            pendingMobileNumbers.remove(user);
            user.mobileInternationalCode = pending[0];
            user.mobileNumber = pending[1];
            user.mobileCountryCode = pending[2];
        }
        return new VerifyMobileVerificationCodeResponseProto.Builder().valid(valid).build();
    }

    private Message removeMobileNumber(Request r) throws StubFault {
        StubData.User user = r.user();
        boolean had = user.mobileNumber != null;
        user.mobileNumber = null;
        user.mobileInternationalCode = null;
        user.mobileCountryCode = null;
        return new RemoveMobileNumberResponseProto.Builder().success(had).build();
    }

    /** The sign-in code by SMS, for a user who has signed in with the password but not the second factor. */
    private Message sendMobileOneTimeCode(Request r) throws StubFault {
        StubData.User user = r.user();
        if (user.mobileNumber == null) {
            throw new StubFault(StubFault.INVALID_REQUEST_PARAMETER, "No mobile number is registered.")
                    .withResponse(new SendMobileOneTimeCodeResponseProto.Builder().success(false).build());
        }
        sendSms(user, user.mobileInternationalCode, user.mobileNumber);
        return new SendMobileOneTimeCodeResponseProto.Builder().success(true).build();
    }

    private Message verifyMultifactorCode(Request r) throws StubFault {
        VerifyMultifactorCodeRequestProto q = r.parse(VerifyMultifactorCodeRequestProto.class);
        StubData.User user = r.user();
        boolean valid = codeValid(user, q.multifactorAuthCredentialType, q.oneTimePassword);
        return new VerifyMultifactorCodeResponseProto.Builder().valid(valid).build();
    }

    private void sendSms(StubData.User user, String internationalCode, String number) {
        // The six-digit code is only stored on the user and written to the server log; no SMS goes
        // out, so a tester must read the code from the log. Each new code replaces the previous
        // one.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        user.smsCode = code;
        server.log("SMS to " + (internationalCode != null ? internationalCode + " " : "") + number + ": " + code);
    }

    // ---- the account asked for with the preferences ----

    /** The signed-in user and account; the stand-in's accounts hold their cash themselves. */
    private Message userAccount(Request r) throws StubFault {
        StubData.User user = r.user();
        StubData.Account account = r.account();
        return new UserAccountResponseProto.Builder()
                .username(user.username)
                .account_id(account.id)
                .cash_account_id(account.id)
                .build();
    }

    // ---- bulk client data (chart settings and the like) ----

    private Message getBulkData(Request r) throws StubFault {
        GetBulkDataRequestV2Proto q = r.parse(GetBulkDataRequestV2Proto.class);
        Map<String, BulkDataProto> stored = bulkData(r.user());
        List<BulkDataProto> found = new ArrayList<>();
        for (String key : q.keys) {
            BulkDataProto item = stored.get(key);
            if (item != null) {
                found.add(item);
            }
        }
        return new GetBulkDataResponseV2Proto.Builder().bulkData(found).build();
    }

    private Message uploadBulkData(Request r) throws StubFault {
        UploadBulkDataRequestV2Proto q = r.parse(UploadBulkDataRequestV2Proto.class);
        Map<String, BulkDataProto> stored = bulkData(r.user());
        for (BulkDataProto item : q.bulkDataUpdates) {
            stored.put(item.key, item);
        }
        for (String key : q.bulkDataKeysToDelete) {
            stored.remove(key);
        }
        return new UploadBulkDataResponseProto.Builder().success(true).build();
    }

    private Map<String, BulkDataProto> bulkData(StubData.User user) {
        // Each user's bulk data starts as a copy of data.bulkData() and changes only in memory
        // after that.
        return bulkData.computeIfAbsent(user, u -> new ConcurrentHashMap<>(data.bulkData()));
    }

    // ---- TOTP (RFC 6238: HMAC-SHA1, 30 s steps, 6 digits; one step either side is accepted) ----

    static boolean totpValid(String base32Secret, String code, long nowMillis) {
        long step = nowMillis / 30000L;
        for (long s = step - 1; s <= step + 1; s++) {
            if (totp(base32Secret, s).equals(code.trim())) {
                return true;
            }
        }
        return false;
    }

    /** The 6-digit code of the given 30-second step. */
    static String totp(String base32Secret, long step) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(unbase32(base32Secret), "HmacSHA1"));
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
            int offset = hash[hash.length - 1] & 0x0f;
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                    | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            return String.format("%06d", binary % 1000000);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base32(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        int buffer = 0;
        int bits = 0;
        for (byte b : bytes) {
            buffer = (buffer << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                out.append(BASE32.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) {
            out.append(BASE32.charAt((buffer << (5 - bits)) & 31));
        }
        return out.toString();
    }

    private static byte[] unbase32(String text) {
        String s = text.replace("=", "").replace(" ", "").toUpperCase();
        byte[] out = new byte[s.length() * 5 / 8];
        int buffer = 0;
        int bits = 0;
        int n = 0;
        for (char c : s.toCharArray()) {
            buffer = (buffer << 5) | BASE32.indexOf(c);
            bits += 5;
            if (bits >= 8) {
                out[n++] = (byte) (buffer >> (bits - 8));
                bits -= 8;
            }
        }
        return out;
    }
}
