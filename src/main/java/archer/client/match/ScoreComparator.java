/*
 * Raw comparator that orders ListItem objects by ascending score; any other argument type makes
 * the cast throw ClassCastException.
 */
package archer.client.match;

import java.util.Comparator;

public final class ScoreComparator  implements Comparator{

	@Override
	public final int compare(Object o1,Object o2){
		ListItem solt1 = (ListItem)o1;
		ListItem solt2 = (ListItem)o2;
		// Returns only 1, 0 or -1; scores 5 and 3 give 1, and 3 and 5 give -1.
		if(solt1.getScore() > solt2.getScore())
			return 1;
		else if(solt1.getScore() >= solt2.getScore()){
			if(solt1.getScore() == solt2.getScore())
				return 0;
			else
				return -1;
		}
		else
			return -1;
	}
	
	
}
