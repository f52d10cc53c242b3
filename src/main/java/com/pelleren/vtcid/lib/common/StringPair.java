package com.pelleren.vtcid.lib.common;

/**
 * Generic pair Dung cho tat ca cac cap string
 * 
 */
public final class StringPair
{
	private String code;
	private String name;

	/**
	 * Both fields start as "", so getters return non-null until a setter is given null.
	 */
	public StringPair()
	{
		code = "";
		name = "";
	}

	public final String getCode()
	{
		return this.code;
	}

	public final void setCode(String code)
	{
		this.code = code;
	}

	public final String getName()
	{
		return this.name;
	}

	public final void setName(String name)
	{
		this.name = name;
	}
}
