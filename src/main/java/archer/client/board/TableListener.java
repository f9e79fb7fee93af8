package archer.client.board;

/**
 * A card table that is told when one of its card sprites is touched.
 */
public interface TableListener {

	boolean onCardTouched(CardSprite card, org.anddev.andengine.e.a.a event);
}
