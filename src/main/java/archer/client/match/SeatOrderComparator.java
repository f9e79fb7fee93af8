/*
 * Sorts seats whose state is nonzero ahead of those whose state is zero, then by order from
 * highest to lowest.
 */
package archer.client.match;

import java.util.Comparator;

public final class SeatOrderComparator implements Comparator {

	@Override
	public final int compare(Object o1,Object o2){//desc order
		Seat player1 = (Seat)o1; 
		Seat player2 = (Seat)o2;		
		// States 1 and 0 put the first seat ahead (-1); two state-0 seats with orders 3 and 5 give
		// 1, putting the order-5 seat first.
		if(player1.getState() != 0 && player2.getState() == 0)
			return -1;
		else if(player1.getState() == 0 && player2.getState() != 0)
			return 1;
		else if(player1.getOrder() > player2.getOrder())
			return -1;
		else if(player1.getOrder() == player2.getOrder())
			return 0;
		else
			return 1;
	}
	
}
