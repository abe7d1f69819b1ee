package com.gallerel.corba.trading.trader.IT_TraderReplication;

/**
 * Message in replication messaging communication protocol.
 */
public final class AddProxyInfo implements org.omg.CORBA.portable.IDLEntity
{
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
     * Struct member info
     */
    public org.omg.CosTrading.ProxyPackage.ProxyInfo info;


    /**
     * Default constructor
     */
    public AddProxyInfo()
    {
    }

    /**
     * Constructor with fields initialization
     * @param timestamp timestamp struct member
     * @param replica_id replica_id struct member
     * @param id id struct member
     * @param info info struct member
     */
    public AddProxyInfo(long timestamp, int replica_id, String id, org.omg.CosTrading.ProxyPackage.ProxyInfo info)
    {
        // Unlike AddOfferInfo, the timestamp comes first here and the info comes last, both in the
        // fields and on the wire.
        this.timestamp = timestamp;
        // This is a 32-bit replica_id, sent as an IDL long.
        this.replica_id = replica_id;
        // A null id is stored here, but writing it later will fail.
        this.id = id;
        // Only the reference to info is stored.
        this.info = info;
    }

}
