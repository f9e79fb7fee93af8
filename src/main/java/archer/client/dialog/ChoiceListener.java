/*
 * Receives ChoiceDialog's outcome, either RESULT_CONFIRM or RESULT_CANCEL.
 */
package archer.client.dialog;

public interface ChoiceListener {
    void onClick(int result);
}
