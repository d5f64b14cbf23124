package uk.melromex.tnum.validators;

import java.util.regex.Pattern;

import uk.melromex.validators.ValidationResult;

/**
 * A validator class helper to check whether a string represents a valid tNUM, i.e. a "+" followed by 2 to 15 digits,
 * eg, "+12345678901".
 *
 */
public class NumTNumValidator
{
	private static final Pattern regex;
	static
	{
		// matches() must consume the whole string, so spaces or separators fail. The pattern
		// allows 2 to 15 digits after the "+".
		regex = Pattern.compile("\\+\\d{2,15}");
	}
	
	private NumTNumValidator() {}

	/**
	 * Determines whether the supplied string is valid and returns a ValidationResult
	 * 
	 * @param tnum
	 *            The TNUM to be tested
	 * @return ValidationResult.VALID_NO_ERRORS if this is valid, otherwise a ValidationResult holding a
	 *         PATTERN_MISMATCH message, preceded by a NULL_UNACCEPTABLE message if tnum is null
	 */
	public static ValidationResult validate(String tnum)
	{
		final ValidationResult validationResult = new ValidationResult();

		// A null input gets NULL_UNACCEPTABLE and then falls through to also get PATTERN_MISMATCH.
		if (tnum == null)
		{
			validationResult.addMessage(ValidationResult.ErrorCode.NULL_UNACCEPTABLE, "tnum");
		}
		else
		{
			// a '+' followed by 2 to 15 digits
			if (regex.matcher(tnum).matches())
				return ValidationResult.VALID_NO_ERRORS;
		}

		// anything other than the above conditions met a PATTERN_MISMATCH
		validationResult.addMessage(ValidationResult.ErrorCode.PATTERN_MISMATCH, tnum);
		// Each failure returns a new result. Only success returns the shared VALID_NO_ERRORS,
		// which callers compare by identity.
		return validationResult;
	}

}
