/*
 * Tie-style servant that forwards every MBean operation to a separate MBeanOperations object, so
 * an implementation need not extend the skeleton itself. Requests reach MBeanPOA._invoke, whose
 * static dispatch methods call this tie's methods. Each tie method passes the call, its arguments,
 * its exceptions and any out holder straight to the delegate. An optional POA given at
 * construction is returned as the default POA.
 */
package com.gallerel.management.JMXRemote;

public class MBeanPOATie extends MBeanPOA
{

    // Constructors
    public MBeanPOATie(MBeanOperations delegate)
    {
        // Without a POA argument, _default_POA falls back to the inherited default.
        this._delegate = delegate;
    }
    /**
     * The POA given here is returned by _default_POA in place of the inherited default.
     */
    public MBeanPOATie(MBeanOperations delegate, org.omg.PortableServer.POA poa)
    {
        this._delegate = delegate;
        this._poa = poa;
    }
    public MBeanOperations _delegate()
    {
        return _delegate;
    }
    public void _delegate(MBeanOperations delegate)
    {
        // Swaps the object that all later requests are forwarded to.
        this._delegate = delegate;
    }
    public org.omg.PortableServer.POA _default_POA()
    {
        // A POA supplied at construction takes precedence; otherwise the superclass supplies the
        // default.
        if(_poa != null)
        {
            return _poa;
        }
        else
        {
            return super._default_POA();
        }
    }
    public String class_name()
    {
        return _delegate.class_name();
    }

    public String domain()
    {
        return _delegate.domain();
    }

    public String identity()
    {
        return _delegate.identity();
    }

    public void destroy()
        throws com.gallerel.management.JMXRemote.ManagementException
    {
        _delegate.destroy();
    }

    public boolean _equals(com.gallerel.management.JMXRemote.MBean other_mbean)
        throws com.gallerel.management.JMXRemote.ManagementException
    {
        // Java name for the IDL equals operation; it is forwarded like every other operation.
        return _delegate._equals(other_mbean);
    }

    public com.gallerel.management.JMXRemote.NotificationBroadcaster broadcaster()
    {
        return _delegate.broadcaster();
    }
    public com.gallerel.management.JMXRemote.NotificationListener listener()
    {
        return _delegate.listener();
    }
    public com.gallerel.management.JMXRemote.NotificationFilter filter()
    {
        return _delegate.filter();
    }

    public String get_XML_description()
        throws com.gallerel.management.JMXRemote.ManagementException
    {
        return _delegate.get_XML_description();
    }

    public String[] attribute_list()
    {
        return _delegate.attribute_list();
    }

    public com.gallerel.management.JMXRemote.NameAttrValue[] managed_attributes()
    {
        return _delegate.managed_attributes();
    }

    public com.gallerel.management.JMXRemote.AttributeType get_managed_attribute(String attr_name)
        throws com.gallerel.management.JMXRemote.ManagementException
    {
        return _delegate.get_managed_attribute(attr_name);
    }

    public void set_managed_attribute(String attr_name,com.gallerel.management.JMXRemote.AttributeType attr)
        throws com.gallerel.management.JMXRemote.ManagementException
    {
        _delegate.set_managed_attribute(attr_name,attr);

    }

    public com.gallerel.management.JMXRemote.NameAttrValue[] get_attribute_properties(String attr_name)
        throws com.gallerel.management.JMXRemote.ManagementException
    {
        return _delegate.get_attribute_properties(attr_name);
    }

    public com.gallerel.management.JMXRemote.AttributeType invoke_method(String method_name,
        com.gallerel.management.JMXRemote.NameAttrValue[] parameters,
        com.gallerel.management.JMXRemote.NAVListHolder return_attributes)
        throws com.gallerel.management.JMXRemote.ManagementException
    {
        // return_attributes is passed through as is, so the delegate fills the same holder that
        // the dispatch method later marshals.
        return _delegate.invoke_method(method_name,parameters,return_attributes);
    }

    public org.omg.CORBA.Object get_named_interface(String name)
        throws com.gallerel.management.JMXRemote.ManagementException
    {
        return _delegate.get_named_interface(name);
    }

    // Data
    private MBeanOperations _delegate;
    /**
     * Null when the one-argument constructor is used, which sends _default_POA to the superclass.
     */
    private org.omg.PortableServer.POA _poa;
}
