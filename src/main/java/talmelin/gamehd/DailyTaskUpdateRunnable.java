/*
 * Carries one mission's values (kind, index, status, level, gold and VIP point rewards, tab flag
 * and display text). When run, it passes them unchanged to updateMission on the adapter the
 * activity holds at that moment.
 */
package talmelin.gamehd;

final class DailyTaskUpdateRunnable implements Runnable {
	final DailyTaskActivity activity; 
	private final byte 		kind;  
	private final int		index; 
	private final byte 		status;				  
	private final int 		level; 
	private final int 		goldReward;             
	private final int 		vipPointReward;           
	private final boolean 	openTab;              
	private final String 	displayContent;       
	DailyTaskUpdateRunnable(
			DailyTaskActivity activity, 
			byte kind, 
			int index, 
			byte status, 
			int level, 
			int goldReward, 
			int vipPointReward, 
			boolean openTab, 
			String displayContent) {
		this.activity 		= activity;
		this.kind   		= kind;  
		this.index  		= index; 
		this.status 		= status;				  
		this.level 			= level; 
		this.goldReward 	= goldReward;             
		this.vipPointReward = vipPointReward;           
		this.openTab 		= openTab;              
		this.displayContent = displayContent;
	}
	@Override
	public final void run() {
		// The adapter is read when run, not at construction, so after a refresh the update goes to
		// the new adapter; a null adapter throws here.
		this.activity.adapter.updateMission(
				this.kind, 			    	            
				this.index,			  					              
				this.status, 	         			        
				this.level, 	         					    
				this.goldReward, 	        
				this.vipPointReward,       	
				this.openTab,	    						
				this.displayContent);		
	}

}
