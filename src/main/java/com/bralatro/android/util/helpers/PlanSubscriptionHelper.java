/*
 * Looks up localized subscription plan texts by tag in the textLabels list of a
 * SubscriptionPlanDetailsProto. Each public getter pairs one fixed key with the shared linear
 * search in getValue, so adding a text means adding a key constant plus a one-line getter. Keys
 * are compared exactly, including case, against each tag string in the proto.
 */
package com.bralatro.android.util.helpers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bralatro.iphone.api.protos.attributes.SubscriptionPlanDetailsProto;
import com.bralatro.iphone.api.protos.attributes.TaggedStringV2Proto;

import java.util.List;

public class PlanSubscriptionHelper {
    /**
     * Key strings must match the tags sent in textLabels character for character; if either side
     * is renamed, the getter falls back to an empty string.
     */
    private static final String KEY_InformationText = "InformationText";
    private static final String KEY_PlanShortName = "PlanShortName";
    private static final String KEY_PlanLongName = "PlanLongName";
    private static final String KEY_ConfirmSubscribe = "ConfirmSubscribe";
    private static final String KEY_ConfirmUnsubscribe = "ConfirmUnsubscribe";
    private static final String KEY_ConfirmSubscribeShort = "ConfirmSubscribeShort";
    private static final String KEY_ConfirmUnsubscribeShort = "ConfirmUnsubscribeShort";
    private static final String KEY_SubscribeSuccess = "SubscribeSuccess";
    private static final String KEY_UnsubscribeSuccess = "UnsubscribeSuccess";
    private static final String KEY_UnsubscribeFailOpenPositions = "UnsubscribeFailOpenPositions";
    private static final String KEY_SubscribeFailNoCash = "SubscribeFailNoCash";
    private static final String KEY_UnsubscribeFailGeneric = "UnsubscribeFailGeneric";
    private static final String KEY_SubscribeFailGeneric = "SubscribeFailGeneric";
    private static final String KEY_SubscribeFailAlreadySubscribedInGroup = "SubscribeFailAlreadySubscribedInGroup";

    /**
     * Like every getter here, an absent tag yields the empty string, not null.
     */
    @Nullable
    public static String getInformationText(@NonNull SubscriptionPlanDetailsProto planDetails) {
        // Each call rescans the whole list, so reading several texts costs one scan per text.
        return getValue(planDetails.textLabels, KEY_InformationText);
    }

    @Nullable
    public static String getPlanShortName(@NonNull SubscriptionPlanDetailsProto planDetails) {
        return getValue(planDetails.textLabels, KEY_PlanShortName);
    }

    @Nullable
    public static String getPlanLongName(@NonNull SubscriptionPlanDetailsProto planDetails) {
        return getValue(planDetails.textLabels, KEY_PlanLongName);
    }

    @Nullable
    public static String getConfirmSubscribe(@NonNull SubscriptionPlanDetailsProto planDetails) {
        return getValue(planDetails.textLabels, KEY_ConfirmSubscribe);
    }

    @Nullable
    public static String getConfirmUnsubscribe(@NonNull SubscriptionPlanDetailsProto planDetails) {
        return getValue(planDetails.textLabels, KEY_ConfirmUnsubscribe);
    }

    @Nullable
    public static String getConfirmSubscribeShort(@NonNull SubscriptionPlanDetailsProto planDetails) {
        return getValue(planDetails.textLabels, KEY_ConfirmSubscribeShort);
    }

    @Nullable
    public static String getConfirmUnsubscribeShort(@NonNull SubscriptionPlanDetailsProto planDetails) {
        return getValue(planDetails.textLabels, KEY_ConfirmUnsubscribeShort);
    }

    @Nullable
    public static String getSubscribeSuccess(@NonNull SubscriptionPlanDetailsProto planDetails) {
        return getValue(planDetails.textLabels, KEY_SubscribeSuccess);
    }

    @Nullable
    public static String getUnsubscribeSuccess(@NonNull SubscriptionPlanDetailsProto planDetails) {
        return getValue(planDetails.textLabels, KEY_UnsubscribeSuccess);
    }

    @Nullable
    public static String getUnsubscribeFailOpenPositions(@NonNull SubscriptionPlanDetailsProto planDetails) {
        return getValue(planDetails.textLabels, KEY_UnsubscribeFailOpenPositions);
    }

    @Nullable
    public static String getSubscribeFailNoCash(@NonNull SubscriptionPlanDetailsProto planDetails) {
        return getValue(planDetails.textLabels, KEY_SubscribeFailNoCash);
    }

    @Nullable
    public static String getUnsubscribeFailGeneric(@NonNull SubscriptionPlanDetailsProto planDetails) {
        return getValue(planDetails.textLabels, KEY_UnsubscribeFailGeneric);
    }

    @Nullable
    public static String getSubscribeFailGeneric(@NonNull SubscriptionPlanDetailsProto planDetails) {
        return getValue(planDetails.textLabels, KEY_SubscribeFailGeneric);
    }

    @Nullable
    public static String getSubscribeFailAlreadySubscribedInGroup(@NonNull SubscriptionPlanDetailsProto planDetails) {
        return getValue(planDetails.textLabels, KEY_SubscribeFailAlreadySubscribedInGroup);
    }

    /**
     * A linear scan that stops at the first entry whose tag equals key and returns its word, so
     * among duplicate tags the earliest wins. With no match or an empty list, the empty string is
     * returned. Example: labels [(PlanShortName, A), (PlanShortName, B)] give A for the short-name
     * key.
     */
    private static String getValue(List<TaggedStringV2Proto> textLabels, String key) {
        String retStr = "";
        // The list is iterated directly, so textLabels must not be null.
        for (TaggedStringV2Proto t : textLabels) {
            // equals is called on each tag, so every tag up to the match must be non-null.
            if (t.tag.equals(key)) {
                retStr = t.word;
                break;
            }
        }
        return retStr;
    }
}
