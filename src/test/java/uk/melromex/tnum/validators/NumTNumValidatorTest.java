/*
 * Checks that NumTNumValidator.validate returns the shared VALID_NO_ERRORS instance for a
 * well-formed number and a different result for each bad one.
 */
package uk.melromex.tnum.validators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import uk.melromex.validators.ValidationResult;

class NumTNumValidatorTest
{
	@Test
	void validate()
	{
		assertSame(ValidationResult.VALID_NO_ERRORS, NumTNumValidator.validate("+442079460000"));
		assertNotSame(ValidationResult.VALID_NO_ERRORS, NumTNumValidator.validate("+44 20 7946"));
		assertNotSame(ValidationResult.VALID_NO_ERRORS, NumTNumValidator.validate("442079460000"));
		// Spaces, a missing "+" and sixteen digits are all refused.
		assertNotSame(ValidationResult.VALID_NO_ERRORS, NumTNumValidator.validate("+1234567890123456"));
		// A null input records two entries, NULL_UNACCEPTABLE against "tnum" and PATTERN_MISMATCH
		// against null.
		assertEquals("ValidationResult(NULL_UNACCEPTABLE=tnum, PATTERN_MISMATCH=null)",
				NumTNumValidator.validate(null).toString());
	}
}
