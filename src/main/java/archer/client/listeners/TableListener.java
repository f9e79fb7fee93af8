/*
 * BaseView callbacks for an ActivationCode list and for a paged Ticket list that carries the page
 * number, a more flag and a total.
 */
package archer.client.listeners;

import archer.client.match.Ticket;
import archer.common.model.ActivationCode;

import java.util.List;

public interface TableListener extends BaseView {
    void showTables(List<ActivationCode> activationCodes);

    void showTableList(int page, boolean more, int total, List<Ticket> tickets);
}
