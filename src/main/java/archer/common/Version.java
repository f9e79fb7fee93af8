package archer.common;

public final class Version {

	public static VersionComparison compare(String current, String version, String minVersion) {
		return VersionComparison.values()[VersionChecker.checkUpdate(current, version, minVersion).ordinal()];
	}

	/**
	 * Compares dotted versions part by part as numbers; a missing part counts as 0, so "1.2"
	 * equals "1.2.0".
	 */
	static int compare(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			int x = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
			int y = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
			if (x != y)
				return x < y ? -1 : 1;
		}
		return 0;
	}
}
