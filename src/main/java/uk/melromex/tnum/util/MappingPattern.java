package uk.melromex.tnum.util;

/**
 * Enum used in tNUM specific country code model, to define the mapping pattern required to determine the zone name
 * from the telephone number:
 * 
 * <ul>
 * <li>SDS : Single Digit Mapping</li>
 * <li>BDS : Bulk Digit Mapping</li>
 * </ul>
 *
 */
enum MappingPattern
{
	/**
	 * BDS groups the digits in threes; SDS puts one digit in each DNS label.
	 */
	BDS, SDS
}
