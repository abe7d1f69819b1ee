/*
 * Serves Query requests through QueryPOA's dispatch while the real work is done by a separate
 * QueryOperations object, so the implementation need not extend the servant class. Every operation
 * is forwarded unchanged to the delegate, which can be swapped at runtime.
 */
package com.gallerel.management.JMXRemote;

import org.omg.PortableServer.POA;

public class QueryPOATie extends QueryPOA {
    private QueryOperations _delegate;

    /**
     * Optional; when null, _default_POA falls back to the inherited default.
     */
    private POA _poa;

    public QueryPOATie(QueryOperations delegate) {
        _delegate = delegate;
    }

    public QueryPOATie(QueryOperations delegate, POA poa) {
        _delegate = delegate;
        _poa = poa;
    }

    public QueryOperations _delegate() {
        return _delegate;
    }

    /**
     * Later requests go to the new delegate.
     */
    public void _delegate(QueryOperations delegate) {
        _delegate = delegate;
    }

    public POA _default_POA() {
        if (_poa != null) {
            return _poa;
        } else {
            return super._default_POA();
        }
    }

    public void destroy( )
          throws ManagementException
    {
        _delegate.destroy(  );
    }

    /**
     * A ManagementException from the delegate reaches the QueryPOA skeleton, which sends it as an
     * exception reply.
     */
    public MBeanCollectionI query_mbean( String domain, String name, int size )
          throws ManagementException
    {
        return(_delegate.query_mbean( domain,  name,  size ));
    }

    public String[ ] query_names( String domain, String name )
          throws ManagementException
    {
        return(_delegate.query_names( domain,  name ));
    }

    public boolean is_registered( String name )
          throws ManagementException
    {
        return(_delegate.is_registered( name ));
    }

    public MBean get_mbean( String domain, String name )
          throws ManagementException
    {
        return(_delegate.get_mbean( domain,  name ));
    }

    public org.omg.CORBA.Object get_named_interface( String name )
          throws ManagementException
    {
        return(_delegate.get_named_interface( name ));
    }


}
