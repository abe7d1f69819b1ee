/*
 * Serves CosTrading::Proxy requests by forwarding the proxy-offer operations (describe, export,
 * withdraw) unchanged to a ReplicaSet, and answering every other attribute by delegating to an
 * AdminServant_R. The admin servant is not a constructor argument but arrives through setAdmin. So
 * setAdmin must be called before any attribute method such as lookup_if or supports_proxy_offers,
 * each of which dereferences that field. The POA passed to the constructor is the one reported as
 * this servant's default POA.
 */
package com.gallerel.corba.trading.trader;

import org.omg.CosTrading.Admin;
import org.omg.CosTrading.DuplicatePolicyName;
import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.IllegalOfferId;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.InvalidLookupRef;
import org.omg.CosTrading.Link;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.MissingMandatoryProperty;
import org.omg.CosTrading.Policy;
import org.omg.CosTrading.Property;
import org.omg.CosTrading.PropertyTypeMismatch;
import org.omg.CosTrading.Proxy;
import org.omg.CosTrading.ProxyPOA;
import org.omg.CosTrading.ProxyPackage.IllegalRecipe;
import org.omg.CosTrading.ProxyPackage.NotProxyOfferId;
import org.omg.CosTrading.ProxyPackage.ProxyInfo;
import org.omg.CosTrading.ReadonlyDynamicProperty;
import org.omg.CosTrading.Register;
import org.omg.CosTrading.UnknownOfferId;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.PortableServer.POA;

/**
 * This class implements <em>CosTrading::Proxy</em> on top of a
 * replica set. The proxy offer operations are passed to the replica
 * set; the remaining attributes are taken from the admin servant.
 */

class ProxyServant_R extends ProxyPOA implements ProxyRead, ProxyWrite
{
    private POA                  m_poa;
    /**
     * Set only by setAdmin; it stays null from construction until then.
     */
    private AdminServant_R       m_admin;
    /**
     * Receives every proxy-offer operation; the servant keeps no offer state of its own.
     */
    private ReplicaSet           m_replica_set;

    // Constructor

    public ProxyServant_R(ReplicaSet rs,
                          POA poa)
    {        
        m_replica_set = rs;
        m_poa = poa;
    }

    // Inherited Methods
    public POA _default_POA ()
    {
        return m_poa;
    }

    public Admin admin_if ()
    {
        return m_admin.admin_if();
    }

    // Methods passed to the replica set
    public ProxyInfo describe_proxy (String id)
        throws IllegalOfferId, UnknownOfferId, NotProxyOfferId
    {
        // Any exception raised by the replica set propagates to the caller unchanged.
        return m_replica_set.describe_proxy(id);
    }

    public String export_proxy (
        Lookup target,
        String type,
        Property[] properties,
        boolean if_match_all,
        String recipe,
        Policy[] policies_to_pass_on)
        throws IllegalServiceType,
               UnknownServiceType,
               InvalidLookupRef,
               IllegalPropertyName,
               PropertyTypeMismatch,
               ReadonlyDynamicProperty,
               MissingMandatoryProperty,
               IllegalRecipe,
               DuplicatePropertyName,
               DuplicatePolicyName
    {
        // All arguments, including the policies to pass on, go to the replica set as given, with
        // no validation here.
        return m_replica_set.export_proxy(target, type, properties, if_match_all, recipe, policies_to_pass_on);
    }

    public Link link_if()
    {
        return m_admin.link_if();
    }

    public Lookup lookup_if()
    {
        return m_admin.lookup_if();
    }

    public Proxy proxy_if ()
    {
        // Returns this servant's own reference, the only attribute not taken from the admin
        // servant.
        return _this();
    }

    public Register register_if()
    {
        return m_admin.register_if();
    }

    /**
     * Must run before the delegating attribute methods; calling it again switches all of them to
     * the new admin.
     */
    public void setAdmin(AdminServant_R admin)
    {
        m_admin = admin;
    }

    public boolean supports_dynamic_properties()
    {
        return m_admin.supports_dynamic_properties();
    }

    public boolean supports_modifiable_properties()
    {
        return m_admin.supports_modifiable_properties();
    }

    public boolean supports_proxy_offers()
    {
        return m_admin.supports_proxy_offers();
    }

    public org.omg.CORBA.Object type_repos()
    {
        return m_admin.type_repos();
    }

    public void withdraw_proxy (String id)
        throws IllegalOfferId, UnknownOfferId, NotProxyOfferId
    {
        // Withdrawal is passed straight to the replica set, which raises the same exceptions as
        // describe_proxy.
        m_replica_set.withdraw_proxy(id);
    }
}
