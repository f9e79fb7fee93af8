/*
 * Two plain read-state constants with no fields or methods attached.
 */
package archer.common.game;

public enum ReadStatus {

    Unread,
    
    Read
}
