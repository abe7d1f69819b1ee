/*
 * Represents a named user, optionally tied to a domain, with a map of realms keyed by realm name.
 * Construction trims and validates the name, then installs a map whose only entry is the global
 * realm with its default roles. Every mutator first checks a read-only flag. setReadOnly sets that
 * flag and passes it on to the realms held at that moment, after which getRealms hands out a copy
 * of the map. Equality and hash code depend on name and domain alone.
 */
package com.gallerel.security.common;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class Principal {

    // Principal name (user id)
    private String _name;

    // Principal description
    private String _desc = null;

    // domain name
    private String _domain = null;

    // Realms of this principal, keyed by realm name
    private HashMap _realms = null;

    // flag to indicate whether or not the object is read only. Set this
    // flag to true if the object should not be modified. Subsequent attempts
    // to modify the object will throw an exception.
    private boolean _readOnly = false;

    /**
     * The name is trimmed before the check, so "  " is rejected and " bob " is stored as "bob".
     * The description may be null.
     */
    public Principal(String name, String desc) 
       throws IllegalArgumentException {
        if (name != null) {
            name = name.trim();
        }

        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("Bad principal name");
        }
        
        _name = name;
        _desc = desc;

        createDefaultRealms();
    }

    /**
     * Same as the two-argument form, but it also sets the domain, which takes part in equals and
     * hashCode. A null domain is allowed.
     */
    public Principal(String name, String desc, String domain) 
       throws IllegalArgumentException {
        if (name != null) {
            name = name.trim();
        }

        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("Bad principal name");
        }
        
        _name = name;
        _desc = desc;
        _domain = domain;

        createDefaultRealms();
    }

    public void setDomainName(String domainName) {
        checkReadOnly();
        _domain = domainName;
    }

    public String getDomainName() {
        return _domain;
    }

    /**
     * Only the description is copied, and only from a principal with the same name. Realms are
     * reset to the default map rather than copied, and the domain is unchanged. The read-only
     * check comes first, so a read-only target throws IllegalStateException even for a null
     * argument.
     */
    public void copyFrom(Principal principal) throws IllegalArgumentException {
        checkReadOnly();
        if (principal == null) {
            throw new IllegalArgumentException("Null principal");
        }
        
        if (principal.getName() == null || !_name.equals(principal.getName())) {
            throw new IllegalArgumentException("Principal names do not match");
        }

        _desc = principal.getDescription();
        createDefaultRealms();
    }

    public String getName() {
        return _name;
    }


    public String getDescription() {
        return _desc;
    }
    public void setDescription(String desc) throws IllegalArgumentException {
        checkReadOnly();
        _desc = desc;
    }

    /**
     * When read-only, callers get a shallow copy, so they cannot add or remove realms through it.
     * Otherwise the live map is returned.
     */
    public HashMap getRealms() {
        return (_readOnly) ? (HashMap) _realms.clone() : _realms;
    }

    /**
     * The given map itself is stored, so later changes the caller makes to it show through.
     */
    public void setRealms(HashMap realms) throws IllegalArgumentException{
        checkReadOnly();
        if(realms == null)
            throw new IllegalArgumentException("Null map of realms");
        _realms = realms;
    }


    /**
     * A realm whose name is already present replaces the existing entry. The map is created on
     * first use.
     */
    public void addRealm(Realm realm){
        checkReadOnly();
        if(realm == null)
            throw new IllegalArgumentException("adding a null realm");

        if(_realms == null)
            _realms = new HashMap();    // construct a new map if previously does not exist

        if(_realms.containsValue(realm))
            _realms.remove(realm.getName());    // replace the existing realm

        _realms.put(realm.getName(), realm);

	}

    /**
     * Called by both constructors and by copyFrom. Any existing realms are discarded in favour of
     * a new map whose only entry is a global Realm, stored under AuthenticatedPrincipal's global
     * realm name.
     */
    public void createDefaultRealms() {
        checkReadOnly();
        HashMap newRealm = new HashMap();
        Realm global = new Realm("The global realm.");
        global.createDefaultRoles();
        newRealm.put(AuthenticatedPrincipal.getGlobalRealmName(), global);
        setRealms(newRealm);
    }

    /**
     * One-way: no method clears the flag. Only realms in the map at this moment receive
     * setReadOnly.
     */
    public void setReadOnly() {
        _readOnly = true;
        if (_realms != null) {
            Iterator i = _realms.values().iterator();
            while (i.hasNext()) {
                Realm r = (Realm) i.next();
                r.setReadOnly();
            }
        }
    }

    private void checkReadOnly() throws IllegalStateException {
        if (_readOnly) {
            throw new IllegalStateException("Object is read-only");
        }
    }

    /**
     * Realm strings are appended back to back with no separator, and the domain is not included.
     */
    public String toString() {
        String result = "Principal(name: " + _name + " description: " + _desc;
        if(_realms != null) {
            result += " realms: {";
            Collection values = _realms.values();
            Iterator i = values.iterator();
            while (i.hasNext()) {
                result += i.next().toString();
            }
            result += "}";
        }
        result += ")";
        return result;
    }

    /**
     * Description and realms are ignored. Domains must both be null or be equal: "bob" with no
     * domain equals another "bob" with no domain, but not "bob" in domain "corp".
     */
    public boolean equals(Object o) {
        boolean result = o != null && o instanceof Principal;
        if (result) {
            Principal that = (Principal) o;
            if(_domain == null && that._domain == null) {
                result = _name.equals(that._name);
            } else if (_domain == null || that._domain == null)
                result = false;
            else {
                result = _name.equals(that._name) && _domain.equals(that._domain);
            }
        }
        return result;
    }

    /**
     * Adds the name and domain hashes, with 0 for a missing domain, so principals that are equal
     * under equals get the same hash.
     */
    public int hashCode() {
        return _name.hashCode() + (_domain == null ? 0 : _domain.hashCode());
    }

}
