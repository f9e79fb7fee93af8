/*
 * Keeps a table's seats in an array indexed by server seat number and answers which seat is local,
 * whose turn it is, and how many seats are occupied or playing. assignSeats must set the local
 * index before addSeat runs, because addSeat places each seat relative to it. turnCount holds the
 * value that setTurnState stores, while turnState is the seat index that advanceTurn moves.
 */
package archer.client.board;

import archer.client.match.SeatPlayer;
import org.game.net.client.GameClient;

import java.util.List;

public abstract class SeatManager
{
  /**
   * The array is sized 20 while every loop runs to maxSeats, so maxSeats must stay at or below 20.
   */
  protected TableSeat[] seats = new TableSeat[20];
  
  protected int turnCount;
  
  /**
   * Stays -1 until assignSeats finds the local player; getActiveSeat returns null until then.
   */
  protected int activeSeatIndex = -1;
  protected int maxSeats;
  public int turnState;
  protected int seatedCount;
  protected int totalTime = 0;
  
  public SeatManager(int maxSlots)
  {
    this.maxSeats = maxSlots;
    // Overridable and called from the constructor, so an override runs before subclass fields are
    // set.
    resetSeatManager();
  }
  
  public void resetSeatManager() {
    this.turnCount = 1;
  }
  
  public final int getMaxSeats()
  {
    return this.maxSeats;
  }
  
  public final int getTurnCount()
  {
    return this.turnCount;
  }
  
  public final int getActiveSeatIndex()
  {
    return this.activeSeatIndex;
  }
  
  public final boolean isTurnActive()
  {
    // True only for 1 and 100; resetSeatManager sets 1.
    return (this.turnCount == 1) || (this.turnCount == 100);
  }
  
  public final int getSeatedCount()
  {
    return this.seatedCount;
  }
  
  public TableSeat getSeat(int index) {
    return this.seats[index];
  }
  
  public TableSeat getActiveSeat() {
    return this.activeSeatIndex < 0 ? null : this.seats[this.activeSeatIndex];
  }
  
  public TableSeat getLastSeat() {
    // May return null if the seat at turnState has since been removed.
    return this.seats[this.turnState];
  }
  
  public final boolean isActiveSeat() {
    return this.turnState == this.activeSeatIndex;
  }
  
  public final boolean isSeatEmpty(int index) {
    return this.seats[index] == null;
  }
  
  // Finds the local player's seat by matching the signed-in user name.
  public boolean assignSeats(List<SeatPlayer> players)
  {
    for (SeatPlayer playerRecvData : players) {
      // The comparison ignores case and the first match wins; if none matches, activeSeatIndex
      // keeps its old value.
      if (playerRecvData.getName().equalsIgnoreCase(GameClient.getInstance().getPlayer().getName())) {
        this.activeSeatIndex = playerRecvData.getSeat();
        return true;
      }
    }
    return false;
  }
  
  public int findSeatIndexById(int id) {
    for (int i = 0; i < this.maxSeats; i++) {
      if ((this.seats[i] != null) && (this.seats[i].slot == id))
        return i;
    }
    return -1;
  }
  
  protected abstract TableSeat createPlayerSlot(SeatPlayer paramPlayerRcvData);
  
  public TableSeat addSeat(TableScene scene, SeatPlayer playerRcvData)
  {
    TableSeat ps = null;
    int seat = playerRcvData.getSeat();
    
    // A seat number at or above maxSeats, or one already taken, gives null and changes nothing; a
    // negative seat throws on the array access.
    if ((seat < this.maxSeats) && (isSeatEmpty(seat))) {
      ps = createPlayerSlot(playerRcvData);
      
      // position on screen is relative to the local player's seat
      ps.placeAt((seat - this.activeSeatIndex + this.maxSeats) % this.maxSeats);
      this.seats[seat] = ps;
      recountSeated();
    }
    
    return ps;
  }
  
  public final void recountSeated() {
    this.seatedCount = 0;
    for (int i = 0; i < this.maxSeats; i++) {
      // Counts playing seats only; countOccupiedSeats counts every non-empty one.
      if ((this.seats[i] != null) && (this.seats[i].isPlaying())) {
        this.seatedCount += 1;
      }
    }
  }
  
  public final void removeSeat(int seat) {
    // The seat must exist; detach runs before the slot is cleared and the count is redone.
    this.seats[seat].detach();
    this.seats[seat] = null;
    recountSeated();
  }
  
  public final void refreshSeats() {
    for (int i = 0; i < this.maxSeats; i++) {
      if (this.seats[i] != null) {
        this.seats[i].setState(this.seats[i].state);
      }
    }
  }
  
  public void updateSeats() {
    for (int i = 0; i < this.maxSeats; i++) {
      if (this.seats[i] != null) {
        this.seats[i].reset();
      }
    }
  }
  
  public final boolean isActiveIndex(int index) {
    return index == this.activeSeatIndex;
  }
  
  public final int previousSeatIndex(int index) {
    int seatIdx = index;
    do
    {
      // Walks backward with wraparound, so from 0 with 4 seats it tries 3, 2, 1 and so on. At
      // least one seat must be occupied and not in state 2, or the loop does not end.
      seatIdx = (seatIdx - 1 + this.maxSeats) % this.maxSeats;
    } while ((isSeatEmpty(seatIdx)) || (this.seats[seatIdx].state == 2));
    
    return seatIdx;
  }
  
  public final int nextSeatIndex(int index) {
    int seatIdx = index;
    do
    {
      // Walks forward the same way, so from 3 with 4 seats it tries 0, 1 and so on. It can return
      // index itself when no other seat qualifies.
      seatIdx = (seatIdx + 1) % this.maxSeats;
    } while ((isSeatEmpty(seatIdx)) || (this.seats[seatIdx].state == 2));
    
    return seatIdx;
  }
  
  /**
   * An empty table counts as ready; any occupied seat in state 2 makes the result false.
   */
  public boolean allSeatsReady() {
    for (int i = 0; i < this.maxSeats; i++) {
      if ((this.seats[i] != null) && (this.seats[i].state == 2)) {
        return false;
      }
    }
    return true;
  }
  
  public final boolean hasMultipleSeats() {
    int count = 0;
    for (int i = 0; i < this.maxSeats; i++) {
      if (this.seats[i] != null) {
        count++;
      }
    }
    return count > 1;
  }
  
  public final void advanceTurn() {
    this.turnState = nextSeatIndex(this.turnState);
  }
  
  public final int getTotalTime() {
    return this.totalTime;
  }
  
  /**
   * Stores the table's money amount, which TableScene.updateMoney writes and getMaxRaise reads.
   */
  public final void setTotalTime(int maxRaise) {
    this.totalTime = maxRaise;
  }
  
  /**
   * Sets turnCount, not turnState.
   */
  public final void setTurnState(int turnCount) {
    this.turnCount = turnCount;
  }
  
  public final TableSeat findSeatByName(String name) {
    for (int i = 0; i < this.maxSeats; i++) {
      if ((getSeat(i) != null) && (getSeat(i).getName().equalsIgnoreCase(name))) {
        return getSeat(i);
      }
    }
    return null;
  }
  
  public final void resetSeatTimers() {
    for (int i = 0; i < this.maxSeats; i++) {
      if ((!isSeatEmpty(i)) && (getSeat(i).isPlaying())) {
        getSeat(i).timeLeft = 0;
      }
    }
  }
  
  public final int countOccupiedSeats() {
    int total = 0;
    for (int i = 0; i < this.maxSeats; i++) {
      if (!isSeatEmpty(i)) {
        total++;
      }
    }
    return total;
  }
}
