/*
 * Declares an empty final class with no members.
 */
package archer.common;

public final class Constants {
}
