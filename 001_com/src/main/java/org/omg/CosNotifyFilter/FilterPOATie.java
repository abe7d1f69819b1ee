/*
 * Filter servant that inherits the reflective request dispatch of FilterPOA and answers every
 * operation by forwarding it to a FilterOperations delegate, so an implementation can serve
 * requests without extending FilterPOA. It can also carry its own POA, which _default_POA then
 * returns in place of the inherited default.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotifyComm.NotifySubscribe;
import org.omg.PortableServer.POA;

/**
* Standard Servant Class.
*/

public class FilterPOATie extends FilterPOA {

    //
    // Private reference to implementation object
    //
    private FilterOperations _delegate;

    /**
     * Stays null when the one-argument constructor is used, which makes _default_POA fall back to
     * the superclass.
     */
    private POA _poa;

    //
    // Constructor
    //
    public FilterPOATie(FilterOperations delegate) {
        // The delegate is used on every operation, so a null delegate makes each forwarded call
        // throw NullPointerException.
        this._delegate = delegate;
    }

    public FilterPOATie(FilterOperations delegate, POA poa) {
        this._delegate = delegate;
        this._poa = poa;
    }

    //
    // Get the default POA for this servant
    //
    public POA _default_POA() {
        // Prefers the POA given at construction over the one Servant would choose.
        if (_poa != null) {
            return _poa;
        } else {
            return super._default_POA();
        }
    }

    //
    // Get the delegate
    //
    public FilterOperations _delegate() {
        return _delegate;
    }

    /**
     * Requests handled after this call go to the new delegate; one already running keeps using the
     * old one.
     */
    public void _delegate(FilterOperations delegate) {
        _delegate = delegate;
    }

    /**
     * Each forwarding method returns the delegate's result and lets its user exceptions pass
     * through unchanged, so FilterPOA's dispatch methods can write them as exception replies.
     */
    public ConstraintInfo[] add_constraints(ConstraintExp[] constraint_list) throws InvalidConstraint {
        return _delegate.add_constraints(constraint_list);
    }

    public int attach_callback(NotifySubscribe callback) {
        return _delegate.attach_callback(callback);
    }

    public String constraint_grammar() {
        return _delegate.constraint_grammar();
    }

    public void destroy() {
        _delegate.destroy();
    }

    public void detach_callback(int callback) throws CallbackNotFound {
        _delegate.detach_callback(callback);
    }

    public ConstraintInfo[] get_all_constraints() {
        return _delegate.get_all_constraints();
    }

    public int[] get_callbacks() {
        return _delegate.get_callbacks();
    }

    public ConstraintInfo[] get_constraints(int[] id_list) throws ConstraintNotFound {
        return _delegate.get_constraints(id_list);
    }

    public boolean match(Any filterable_data) throws UnsupportedFilterableData {
        return _delegate.match(filterable_data);
    }

    public boolean match_structured(StructuredEvent filterable_data) throws UnsupportedFilterableData {
        return _delegate.match_structured(filterable_data);
    }

    public boolean match_typed(Property[] filterable_data) throws UnsupportedFilterableData {
        return _delegate.match_typed(filterable_data);
    }

    public void modify_constraints(int[] del_list, ConstraintInfo[] modify_list) throws InvalidConstraint, ConstraintNotFound {
        _delegate.modify_constraints(del_list, modify_list);
    }

    public void remove_all_constraints() {
        _delegate.remove_all_constraints();
    }

}
