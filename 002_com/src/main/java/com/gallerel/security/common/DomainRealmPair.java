package com.gallerel.security.common;

/**
 *
 * The DomainRealmPair class maintains Domain and Realm names used
 * in Principal matching.
 *
 */
public class DomainRealmPair
{
    private String domain = null;
    private String realm = null;

    /**
     * Constructor of DomainRealmPair.
     * @param   domain   Domain name.
     * @param   realm    Realm name.
     */
    public DomainRealmPair(String domain, String realm) {
        // At most one of the two may be null. A pair with both null is rejected.
        if (domain == null && realm == null) {
            throw new IllegalArgumentException("Both domain and realm are null");
        }
        this.domain = domain;
        this.realm= realm;
    }

    /**
     * Accessor method for realm.
     * @return    Realm name
     */
    public String getRealm() {
        return realm;
    }

    /**
     * Accessor method for domain.
     * @return    Domain name.
     */
    public String getDomain() {
        return domain;
    }

    /**
     * Get this object's hash code: the hash code of the realm string if
     * present, else of the domain name, else the standard one.
     * @return    Object hash code
     */
    public int hashCode() {

        // Realm first, then domain. Pairs that are equal must yield the same hash code for HashSet
        // lookups in Filter.
        if ( realm != null ) {                      // Use Realm if possible
            return realm.hashCode() ;
        } else if ( domain != null ) {              // Use Domain if possible
            return domain.hashCode() ;
        } else {                                    // Use super class
            return super.hashCode() ;
        }
    }

    /**
     * Compare two DomainRealm pairs. The domains match if they are equal or if
     * both are null/empty; the same holds for the realms.
     * @param    other    Another DomainRealmPair object.
     * @return   True if other is a DomainRealmPair and both domain and realm match.
     */
    public boolean equals( Object other ) {

        if( !( other instanceof DomainRealmPair ) )
            return false;

        DomainRealmPair that = ( DomainRealmPair )other;

        // By default assume false
        boolean domainResult = false;
        boolean realmResult = false;

        // Compare domain
        if( ( domain == null || domain.length() == 0 ) && ( that.getDomain() == null || that.getDomain().length() == 0 ) ) {
            domainResult = true;           
        } else {
            // A non-empty domain must equal the other one exactly; the comparison is
            // case-sensitive.
            if( domain != null  &&  domain.equals( that.getDomain() ) )
                domainResult = true;
        }

        // Compare realm 
        if( ( realm == null || realm.length() == 0 ) && ( that.getRealm() == null || that.getRealm().length() == 0 ) ) {
            realmResult = true; 
        } else {
            if( realm != null  &&  realm.equals( that.getRealm() ) )
                realmResult = true;
        }

        // How did we compare?
        if(realmResult && domainResult) 
        {
            return true;
        } else {
            return false;
        }
    }
}
