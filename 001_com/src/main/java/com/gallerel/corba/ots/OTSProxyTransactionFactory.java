/*
 * Hands out ProxyTransaction objects keyed by a propagation context, sharing them through a
 * FlyweightMap. get_proxy wraps the context in an OTSProxyTransactionKey and looks it up while
 * holding the map's lock. create is the FlyweightFactory hook that turns such a key into an
 * OTSProxyTransactionImpl.
 */
package com.gallerel.corba.ots;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_OTS.ProxyTransaction;

import org.omg.CORBA.LocalObject;
import org.omg.CosTransactions.PropagationContext;

public class OTSProxyTransactionFactory extends LocalObject implements FlyweightFactory
{
    //
    // Interface Methods
    //
    
    public Object create(Object key_data)
    {
        // The key must be an OTSProxyTransactionKey; any other type fails here with
        // ClassCastException.
        OTSProxyTransactionKey key = (OTSProxyTransactionKey)key_data;
        ProxyTransaction proxy_transaction = null;
        proxy_transaction = new OTSProxyTransactionImpl(key);
        return proxy_transaction;
    }

    public ProxyTransaction get_proxy(PropagationContext propagation_context)
    {
        OTSProxyTransactionKey key = null;
        key = new OTSProxyTransactionKey(this, propagation_context);
        ProxyTransaction proxy_transaction = null;
        // Lookups lock the map object itself, so any other code that touches m_flyweight_map must
        // lock the same object.
        synchronized (m_flyweight_map) {
            proxy_transaction = (ProxyTransaction)m_flyweight_map.get(key);
        }
        return proxy_transaction;
    }
    
    public String toString()
    {
        return "ProxyTransactionFactoryImpl";
    }
    
    //
    // Implementation Data
    //

    private FlyweightMap              m_flyweight_map = null;

    public OTSProxyTransactionFactory()
    {
        m_flyweight_map = new FlyweightMap(this);
    }
}
