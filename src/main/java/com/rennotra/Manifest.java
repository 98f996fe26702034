/*
 * Permission name strings for receiving push messages, kept as constants in a nested permission
 * class.
 */
package com.rennotra;

public final class Manifest
{

	public static final class permission
	{
		public static final String C2D_MESSAGE="com.example.newsreader.android.prod.permission.C2D_MESSAGE";
		public static final String RECEIVE_ADM_MESSAGE="com.example.newsreader.android.prod.permission.RECEIVE_ADM_MESSAGE";
	}
}
