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

	public final String getFirst()
	{
		return this.first;
	}

	public final void setFirst(String first)
	{
		this.first = first;
	}

	public final String getSecond()
	{
		return this.second;
	}

	public final void setSecond(String second)
	{
		this.second = second;
	}
}
