/*
 * Provides static string checks for usernames, passwords and numeric text, plus a helper that
 * trims a dotted string to its first three segments. isValidLength, isValidUsernameLength,
 * isWithinPasswordLength and isValidPassword call isEmpty first, so null or empty input fails
 * them, whereas isNumeric accepts null. Character tests accept ASCII letters, digits and
 * underscore only.
 */
package archer.common.util;

import java.util.regex.Pattern;

public final class Validator {

    private static final Pattern PATTERN = Pattern.compile("[a-zA-Z0-9_]{6,20}");

    private static final Pattern PW_PATTERN = Pattern.compile("((?=.*\\d)(?=.*[A-Z])(?=.*[a-z]).{6,20})");

    /**
     * Whole-string match of 6 to 20 letters, digits or underscores: "abc_12" passes, while "abc"
     * and "abc-12" fail.
     */
    public static boolean isValidUsername(String value) {
        return PATTERN.matcher(value).matches();
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isValidLength(String value) {
        return !isEmpty(value) && value.length() <= 20;
    }

    public static boolean isValidUsernameLength(String value) {
        return !isEmpty(value) && value.length() <= 20 && isAlphanumeric(value);
    }

    /**
     * Lower-cases with the default locale and matches substrings, so "SuperAdmin1" is rejected
     * because it contains "admin".
     */
    public static boolean isNotReservedName(String name) {
        name = name.toLowerCase();
        return !name.contains("admin") && !name.contains("examplestudio") && !name.contains("quantri");
    }

    public static boolean isWithinPasswordLength(String value) {
        return !isEmpty(value) && value.length() <= 20 && value.length() >= 6;
    }

    public static boolean isValidPassword(String value) {
        // Requires 6 to 20 characters, all letters, digits or underscore: "abc123" passes, while
        // "abc12" and "abc 123" fail.
        return !isEmpty(value) && value.length() <= 20 && value.length() >= 6 ? isAlphanumeric(value) : false;
    }

    public static boolean isAlphanumeric(String value) {
        for (int index = 0; index < value.length(); ++index) {
            char ch = value.charAt(index);
            // Character 95 is the underscore; an empty string has nothing to fail and returns
            // true.
            if (!('a' <= ch && ch <= 'z' || 'A' <= ch && ch <= 'Z' || isDigit(ch) || ch == 95)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Null and the empty string both return true; otherwise every character must be 0 to 9.
     */
    public static boolean isNumeric(String value) {
        if (value == null) {
            return true;
        } else {
            for (int index = 0; index < value.length(); ++index) {
                char ch = value.charAt(index);
                if (!isDigit(ch)) {
                    return false;
                }
            }

            return true;
        }
    }

    private static boolean isDigit(char ch) {
        return '0' <= ch && ch <= '9';
    }

    /**
     * The split is on a literal dot; "10.0.0.1.5" gives five parts, the loop builds ".10.0.0" and
     * substring(1) drops the leading dot to return "10.0.0", while three or fewer parts return the
     * input unchanged.
     */
    public static String firstThreeSegments(String value) {
        String[] segments = value.split("\\.");
        if (segments.length > 3) {
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < Math.min(3, segments.length); ++i) {
                builder.append(String.format(".%s", segments[i]));
            }

            return builder.toString()
                    .substring(1);
        } else {
            return value;
        }
    }
}
