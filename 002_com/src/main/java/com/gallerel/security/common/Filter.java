package com.gallerel.security.common;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 *
 * <p>A Filter collects domain/realm pairs and determines if a given
 * domain/realm pair is matched by them. A null or empty domain (or realm)
 * in an added pair matches all domains (or realms). An empty filter
 * matches everything.</p>
 *
 */
public class Filter {

    /**
     * Holds full pairs, plus wildcard pairs stored with "" in the wildcard position.
     */
    private HashSet filter = null ;				// collection of pairs
    /**
     * Once set, these flags are never cleared, and they affect how every later lookup is built.
     */
    private boolean domainMatchAll = false;		// if any pair domain is ""/null
    private boolean realmMatchAll = false;

    /**
     * Construct a new Filter.
     */
    public Filter() {
        filter = new HashSet() ;				// collection of pairs
    }

    /**
     * Expose the set that contains the paired realm/domain list.
     *
     * @return    Returns the filter object
     */
    public Set getFilter() {
        return filter ;
    }

    /**
     * Add a new pair of domain/realm to filter.
     *
     * @param    pair Pair to be added to filter
     *
     */
    public void addPair( DomainRealmPair pair ) {

        // First those case where the pair itself has both domain and realm
        if(      ( pair.getDomain() != null && pair.getDomain().length() != 0 ) 
            && ( pair.getRealm() != null && pair.getRealm().length() != 0 ) ) {
            // A fully specified pair is stored as given.
            filter.add( pair ) ;
        } else {

            // If it gets here then one or both are null or the empty string. In the case of
            // a null/empty domain name, only the realm matters so we capture that. If the
            // realm is empty, only the domain name matters.
            if( pair.getDomain() == null || pair.getDomain().length() == 0 ) {
                // An empty domain adds a realm-only lookup. For example, adding (null, "R") makes
                // ("any", "R") match.
                domainMatchAll = true;
                // Store the pair with an empty domain for the search.
                String realmName = pair.getRealm();
                if( realmName == null )
                    realmName = "";
                // Normalised to "" so lookups built with "" find it.
                DomainRealmPair any = new DomainRealmPair( "", realmName );
                filter.add( any );
            }

            // Not an else: a pair with both parts empty sets both flags, after which everything
            // matches.
            if( pair.getRealm() == null || pair.getRealm().length() == 0 ) {
                realmMatchAll = true;
                // Store the pair with an empty realm for the search.
                String domainName = pair.getDomain();
                if( domainName == null )
                    domainName = "";
                DomainRealmPair any = new DomainRealmPair( domainName, "" );
                filter.add( any );
            }
        }
    }

    /**
     * Determine if the given domain/realm pair is matched by any
     * pair in the filter.
     *
     * @param    domain  Domain name.
     * @param    realm   Realm name.
     *
     * @return   Return true if filter contains pair (domain,realm),
     *           else false. Note that if filter size is 0, we don't
     *           have any constraint, return true.
     */
    public boolean isMatched( String domain, String realm ) {

        // If the set if actually empty, return true always.
        if ( filter.size() == 0 ) 
            return true;

        // Both have wildcards
        if ( realmMatchAll && domainMatchAll && filter.contains( new DomainRealmPair( "", "" ) ) ) 
            return true;
    
        // Either match on all domains to one realm, match all realms to one domain,
        // or compare both domain/realm for an exact match
        boolean containsFlag;
        // The exact pair is always consulted, and each wildcard form is consulted when its flag
        // is set.
        containsFlag = filter.contains( new DomainRealmPair( domain, realm ) );
        if ( !containsFlag && domainMatchAll ) {
            DomainRealmPair pair = new DomainRealmPair( "", realm );
            containsFlag = filter.contains( pair );
        }
        if ( !containsFlag && realmMatchAll ) {
            DomainRealmPair pair = new DomainRealmPair( domain, "" );
            containsFlag = filter.contains( pair );
        }

        return containsFlag;
    }

    /**
     * Filter equality requires all pairs be matched.
     *
     * @param  a  The other Object comparing with, have to be
     *            a Filter object.
     *
     * @return   For every pair in the other Filter, check 
     *           if it can be found in this filter, if cannot
     *           return false, otherwise true.
     */
    public boolean equals( Object a ) {

        if( !( a instanceof Filter ) )
            return false;

        Filter filterA = ( Filter )a;				// cast it to a Filter object

        Set setA = filterA.getFilter();				// get set of pairs
        if ( setA == null )
            return false;

        // Same size and every pair contained means the two sets hold the same pairs. The wildcard
        // flags are not compared.
        if ( setA.size() != filter.size() )
            return false;

        Iterator iter = setA.iterator();
        while ( iter.hasNext() ) {
            DomainRealmPair pair = ( DomainRealmPair )iter.next();
            if ( !filter.contains( pair ) )
                return false;
        }

        return true;
    }

}
