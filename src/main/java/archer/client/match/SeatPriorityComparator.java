package archer.client.match;

import java.util.Comparator;

/*
 *  Orders seats by state (1 first, then 2, then 0),
 *  and within the same state by order, highest first.
 */
public final class SeatPriorityComparator implements Comparator {
	
	@Override
	public final int compare(Object o1,Object o2){
		Seat player1 = (Seat)o1; 
		Seat player2 = (Seat)o2;
		
		int state1 = player1.getState();
		int state2 = player2.getState();
		
		int order1 = player1.getOrder();
		int order2 = player2.getOrder();
		
		if(state1 == state2){
			if(order1 > order2)
				return -1;
			else if(order1 == order2)
				return 0;
			else
				return 1;
		}
		else{
			if(state1 == 1)
				return -1;
			else if(state2 == 1)
				return 1;
			
			if(state1 == 2 && state2 == 0)
				return -1;
			else if(state1 == 0 && state2 == 2)
				return 1;			
		}
		return 0;
	}

}
