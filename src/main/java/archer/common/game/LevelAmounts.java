/*
 * Maps a level number to a fixed amount through a switch, rising from 30 at level 1 to 800 at
 * level 11.
 */
package archer.common.game;

public final class LevelAmounts {
    
    public static int getAmountForLevel(byte levelNum) {
        int amount;
        
        // Example: getAmountForLevel((byte) 4) matches case 4 and returns 150.
        switch (levelNum) {
            case 1:
                amount = 30;
                break;
                
            case 2:
                amount = 50;
                break;
                
            case 3:
                amount = 100;
                break;
                
            case 4:
                amount = 150;
                break;
                
            case 5:
                amount = 200;
                break;
                
            case 6:
                amount = 300;
                break;
                
            case 7:
                amount = 400;
                break;
                
            case 8:
                amount = 500;
                break;
                
            case 9:
                amount = 600;
                break;
                
            case 10:
                amount = 700;
                break;
                
            case 11:
                amount = 800;
                break;
                
            // Any byte outside 1 to 11, including 0 and negatives, lands here and yields 0, so
            // callers cannot tell an unknown level from a zero amount.
            default:
                amount = 0;
                break;
        }
        
        return amount;
    }    
    
}
