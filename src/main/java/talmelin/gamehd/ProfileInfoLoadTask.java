/*
 * Shows profile details in the given fragment. run first calls the activity's dismissDialogs and
 * uses the string it returns as the title. It then passes that title and the stored index, kind,
 * name, code, label, time and detail to showProfile.
 */
package talmelin.gamehd;

final class ProfileInfoLoadTask implements Runnable {
    private final String detail;
    private final ProfileInfoFragment fragment;
    private final int index;
    private final byte kind;
    private final String extra;
    private final String label;
    private final String name;
    private final long time;
    private final byte code;
    final ProfileActivity activity;

    ProfileInfoLoadTask(ProfileActivity activity, ProfileInfoFragment fragment, int index, byte kind, String name, byte code, String label, long time, String detail, String extra) {
        this.activity = activity;
        this.fragment = fragment;
        this.index = index;
        this.kind = kind;
        this.name = name;
        this.code = code;
        this.label = label;
        this.time = time;
        this.detail = detail;
        this.extra = extra;
    }

    @Override
    public final void run() {
        ProfileInfoFragment target = this.fragment;
        // Because this call comes first, a null fragment throws at showProfile only after
        // dismissDialogs has already run.
        String title = this.activity.dismissDialogs();
        int index = this.index;
        byte kind = this.kind;
        String name = this.name;
        byte code = this.code;
        String label = this.label;
        long time = this.time;
        String detail = this.detail;
        String extra = this.extra;
        target.showProfile(title, index, kind, name, code, label, time, detail);
    }
}
