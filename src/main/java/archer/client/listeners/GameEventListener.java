/*
 * Base of GameView; it adds money, player and result displays, plus sound, turn, round and
 * game-start callbacks, to BaseView.
 */
package archer.client.listeners;

import archer.client.utils.RechargeOption;
import archer.common.ActivationResult;
import archer.common.game.TelcoProvider;

import java.util.List;

public interface GameEventListener extends BaseView {
    void updateMoney(int money);

    void showPlayer(ActivationResult activationResult);

    /**
     * Takes three strings and three lists: two lists of TelcoProvider and one list of
     * RechargeOption.
     */
    void showResult(String title, String message, String extra, List<TelcoProvider> providers, List<TelcoProvider> otherProviders, List<RechargeOption> rechargeOptions);

    void setSoundEnabled(boolean enabled);

    void showTurn(int turn);

    void showRound(int round);

    void onGameStart();
}
