package com.gallerel.corba.trading.trader.IT_TraderReplication;

/**
 * Message in replication messaging communication protocol.
 */
public final class AddOfferInfo implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * Struct member info
     */
    public org.omg.CosTrading.RegisterPackage.OfferInfo info;

    /**
     * Struct member timestamp
     */
    public long timestamp;

    /**
     * Struct member replica_id
     */
    public int replica_id;

    /**
     * Struct member id
     */
    public String id;


    /**
     * Default constructor
     */
    public AddOfferInfo()
    {
    }

    /**
     * Constructor with fields initialization
     * @param info info struct member
     * @param timestamp timestamp struct member
     * @param replica_id replica_id struct member
     * @param id id struct member
     */
    public AddOfferInfo(org.omg.CosTrading.RegisterPackage.OfferInfo info, long timestamp, int replica_id, String id)
    {
        // Fields are assigned as given; the helper writes info first, then timestamp, replica_id
        // and id.
        this.info = info;
        // This is a 64-bit timestamp, sent on the wire as an IDL long long.
        this.timestamp = timestamp;
        // This is a 32-bit replica_id, sent as an IDL long.
        this.replica_id = replica_id;
        this.id = id;
    }

}
