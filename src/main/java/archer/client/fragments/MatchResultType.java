/*
 * Tags which selection widget a ticket pair came from; None marks no source.
 */
package archer.client.fragments;

public enum MatchResultType
{
	KetquaCaTran,
	KetquaHiep1,
	Tongsobong,
	Tisobong,
	Chapbong,
	None
}
