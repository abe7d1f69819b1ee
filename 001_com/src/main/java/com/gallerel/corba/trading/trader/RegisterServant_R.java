package com.gallerel.corba.trading.trader;

import org.omg.CosTrading.Admin;
import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.IllegalConstraint;
import org.omg.CosTrading.IllegalOfferId;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.Link;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.MissingMandatoryProperty;
import org.omg.CosTrading.NotImplemented;
import org.omg.CosTrading.Property;
import org.omg.CosTrading.PropertyTypeMismatch;
import org.omg.CosTrading.Proxy;
import org.omg.CosTrading.ReadonlyDynamicProperty;
import org.omg.CosTrading.Register;
import org.omg.CosTrading.RegisterPOA;
import org.omg.CosTrading.RegisterPackage.IllegalTraderName;
import org.omg.CosTrading.RegisterPackage.InterfaceTypeMismatch;
import org.omg.CosTrading.RegisterPackage.InvalidObjectRef;
import org.omg.CosTrading.RegisterPackage.MandatoryProperty;
import org.omg.CosTrading.RegisterPackage.NoMatchingOffers;
import org.omg.CosTrading.RegisterPackage.OfferInfo;
import org.omg.CosTrading.RegisterPackage.ProxyOfferId;
import org.omg.CosTrading.RegisterPackage.ReadonlyProperty;
import org.omg.CosTrading.RegisterPackage.RegisterNotSupported;
import org.omg.CosTrading.RegisterPackage.UnknownPropertyName;
import org.omg.CosTrading.RegisterPackage.UnknownTraderName;
import org.omg.CosTrading.UnknownOfferId;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.PortableServer.POA;

/**
 * Servant for the CosTrading Register interface. It keeps no offer state of its own. Offer
 * operations (describe, export, modify, withdraw, resolve) go to the replica set. Interface
 * references and capability queries go to the admin servant.
 */
final class RegisterServant_R
    extends RegisterPOA
    implements RegisterRead, RegisterWrite {
    /**
     * Reference to replica set associated with this servant.
     */
    private ReplicaSet m_replica_set;

    /**
     * POA associated with the servant.
     */
    private POA m_poa;

    /**
     * Associated admin servant.
     */
    private AdminServant_R m_admin;

    /**
     * Creates a new servant.
     *
     * @param rs replica set for the servant.
     * @param poa for this servant.
     */
    RegisterServant_R(ReplicaSet rs, POA poa) {
        // The admin servant is not supplied here. setAdmin must be called before any method that
        // delegates to m_admin.
        m_replica_set = rs;
        m_poa = poa;
    }
    
    /**
     * Returns the default POA.
     *
     * @return default POA of this object.
     */
    public POA _default_POA() {
        // Returning the POA given at construction makes activation through _this() use that POA
        // instead of the root POA.
        return m_poa;
    }
    
    /**
     * Returns the admin interface of the trader.
     *
     * @return admin interface of the trader.
     * @see org.omg.CosTrading.AdminOperations#admin_if
     */
    public Admin admin_if() {
        // Interface references are answered by the admin servant rather than held by this servant.
        return m_admin.admin_if();
    }
    
    /**
     * Describes an offer.
     *
     * @param id of the offer to be described.
     * @return an OfferInfo instance describing the offer.
     * @see org.omg.CosTrading.RegisterOperations#describe
     */
    public OfferInfo describe(String id)
        throws IllegalOfferId,
        UnknownOfferId,
        ProxyOfferId {
        // This method makes no checks of its own. Id validation and the listed exceptions can only
        // come from the replica set.
        return m_replica_set.describe(id);
    }
    
    /**
     * Exports an offer into the corresponding offer repository.
     *
     * @param reference of the new offer.
     * @param type name of the new offer.
     * @param properties sequence of properties to be associated 
     * to the offer.
     * @return offer id for the export offer.
     * @see org.omg.CosTrading.RegisterOperations#export
     */
    public String export(org.omg.CORBA.Object reference,
                         String type,
                         Property[] properties)
        throws InvalidObjectRef,
        IllegalServiceType,
        UnknownServiceType,
        InterfaceTypeMismatch,
        IllegalPropertyName,
        PropertyTypeMismatch,
        ReadonlyDynamicProperty,
        MissingMandatoryProperty,
        DuplicatePropertyName {
        // Forwarded unchanged; the returned offer id is whatever the replica set assigns.
        return m_replica_set.export(reference, type, properties);
    }

    /**
     * Returns the link interface of the trader.
     *
     * @return conventional link interface for the trader.
     * @see org.omg.CosTrading.RegisterOperations#link_if
     */
    public Link link_if() {
        return m_admin.link_if();
    }

    /**
     * Returns the conventional lookup interface of the trader.
     *
     * @return lookup interface for the trader.
     * @see org.omg.CosTrading.LookupOperations#lookup_if
     */
    public Lookup lookup_if() {
        return m_admin.lookup_if();
    }
    
    /**
     * Modifies an existing offer.
     *
     * @param id of the offer to be modified.
     * @param del_list list of properties to be deleted.
     * @param modify_list list of properties to be modified.
     * @see org.omg.CosTrading.RegisterOperations#modify
     */
    public void modify(String id,
                       String[] del_list,
                       Property[] modify_list)
        throws NotImplemented,
        IllegalOfferId,
        UnknownOfferId,
        ProxyOfferId,
        IllegalPropertyName,
        UnknownPropertyName,
        PropertyTypeMismatch,
        ReadonlyDynamicProperty,
        MandatoryProperty,
        ReadonlyProperty,
        DuplicatePropertyName {
        // No checks are made here. Every listed exception, NotImplemented included, can only come
        // from the replica set.
        m_replica_set.modify(id,
                             del_list,
                             modify_list);
    }
    

    /**
     * Returns the proxy interface of the trader.
     *
     * @return proxy interface of this trader.
     * @see org.omg.CosTrading.RegisterOperations#proxy_if
     */
    public Proxy proxy_if() {
        return m_admin.proxy_if();
    }

    /**
     * Acquires the conventional Register interface of the trader.
     *
     * @return conventional Register interface of the trader.
     * @see org.omg.CosTrading.RegisterOperations#register_if
     */
    public Register register_if() {
        // Unlike the other *_if queries, this returns this servant's own reference, obtained
        // through _this() on the POA from _default_POA.
        return _this();
    }

    /**
     * Resolves the specified trader Name.
     *
     * @param trader_name name of the trader.
     * @return IOR for the desired trader.
     * @see org.omg.CosTrading.RegisterOperations#resolve
     */
    public org.omg.CosTrading.Register resolve(String[] trader_name)
        throws IllegalTraderName,
        UnknownTraderName,
        RegisterNotSupported {
        return m_replica_set.resolve(trader_name);
    }

    
    /**
     * Set the administration Servant for this servant.
     *
     * @param admin administration servant.
     */
    void setAdmin(AdminServant_R admin) {
        // Completes the two-step setup begun by the constructor. A later call switches every
        // admin-delegating method to the new servant.
        m_admin = admin;
    }
            
    /**
     * Returns support for the dynamic properties.
     *
     * @return true if support is available.
     * @see org.omg.CosTrading.AdminOperations#supports_dynamic_properties
     */
    public boolean supports_dynamic_properties() {
        return m_admin.supports_dynamic_properties();
    }

    /**
     * Returns support for the modifiable properties.
     *
     * @return true if support is available.
     * @see org.omg.CosTrading.AdminOperations#supports_modifiable_properties
     */
    public boolean supports_modifiable_properties() {
        return m_admin.supports_modifiable_properties();
    }

    /**
     * Returns support for the proxy offers.
     *
     * @return true if support is available.
     * @see org.omg.CosTrading.AdminOperations#supports_proxy_offers
     */
    public boolean supports_proxy_offers() {
        return m_admin.supports_proxy_offers();
    }

    /**
     * Returns the type repository associated to the trader.
     *
     * @return type repository associated to the trader.
     * @see org.omg.CosTrading.AdminOperations#type_repos
     */
    public org.omg.CORBA.Object type_repos() {
        return m_admin.type_repos();
    }

    /**
     * Withdraws from the trader the offer identified by id.
     *
     * @param id of the offer to be withdrawn.
     * @see org.omg.CosTrading.RegisterOperations#withdraw.
     */
    public void withdraw(String id)
        throws IllegalOfferId,
        UnknownOfferId,
        ProxyOfferId {
        m_replica_set.withdraw(id);
    }

    /**
     * Deletes from the offer repository all the offers that match the criteria
     * specified by the type name and the constraint expression.
     *
     * @param type name of offers to be withdrawn.
     * @param constr constraint that must match the delered offers.
     */
    public void withdraw_using_constraint(String type,
                                          String constr)
        throws IllegalServiceType,
        UnknownServiceType,
        IllegalConstraint,
        NoMatchingOffers {
        // Forwarded unchanged. NoMatchingOffers and the other listed exceptions can only come from
        // the replica set.
        m_replica_set.withdraw_using_constraint(type, constr);
    }
}
