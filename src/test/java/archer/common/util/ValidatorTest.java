/*
 * Checks Validator's username, password, numeric and segment helpers, and WeakPasswords' check of
 * a password against a second string.
 */
package archer.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidatorTest {

	@Test
	public void namesAndPasswords() {
		assertTrue(Validator.isValidUsername("player_01"));
		assertFalse(Validator.isValidUsername("abc"));
		assertFalse(Validator.isValidUsername("bad name"));
		assertFalse(Validator.isValidUsernameLength("ngườichơi"));
		assertFalse(Validator.isNotReservedName("SuperAdmin7"));
		assertTrue(Validator.isValidPassword("abc_123"));
		// Five characters fail where seven pass; a 21-character password exceeds the length limit.
		assertFalse(Validator.isValidPassword("abc12"));
		assertFalse(Validator.isWithinPasswordLength("123456789012345678901"));
		assertTrue(Validator.isNumeric("0123"));
		assertFalse(Validator.isNumeric("12a"));
		assertEquals("a.b.c", Validator.firstThreeSegments("a.b.c.d.e"));
	}

	@Test
	public void weakPasswords() {
		assertTrue(WeakPasswords.isWeakPassword("whatever1", ""));
		// A password equal to the second string apart from case, or containing it, counts as weak.
		assertTrue(WeakPasswords.isWeakPassword("Minh2024", "minh2024"));
		assertTrue(WeakPasswords.isWeakPassword("xMINHx99", "minh"));
		assertTrue(WeakPasswords.isWeakPassword("Ab3kq9zz", "qwerty"));
		// The same password is weak beside one second string and not beside another, so the
		// verdict rests on that string.
		assertFalse(WeakPasswords.isWeakPassword("Ab3kq9zz", "minh"));
	}
}
