package archer.common;

/**
 * Class Vector2 dùng để chứa 1 tọa độ
 * 
 */
public final class Vector2 {
	/**
	 * Both coordinates are 0 unless set by the constructor.
	 */
	public float x = 0;
	public float y = 0;
	
	public Vector2() {		
	}
	
	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;		
	}

}
