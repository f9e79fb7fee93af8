/*
 * Holds keyboard-pattern and common-password lists, a check that judges a password weak from its
 * username, and a small byte arithmetic helper. A static initializer copies COMMON_PASSWORDS into
 * a HashSet when the class initializes.
 */
package archer.common.util;

import java.util.HashSet;
import java.util.Set;

public final class WeakPasswords {

    /**
     * isWeakPassword compares these against the username, not the password.
     */
    public static final String[] KEYBOARD_PATTERNS = new String[]{"abcdef", "123456", "qwerty", "012345", "1234567", "12345678", "123456789", "1234567890", "asdfgh", 
    "zxcvbn", "poiuyt", "lkjhgf", "mnbvcx"};

    public static final String[] COMMON_PASSWORDS = new String[]{"123456", "123456789", "12345678", "1234567", "1234567890", "anhyeuem", "111111", 
        "zxcvbnm", "sonhatay", "0123456789", "123123", "25251325", "987654321", "qwertyuiop", "0987654321", "asdfghjkl", "11111111", 
        "000000", "matkhau", "999999", "112233", "123321", "aaaaaa", "654321", "anhtuan", "qwerty", "88888888", 
        "123456a", "emyeuanh", "12341234", "121212", "maiyeuem", "anhnhoem", "12344321", "1234554321", "11223344", "456789", 
        "666666", "phuong", "999999999", "1234512345", "qqqqqq", "anhanh", "hoilamgi", "qwertyui", "098765", "0123456", 
        "123123123", "888888", "khongbiet", "123456789a", "a123456", "qwertyuio", "qwertyu", "00000000", "truong", "23456789", 
        "222222", "nguyen", "anhhung", "pppppp", "1111111", "maiyeu", "abc123", "ngocanh", "12345679", 
        "tuananh", "1122334455", "mmmmmm", "87654321", "mnbvcxz", "1111111111", "567890", "555555", "anhdung", "234567", 
        "anhyeu", "iloveyou", "090909", "12345678910", "99999999"};

    /**
     * Filled once by the static initializer; any duplicate entries in COMMON_PASSWORDS would
     * collapse to one element.
     */
    private static final Set<String> COMMON_PASSWORD_SET;

    // Returns true when the username is empty, equals the password, is a keyboard pattern or occurs in the password.
    public static boolean isWeakPassword(String password, String username) {
        boolean result = false;
        // Comparisons ignore case, so username "Player7" with password "player7" takes the else
        // branch and is weak; a null username also lands there.
        if (username != null && username.length() != 0 && !username.equalsIgnoreCase(password)) {
            String[] patterns = KEYBOARD_PATTERNS;
            int length = patterns.length;

            for (int i = 0; i < length; ++i) {
                String pattern = patterns[i];
                if (username.equalsIgnoreCase(pattern)) {
                    result = true;
                    break;
                }
            }

            // Also reached when no pattern matched; username "player7" with password "MyPlayer7x"
            // matches after lower-casing, so true is returned; password must not be null on this
            // path.
            if (result || password.toLowerCase()
                    .contains(username.toLowerCase())) {
                return true;
            }
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Subtracts 7 then divides by 3 in int arithmetic, truncating toward zero, and narrows to
     * byte: 16 gives 3, and 0 gives -7 / 3 = -2.
     */
    public static byte decodeByte(byte value) {
        return (byte) ((value - 7) / 3);
    }

    static {
        // Runs once when the class initializes, before any static method can read
        // COMMON_PASSWORD_SET.
        COMMON_PASSWORD_SET = new HashSet();
        String[] passwords = COMMON_PASSWORDS;
        int length = passwords.length;

        for (int i = 0; i < length; ++i) {
            COMMON_PASSWORD_SET.add(passwords[i]);
        }

    }
}
