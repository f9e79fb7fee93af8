package archer.common;

/**
 * Same order as UpdateType; Same means the app is at or above both versions.
 */
public enum VersionComparison {
	MajorUpdate,
	MinorUpdate,
	Same
}
