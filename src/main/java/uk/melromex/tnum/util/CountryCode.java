package uk.melromex.tnum.util;

/**
 * tNUM specific country code model, holding:
 * 
 * <ul>
 * <li>Code : the international dialling code, including the leading "+"</li>
 * <li>MappingPattern : Single Digits (SDS) or Bulk Digits (BDS)</li>
 * <li>DNS Root : hierarchy within the DNS under which the tNUM records for this country code are addressed.</li>
 * </ul>
 *
 */
final class CountryCode
{
	private final String code;
	private final MappingPattern mappingPattern;
	private final String dnsRoot;

	/**
	 * No null checks here. The code must start with "+" because lookups strip it by length and
	 * match it with startsWith.
	 */
	public CountryCode(String code, MappingPattern mappingPattern, String dnsRoot)
	{
		this.code = code;
		this.mappingPattern = mappingPattern;
		this.dnsRoot = dnsRoot;
	}

	/**
	 * @return the code
	 */
	public String getCode()
	{
		return this.code;
	}

	/**
	 * @return the mappingPattern
	 */
	public MappingPattern getMappingPattern()
	{
		return this.mappingPattern;
	}

	/**
	 * @return the dnsRoot
	 */
	public String getDnsRoot()
	{
		return this.dnsRoot;
	}

	/**
	 * Equality covers all three fields, so two entries with the same code but different roots or
	 * patterns are distinct.
	 */
	@Override
	public boolean equals(final Object o)
	{
		if (o == this)
		{
			return true;
		}
		if (!(o instanceof CountryCode))
		{
			return false;
		}
		final CountryCode other = (CountryCode) o;
		final Object thisCode = this.getCode();
		final Object otherCode = other.getCode();
		if (thisCode == null ? otherCode != null : !thisCode.equals(otherCode))
		{
			return false;
		}
		final Object thisMappingPattern = this.getMappingPattern();
		final Object otherMappingPattern = other.getMappingPattern();
		if (thisMappingPattern == null ? otherMappingPattern != null
				: !thisMappingPattern.equals(otherMappingPattern))
		{
			return false;
		}
		final Object thisDnsRoot = this.getDnsRoot();
		final Object otherDnsRoot = other.getDnsRoot();
		if (thisDnsRoot == null ? otherDnsRoot != null : !thisDnsRoot.equals(otherDnsRoot))
		{
			return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		// A null field adds 43, so two instances with the same null fields hash alike, matching
		// equals.
		final int PRIME = 59;
		int result = 1;
		final Object thisCode = this.getCode();
		result = result * PRIME + (thisCode == null ? 43 : thisCode.hashCode());
		final Object thisMappingPattern = this.getMappingPattern();
		result = result * PRIME + (thisMappingPattern == null ? 43 : thisMappingPattern.hashCode());
		final Object thisDnsRoot = this.getDnsRoot();
		result = result * PRIME + (thisDnsRoot == null ? 43 : thisDnsRoot.hashCode());
		return result;
	}

	@Override
	public String toString()
	{
		return "CountryCode(code=" + this.getCode() + ", mappingPattern=" + this.getMappingPattern() + ", dnsRoot="
				+ this.getDnsRoot() + ")";
	}

}
