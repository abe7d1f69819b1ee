/*
 * Pairs a domain name with a realm; DomainRealmFilterHelper marshals the pair as two strings.
 */
package com.gallerel.corba.IT_ISF;

public final class DomainRealmFilter
    implements org.omg.CORBA.portable.IDLEntity {
    
    public String domain_name;
    public String realm;
    public DomainRealmFilter() {}
    public DomainRealmFilter(String _domain_name, String _realm) {
        domain_name = _domain_name;
        realm = _realm;
        
    }
}
