package com.pelleren.vtcid.lib.common;

/**
 * Generic pair Dung cho tat ca cac cap string
 * 
 */
public final class StringPair
{
	private String first;
	private String second;

	public StringPair()
	{
		first = "";
		second = "";
	}

	public final String getCode()
	{
		return this.first;
	}

	public final void setCode(String first)
	{
		this.first = first;
	}

	public final String getName()
	{
		return this.second;
	}

	public final void setName(String second)
	{
		this.second = second;
	}
}
