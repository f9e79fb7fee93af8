/*
 * BaseView plus one callback that receives a list of BetRecord values.
 */
package archer.client.listeners;

import archer.common.BetRecord;

import java.util.List;

public interface MailListener extends BaseView {
    void showMails(List<BetRecord> betRecords);
}
