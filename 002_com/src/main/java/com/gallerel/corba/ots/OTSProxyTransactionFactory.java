/*
 * Hands out ProxyTransaction objects for incoming propagation contexts through a FlyweightMap
 * keyed by the context's transaction id. get_proxy wraps the context in a key and looks it up
 * while holding the map's lock. The map was given this factory, whose create builds an
 * OTSProxyTransactionImpl from the key.
 */
package com.gallerel.corba.ots;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_OTS.ProxyTransaction;

import org.omg.CosTransactions.PropagationContext;

/*
 * Flyweight factory for proxy transactions built from propagation contexts.
 */

public class OTSProxyTransactionFactory extends org.omg.CORBA.LocalObject 
                                          implements FlyweightFactory {

    public String toString() {
        return "ProxyTransactionFactoryImpl";
    }

    public Object create(Object key_as_object) {
        // get the key object
        OTSProxyTransactionKey key = (OTSProxyTransactionKey)key_as_object;

        Object result = null;
  
        return new OTSProxyTransactionImpl(key);
    }

    public ProxyTransaction get_proxy(PropagationContext context) {
        OTSProxyTransactionKey key = null;
        ProxyTransaction result = null;

        // The key carries both this factory and the context, so create can hand both on to the new
        // proxy.
        key = new OTSProxyTransactionKey(this, context);
        // get the flyweight 
        synchronized(m_flyweight_map) {
            result = (ProxyTransaction)m_flyweight_map.get(key);
        }
        return result;
    }

    private FlyweightMap m_flyweight_map = new FlyweightMap(this);
}
