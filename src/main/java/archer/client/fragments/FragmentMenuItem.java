/*
 * Enumerates five menu entries, each pairing a numeric code (0 to 4, in declaration order) with
 * the label shown for it.
 */
package archer.client.fragments;

public enum FragmentMenuItem {
    HELP(0, "Luật chơi"),
    SUPPORT(1, "Gửi thư góp ý"),
    UPDATE_PASSWORD(2, "Đổi mật khẩu"),
    SOUND(3, "Bật âm thanh"),
    VIBRATOR(4, "Bật rung");

    private int code;
    private String label;

    FragmentMenuItem(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public final int getCode() {
        return code;
    }

    public final String getLabel() {
        return label;
    }
}
