package uk.melromex.numlib.util;

/**
 * Strings shared by the lookup generators.
 *
 */
public final class StringConstants
{
	/**
	 * The zone that hosted BDS names go under, after "_t.".
	 */
	public static final String TOP_LEVEL_ZONE = "num.net";

	/**
	 * Constants only, so the private constructor blocks instances.
	 */
	private StringConstants() {}
}
