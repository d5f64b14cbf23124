package uk.melromex.tnum.util;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import uk.melromex.numlib.exc.NumInvalidParameterException;
import uk.melromex.numlib.util.BaseLookupGenerator;
import uk.melromex.numlib.util.LookupGenerator;
import uk.melromex.numlib.util.StringConstants;
import uk.melromex.tnum.validators.NumTNumValidator;
import uk.melromex.validators.ValidationResult;

/**
 * <p>
 * Class to generate DNS lookup strings for tNUMs (E.164 telephone numbers).
 * </p>
 * <p>
 * The number is matched against a known country code, the remaining digits are mapped to a domain according to the
 * country code's mapping pattern (bulk digits or single digits) and placed beneath the country code's DNS root.
 * </p>
 * 
 */
public class TNumLookupGenerator extends BaseLookupGenerator
{
	private static final Logger log = LogManager.getLogger(TNumLookupGenerator.class);

	private static final String NO_COUNTRY_CODE_MSG = "No Country code defined for ";
	private static final String INVALID_PARAM_MSG = "Module number should be >= 0";

	/**
	 * The URI's domain is held as the tNUM. A path of "" or "/" means no branch, so a null branch
	 * leaves lookups unprefixed.
	 */
	public TNumLookupGenerator(final @NonNull String numId)
	{
		super(numId);

		final LookupGenerator.NumUriComponents components = parseNumUriString(numId);
		this.domain = normaliseDomainName(components.getDomain());
		this.branch = components.getPath();

		if (this.branch.equals("/") || this.branch.equals(""))
			this.branch = null;
		else
			this.branch = transformBranch(normalisePath(this.branch));
	}

	/**
	 * Populator queries are not supported.
	 */
	public String getPopulatorLocation(final int moduleNumber) throws NumInvalidParameterException
	{
		throw new NumInvalidParameterException("Populator queries are not suppported.");
	}

	/**
	 * Gets the independent location for the supplied module number. If a branch has been supplied, it is prepended.
	 * 
	 * @param moduleNumber
	 *            the module number, must be >= 0
	 * @return the independent FQDN needed to resolve the supplied tNUM
	 */
	@Override
	public String getIndependentLocation(final int moduleNumber) throws NumInvalidParameterException
	{
		if (moduleNumber < 0)
			throw new NumInvalidParameterException(INVALID_PARAM_MSG + moduleNumber);

		// Validation runs on each call rather than in the constructor, so an invalid number
		// constructs fine and only fails here.
		final ValidationResult validationResult = NumTNumValidator.validate(this.domain);

		if (validationResult != ValidationResult.VALID_NO_ERRORS)
			throw new NumInvalidParameterException(validationResult.toString());

		final String result = getRootIndependentLocation(moduleNumber);

		if (this.branch == null)
			return result;
		return this.branch + "." + result;
	}

	/**
	 * Gets the hosted location for the supplied module number. If a branch has been supplied, it is prepended.
	 * 
	 * @param moduleNumber
	 *            the module number, must be >= 0
	 * @return the hosted FQDN needed to resolve the supplied tNUM
	 */
	@Override
	public String getHostedLocation(final int moduleNumber) throws NumInvalidParameterException
	{
		if (moduleNumber < 0)
			throw new NumInvalidParameterException(INVALID_PARAM_MSG + moduleNumber);

		final ValidationResult validationResult = NumTNumValidator.validate(this.domain);

		if (validationResult != ValidationResult.VALID_NO_ERRORS)
			throw new NumInvalidParameterException(validationResult.toString());

		final String result = getRootHostedLocation(moduleNumber);

		if (this.branch == null)
			return result;
		return this.branch + "." + result;
	}

	public String getRootIndependentLocation(final int moduleNumber) throws NumInvalidParameterException
	{
		if (moduleNumber < 0)
			throw new NumInvalidParameterException(INVALID_PARAM_MSG + moduleNumber);

		final ValidationResult validationResult = NumTNumValidator.validate(this.domain);

		if (validationResult != ValidationResult.VALID_NO_ERRORS)
			throw new NumInvalidParameterException(validationResult.toString());

		final CountryCode countryCode = findCountryCode(this.domain)
				.orElseThrow(() -> new NumInvalidParameterException(NO_COUNTRY_CODE_MSG + this.domain));

		// Module 1 with "+442079460000" gives "1._num.0000.649.702.44.tnum.net.".
		return moduleNumber + "._num." + formatIndependentTNumDomain(countryCode, this.domain) + "."
				+ countryCode.getDnsRoot() + ".";
	}

	public String getRootHostedLocation(final int moduleNumber) throws NumInvalidParameterException
	{

		if (moduleNumber < 0)
			throw new NumInvalidParameterException(INVALID_PARAM_MSG + moduleNumber);

		final ValidationResult validationResult = NumTNumValidator.validate(this.domain);

		if (validationResult != ValidationResult.VALID_NO_ERRORS)
			throw new NumInvalidParameterException(validationResult.toString());

		final CountryCode countryCode = findCountryCode(this.domain)
				.orElseThrow(() -> new NumInvalidParameterException(NO_COUNTRY_CODE_MSG + this.domain));
		// SDS names sit under the country code's own root, e.g. "+99991234" gives
		// "1._4.3.2.1.9.9.9.9.e164.arpa.". BDS names ignore the root and go under "_t." and the
		// top-level zone.
		if (MappingPattern.SDS == countryCode.getMappingPattern())
		{
			return new StringBuilder().append(moduleNumber).append(".").append("_")
					.append(formatHostedTNumDomain(countryCode, this.domain)).append(".")
					.append(countryCode.getDnsRoot()).append(".").toString();
		}
		else
		{
			// Module 1 with "+442079460000" gives "1._0000.649.702.44._t." followed by the
			// top-level zone.
			return new StringBuilder().append(moduleNumber).append(".").append("_")
					.append(formatHostedTNumDomain(countryCode, this.domain)).append("._t.")
					.append(StringConstants.TOP_LEVEL_ZONE).append(".").toString();
		}
	}

	/**
	 * Gets the root independent domain without a module number. On failure the error is logged and the domain is
	 * returned.
	 * 
	 * @param addTrailingDot
	 *            If the domain should be trailed by a "."
	 * @return The independent domain for the tNUM
	 */
	public String getRootIndependentLocationNoModuleNumber(final LookupGenerator.TrailingDot addTrailingDot)
	{
		try
		{
			// This path does not validate. Any exception, including an unknown country code, is
			// logged and the unchanged domain is returned.
			final CountryCode countryCode = findCountryCode(this.domain)
					.orElseThrow(() -> new NumInvalidParameterException(NO_COUNTRY_CODE_MSG + this.domain));
			if (addTrailingDot == LookupGenerator.TrailingDot.ADD_TRAILING_DOT)
			{
				return "_num." + formatIndependentTNumDomain(countryCode, this.domain) + "."
						+ countryCode.getDnsRoot() + ".";
			}
			else
			{
				return "_num." + formatIndependentTNumDomain(countryCode, this.domain) + "." + countryCode.getDnsRoot();
			}
		}
		catch (Exception e)
		{
			log.error(e);
			return this.domain;
		}
	}

	/**
	 * Gets the root hosted domain without a module number. On failure the error is logged and the domain is returned.
	 * 
	 * @param addTrailingDot
	 *            If the domain should be trailed by a "."
	 * @return The hosted domain for the tNUM
	 */
	public String getRootHostedLocationNoModuleNumber(final LookupGenerator.TrailingDot addTrailingDot)
	{
		try
		{
			// strip the leading "1." module number
			if (addTrailingDot == LookupGenerator.TrailingDot.ADD_TRAILING_DOT)
			{
				// Module 1 makes the prefix exactly two characters, "1.", which is what this
				// substring removes.
				return getRootHostedLocation(1).substring(2);
			}
			else
			{
				return StringUtils.removeEnd(getRootHostedLocation(1).substring(2), ".");
			}
		}
		catch (Exception e)
		{
			log.error(e);
			return this.domain;
		}
	}

	private String formatIndependentTNumDomain(final @NonNull CountryCode code, final @NonNull String domain)
			throws NumInvalidParameterException
	{

		// The domain starts with the code, because findCountryCode matched it by prefix.
		final String noIntlPrefix = domain.substring(code.getCode().length());

		String result = "";

		// need to reverse the entire result set
		switch (code.getMappingPattern())
		{
			case BDS:
				result = mapBDS(noIntlPrefix);
				// Reversing the whole string also reverses the digits inside each group:
				// "207.946.0000" becomes "0000.649.702".
				result = StringUtils.reverse(result);
				break;
			case SDS:
				result = mapSDS(noIntlPrefix);
				break;
			default:
				throw new NumInvalidParameterException("Bad enum value: " + code.getMappingPattern());
		}

		return result;
	}

	private String formatHostedTNumDomain(final @NonNull CountryCode code, final @NonNull String domain)
			throws NumInvalidParameterException
	{

		final String noIntlPrefix = domain.substring(code.getCode().length());

		String result = "";

		switch (code.getMappingPattern())
		{
			case BDS:
				result = mapBDS(noIntlPrefix);
				// need to reverse the entire result set
				result = StringUtils.reverse(result) + "." + StringUtils.reverse(code.getCode().substring(1));
				break;
			case SDS:
				result = mapSDS(noIntlPrefix);
				break;
			default:
				throw new NumInvalidParameterException("Bad enum value: " + code.getMappingPattern());
		}
		return result;
	}

	// inserts a dot after each of the first two groups of three digits
	private String mapBDS(final @NonNull String noIntlPrefix)
	{

		// A dot follows only the third and sixth digits, so "2079460000" maps to "207.946.0000".
		// Input of exactly three or six digits ends with a dot.
		final StringBuilder result = new StringBuilder();

		int count = 0;
		int threes = 1;
		int insertions = 0;
		while (count < noIntlPrefix.length())
		{
			result.append(noIntlPrefix.charAt(count));
			if ((threes % 3) == 0)
			{
				if (insertions < 2)
				{
					result.append(".");
					insertions++;
				}
			}
			count++;
			threes++;
		}
		return result.toString();
	}

	private String mapSDS(final @NonNull String noIntlPrefix)
	{
		return intersperseDots(StringUtils.reverse(noIntlPrefix));
	}

	private String intersperseDots(final @NonNull String s)
	{
		// Splitting on "" gives one element per character, and an empty input yields "".
		final List<String> separatedEls = Arrays.asList(s.split(""));
		return separatedEls.stream().collect(Collectors.joining("."));
	}

	private Optional<CountryCode> findCountryCode(String domain)
	{
		// The first match wins, so this depends on codes being sorted longest first. Then "+9999"
		// is tried before any shorter code.
		return codes.stream().filter(c -> domain.startsWith(c.getCode())).findFirst();
	}

	/**
	 * <p>
	 * List of available country codes supplied with the library. These are sorted longest code first so that the most
	 * specific match is returned.
	 * </p>
	 */
	private static final List<CountryCode> codes = Arrays.asList(

			new CountryCode("+1", MappingPattern.BDS, "1.tnum.net"),
			new CountryCode("+44", MappingPattern.BDS, "44.tnum.net"),
			new CountryCode("+9999", MappingPattern.SDS, "9.9.9.9.e164.arpa")

	);

	/**
	 * Longer codes sort first. Codes of equal length sort in descending string order.
	 */
	public static final Comparator<CountryCode> byInternationalDiallingCodeDescending = (cc1, cc2) ->
	{
		final String diallingCode1 = cc1.getCode();
		final String diallingCode2 = cc2.getCode();
		final int code1Len = diallingCode1.length();
		final int code2Len = diallingCode2.length();
		if (code1Len == code2Len) // same length, do a string compare (reverse of string1 compared to string2, i.e.
		// descending/dec order)
			return diallingCode2.compareTo(diallingCode1);

		if (code1Len > code2Len)
			return -1;
		else
			return 1;
	};

	static
	{
		// Arrays.asList returns a fixed-size list, which still allows sort. Static initialisers
		// run in textual order, so the list already exists when this runs.
		codes.sort(byInternationalDiallingCodeDescending);
	}

}
