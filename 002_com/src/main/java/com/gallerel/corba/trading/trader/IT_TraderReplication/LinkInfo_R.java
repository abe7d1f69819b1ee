/*
 * Plain data struct that pairs a 64-bit timestamp with a trading-service LinkInfo;
 * LinkInfo_RHelper marshals it field by field in that order.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class LinkInfo_R
	 implements org.omg.CORBA.portable.IDLEntity
{
	public long	timestamp;
	public org.omg.CosTrading.LinkPackage.LinkInfo	link_info;


	public LinkInfo_R()
	{
	}

	public LinkInfo_R(
				long	timestamp,
				org.omg.CosTrading.LinkPackage.LinkInfo	link_info)
	{
		this.timestamp	= timestamp;
		this.link_info	= link_info;
	}
}
