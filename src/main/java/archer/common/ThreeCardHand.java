/*
 * Scores a three-card hand whose ranks insertSorted keeps ascending, because getHandRank reads
 * positions 0 to 2 in order: 3 for three equal ranks, 2 for a run, 1 when every rank is at least
 * 11, else 0.
 */
package archer.common;

public final class ThreeCardHand extends CardList2{
    public final int getBaccaratPoints() {
      int points = 0;
      for(Card card: this ) {
    	  // Ranks 7, 8 and 13 add to 15, giving 5.
    	  int pt = card.rank > 9 ? 0 : card.rank;
    	  points+=pt;
      }
      return points%10;
  }
    
    public final int getHandRank() {
    	boolean sanh = (get(0).rank == get(1).rank && get(0).rank == (get(2).rank));
    	if(sanh)
    		return 3;//three of a kind
    	sanh = (get(0).rank + 1 == get(1).rank && get(0).rank + 2 == get(2).rank)
    			|| (get(0).rank == 1 && get(1).rank == 12 && get(2).rank == 13);
    	if(sanh)
    		return 2;
    	boolean is8or9 = true;
    	for( Card card : this) {
    		if(card.rank <11)
    			is8or9 = false;
    	}
    	return is8or9 ? 1:0;//all cards ranked 11 or higher
    }
	@Override
	public final void insertSorted(Card card) {
		for(int i=0;i<size();i++) {
			if(get(i).rank >= card.rank) {
				add(i,card);
				return;
			}
		}
		add(card);
	}
}
