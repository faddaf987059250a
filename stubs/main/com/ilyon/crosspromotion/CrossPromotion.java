// Stand-in for the maker's cross-promotion (ad) library, which is not fetched: told when a native screen opens.
package com.ilyon.crosspromotion;

public class CrossPromotion
{
	public static void nativeOpened()
	{
	}
}
