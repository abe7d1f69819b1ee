/*
 * Turns any ServiceTypeRepositoryOperations implementation into a POA servant by taking the
 * skeleton from ServiceTypeRepositoryPOA and forwarding each repository operation unchanged to a
 * held delegate. The delegate supplies all the behaviour. This class adds only the choice of POA,
 * which comes from an optional constructor argument. Every forwarding method dereferences the
 * delegate, so a delegate must be supplied by a constructor or set through the setter before
 * requests arrive.
 */
package org.omg.CosTradingRepos;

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
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition;
import org.omg.PortableServer.POA;

public class ServiceTypeRepositoryPOATie extends ServiceTypeRepositoryPOA {

    //
    // Ties to a supplied servant instance
    //
    private ServiceTypeRepositoryOperations _delegate;
    /**
     * Stays null when the one-argument constructor is used, which makes _default_POA fall back to
     * the superclass's choice.
     */
    private POA _poa;
    /**
     * Leaves the POA unset, so activation uses whatever POA the superclass reports by default.
     */
    public ServiceTypeRepositoryPOATie(ServiceTypeRepositoryOperations delegate) {
        super();
        _delegate = delegate;
    }
    public ServiceTypeRepositoryPOATie(ServiceTypeRepositoryOperations delegate,
                                       POA poa) {
        super();
        _delegate = delegate;
        _poa = poa;
    }
    public ServiceTypeRepositoryOperations _delegate() {
        return _delegate;
    }
    /**
     * Replaces the object that receives every later forwarded operation.
     */
    public void _delegate(ServiceTypeRepositoryOperations delegate) {
        _delegate = delegate;
    }
    /**
     * Reports the POA given to the two-argument constructor or, when none was given, defers to the
     * superclass default.
     */
    public POA _default_POA() {
        if (_poa != null) {
            return _poa;
        }
        else {
            return super._default_POA();
        }
    }
    public IncarnationNumber incarnation() {
        return _delegate.incarnation();
    }

    /**
     * Passes the arguments and checked exceptions through untouched. Checks such as duplicate
     * property names or unknown super types are left entirely to the delegate.
     */
    public IncarnationNumber add_type(String name, 
                                      String if_name, 
                                      PropStruct[] props, 
                                      String[] super_types) throws IllegalServiceType, ServiceTypeExists, InterfaceTypeMismatch, IllegalPropertyName, DuplicatePropertyName, ValueTypeRedefinition, UnknownServiceType, DuplicateServiceTypeName {
        return _delegate.add_type(name, if_name, props, super_types);
    }

    public void remove_type(String name) throws IllegalServiceType, UnknownServiceType, HasSubTypes {
        _delegate.remove_type(name);
    }

    public String[] list_types(SpecifiedServiceTypes which_types) {
        return _delegate.list_types(which_types);
    }

    public TypeStruct describe_type(String name) throws IllegalServiceType, UnknownServiceType {
        return _delegate.describe_type(name);
    }

    public TypeStruct fully_describe_type(String name) throws IllegalServiceType, UnknownServiceType {
        return _delegate.fully_describe_type(name);
    }

    public void mask_type(String name) throws IllegalServiceType, UnknownServiceType, AlreadyMasked {
        _delegate.mask_type(name);
    }

    public void unmask_type(String name) throws IllegalServiceType, UnknownServiceType, NotMasked {
        _delegate.unmask_type(name);
    }

}
