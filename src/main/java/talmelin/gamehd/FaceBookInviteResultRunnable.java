/*
 * Shows the invite result as a formatted message, then resets the activity's invite count so the
 * next dialog starts counting from zero.
 */
package talmelin.gamehd;

final class FaceBookInviteResultRunnable implements Runnable {

	final FaceBookInviteActivity activity; 
	
	private final int sentCount;
	
	private final int bonusCount;
	
	FaceBookInviteResultRunnable(FaceBookInviteActivity activity, int sentCount, int bonusCount) {
		super();
		this.activity = activity;
		this.sentCount = sentCount;
		this.bonusCount = bonusCount;
	}
	@Override
	public final void run() {
		// In order, the three %d slots take the activity's inviteCount, built up by the dialog
		// callback, then sentCount, then bonusCount.
		String text = String.format("Ba\u0323n \u0111a\u0303 g\u01b0\u0309i \u0111i %d l\u01a1\u0300i m\u01a1\u0300i. %d trong s\u00f4\u0301 \u0111o\u0301 la\u0300 h\u01a1\u0323p l\u00ea\u0323. S\u00f4\u0301 co\u0300n la\u0323i \u0111a\u0303 nh\u00e2\u0323n \u0111\u01b0\u01a1\u0323c l\u01a1\u0300i m\u01a1\u0300i tr\u01b0\u01a1\u0301c \u0111o\u0301 r\u00f4\u0300i. Ba\u0323n \u0111\u01b0\u01a1\u0323c th\u01b0\u01a1\u0309ng %d xu!", activity.inviteCount, sentCount, bonusCount);
		activity.showError(text);
		activity.inviteCount = 0;
	}

}
