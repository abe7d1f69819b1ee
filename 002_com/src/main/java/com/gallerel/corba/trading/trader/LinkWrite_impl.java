package com.gallerel.corba.trading.trader;

import com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWritePOA;

import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.InvalidLookupRef;
import org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive;
import org.omg.CosTrading.LinkPackage.DuplicateLinkName;
import org.omg.CosTrading.LinkPackage.IllegalLinkName;
import org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive;
import org.omg.CosTrading.LinkPackage.UnknownLinkName;
import org.omg.CosTrading.Lookup;
import org.omg.PortableServer.POA;

/**
 * This class implements the IT_TraderReplication::LinkWrite interface, which
 * passes write operations on links to a replica.
 * 
 */
final class LinkWrite_impl extends LinkWritePOA
{
     /**
     * Construct a new LinkWrite_impl object.
     * @param poa      The POA of this servant.
     * @param replica   The replica to which this interface will delegate 
     *                  its operations.
     */
    public LinkWrite_impl(POA poa, Replica replica) 
    {
        m_poa = poa;
        // Every write is passed straight to this replica with no checks of its own.
        m_replica = replica;
    }

    /** 
     * Return the POA that implements the LinkWrite interface.
     *
     */
    public POA _default_POA()
    {
        return m_poa;
    }

    /**
     *  Add a link to another trader. 
     *
     */
    public void add_link(String linkname, Lookup target, 
                         FollowOption def_follow, FollowOption limiting_follow)
        throws IllegalLinkName, DuplicateLinkName, InvalidLookupRef, 
	    DefaultFollowTooPermissive, LimitingFollowTooPermissive
    {   
        // Arguments and exceptions pass through unchanged, so the replica must do all validation.
        m_replica.add_link(linkname, target, def_follow, limiting_follow);
    }

    /**
     *  Remove a link. 
     *
     */
    public void remove_link(String linkname)
		throws IllegalLinkName, UnknownLinkName
    {   
        // Exceptions from the replica reach the remote caller unchanged.
        m_replica.remove_link(linkname);
    }

    /**
     * Modify a link. 
     *
     */   
    public void modify_link(String linkname, FollowOption def_follow, 
                            FollowOption limiting_follow)
        throws IllegalLinkName, UnknownLinkName, 
            DefaultFollowTooPermissive, LimitingFollowTooPermissive
    {
        // Only the follow rules are changed; the target is kept.
        m_replica.modify_link(linkname, def_follow, limiting_follow);
    }
    
    private POA m_poa;       
    private Replica m_replica;
}
