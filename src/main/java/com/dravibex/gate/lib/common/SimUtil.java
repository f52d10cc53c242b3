package com.dravibex.gate.lib.common;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

public class SimUtil 
{
	public static Uri detectSimUri(ContentResolver contentResolver)
	{
		Cursor cursor = contentResolver.query(Uri.parse("content://sim/adn/"), new String[] { BaseColumns._ID }, null, null, null);
		
		boolean simDetected = true;
		
		// A null cursor is taken as no provider at that URI.
		if (cursor == null)
		{
			simDetected = false;
		}
		
		return simDetected ? Uri.parse("content://sim/adn") : Uri.parse("content://icc/adn");		
	}
}
