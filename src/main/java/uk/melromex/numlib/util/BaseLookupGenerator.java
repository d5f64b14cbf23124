package uk.melromex.numlib.util;

import java.util.Locale;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Base class of the lookup generators: holds the domain and branch that a subclass sets from its NUM id, and the
 * helpers that parse and normalise it.
 *
 */
public abstract class BaseLookupGenerator implements LookupGenerator
{
	private static final String NUM_SCHEME = "num://";

	/**
	 * The constructor leaves both null until the subclass sets them.
	 */
	protected String domain;
	protected String branch;

	/**
	 * The subclass parses the NUM id itself and sets domain and branch.
	 */
	protected BaseLookupGenerator(final String numId)
	{
	}

	/**
	 * Splits a NUM id, with or without the "num://" scheme, at its first "/". "num://+442079460000/sales/uk" gives
	 * "+442079460000" and "/sales/uk".
	 */
	protected static LookupGenerator.NumUriComponents parseNumUriString(final String numId)
	{
		// removeStart leaves an id without the scheme as it is, so "+12125551234" parses too.
		final String uri = StringUtils.removeStart(numId, NUM_SCHEME);
		final int slash = uri.indexOf('/');
		if (slash < 0)
			return new LookupGenerator.NumUriComponents(uri, "");
		return new LookupGenerator.NumUriComponents(uri.substring(0, slash), uri.substring(slash));
	}

	/**
	 * Trims and lower-cases the domain name and drops one trailing ".".
	 */
	protected static String normaliseDomainName(final String domainName)
	{
		// Locale.ROOT keeps the lower-casing the same under every default locale; removeEnd drops
		// only one dot, so "a.." gives "a.".
		return StringUtils.removeEnd(domainName.trim().toLowerCase(Locale.ROOT), ".");
	}

	/**
	 * Drops empty segments, so "/a//b/" gives "/a/b".
	 */
	protected static String normalisePath(final String path)
	{
		// split drops empty tokens, so "" and "/" both give "/".
		return "/" + String.join("/", StringUtils.split(path, '/'));
	}

	/**
	 * Turns a path into DNS labels, most specific first: "/sales/uk" gives "uk.sales".
	 */
	protected static String transformBranch(final String path)
	{
		final String[] labels = StringUtils.split(path, '/');
		// Reversed in place, so the last path segment becomes the first label.
		ArrayUtils.reverse(labels);
		return String.join(".", labels);
	}
}
