package archer.common;

/**
 * Quân bài tây
 *
 */
public final class Card {

	/**
	 * ROLE_FIRST/ROLE_ONE and ROLE_SECOND/ROLE_TWO share values, so a byte cannot tell which set
	 * it came from.
	 */
	public static byte ROLE_FIRST = 1;
	public static byte ROLE_SECOND = 2;
	
	public static byte ROLE_NONE = 0;
	public static byte ROLE_ONE = 1;
	
	public static byte ROLE_TWO = 2;
	
	public static byte TEN = 10;
	
	public static byte SPADES = 0;
	public static byte CLUBS = 1;
	
	public byte rank = 2;
	
	public byte suit = 0;
	
	public byte group = 0;
	
	public byte pending = 0;
	
	/**
	 * Khởi tạo 1 quân bài tây có rank = 2, suit = 0
	 */
	public Card(){
		
	}
	
	public Card(byte rank, byte suit){
		this.rank = rank;
		this.suit = suit;
	}
	
	public final boolean matches(byte rank, byte suit) {
		return this.rank == rank && this.suit == suit;
	}
	
	/**
	 * Returns 1 when this card is above (r, s), -1 when below, 0 when equal; suit only breaks rank
	 * ties.
	 */
	public final int compareWith(byte r, byte s){
		if (r < rank)
			return 1;
		if (r > rank)
			return -1;
		if (s < suit)
			return 1;
		if (s > suit)
			return -1;
		return 0;
	}
	
	public final byte toCode(){
		// Packs as rank*4+suit, e.g. rank 3, suit 2 gives 14; fromCode reverses this only while
		// suit stays within 0..3.
		return (byte) (rank * 4 + suit);
	}
	
	public static Card fromCode(byte index){
		byte rank = (byte) (index / 4);
		byte suit = (byte) (index % 4);
		return new Card(rank, suit);
	}
	 
}
