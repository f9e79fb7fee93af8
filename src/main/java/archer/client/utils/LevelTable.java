/*
 * Maps a score to a tier name by counting how many thresholds the score reaches.
 */
package archer.client.utils;

public final class LevelTable {
	
	// 0 - 49999           Tá Điền             :50,000
	//50,000 - 499999      Phú nông            :500,000    (450,000)
	//500,000 - 4999999    Địa chủ             :5,000,000  (4,500,000)
	//5,000,000 - 49999999 Đại gia             :50,000,000 (45,000,000)
	// >= 50,000,000       V.I.P               :
	
	private static int[] lowScoreThresholds =     {50000,      500000,        5000000,         50000000,   Integer.MAX_VALUE};
	
	public static String getLevelName(int score){
		int i = 0;
		// Each threshold at or below the score raises i. A score of 60,000 passes only 50,000, so
		// i is 1 and the name is Phú nông; negative scores leave i at 0.
		while(true){
			if(lowScoreThresholds[i] <= score)
				i++;
			else
				break;
		}
		Level level = Level.values()[i];
		switch(level){
			case Farmer:{
				return "Tá điền";
			}
			case RichFarmer:{
				return "Phú nông";
			}
			case Landlord:{
				return "Địa chủ";
			}
			case GreatAristocraticFamily:{
				return "Đại gia";
			}
		}
		// Reached only for VIP, at index 4.
		return "V.I.P";
	}	

}
