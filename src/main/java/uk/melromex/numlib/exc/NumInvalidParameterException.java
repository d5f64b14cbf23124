package uk.melromex.numlib.exc;

/**
 * Thrown when a NUM id, or a parameter used with it, cannot be turned into a lookup location.
 *
 */
public class NumInvalidParameterException extends Exception
{
	/**
	 * Fixed serial version; change it only when the serialized form of this exception changes.
	 */
	private static final long serialVersionUID = 1L;

	public NumInvalidParameterException(final String message)
	{
		super(message);
	}
}
