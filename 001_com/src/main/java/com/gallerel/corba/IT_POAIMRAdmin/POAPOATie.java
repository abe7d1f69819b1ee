/*
 * Adapts any POAOperations implementation into a servant by extending POAPOA. Each operation,
 * attribute getter and setter below calls the same-named method on a replaceable delegate, and
 * returns its result or lets its exception, such as POAAlreadyRegistered, propagate unchanged. No
 * state is kept here besides the delegate and an optional POA chosen at construction.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

/**
* This class serves as a wrapper for the POA interface,
* supporting the Tie mechanism.
*/


public class POAPOATie
    extends POAPOA
{
    /**
     * Target of every forwarded call. Nothing checks it for null, so a tie built with or reset to
     * null throws NullPointerException on the first operation.
     */
    private POAOperations _delegate;

    /**
     * Optional POA returned by _default_POA; it stays null when the one-argument constructor is
     * used.
     */
    private org.omg.PortableServer.POA _poa;
    public POAPOATie(POAOperations delegate)
    {
        _delegate = delegate;
    }

    public POAPOATie(POAOperations delegate, org.omg.PortableServer.POA poa)
    {
        _delegate = delegate;
        _poa = poa;
    }

    /**
     * Prefers the POA given at construction and falls back to the inherited _default_POA only when
     * none was supplied.
     */
    public org.omg.PortableServer.POA _default_POA()
    {
        if (_poa != null)
        {
            return _poa;
        }
        else
        {
            return super._default_POA();
        }
    }

    public POAOperations _delegate()
    {
        return _delegate;
    }

    /**
     * Swaps the implementation at run time. Later calls go to the new delegate, while a call
     * already running in the old one finishes there.
     */
    public void _delegate(POAOperations delegate)
    {
        _delegate = delegate;
    }
    /**
     * The same pattern holds for every method below: one call on the delegate, with arguments
     * passed as given and no copying, locking or validation here.
     */
    public com.gallerel.corba.IT_POAIMRAdmin.POA add (java.lang.String name, boolean is_persistent, boolean allow_dynamic_creation, java.lang.String orb_name) throws com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered
    {
    return _delegate.add (name, is_persistent, allow_dynamic_creation, orb_name);

    }  // add

    public com.gallerel.corba.IT_POAIMRAdmin.POA add_persistent_child (java.lang.String name, boolean allow_dynamic_creation, boolean allow_dynamic_replicas, java.lang.String[] orb_replicas, java.lang.String load_balancer) throws com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered
    {
    return _delegate.add_persistent_child (name, allow_dynamic_creation, allow_dynamic_replicas, orb_replicas, load_balancer);

    }  // add_persistent_child

    public com.gallerel.corba.IT_POAIMRAdmin.POA add_transient_child (java.lang.String name, boolean allow_dynamic_creation) throws com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered
    {
    return _delegate.add_transient_child (name, allow_dynamic_creation);

    }  // add_transient_child

    public boolean allow_dynamic_registration ()
    {
    return _delegate.allow_dynamic_registration ();

    }  // allow_dynamic_registration

    public void allow_dynamic_registration (boolean _val)
    {
        _delegate.allow_dynamic_registration (_val);

    }  // allow_dynamic_registration

    public boolean allow_dynamic_replicas ()
    {
    return _delegate.allow_dynamic_replicas ();

    }  // allow_dynamic_replicas

    public void allow_dynamic_replicas (boolean _val)
    {
        _delegate.allow_dynamic_replicas (_val);

    }  // allow_dynamic_replicas

    public com.gallerel.corba.IT_POAIMRAdmin.POA[] children ()
    {
    return _delegate.children ();

    }  // children

    public void destroy ()
    {
        _delegate.destroy ();

    }  // destroy

    public java.lang.String[] full_name ()
    {
    return _delegate.full_name ();

    }  // full_name

    public byte[] id ()
    {
    return _delegate.id ();

    }  // id

    public java.lang.String load_balancer ()
    {
    return _delegate.load_balancer ();

    }  // load_balancer

    public void load_balancer (java.lang.String _val)
    {
        _delegate.load_balancer (_val);

    }  // load_balancer

    public com.gallerel.corba.IT_POAIMRAdmin.POA lookup (java.lang.String name)
    {
    return _delegate.lookup (name);

    }  // lookup

    public java.lang.String name ()
    {
    return _delegate.name ();

    }  // name

    public java.lang.String orb_name ()
    {
    return _delegate.orb_name ();

    }  // orb_name

    public void orb_name (java.lang.String _val)
    {
        _delegate.orb_name (_val);

    }  // orb_name

    public com.gallerel.corba.IT_POAIMRAdmin.POA parent ()
    {
    return _delegate.parent ();

    }  // parent

    public boolean persistent ()
    {
    return _delegate.persistent ();

    }  // persistent

    public java.lang.String[] replicas ()
    {
    return _delegate.replicas ();

    }  // replicas

    public void replicas (java.lang.String[] _val)
    {
        _delegate.replicas (_val);

    }  // replicas

}
