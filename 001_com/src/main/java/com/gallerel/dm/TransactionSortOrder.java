/*
 * A SortOrder over three transaction keys, numbered 1 to 3, with a three-slot orders_ array.
 */
package com.gallerel.dm;

public class TransactionSortOrder extends SortOrder
{
	public static final int TransactionType = 1;
	public static final int TransactionVersion = 2;
	public static final int TransactionName = 3;

	public TransactionSortOrder()
	{
		this.orders_ = new int[ 3 ];
	}
}
