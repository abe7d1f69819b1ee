/*
 * Serves the repository write operations by forwarding each of the four calls to a separate
 * delegate object, so a class that only implements the operations interface can be activated
 * through the skeleton's dispatch. An optional POA given at construction replaces the inherited
 * default POA. The delegate can be swapped with the setter, and each call goes to whichever
 * delegate is set at that moment.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition;
import org.omg.PortableServer.POA;

public class ServiceTypeRepositoryWritePOATie extends ServiceTypeRepositoryWritePOA {
    /**
     * Not checked for null; a null delegate shows up as a NullPointerException on the first
     * forwarded call.
     */
    private ServiceTypeRepositoryWriteOperations _delegate;

    /**
     * Left null by the one-argument constructor, which makes _default_POA fall back to the
     * inherited choice.
     */
    private POA _poa;

    public ServiceTypeRepositoryWritePOATie(ServiceTypeRepositoryWriteOperations delegate) {
        this._delegate = delegate;
    }

    public ServiceTypeRepositoryWritePOATie(ServiceTypeRepositoryWriteOperations delegate, POA poa) {
        this._delegate = delegate;
        this._poa = poa;
    }

    public POA _default_POA () {
        if (_poa != null) {
            return _poa;
        } else {
            return super._default_POA();
        }
    }

    public ServiceTypeRepositoryWriteOperations _delegate () {
        return this._delegate;
    }

    public void _delegate (ServiceTypeRepositoryWriteOperations delegate) {
        this._delegate = delegate;
    }

    /**
     * Declared exceptions pass through unchanged, so _add_type_static in the base class marshals
     * them into exception replies; the other three forwarding methods behave the same way.
     */
    public IncarnationNumber add_type (String name, String if_name, PropStruct[] props, String[] super_types)
            throws IllegalServiceType, ServiceTypeExists, InterfaceTypeMismatch, IllegalPropertyName, DuplicatePropertyName, ValueTypeRedefinition, UnknownServiceType, DuplicateServiceTypeName {
        return _delegate.add_type(name, if_name, props, super_types);
    }

    public void mask_type (String name) throws IllegalServiceType, UnknownServiceType, AlreadyMasked {
        _delegate.mask_type(name);
    }

    public void remove_type (String name) throws IllegalServiceType, UnknownServiceType, HasSubTypes {
        _delegate.remove_type(name);
    }

    public void unmask_type (String name) throws IllegalServiceType, UnknownServiceType, NotMasked {
        _delegate.unmask_type(name);
    }

}
