package archer.client.match;

import archer.common.SeatInfo;

public final class ActivePlayer extends SeatInfo {

	private boolean active2;
	private byte roleCode;

	public ActivePlayer(String name, int seat, byte code, boolean isBanker,
			boolean active) {
		super(name, seat, code, isBanker);
		active2 = active;
	}

	public final boolean isActive2() {
		return active2;
	}

	public final void deactivate() {
		active2 = false;
	}

	public final byte getRoleCode() {
		return roleCode;
	}

	public final void setRoleCode(byte roleCode) {
		this.roleCode = roleCode;
	}

}
