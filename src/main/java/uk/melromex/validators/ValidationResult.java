package uk.melromex.validators;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of a validation: the error codes found, each with the value that caused it.
 *
 */
public class ValidationResult
{
	/**
	 * The shared result for valid input. Callers compare against it by identity.
	 */
	public static final ValidationResult VALID_NO_ERRORS = new ValidationResult();

	public enum ErrorCode
	{
		NULL_UNACCEPTABLE, PATTERN_MISMATCH
	}

	private final List<String> messages = new ArrayList<>();

	/**
	 * Records an error code with the value it applies to.
	 */
	public void addMessage(final ErrorCode errorCode, final String value)
	{
		// A null value is written as "null", as in "PATTERN_MISMATCH=null".
		this.messages.add(errorCode + "=" + value);
	}

	@Override
	public String toString()
	{
		// With no errors this gives "ValidationResult()".
		return "ValidationResult(" + String.join(", ", this.messages) + ")";
	}
}
