/*
 * Callback that receives the chat text chosen from the quick chat popup's grid, or typed into its
 * input.
 */
package archer.client.dialog;

public interface OnPhraseSelectedListener {
    public void onPhraseSelected(String phrase);
}
