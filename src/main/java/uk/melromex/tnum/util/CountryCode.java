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
		final Object this$code = this.getCode();
		final Object other$code = other.getCode();
		if (this$code == null ? other$code != null : !this$code.equals(other$code))
		{
			return false;
		}
		final Object this$mappingPattern = this.getMappingPattern();
		final Object other$mappingPattern = other.getMappingPattern();
		if (this$mappingPattern == null ? other$mappingPattern != null
				: !this$mappingPattern.equals(other$mappingPattern))
		{
			return false;
		}
		final Object this$dnsRoot = this.getDnsRoot();
		final Object other$dnsRoot = other.getDnsRoot();
		if (this$dnsRoot == null ? other$dnsRoot != null : !this$dnsRoot.equals(other$dnsRoot))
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
		final Object $code = this.getCode();
		result = result * PRIME + ($code == null ? 43 : $code.hashCode());
		final Object $mappingPattern = this.getMappingPattern();
		result = result * PRIME + ($mappingPattern == null ? 43 : $mappingPattern.hashCode());
		final Object $dnsRoot = this.getDnsRoot();
		result = result * PRIME + ($dnsRoot == null ? 43 : $dnsRoot.hashCode());
		return result;
	}

	@Override
	public String toString()
	{
		return "CountryCode(code=" + this.getCode() + ", mappingPattern=" + this.getMappingPattern() + ", dnsRoot="
				+ this.getDnsRoot() + ")";
	}

}
