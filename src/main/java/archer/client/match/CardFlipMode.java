/*
 * Two card-flip choices; TableOptions maps KhongLat to code 0 and LatQuanAn to code 1.
 */
package archer.client.match;

public enum CardFlipMode {
	LatQuanAn,
	KhongLat    
}
