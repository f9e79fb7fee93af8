/*
 * Checks checkUpdate's three outcomes and Version.compare on equal strings.
 */
package archer.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VersionCheckerTest {

	@Test
	public void majorMinorAndNone() {
		assertEquals(UpdateType.MajorUpdate, VersionChecker.checkUpdate("1.0.9", "1.2.0", "1.1"));
		// Segments compare as numbers, so 1.10.0 is newer than 1.1.0; 1.10 and 1.10.0 count as
		// equal.
		assertEquals(UpdateType.MinorUpdate, VersionChecker.checkUpdate("1.1.0", "1.10.0", "1.1"));
		assertEquals(UpdateType.NoUpdate, VersionChecker.checkUpdate("1.10.0", "1.10", "1.1"));
		assertEquals(VersionComparison.Same, Version.compare("1.2.0", "1.2.0", "0.0.0"));
	}
}
