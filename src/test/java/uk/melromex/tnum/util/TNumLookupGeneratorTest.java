/*
 * Checks the DNS names that TNumLookupGenerator builds from NUM ids by comparing whole strings
 * from fresh generators. The tests trace how an id's number and path become labels, cover names
 * requested without a module number, and pin which inputs are refused. The last test sorts a local
 * list of CountryCode values with the generator's public comparator.
 */
package uk.melromex.tnum.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import uk.melromex.numlib.exc.NumInvalidParameterException;
import uk.melromex.numlib.util.LookupGenerator.TrailingDot;

class TNumLookupGeneratorTest
{
	private static final String LONDON = "num://+442079460000/sales/uk";

	@Test
	void independentLocation() throws Exception
	{
		// "+442079460000" is grouped as 44, 207, 946, 0000, and the whole string is then reversed
		// into "0000.649.702.44". The path "/sales/uk" becomes "uk.sales" ahead of the module
		// number.
		assertEquals("uk.sales.1._num.0000.649.702.44.tnum.net.", new TNumLookupGenerator(LONDON).getIndependentLocation(1));
		// Empty segments in "//sales//uk/" are dropped, so the name matches LONDON's.
		assertEquals("uk.sales.1._num.0000.649.702.44.tnum.net.",
				new TNumLookupGenerator("num://+442079460000//sales//uk/").getIndependentLocation(1));
		// The id's trailing "." is dropped, and with no path the name starts at the module number.
		assertEquals("3._num.4321.555.212.1.tnum.net.", new TNumLookupGenerator("+12125551234.").getIndependentLocation(3));
		// For "+99991234" each reversed digit is its own label under "e164.arpa." instead of
		// grouped labels under "tnum.net.".
		assertEquals("2._num.4.3.2.1.9.9.9.9.e164.arpa.", new TNumLookupGenerator("num://+99991234").getIndependentLocation(2));
		assertEquals("1._num.0000.649.702.44.tnum.net.", new TNumLookupGenerator("num://+442079460000/").getIndependentLocation(1));
		// The root form leaves out the branch, even though LONDON has one.
		assertEquals("1._num.0000.649.702.44.tnum.net.", new TNumLookupGenerator(LONDON).getRootIndependentLocation(1));
	}

	@Test
	void hostedLocation() throws Exception
	{
		// The hosted form puts "_" before the number labels and ends with "_t." plus
		// TOP_LEVEL_ZONE, keeping the branch in front.
		assertEquals("uk.sales.1._0000.649.702.44._t.num.net.", new TNumLookupGenerator(LONDON).getHostedLocation(1));
		assertEquals("3._4321.555.212.1._t.num.net.", new TNumLookupGenerator("num://+12125551234").getHostedLocation(3));
		assertEquals("2._4.3.2.1.9.9.9.9.e164.arpa.", new TNumLookupGenerator("num://+99991234").getHostedLocation(2));
		assertEquals("1._0000.649.702.44._t.num.net.", new TNumLookupGenerator(LONDON).getRootHostedLocation(1));
	}

	@Test
	void locationsWithoutModuleNumberFallBackToTheDomain()
	{
		final TNumLookupGenerator london = new TNumLookupGenerator(LONDON);
		// Without a module number the name starts at "_num", and TrailingDot only controls the
		// final ".".
		assertEquals("_num.0000.649.702.44.tnum.net.", london.getRootIndependentLocationNoModuleNumber(TrailingDot.ADD_TRAILING_DOT));
		assertEquals("_num.0000.649.702.44.tnum.net", london.getRootIndependentLocationNoModuleNumber(TrailingDot.NO_TRAILING_DOT));
		assertEquals("_0000.649.702.44._t.num.net.", london.getRootHostedLocationNoModuleNumber(TrailingDot.ADD_TRAILING_DOT));
		assertEquals("_0000.649.702.44._t.num.net", london.getRootHostedLocationNoModuleNumber(TrailingDot.NO_TRAILING_DOT));

		// The generator knows no country code for "+33123456789" (see refusals), so the bare
		// number comes back and ADD_TRAILING_DOT adds nothing.
		assertEquals("+33123456789", new TNumLookupGenerator("num://+33123456789")
				.getRootIndependentLocationNoModuleNumber(TrailingDot.ADD_TRAILING_DOT));
		assertEquals("+44 20 7946", new TNumLookupGenerator("num://+44 20 7946")
				.getRootHostedLocationNoModuleNumber(TrailingDot.NO_TRAILING_DOT));
	}

	@Test
	void refusals()
	{
		final NumInvalidParameterException invalid = assertThrows(NumInvalidParameterException.class,
				() -> new TNumLookupGenerator("num://+44 20 7946").getIndependentLocation(1));
		// The message carries ValidationResult's "code=value" entries.
		assertTrue(invalid.getMessage().contains("PATTERN_MISMATCH=+44 20 7946"), invalid.getMessage());
		assertThrows(NumInvalidParameterException.class, () -> new TNumLookupGenerator("").getHostedLocation(1));

		final NumInvalidParameterException unknown = assertThrows(NumInvalidParameterException.class,
				() -> new TNumLookupGenerator("num://+33123456789").getHostedLocation(1));
		assertEquals("No Country code defined for +33123456789", unknown.getMessage());

		final TNumLookupGenerator london = new TNumLookupGenerator(LONDON);
		assertThrows(NumInvalidParameterException.class, () -> london.getIndependentLocation(-1));
		assertThrows(NumInvalidParameterException.class, () -> london.getRootHostedLocation(-1));
		final NumInvalidParameterException populator = assertThrows(NumInvalidParameterException.class,
				() -> london.getPopulatorLocation(1));
		assertTrue(populator.getMessage().startsWith("Populator queries are not"));
		// Lombok's check names the parameter.
		assertTrue(assertThrows(NullPointerException.class, () -> new TNumLookupGenerator(null)).getMessage()
				.startsWith("numId"));
	}

	@Test
	void countryCodesSortLongestFirstThenDescending()
	{
		final List<CountryCode> codes = new ArrayList<>(Arrays.asList(new CountryCode("+1", MappingPattern.BDS, "a"),
				new CountryCode("+33", MappingPattern.BDS, "b"), new CountryCode("+9999", MappingPattern.SDS, "c"),
				new CountryCode("+44", MappingPattern.BDS, "d")));
		// The longest code comes first and equal lengths sort descending: "+9999" leads, "+44"
		// precedes "+33", and "+1" is last.
		codes.sort(TNumLookupGenerator.byInternationalDiallingCodeDescending);
		assertEquals(Arrays.asList("+9999", "+44", "+33", "+1"),
				codes.stream().map(CountryCode::getCode).collect(Collectors.toList()));
	}
}
