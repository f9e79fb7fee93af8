/*
 * Callback BetDialog calls on submit with its parallel lists of positions and per-position counts.
 */
package archer.client.dialog;

import java.util.ArrayList;

public interface BetSubmitListener {
    void onSubmit(ArrayList<Integer> indices, ArrayList<Integer> counts);
}
