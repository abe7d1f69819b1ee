/*
 * Indexes realms by realm name and routes credential lookups and role checks to the realm named in
 * the call. Realms are added one at a time, replacing any realm with the same name, or merged in
 * bulk from another RealmMap, which rejects any name clash. An unknown realm name yields null for
 * lookups and false for role checks.
 */
package com.gallerel.security.securitydomains.internal;

import com.gallerel.common.i18n.ProductException;

import java.security.Principal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RealmMap
{
    private Map realmMap = new HashMap();

    private Map roleMap = new HashMap();

    /**
     * Default constructor.
     */
    public RealmMap()
    {
        realmMap = new HashMap();
    }

    public void addRealm(Realm realm)
    {
        // A realm whose name is already present replaces the earlier one, unlike addRealmMap,
        // which refuses duplicates.
        realmMap.put(realm.getRealmName(), realm);
    }

    /**
     * Add the supplied realm map to this map.
     */
    public void addRealmMap(RealmMap initRealmMap) throws ProductException
    {
        // All keys are checked before anything is copied, so a clash leaves this map unchanged;
        // for example, merging realms A and B into a map that already holds B throws without
        // adding A.
        for (Iterator iter = initRealmMap.getRealmMap().keySet().iterator(); iter.hasNext(); /**/)
        {
            String realmName = (String)iter.next();
            if (realmMap.containsKey(realmName))
                throw new ProductException(
                    FileSecurityDomainMessages.EX_REALM_ALREADY_EXISTS);
        }
        realmMap.putAll(initRealmMap.getRealmMap());
    }

    public Map getRealmMap()
    {
        return realmMap;
    }

    public Subject findSubjectUserNamePassword(
        String realm,
        String userName,
        String password)
    {
        // An unknown realm yields null, the same result as a failed credential match inside a
        // known realm.
        Realm rlm = (Realm)realmMap.get(realm);
        if (rlm == null) return null;
        return rlm.findSubjectUserNamePassword(userName, password);
    }

    /**
     *  Add a role to the realm map.
     */
    public void addRoleMapping(Role role)
    {
        // Stores a Role under the role name in a map kept apart from the realms.
        roleMap.put(role.getName(), role);
    }

    public boolean isCallerInRole(String realmName, Principal principal, String role)
    {
        Realm rlm = (Realm)realmMap.get(realmName);
        // An unknown realm name denies the role rather than throwing.
        if (rlm == null) return false;
        return rlm.isCallerInRole(principal, role);
    }

}
