/*
 * Holds one goal's kind, points, target and progress, and derives its status from them on every
 * call instead of storing it.
 */
package archer.client.match;

public final class GoalTracker {
	
	/**
	 * Not set by the constructor, so it stays null until setLabel is called.
	 */
	private String label;
	private byte kind;
	private int points;
	private int target;
	private int progress;
	private boolean bonusWon;
	
	public final byte getKind() {
		return kind;
	}
	public final void setKind(byte kind) {
		this.kind = kind;
	}

	public GoalTracker(byte kind,int points,int target,int progress,boolean bonusWon){
		this.kind = kind;
		this.points = points;
		this.target = target;
		this.progress = progress;
		this.bonusWon = bonusWon;
	}
	
	public final int getPoints() {
		return points;
	}

	public final void setPoints(int points) {
		this.points = points;
	}

	public final int getTarget() {
		return target;
	}

	public final void setTarget(int target) {
		this.target = target;
	}

	public final int getProgress() {
		return progress;
	}

	public final void setProgress(int progress) {
		this.progress = progress;
	}
	public final void setBonusWon(boolean val){
		this.bonusWon = val;
	}
	
	/**
	 * The bonus flag outranks progress, so bonusWon true gives GOTBONUS even below target.
	 * Otherwise progress 10 against target 10 gives REACHTARGET, and 9 gives DOING.
	 */
	public final GoalStatus getStatus(){
		if(bonusWon)
			return GoalStatus.GOTBONUS;
		else if(progress >= target)
			return GoalStatus.REACHTARGET;
		else
			return GoalStatus.DOING;
	}
	
	public final void setLabel(String lbl){
		label = lbl;
	}
	public final String getLabel(){
		return label;
	}
	
	

}
