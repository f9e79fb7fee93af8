package archer.common;

/**
 * Result of VersionChecker.checkUpdate: the app is below the minimum version, below the latest
 * one, or up to date.
 */
public enum UpdateType {
	MajorUpdate,
	MinorUpdate,
	NoUpdate
}
