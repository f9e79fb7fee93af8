/*
 * Enumerates the possible results of an activation attempt, from Success to UndefineError.
 */
package archer.common;

public enum ActivationResult {
    Success, Used, Expired, Locked, NotActivated, WrongFormat, Unavailable, UndefineError
}
