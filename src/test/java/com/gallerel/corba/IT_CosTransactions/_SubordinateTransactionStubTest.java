package com.gallerel.corba.IT_CosTransactions;

import static org.junit.Assert.assertEquals;

import com.gallerel.corba.art.binding.IORProxy;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ServantObject;

/**
 * A call through the stub on a servant in the same process (a delegate that reports the object
 * as local, as the POA's DirectProxy does) reaches the servant once.
 */
public class _SubordinateTransactionStubTest
{
    @Test
    public void colocatedRollbackCallsServantOnce()
    {
        ORB orb = ORB.init(new String[0], null);
        try {
            AtomicInteger calls = new AtomicInteger();
            ServantObject so = new ServantObject();
            so.servant = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { SubordinateTransactionOperations.class }, (proxy, method, args) -> {
                    // A second call throws, so a stub that reaches the servant twice fails the
                    // test.
                    if (calls.incrementAndGet() > 1)
                        throw new BAD_INV_ORDER("called again");
                    return null;
                });
            // This reference only supplies the IOR and binding manager for the proxy below.
            // Because the delegate reports the object as local, the call never uses its address.
            IORProxy remote = (IORProxy) ((org.omg.CORBA.portable.ObjectImpl)
                orb.string_to_object("corbaloc:iiop:1.2@127.0.0.1:1/tx"))._get_delegate();
            _SubordinateTransactionStub tx = new _SubordinateTransactionStub();
            // is_local returning true and servant_preinvoke handing out so together send the stub
            // down its colocated path.
            tx._set_delegate(new IORProxy(remote.get_ior(), remote.get_binding_manager(), null) {
                public boolean is_local(org.omg.CORBA.Object obj)
                {
                    return true;
                }

                public ServantObject servant_preinvoke(org.omg.CORBA.Object obj, String op, Class type)
                {
                    return so;
                }
            });
            tx.rollback();
            assertEquals(1, calls.get());
        } finally {
            // shutdown(false) returns without waiting for pending work.
            orb.shutdown(false);
        }
    }
}
