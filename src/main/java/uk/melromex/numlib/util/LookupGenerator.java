package uk.melromex.numlib.util;

import uk.melromex.numlib.exc.NumInvalidParameterException;

/**
 * Generates the DNS names at which the records of a NUM id are looked up.
 *
 */
public interface LookupGenerator
{
	/**
	 * Whether a generated name ends with a ".".
	 */
	enum TrailingDot
	{
		/**
		 * The names differ only by the final ".", as in "...tnum.net." against "...tnum.net".
		 */
		ADD_TRAILING_DOT, NO_TRAILING_DOT
	}

	/**
	 * @return the independent FQDN for the supplied module number
	 */
	String getIndependentLocation(int moduleNumber) throws NumInvalidParameterException;

	/**
	 * @return the hosted FQDN for the supplied module number
	 */
	String getHostedLocation(int moduleNumber) throws NumInvalidParameterException;

	/**
	 * The parts of a NUM URI: the domain before the first "/", and the path from that "/" on ("" when there is none).
	 */
	final class NumUriComponents
	{
		private final String domain;
		private final String path;

		/**
		 * No checks: the values are kept exactly as given.
		 */
		public NumUriComponents(final String domain, final String path)
		{
			this.domain = domain;
			this.path = path;
		}

		public String getDomain()
		{
			return this.domain;
		}

		public String getPath()
		{
			return this.path;
		}
	}
}
