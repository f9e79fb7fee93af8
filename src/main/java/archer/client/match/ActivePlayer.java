/*
 * Extends SeatInfo with a request-waiting flag and a role code. The flag is set once at
 * construction and afterwards can only be cleared by deactivate; the role code reads 0 until
 * setRoleCode is called.
 */
package archer.client.match;

import archer.common.SeatInfo;

public final class ActivePlayer extends SeatInfo {

	/** In a friend record: a friend request from this player is waiting. */
	private boolean requestWaiting;
	private byte roleCode;

	public ActivePlayer(String name, int seat, byte code, boolean isBanker,
			boolean requestWaiting) {
		super(name, seat, code, isBanker);
		this.requestWaiting = requestWaiting;
	}

	public final boolean isRequestWaiting() {
		return requestWaiting;
	}

	public final void deactivate() {
		requestWaiting = false;
	}

	public final byte getRoleCode() {
		return roleCode;
	}

	public final void setRoleCode(byte roleCode) {
		this.roleCode = roleCode;
	}

}
