/*
 * ChatListener extension that updates or removes Record lists and shows a single Record with an
 * action string.
 */
package archer.client.listeners;

import archer.common.Record;

import java.util.List;

public interface RoomListener extends ChatListener {
    void updatePlayers(List<Record> records);

    void showPlayerAction(Record record, String action);

    void removePlayers(List<Record> records);
}
