/*
 * Flags a fixed set of byte values in a 256-entry table filled once by the static initializer, so
 * isFlagged is a single array read.
 */
package archer.common;

public final class SpecialBytes {
	private static boolean[] table = new boolean[256];	
	static {
		// Walks every byte value -128..127. val & 0xff maps negatives to 128..255, so (byte) 0xFD,
		// which is -3, lands at index 253.
		for (int val = Byte.MIN_VALUE; val <= Byte.MAX_VALUE; val++){
			boolean flag = false;
			switch ((byte)val) {
			case 0x1A: // 26
			case 0x1C: // 28
			case 0x1D: // 29
			case 0x1E: // 30
			case 0x1F: // 31
			case 0x21: // 33
			case 0x23: // 35
			case 0x24: // 36
			case 0x26: // 38
			case 0x27: // 39
			case 0x28: // 40
			case 0x29: // 41			
			case 0x2C: // 44
			case 0x30: // 48
			case 0x32: // 50
			case 0x4D: //77
			case 0x4E: //78
			case 0x51: //81
			case 0x52: //82
			case 0x55: //85	
			case 0x77: //119
			case 0x78: //120
			case 0x7A: //122
			case (byte) 0xFD: //-3
			case (byte) 0xFE: //-2			
			case (byte) 0xBE: //-66
			case (byte) 0xC6: //-58
			case (byte) 0xD9: //-39
			case (byte) 0xDF: //-33
			case (byte) 0xF5: //-11
			case (byte) 0x94: // -108
			case (byte) 0x9D: // -99							
				flag = true;
				break;
			}			
			if (flag) {
				table[val & 0xff] = true;			
			}				
		}
	}
	
	public static boolean isFlagged(byte val) {
		return table[val & 0xff];
	}
}
