package com.bralatro.android.pricesubscriptions;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * This class represents the access levels list(in a decoded form),
 * and allows application users to check whether an access level is present.
 */
public class AccessLevels {
    /**
     * Levels are split on this exact character; spaces around each level are trimmed afterwards.
     */
    static final String DELIMITTER = ",";

    private final List<String> accessLevels;

    /**
     * A null or empty string gives an empty list, so contains() returns false for every level.
     */
    public AccessLevels(@Nullable String rawAccessLevel) {
        accessLevels = (rawAccessLevel == null || rawAccessLevel.isEmpty())
                ? Collections.emptyList()
                : convertRawAccessLevel(rawAccessLevel);
    }

    /**
     * Checks whether the specified access level exists in this set.
     *
     * @param accessLevel the access level to check for.
     * @return {@code true} if and only if the element is present;
     * {@code false} otherwise
     */
    public boolean contains(String accessLevel) {
        // Matches by exact, case-sensitive equality against the trimmed parts. For example, "a, b"
        // contains "b" but not " b".
        return accessLevels.contains(accessLevel);
    }

    /**
     * Returns string representation of this access levels in a readable format.
     * the string representaion is formed by calling contained access levels' toString method,
     * and is proviced for informational purposes only,
     * and should not be relied upon to be of any particular format.
     */
    @Override
    public String toString() {
        // Example: "a, b" prints as AccessLevels{[a, b]}.
        return "AccessLevels" + "{" + accessLevels + "}";
    }

    /**
     * Splits the specified comma-separated access levels,
     * and initializes a decoded list.
     */
    private static List<String> convertRawAccessLevel(@NonNull String rawAccessLevel) {
        // String.split drops trailing empty parts, so "a,b," gives two levels. Inner or leading
        // empty parts remain: "a,,b" keeps "".
        String[] splitAccessLevels = rawAccessLevel.split(DELIMITTER);
        List<String> decodedAccessLevels = new LinkedList<>();
        for (String accessLevel : splitAccessLevels) {
            decodedAccessLevels.add(accessLevel.trim());
        }
        // The list is read-only, so contains() always answers from the parsed snapshot.
        return Collections.unmodifiableList(decodedAccessLevels);
    }
}
