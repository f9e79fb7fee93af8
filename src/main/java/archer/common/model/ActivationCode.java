/*
 * Holds one code's text, expiry time, type, usage limit, used count and status, all set once by
 * the constructor and read through getters only.
 */
package archer.common.model;

public final class ActivationCode {

    private String code;
    private long expiryTime;
    private byte type;

    public ActivationCode(int limit, String code, long expiryTime, byte type, int stt, int time) {
        this.usageLimit = limit;
        this.code = code;
        this.expiryTime = expiryTime;
        this.type = type;
        // The parameter named stt fills usedCount and the one named time fills status.
        usedCount = stt;
        status = time;
    }

	private int usedCount, status, usageLimit;

	public final int getStatus() {
		return status;
	}
	public final int getUsageLimit() {
		return usageLimit;
	}

    public final String getCode() {
        return code;
    }

    public final long getExpiryTime() {
        return expiryTime;
    }

	public final int getUsedCount() {
		return usedCount;
	}

	public final byte getType() {
		return type;
	}
}
