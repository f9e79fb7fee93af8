package archer.common;

public final class VersionChecker {

	/**
	 * MajorUpdate when current is below minVersion, MinorUpdate when it is below version,
	 * otherwise NoUpdate.
	 */
	public static UpdateType checkUpdate(String current, String version, String minVersion) {
		if (Version.compare(current, minVersion) < 0)
			return UpdateType.MajorUpdate;
		if (Version.compare(current, version) < 0)
			return UpdateType.MinorUpdate;
		return UpdateType.NoUpdate;
	}
}
