/*
 * Reads an optional int list from the extra part of a message and passes it to the
 * CardListListener view.
 */
package archer.client.handler;

import archer.client.listeners.CardListListener;

import org.game.net.message.MessageBody;

import java.util.ArrayList;
import java.util.List;

public final class IntArrayHandler extends BaseHandler {

	public IntArrayHandler(CardListListener target){
		super(target);
	}
	
	@Override
	protected final void handleExtra(MessageBody body) {
		// An empty body gives null rather than an empty array. A count larger than the ints
		// actually present is cut to what is there.
		int[] indexes = null;
		if(body.hasRemaining()){
			int cnt = body.readInt();
			List<Integer> values = new ArrayList<Integer>();
			for(int index=0;index<cnt && body.hasRemaining();index++)
				values.add(body.readInt());
			indexes = new int[values.size()];
			for(int index=0;index<indexes.length;index++)
				indexes[index] = values.get(index);
		}
		((CardListListener)view).showIds(indexes);
	}
}
