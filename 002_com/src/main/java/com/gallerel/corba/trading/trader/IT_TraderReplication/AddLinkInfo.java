package com.gallerel.corba.trading.trader.IT_TraderReplication;

/**
 * Message in replication messaging communication protocol.
 */
public final class AddLinkInfo implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * Struct member timestamp
     */
    public long timestamp;

    /**
     * Struct member name
     */
    public String name;

    /**
     * Struct member target
     */
    public org.omg.CosTrading.Lookup target;

    /**
     * Struct member pass_on_follow
     */
    public org.omg.CosTrading.FollowOption pass_on_follow;

    /**
     * Struct member limiting_follow
     */
    public org.omg.CosTrading.FollowOption limiting_follow;


    /**
     * Default constructor
     */
    public AddLinkInfo()
    {
    }

    /**
     * Constructor with fields initialization
     * @param timestamp timestamp struct member
     * @param name name struct member
     * @param target target struct member
     * @param pass_on_follow pass_on_follow struct member
     * @param limiting_follow limiting_follow struct member
     */
    public AddLinkInfo(long timestamp, String name, org.omg.CosTrading.Lookup target, org.omg.CosTrading.FollowOption pass_on_follow, org.omg.CosTrading.FollowOption limiting_follow)
    {
        // The fields are set in declaration order, which is also the order in which the helper
        // writes them.
        this.timestamp = timestamp;
        // A null name is stored as given here; marshalling it later through write_string will
        // fail.
        this.name = name;
        // Only the reference is stored; no copy of the target is made.
        this.target = target;
        // The two follow options are stored separately, and a caller can pass the same value for
        // both.
        this.pass_on_follow = pass_on_follow;
        this.limiting_follow = limiting_follow;
    }

}
