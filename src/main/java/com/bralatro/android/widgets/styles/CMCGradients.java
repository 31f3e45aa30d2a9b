/*
 * Defines a fixed palette of named gradients, each constant giving a color array through getColors
 * and an optional array of stop positions through getStops. The two methods are read as a pair:
 * whenever getStops is non-null its length equals the color count, it starts at 0, ends at 1 and
 * never decreases. Each call builds new arrays, so a caller may change what it receives without
 * affecting the constant or later callers. No state is held; the constants differ only in the
 * values they return.
 */
package com.bralatro.android.widgets.styles;

import android.graphics.Color;

/**
 * Hex literals are packed ARGB ints, so a leading 0xFF means fully opaque. Color.rgb also yields
 * opaque values, while Color.argb is used where transparency is wanted. Constants whose colors are
 * all equal give a flat fill whatever their stops.
 */
public enum CMCGradients implements ICMCGradients {
    BLACK_BACKGROUND {
        @Override
        public int[] getColors() {
            return new int[]{Color.rgb(0, 0, 0), Color.rgb(0, 0, 0)};
        }

        @Override
        public float[] getStops() {
            // A null stop array gives no positions. If these values reach Android's
            // LinearGradient, a null position array spreads the colors evenly, here just at the
            // two ends.
            return null;
        }
    },
    DEMO_BACKGROUND {
        @Override
        public int[] getColors() {
            return new int[]{Color.rgb(77, 233, 255), Color.rgb(13, 181, 218)};
        }

        @Override
        public float[] getStops() {
            return null;
        }
    },
    DEMO_PARTNERS_BACKGROUND {
        @Override
        public int[] getColors() {
            return new int[]{Color.rgb(168, 168, 168), Color.rgb(119, 119, 119)};
        }

        @Override
        public float[] getStops() {
            return null;
        }
    },
    CONTRA_BACKGROUND {
        @Override
        public int[] getColors() {
            return new int[]{Color.rgb(128, 47, 123), Color.rgb(128, 47, 123)};
        }

        @Override
        public float[] getStops() {
            return null;
        }
    },
    ABOUT_US_BACKGROUND {
        @Override
        public int[] getColors() {
            // Dark, lighter, dark: the highlight peaks at 15 percent of the length and then fades
            // back to the starting color over the remaining 85 percent.
            return new int[]{0xFF1A1C22, 0xFF2F3646, 0xFF1A1C22};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 0.15f, 1f};
        }
    },
    ACCOUNT_METER_VALVE_CASH {
        @Override
        public int[] getColors() {
            // Eleven colors pair one to one with the eleven stops below. A darker band runs from
            // about 0.55 to 0.87, and 0.77 and 0.81 hold the same color, so that stretch is flat
            // before the color brightens toward the far end.
            return new int[]{0xFF32A2D8, 0xFF1DABF6, 0xFF1CA6EF, 0xFF1898DA, 0xFF0F6FA0, 0xFF0C6590, 0xFF0C618A, 0xFF0C618A, 0xFF0C648F, 0xFF0E6B99, 0xFF1792D1};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 0.03f, 0.1f, 0.23f, 0.55f, 0.68f, 0.77f, 0.81f, 0.84f, 0.87f, 1f};
        }
    },
    ACCOUNT_METER_VALVE_MARGIN {
        @Override
        public int[] getColors() {
            // Six colors pair with six stops. The darkest point is at 0.76, and the last 14
            // percent climbs back to a lighter blue.
            return new int[]{0xFF1669C0, 0xFF0D4177, 0xFF0C3C6D, 0xFF0C3E71, 0xFF0E4279, 0xFF135BA6};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 0.59f, 0.76f, 0.83f, 0.86f, 1f};
        }
    },
    ACCOUNT_METER_VALVE_PROFIT {
        @Override
        public int[] getColors() {
            // Seven colors pair with seven stops. Most of the darkening happens between 0.03 and
            // 0.55, from 0x1DBF22 down to 0x0F7B13.
            return new int[]{0xFF2DB234, 0xFF1DBF22, 0xFF0F7B13, 0xFF0B6C10, 0xFF0C6C10, 0xFF0C7110, 0xFF18A41C};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 0.03f, 0.55f, 0.74f, 0.81f, 0.84f, 1f};
        }
    },
    ACCOUNT_METER_VALVE_LOSS {
        @Override
        public int[] getColors() {
            // This uses the same banding as the cash valve with nine entries. Stops 0.77 and 0.81
            // hold the same color 0x8A181B, so that stretch is flat.
            return new int[]{0xFFD2474C, 0xFFF62A30, 0xFFDB252B, 0xFFA51C20, 0xFF90191C, 0xFF8A181B, 0xFF8A181B, 0xFF991A1E, 0xFFD22328};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 0.03f, 0.23f, 0.52f, 0.68f, 0.77f, 0.81f, 0.87f, 1f};
        }
    },
    ACCOUNT_ACCOUNT_VALUE {
        @Override
        public int[] getColors() {
            // There are three colors but no stops. Under even spacing the middle shade would sit
            // at 0.5.
            return new int[]{0xFFEDF3F6, 0xFFCCECFE, 0xFF91ADBD};
        }

        @Override
        public float[] getStops() {
            return null;
        }
    },
    ORDERS_TYPE_AND_EXPIRY {
        @Override
        public int[] getColors() {
            return new int[]{0xFFADADAD, 0xFF7D7D7D};
        }

        @Override
        public float[] getStops() {
            return null;
        }
    },
    SWIPE_TILE {
        @Override
        public int[] getColors() {
            // All six colors are the same, so the six stops, shared with SWIPE_PARTNERS_TILE,
            // change nothing and the tile gets one flat color.
            return new int[]{Color.rgb(1, 170, 229), Color.rgb(1, 170, 229), Color.rgb(1, 170, 229), Color.rgb(1, 170, 229), Color.rgb(1, 170, 229), Color.rgb(1, 170, 229)};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 0.16f, 0.25f, 0.5f, 0.75f, 1f};
        }
    },
    SWIPE_PARTNERS_TILE {
        @Override
        public int[] getColors() {
            // This uses the same stop layout as SWIPE_TILE, but each step darkens the purple a
            // little, for example the red channel going from 72 at 0 down to 50 at 1.
            return new int[]{Color.rgb(72, 27, 167), Color.rgb(69, 26, 160), Color.rgb(66, 24, 154), Color.rgb(63, 23, 147), Color.rgb(57, 22, 133), Color.rgb(50, 20, 118)};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 0.16f, 0.25f, 0.5f, 0.75f, 1f};
        }
    },
    DEFAULT_BUTTON {
        @Override
        public int[] getColors() {
            // The nine stops are shared with BLUE_DEFAULT_BUTTON. The color darkens to 0x3F3F3F at
            // 0.79, lifts slightly to 0x515151 at 0.98, then drops to 0x404040 over the final 2
            // percent, giving a narrow edge at the far end.
            return new int[]{0xFF8E8E8E, 0xFF717171, 0xFF676767, 0xFF4D4D4D, 0xFF414141, 0xFF3F3F3F, 0xFF424242, 0xFF515151, 0xFF404040};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 0.04f, 0.2f, 0.48f, 0.66f, 0.79f, 0.84f, 0.98f, 1f};
        }
    },
    BLUE_DEFAULT_BUTTON {
        @Override
        public int[] getColors() {
            return new int[]{0xFF7D8EA4, 0xFF5B718C, 0xFF516782, 0xFF374D68, 0xFF2B415C, 0xFF293F5A, 0xFF2C425D, 0xFF3B516C, 0xFF2F4055};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 0.04f, 0.2f, 0.48f, 0.66f, 0.79f, 0.84f, 0.98f, 1f};
        }
    },
    DEFAULT_BUTTON_2 {
        @Override
        public int[] getColors() {
            // This starts darker at 0x424242 and brightens to 0x6D6D6D within the first 5 percent.
            // It then follows a descent like DEFAULT_BUTTON with stops shifted by about 0.01.
            return new int[]{0xFF424242, 0xFF6D6D6D, 0xFF636363, 0xFF494949, 0xFF3D3D3D, 0xFF3B3B3B, 0xFF3E3E3E, 0xFF3D3D3D};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 0.05f, 0.21f, 0.49f, 0.67f, 0.79f, 0.84f, 1f};
        }
    },
    BLUE_BUTTON {
        @Override
        public int[] getColors() {
            // Two equal colors with stops 0 and 1 make an explicit flat fill. Unlike the null-stop
            // entries, constants in this style always return a stop array.
            return new int[]{0xFF00AAE5, 0xFF00AAE5};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 1f};
        }
    },
    SELL_BUTTON {
        @Override
        public int[] getColors() {
            return new int[]{Color.rgb(217, 130, 0), Color.rgb(217, 130, 0)};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 1f};
        }
    },
    INPUT_BG {
        @Override
        public int[] getColors() {
            return new int[]{0xFF2A2A2A, 0xFF2A2A2A};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 1f};
        }
    },
    BUY_BUTTON {
        @Override
        public int[] getColors() {
            return new int[]{0xFF178E9C, 0xFF178E9C};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 1f};
        }
    },
    SL_BUTTON {
        @Override
        public int[] getColors() {
            return new int[]{0xFFFF0000, 0xFFFF0000};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 1f};
        }
    },
    RED_BUTTON {
        @Override
        public int[] getColors() {
            return new int[]{0xFF363636, 0xFF363636};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 1f};
        }
    },
    RED_CHART_BUTTON {
        @Override
        public int[] getColors() {
            return new int[]{0xFFAA1111, 0xFFAA1111};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 1f};
        }
    },
    GREEN_CHART_BUTTON {
        @Override
        public int[] getColors() {
            return new int[]{0xFF11AA11, 0xFF11AA11};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 1f};
        }
    },
    GREY_BUTTON {
        @Override
        public int[] getColors() {
            return new int[]{0xFF4D4D4D, 0xFF4D4D4D};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 1f};
        }
    },
    YELLOW_BUTTON {
        @Override
        public int[] getColors() {
            return new int[]{0xFFFBF038, 0xFFFBF038};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 1f};
        }
    },
    PURPLE_BUTTON {
        @Override
        public int[] getColors() {
            return new int[]{0xFF562484, 0xFF562484};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 1f};
        }
    },
    BLACK_BUTTON {
        @Override
        public int[] getColors() {
            return new int[]{0xFF000000, 0xFF000000};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 1f};
        }
    },
    SMALL_MENU_LABEL {
        @Override
        public int[] getColors() {
            // SMALL_MENU_LABEL and MAIN_MENU_LABEL return identical colors. They differ only in
            // how long the light shade is held before fading to 0xA8A8A8: up to 0.25 here, up to
            // 0.5 in the next constant. The int literals 0 and 1 are widened to float.
            return new int[]{0xFFE9EAEB, 0xFFE9EAEB, 0xFFA8A8A8};
        }

        @Override
        public float[] getStops() {
            return new float[]{0, 0.25f, 1};
        }
    },
    MAIN_MENU_LABEL {
        @Override
        public int[] getColors() {
            return new int[]{0xFFE9EAEB, 0xFFE9EAEB, 0xFFA8A8A8};
        }

        @Override
        public float[] getStops() {
            return new float[]{0, 0.5f, 1};
        }
    },
    DEFAULT_BAR {
        @Override
        public int[] getColors() {
            return new int[]{0xFF000000, 0xFF000000};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 1f};
        }
    },
    BLACK_BAR {
        @Override
        public int[] getColors() {
            // Black is held up to 0.98 and blends to 0x333333 across the thin 0.98 to 0.985 band.
            // It then stays there, so the last 1.5 percent forms a grey line.
            return new int[]{0xFF000000, 0xFF000000, 0xFF333333, 0xFF333333};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 0.98f, 0.985f, 1f};
        }
    },
    GREY_BAR {
        @Override
        public int[] getColors() {
            return new int[]{0xFF333333, 0xFF333333};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 1f};
        }
    },
    WHITE_BAR {
        @Override
        public int[] getColors() {
            // This uses the same stop layout as BLACK_BAR: a light 0xEEEEEE body ending in a
            // 0xAAAAAA line over the last 1.5 percent.
            return new int[]{0xFFEEEEEE, 0xFFEEEEEE, 0xFFAAAAAA, 0xFFAAAAAA};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 0.98f, 0.985f, 1f};
        }
    },
    WHITE {
        @Override
        public int[] getColors() {
            return new int[]{0xFFEEEEEE, 0xFFEEEEEE};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 1f};
        }
    },
    TEXT_INPUT_DARK {
        @Override
        public int[] getColors() {
            // The repeated 0.97 stop makes a hard step. Black blends to 0x323232 up to 0.97, then
            // the color jumps straight to 0x404040 and stays flat for the last 3 percent.
            return new int[]{0xFF000000, 0xFF323232, 0xFF404040, 0xFF404040};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 0.97f, 0.97f, 1f};
        }
    },
    CHARTS_INVALID_BACKGROUND {
        @Override
        public int[] getColors() {
            return new int[]{0xFF4E4E4E, 0xFF0F0F0F};
        }

        @Override
        public float[] getStops() {
            return null;
        }
    },
    CHARTS_TOOLS_BACKGROUND {
        @Override
        public int[] getColors() {
            return new int[]{0xFF1A1A1B, 0xFF595959};
        }

        @Override
        public float[] getStops() {
            return null;
        }
    },
    CHART_SETTINGS {
        @Override
        public int[] getColors() {
            return new int[]{0xFF666666, 0xFF666666};
        }

        @Override
        public float[] getStops() {
            return null;
        }
    },
    TICKET_INFO {
        @Override
        public int[] getColors() {
            return new int[]{0xFF2D2D2D, 0xFF161921};
        }

        @Override
        public float[] getStops() {
            return null;
        }
    },
    TICKET_INFO_BORDER {
        @Override
        public int[] getColors() {
            // The lighter 0x545454 spans only the first 10 percent before reaching 0x161921, which
            // then holds to the end.
            return new int[]{0xFF545454, 0xFF161921, 0xFF161921};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 0.1f, 1f};
        }
    },
    TICKET_CONFIRM_BUY_BACKGROUND {
        @Override
        public int[] getColors() {
            return new int[]{0xFF575D64, 0xFF31373E};
        }

        @Override
        public float[] getStops() {
            return null;
        }
    },
    TICKET_CONFIRM_SELL_BACKGROUND {
        @Override
        public int[] getColors() {
            return new int[]{0xFF635E57, 0xFF3D3630};
        }

        @Override
        public float[] getStops() {
            return null;
        }
    },
    TICKET_REJECTION_BACKGROUND {
        @Override
        public int[] getColors() {
            return new int[]{0xFF7E3A3B, 0xFF682626};
        }

        @Override
        public float[] getStops() {
            return null;
        }
    },
    TICKET_HEADER_BACKGROUND {
        @Override
        public int[] getColors() {
            return new int[]{0xFF1E1E1E, 0xFF1E1E1E};
        }

        @Override
        public float[] getStops() {
            return null;
        }
    },
    TICKET_HEADER_BORDER {
        @Override
        public int[] getColors() {
            return new int[]{0xFF8F9499, 0xFF31373E};
        }

        @Override
        public float[] getStops() {
            return null;
        }
    },
    TICKET_FINANCING_LABEL {
        @Override
        public int[] getColors() {
            return new int[]{Color.rgb(255, 255, 255), Color.rgb(184, 221, 246), Color.rgb(120, 177, 231)};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 0.3f, 1f};
        }
    },
    ACCOUNT_DETAILS_BACKGROUND {
        @Override
        public int[] getColors() {
            return new int[]{0xFF1E1E1E, 0xFF003150};
        }

        @Override
        public float[] getStops() {
            return null;
        }
    },
    ROLL_BOX {
        @Override
        public int[] getColors() {
            // Three colors with no stops. The ends match and the middle is darker, so the fill is
            // symmetric.
            return new int[]{0xFF2E3337, 0xFF272931, 0xFF2E3337};
        }

        @Override
        public float[] getStops() {
            return null;
        }
    },
    SUBSCRIPTION_PLAN_FOOTER {
        @Override
        public int[] getColors() {
            return new int[]{0xFF3F3F3F, 0xFF282828};
        }

        @Override
        public float[] getStops() {
            return null;
        }
    },
    LIBRARY_BACKGROUND {
        @Override
        public int[] getColors() {
            return new int[]{0xFF3C414A, 0xFF232A37};
        }

        @Override
        public float[] getStops() {
            return null;
        }
    },
    LIBRARY_PERFORMANCE_BACKGROUND {
        @Override
        public int[] getColors() {
            return new int[]{0xFF707885, 0xFF2D3238};
        }

        @Override
        public float[] getStops() {
            return null;
        }
    },
    LIBRARY_PERFORMANCE_LIVE_DATE {
        @Override
        public int[] getColors() {
            // White fades to the blue by 0.7. The last two entries are equal, so the final 30
            // percent is flat.
            return new int[]{Color.rgb(255, 255, 255), Color.rgb(148, 191, 233), Color.rgb(148, 191, 233)};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, .7f, 1f};
        }
    },
    LIBRARY_PERFORMANCE_PERFORMANCE_BACKGROUND {
        @Override
        public int[] getColors() {
            // Two stops at 0.5 give a hard split with no blend between them. The first half is
            // flat red 0xD70000 and the second half flat green 0x01D70B.
            return new int[]{0xFFD70000, 0xFFD70000, 0xFF01D70B, 0xFF01D70B};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 0.5f, 0.5f, 1f};
        }
    },
    LIBRARY_PERFORMANCE_VOLABILITY_BACKGROUND {
        @Override
        public int[] getColors() {
            return new int[]{0xFFF8B1E7, 0xFFFF00C2};
        }

        @Override
        public float[] getStops() {
            return null;
        }
    },
    LIBRARY_PERFORMANCE_LIVE_GLOW {
        @Override
        public int[] getColors() {
            // Only alpha changes here, since the RGB stays the same. Alpha falls from 96 of 255 at
            // 0 to fully transparent at 0.8, and the last 20 percent stays transparent.
            return new int[]{Color.argb(96, 0, 223, 255), Color.argb(0, 0, 223, 255), Color.argb(0, 0, 223, 255)};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 0.8f, 1f};
        }
    },
    CLIENT_SENTIMENT_FACTSHEET_BACKGROUND {
        @Override
        public int[] getColors() {
            // Both ends are partly transparent. Black at alpha 85 blends into mid grey at alpha 68
            // by 0.4, then stays constant to the end.
            return new int[]{Color.argb(85, 0, 0, 0), Color.argb(68, 68, 68, 68), Color.argb(68, 68, 68, 68)};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 0.4f, 1f};
        }
    },
    MENU_LIST_BACKGROUND {
        @Override
        public int[] getColors() {
            return new int[]{0xFF000000, 0xFF43484B};
        }

        @Override
        public float[] getStops() {
            return null;
        }
    },
    MENU_BAR_BACKGROUND {
        @Override
        public int[] getColors() {
            // The 0.499 and 0.5 stops sit a thousandth apart, so 0x202020 drops almost at once to
            // 0x0F0F0F at the midpoint. This splits the fill into a lighter half fading from
            // 0x5D5D5D and a darker half fading to black.
            return new int[]{0xFF5D5D5D, 0xFF414141, 0xFF202020, 0xFF0F0F0F, 0xFF080808, 0xFF000000};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 0.25f, 0.499f, 0.5f, 0.75f, 1f};
        }
    },
    INSIGHTS_CELL_BACKGROUND {
        @Override
        public int[] getColors() {
            return new int[]{0xFF1E1E1E, 0xFF1E1E1E};
        }

        @Override
        public float[] getStops() {
            return null;
        }
    },
    INSIGHTS_SELECTED_CELL_BACKGROUND {
        @Override
        public int[] getColors() {
            return new int[]{0xFF141414, 0xFF141414};
        }

        @Override
        public float[] getStops() {
            return null;
        }
    },
    QUOTE_SEPARATOR {
        @Override
        public int[] getColors() {
            // Black rises to 0x555555 at 0.7, falls to 0x222222 two hundredths later, then fades
            // back to black. This places a narrow bright ridge at 70 percent.
            return new int[]{0xFF000000, 0xFF555555, 0xFF222222, 0xFF000000};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 0.7f, 0.72f, 1f};
        }
    },
    CALENDAR_SETTINGS_BACKGROUND {
        @Override
        public int[] getColors() {
            // Near-duplicate stops at both ends create thin edges. Grey 83 holds to 0.02 and steps
            // to 63 by 0.021; at the far end, 48 at 0.979 steps to 39 by 0.98 and holds to 1.
            return new int[]{Color.rgb(83, 83, 83), Color.rgb(83, 83, 83), Color.rgb(63, 63, 63), Color.rgb(54, 54, 54), Color.rgb(43, 43, 43), Color.rgb(39, 39, 39), Color.rgb(48, 48, 48), Color.rgb(39, 39, 39), Color.rgb(39, 39, 39)};
        }

        @Override
        public float[] getStops() {
            return new float[]{0f, 0.02f, 0.021f, 0.25f, 0.5f, 0.75f, 0.979f, 0.98f, 1f};
        }
    },
}
