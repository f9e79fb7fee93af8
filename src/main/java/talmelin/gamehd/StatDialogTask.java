/*
 * Runnable that captures the table id, flag, result count and items when it is built. When run, it
 * builds a BetResultDialog from those values and shows it.
 */
package talmelin.gamehd;

import archer.client.dialog.BetResultDialog;

import java.util.List;

final class StatDialogTask
implements Runnable {
	
	private final int tableId; 
	private final boolean showFlag;
	
	private final int position;
	private final List items;
	final SoccerbetStatActivity activity;
	
    StatDialogTask(final SoccerbetStatActivity activity, int tableId, boolean showFlag, 
    		int numResults, List items) {
    	this.activity = activity;
    	this.tableId = tableId;
    	this.showFlag = showFlag;
    	// numResults is stored as position and passed in that slot of the dialog constructor.
    	position = numResults;
    	this.items = items;
    }

    public void run() {
    	BetResultDialog resultDialog = new BetResultDialog(activity, tableId, showFlag, position,
    			items);
    	resultDialog.show();
    }

}
