/*
 * Five score tiers in ascending order; LevelTable picks one by its index.
 */
package archer.client.utils;

public enum Level {
	Farmer,
	RichFarmer,
	Landlord,
	GreatAristocraticFamily,
	VIP
}
