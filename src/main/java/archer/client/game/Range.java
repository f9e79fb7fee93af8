/*
 * Holds a start and an end index, and the StackScene it belongs to.
 */
package archer.client.game;

final class Range {
    public int start, end;
    final StackScene stack;

    Range(StackScene stackScene) {
        stack = stackScene;
    }
}
