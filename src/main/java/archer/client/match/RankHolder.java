/*
 * Wraps one Achievement, fixed at construction; RankGroup keeps lists of these.
 */
package archer.client.match;

import archer.common.Achievement;

public final class RankHolder {
	
	private Achievement rank;
	private String title = null;
	public RankHolder(Achievement rank){
		this.rank = rank;
	}
	public final Achievement getRank() {
		return rank;
	}	
	

}
