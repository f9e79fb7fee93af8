/*
 * Three plain win-type constants with no fields or methods attached.
 */
package archer.common.game;

public enum WinType {

    Win,

    FirstSpecial,

    SecondSpecial
}
