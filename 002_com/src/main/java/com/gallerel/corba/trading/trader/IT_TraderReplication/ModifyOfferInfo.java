/*
 * Plain struct for one offer change: a 64-bit timestamp, a replica number, an offer id and a
 * property list, all public and set directly or through the four-argument constructor.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public final class ModifyOfferInfo
	implements org.omg.CORBA.portable.IDLEntity
{
	public long timestamp;
	public int replica_id;
	public String id;
	public org.omg.CosTrading.Property[] props;

	public ModifyOfferInfo()
	{
	}

	public ModifyOfferInfo(long timestamp, int replica_id, String id, org.omg.CosTrading.Property[] props)
	{
		this.timestamp = timestamp;
		this.replica_id = replica_id;
		this.id = id;
		this.props = props;
	}

}
