/*
 * Treats a thirteen-card list as three ordered groups and looks up payouts: getGroup copies a
 * fixed index range into a MaubinhHand through insertSorted, and hasWinningGroup compares front
 * with middle and middle with back.
 */
package archer.common;

public final class CardGroups extends CardList2{
	int[] pairs = new int[2] , triples = new int[2];
	int[] cards = new int[15];
	

    public final static int getPayout(int num) {
        // Counts 1 to 4 pay 18, 5 pays 39 and 6 pays 78; any other count, including 0, falls
        // through to 0.
        switch (num) {
            case 1:
            case 2:
            case 3:
            case 4:
                return 18;
            case 5:
                return 39;
            case 6:
                return 78;
        }
        return 0;
    }
    
    public final MaubinhHand getGroup(int i) {
    	MaubinhHand ph = new MaubinhHand();
    	// Group i spans bounds[i] up to bounds[i+1], so i=0 yields 3 cards and i=1 or 2 yields 5;
    	// i above 2 throws ArrayIndexOutOfBoundsException.
    	int[] bounds = { 0 , 3, 8 , 13};
    	for(int k=bounds[i];k<bounds[i+1];k++)
    		ph.insertSorted(get(k));
    	return ph;
    }
    
    public final boolean hasWinningGroup() {
    	MaubinhHand front = getGroup(0);
    	MaubinhHand middle = getGroup(1);
    	MaubinhHand back = getGroup(2);
    	return front.compareHands(middle) > 0 || middle.compareHands(back) > 0;
    }
}
