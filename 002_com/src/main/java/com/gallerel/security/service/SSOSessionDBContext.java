package com.gallerel.security.service;

import com.gallerel.security.cluster.ServerID;
import com.gallerel.security.cluster.UnIdentifiedServerException;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.util.LRUEntry;
import com.gallerel.security.util.LRUList;
import com.gallerel.security.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Category;

/**
 * SSOSessionDBContext is a utility class to store the credentials.
 * 
 * It stores the credentials in the form of { key, { entry, idleEntry, replicateFlag } },
 *	which key is the authentication token, the entries hold either a SessionObject
 * 	or an AuthenticatedPrincipal, and replicateFlag tells whether the token is to
 *	be replicated.
 *	
 * Two properties control the credentials expiry:
 * validityPeriod -- how long the credentails are valid;
 * idlePeriod --	how long the credentails can be used without requests;	
 * 
 * A LRUList stores list entries of the credentials in LRU order; this makes
 * the closest expiring credentials as one of the tail of the list.
 */

public final class SSOSessionDBContext
{
    /**
     * The time list orders entries for validity expiry and the idle list for idle expiry; the idle
     * list exists only while idlePeriod is above 0.
     */
    private LRUList idleList = null;
    private LRUList timeList = null;

    /**
     * Maps each key to an array of three LRUEntry objects: the time-list entry, the idle-list
     * entry (null when idle expiry is off) and a Boolean flag for replication.
     */
    private HashMap sessionDb;

    // Default to 10000 entry
    int maxCacheSize = 10000;
    /**
     * The no-argument constructor sizes the time list from this value, not from maxCacheSize.
     */
    int cacheSize = 1;

    // Default timeout is 0, which means no expiry.
    long validityPeriod = 0;
    long idlePeriod = 0;

    private static String MSG_NO_DB_ENTRY = "noDBEntry";
    private static String MSG_DIFF_USER = "diffUser";
    private static String MSG_NULL_ENTRY = "nullEntry";
    private static final String MSG_SERVER_NOT_RECOGANIZED = "serverNotRecoganized";

    private static Category LOG = Category.getInstance(SSOSessionDBContext.class.getName());
    
    /*
     * Given nothing
     */
    public SSOSessionDBContext()
    {
        // idlePeriod is still 0 here, so this constructor never creates an idle list.
        timeList = new LRUList( cacheSize );
        if( idlePeriod > 0 )
        	idleList = new LRUList( cacheSize );
        sessionDb = new HashMap();
    }

    /*
     * Given the timeouts and a max size of this store.
     */
    public SSOSessionDBContext( long validTimeout, long idleTimeout, int maxsize )
    {
        // A timeout of 0 or less turns that kind of expiry off.
        maxCacheSize = maxsize;
		validityPeriod = validTimeout;
		idlePeriod = idleTimeout;
        timeList = new LRUList( maxCacheSize );
        if( idlePeriod > 0 )
        	idleList = new LRUList( maxCacheSize );
        sessionDb = new HashMap();
    }

    /*
     * Add the key-value pair into the store.
     */
    public void put( Object key, Object value )
	{
		put( key, value, false );
	}

    /*
     * Add the key-value pair into the store, with a boolean is set.
     */
    public void put( Object key, Object value, boolean isTokenReplicate )
    {
        LRUEntry entry = null;
        LRUEntry idleEntry = null;

        // Drop the entries of a key that is stored again
        if( sessionDb.containsKey( key ) )
            remove( key );

        // Remove entry if the cache is full
        if( sessionDb.size() >= maxCacheSize )
            removeFromTail();

        // The same value is added to both lists, so each can be scanned from its own tail and the
        // key found again in sessionDb.
        entry = timeList.add( key, value );
        if( idlePeriod > 0 )
        	idleEntry = idleList.add( key, value );

		// Only stored in the array; nothing in this class reads this flag back.
		LRUEntry booleanEntry = new LRUEntry( "isTokenToReplicate", (new Boolean(isTokenReplicate)) );

        LRUEntry[] entries = {entry, idleEntry, booleanEntry};
        sessionDb.put( key, entries );


        
        if( LOG.isDebugEnabled() )
            LOG.debug( "add: key = " + key );
    }

    /*
     * Update the key-value pairs in the store.
     * Update also reference to idle list for update and last access time.
     */
    public void update( Object key, Object value )
    {
        AuthenticatedPrincipal ap0 = null;
        AuthenticatedPrincipal ap1 = null;
        
        LRUEntry[] entries = (LRUEntry[])sessionDb.get( key );
        // A missing key is logged and ignored; update never adds an entry.
        if( entries == null || entries.length < 2 )
        {
            LogUtils.info( LOG, MSG_NO_DB_ENTRY );
            return;
        }

        Object sessionObject = entries[0].getValue();
        // The new value is cast to the same type as the stored value, so it must be of that type.
        // If the stored value is neither type, ap0 stays null and the user check below throws.
        if( sessionObject instanceof SessionObject )
        {
            ap0 = ((SessionObject)sessionObject).getAuthenticatedPrincipal();
            ap1 = ((SessionObject)value).getAuthenticatedPrincipal();
        }
        else if( sessionObject instanceof AuthenticatedPrincipal )
        {
            ap0 = (AuthenticatedPrincipal)sessionObject;
            ap1 = (AuthenticatedPrincipal)value;
        }

        // A different user only produces a log entry; the value is still replaced.
        if( ! ap0.getUserID().equals( ap1.getUserID() ) )
            LogUtils.info( LOG, MSG_DIFF_USER );

        // Mark the entry as most recently used in the idle list
        if( idlePeriod > 0 && entries[1] != null )
        	idleList.moveToHead( entries[1] );

        if( entries[0] != null )
            entries[0].setKeyAndValue( key, value );

        if( entries[1] != null )
            entries[1].setKeyAndValue( key, value );

        if( LOG.isDebugEnabled() )
            LOG.debug( "update: key = " + key );
    }

    /*
     * Get the value with given key from the store.
     */
    public Object get( Object key )
    {
        LRUEntry[] entries = (LRUEntry[])sessionDb.get( key );
        AuthenticatedPrincipal ap = null;
        // Returns the principal, never the SessionObject wrapper; null for a missing key or for a
        // value of another type.
        if( entries == null || entries[0] == null )
            return null;

        Object valueObject = entries[0].getValue();
        if( valueObject instanceof SessionObject )
            ap = ((SessionObject)valueObject).getAuthenticatedPrincipal();
        else if ( valueObject instanceof AuthenticatedPrincipal )
            ap = (AuthenticatedPrincipal)valueObject;

        return ap;
    }

    /** 
     * To get all of the sessions from HashMap
     * @return Object[]
     */
    
    public Object[] getAll()
    {
    	// Each element is the LRUEntry[] array, not the stored session value.
    	return sessionDb.values().toArray();
    }
    
    /*
     * Remove the key-value pairs in the store.
     */
    public void remove( Object key )
    {
        LRUEntry[] entries = (LRUEntry[])sessionDb.remove( key );
        if( entries == null || entries.length == 0 )
        {
            LogUtils.info( LOG, MSG_NULL_ENTRY );
            return;
        }

        // Removing from both lists keeps them in step with sessionDb; a leftover list entry would
        // be picked later by expiry or eviction for a key that is gone.
        timeList.remove( entries[0] );
        if( idleList != null )
        	idleList.remove( entries[1] );

        if( LOG.isDebugEnabled() )
            LOG.debug( "remove: key = " + key );
    }

    /**
     * Remove expired session
     */
    public void removeExpiredSessions()
    {
        // Both scans stop at the first tail entry that has not expired. This relies on entries
        // nearer the tail expiring no later than those nearer the head.
        if( validityPeriod > 0 )
        {
            while( timeList.getTail() != null )
            {
                LRUEntry entry = timeList.getTail();
                // getTail was just checked as non-null, so this branch is not reached in practice;
                // if it were, the loop would not end.
                if( entry == null )
                {
                    LogUtils.info( LOG, MSG_NULL_ENTRY );
                    continue;
                }

                Object value = entry.getValue();
                AuthenticatedPrincipal ap = null;
                if( value instanceof SessionObject )
                    ap = ((SessionObject)value).getAuthenticatedPrincipal();
                else if ( value instanceof AuthenticatedPrincipal )
                    ap = (AuthenticatedPrincipal)value;

                // A tail value whose principal is null also stops the scan.
                if( ap != null && ap.isExpired() )
                {
                    if( LOG.isDebugEnabled() )
                        LOG.debug( "Expired token " + ap.getToken() + " will be removed" );

                    timeList.remove( entry );	// remove from time list
					if( LOG.isDebugEnabled() )
						LOG.debug( "removeExpiredSession: key = " + entry.getKey() );

					LRUEntry[] tables = (LRUEntry[])sessionDb.remove( entry.getKey() );	// remove from hash list
					if( tables == null )
					{
						LogUtils.info( LOG, MSG_NULL_ENTRY );
						continue;
					}
					
					if( idleList != null )
					{
						if( tables != null && tables.length >= 2 && tables[1] != null )
							idleList.remove( tables[1] );
						else
							LogUtils.info( LOG, MSG_NULL_ENTRY );
					}
                }
                else
                    break;
            }
        }

        if( idlePeriod > 0 )
        {
            while( idleList != null && idleList.getTail() != null )
            {
                LRUEntry entry = idleList.getTail();
                if( entry == null )
                {
                    LogUtils.info( LOG, MSG_NULL_ENTRY );
                    continue;
                }

                Object value = entry.getValue();
                AuthenticatedPrincipal ap = null;
                if( value instanceof SessionObject )
                    ap = ((SessionObject)value).getAuthenticatedPrincipal();
                else if ( value instanceof AuthenticatedPrincipal )
					ap = (AuthenticatedPrincipal)value;

                if( ap != null && ap.isExpired() )
				{
					idleList.remove( entry );	// remove from idle list
					if( LOG.isDebugEnabled() )
						LOG.debug( "removeExpiredSession: key = " + entry.getKey() );

					// remove from hash list
					LRUEntry[] tables = (LRUEntry[])sessionDb.remove( entry.getKey() );
					if( tables == null )
					{
						LogUtils.info( LOG, MSG_NULL_ENTRY );
						continue;
					}
					
					if( timeList != null )
					{
						if( tables != null && tables.length >= 2 && tables[0] != null )
						{
							if( tables[0] != null )
								timeList.remove( tables[0] );
						}
						else
							LogUtils.info( LOG, MSG_NULL_ENTRY );
					}
				}
                else
                    break;
            }
        }
    }

    /*
     * To get all of the sessions from HashMap for replication, first remove the
     * expired sessions
     * 
     */
    public ArrayList getAllSessions( ServerID thisServerID )
    {
        // Expired sessions are purged first so they are not sent out for replication.
        removeExpiredSessions();
        ArrayList sessions = new ArrayList();
        SessionObject sessionObject = null;
		LRUEntry[] timelist = null;  
		
        Iterator iter = sessionDb.entrySet().iterator();
        while( iter.hasNext() )
        {
            Map.Entry entry = (Map.Entry)iter.next();
            timelist = (LRUEntry[])entry.getValue();
            sessionObject = null;
            if( timelist != null && timelist[0] != null && timelist[0].getValue() instanceof SessionObject )
            {
                // Only SessionObject values are returned; an AuthenticatedPrincipal stored
                // through put is skipped.
                sessionObject = (SessionObject)timelist[0].getValue();
                
				AuthenticatedPrincipal ap = sessionObject.getAuthenticatedPrincipal();     
				// Only sessions whose token names this server and that are not yet marked
				// replicated are returned.
				if( isSessionForThisServer( ap, thisServerID ) && 
					! sessionObject.isReplicated() )
					sessions.add( sessionObject );
            }
        }

        return sessions;
    }


	private boolean isSessionForThisServer( AuthenticatedPrincipal ap, ServerID thisServerID ) {
		
		String token = ap.getToken();		// get the token
		ServerID tokenServerID = null;

		// Any failure to parse the token counts as "not this server" rather than passing the error
		// on.
		try {
			tokenServerID = getServerIDFromToken( token );	// get server ID from token
		} catch( Exception e ) {
			LogUtils.debug( LOG, "Could not get server ID from token" );
			return false;
		}
		if( tokenServerID.getID().equals( thisServerID.getID() ) )
			return true;
		// this token does not belong to this server
		return false;
		
	}

	// The server ID is the part of the token before the first "__"
	private ServerID getServerIDFromToken( String ap_token ) throws UnIdentifiedServerException {
		
		String serverIDStr = null;
		// Example: for the token "S1__abc" the server ID is "S1". A token without "__" throws
		// UnIdentifiedServerException.
		int indx = ap_token.indexOf( "__" );
		
		if( indx >= 0 )
			serverIDStr = ap_token.substring( 0, indx );
		
		if( LOG.isDebugEnabled() )
			LOG.debug( "Get Server ID from token: " + serverIDStr );
		
		if( serverIDStr != null )
			return new ServerID( serverIDStr );

		throw new UnIdentifiedServerException( this, MSG_SERVER_NOT_RECOGANIZED );
    }

    /*
     * Get the total number of store.
     */
    public int size()
    {
        return sessionDb.size();
    }

	/*
	 * Change the expiry time of the SSO session.
	 */
	public void setSessionTimeout( long timeout )
	{
		// Existing entries keep their place in the list. Expiry is decided by
		// AuthenticatedPrincipal.isExpired, not by this value.
		validityPeriod = timeout;
	}

	/*
	 * Change the idle timeout of the SSO session.
	 */
	public void setSessionIdleTimeout( long timeout )
	{
		idlePeriod = timeout;
		// An existing idle list is kept; when idle expiry is switched on, a new idle list is
		// filled with the sessions already in sessionDb.
		if( idlePeriod > 0 )
		{
			if( idleList == null )
			{
		        idleList = new LRUList( maxCacheSize );
				Iterator iter = sessionDb.entrySet().iterator();
				while( iter.hasNext() )
				{
					Map.Entry e = (Map.Entry)iter.next();
					LRUEntry[] entries = (LRUEntry[])e.getValue();
					entries[1] = idleList.add( e.getKey(), entries[0].getValue() );
				}
			}
		}
		else
			idleList = null;
	}

	/*
	 * Change the number of maximum of SSO credentials cached.
	 */
	public void setMaxCacheSize( int size )
	{
		maxCacheSize = size;
        // The entries of the old lists are moved, in order, into the new lists.
        timeList = relink( timeList, 0 );
        if( idlePeriod > 0 )
			idleList = relink( idleList, 1 );
		else
			idleList = null;
	}

	/*
	 * Move the entries of a list, tail first, into a new list and update sessionDb.
	 */
	private LRUList relink( LRUList oldList, int slot )
	{
		LRUList newList = new LRUList( maxCacheSize );
		LRUEntry entry;
		while( oldList != null && ( entry = oldList.getTail() ) != null )
		{
			oldList.remove( entry );
			LRUEntry[] entries = (LRUEntry[])sessionDb.get( entry.getKey() );
			if( entries != null && entries[slot] == entry )
			{
				// A smaller list drops its oldest session rather than sharing its entry
				if( newList.getTailIfFull() != null )
					sessionDb.remove( newList.getTail().getKey() );
				entries[slot] = newList.add( entry.getKey(), entry.getValue() );
			}
		}
		return newList;
	}

    /*
     * Remove the key-value pairs in the store by expiring order.
     * Expired sessions are removed first; if the store is still full,
     * the tail entry of the LRU order is removed.
     */
    private void removeFromTail()
    {
    	removeExpiredSessions();

    	// The time list is used for eviction when validity expiry is on, or when both expiries are
    	// off.
    	if( validityPeriod > 0 || (validityPeriod <= 0 && idlePeriod <= 0) )
		{
	        // Expiry may already have freed a slot, so no extra entry needs to be evicted.
	        if( sessionDb.size() < maxCacheSize )
	            return;
	
	        LRUEntry entry = timeList.getTail();		// get tail of time list
	        if( entry == null )
	        {
	            LogUtils.info( LOG, MSG_NULL_ENTRY );
	            return;
	        }
	
	        timeList.remove( entry );		// remove from time list
	
	        LRUEntry[] entries = (LRUEntry[])sessionDb.remove( entry.getKey() );	// remove from hash table
	        if( entries == null )
	        {
	            LogUtils.info( LOG, MSG_NULL_ENTRY );
	            return;
	        }
	
	        if( idleList != null )
	        {
	        	if( entries.length >= 2 && entries[1] != null )
	            	idleList.remove( entries[1] );
	        	else
	        	{
		            LogUtils.info( LOG, MSG_NULL_ENTRY );
		            return;
		        }
	        }
	    }

	    // With both expiries on, this is skipped when the time-list branch has already freed a
	    // slot.
	    if( idlePeriod > 0 )
	    {
	        if( sessionDb.size() < maxCacheSize )
	            return;
	
	        LRUEntry entry = idleList.getTail();
	        if( entry == null )
	        {
	            LogUtils.info( LOG, MSG_NULL_ENTRY );
	            return;
	        }
	
	        idleList.remove( entry );

	        LRUEntry[] entries = (LRUEntry[])sessionDb.remove( entry.getKey() );
	        if( entries == null )
	        {
	            LogUtils.info( LOG, MSG_NULL_ENTRY );
	            return;
	        }

	        if( timeList != null )  
	        {
	        	if( entries.length >= 2 && entries[0] != null )
	            	timeList.remove( entries[0] ); 
		        else
		        {
		            LogUtils.info( LOG, MSG_NULL_ENTRY );
		            return;
		        }
	        }
	    }
    }

    /**
     * The map is cleared and the LRU lists are replaced by empty ones.
     */
    public void clean()
    {
        sessionDb.clear();
        timeList = new LRUList( maxCacheSize );
        if( idleList != null )
            idleList = new LRUList( maxCacheSize );
    }
}
