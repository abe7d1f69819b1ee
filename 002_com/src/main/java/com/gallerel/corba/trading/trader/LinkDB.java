package com.gallerel.corba.trading.trader;

import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.LinkPackage.LinkInfo;
import org.omg.CosTrading.Lookup;

/**
 * This interface is used to read and manipulate the database of Links which is
 * used by the Trader.
 * 
 */
interface LinkDB extends AbstractDB
{

    /**
     * Return True if the parameter name corresponds to a name entry which is
     * already registered with this Linkdb.
     */
    boolean exists(String name);

    /**
     * Create a new entry in the LinkDB with the parameter information.
     */
    void create(long timestamp, String name, Lookup target, 
                FollowOption def_pass_on_follow_rule,
                FollowOption limiting_follow_rule);

    /**
     *  Remove the entry.
     */
    void remove(String name);

    /**
     * Return the information associated with name.
     */
    LinkInfo describe(String name);

    /**
     * Modify the entry.
     */
    void modify(long timestamp,
                String name, 
                FollowOption def_pass_on_follow_rule,
                FollowOption limiting_follow_rule);

    /**
     * List all the links in the database.
     */
    String [] getLinkNames();

    /**
     * Returns the most recent update timestamp for the database.
     */
    long get_max_timestamp();

    /**
     * Returns the most recent update timestamp associated with the link.
     * @param linkname the name of the link.
     */
    long get_link_timestamp(String linkname);
}
