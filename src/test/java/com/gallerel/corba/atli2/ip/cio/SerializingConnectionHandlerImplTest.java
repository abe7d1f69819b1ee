package com.gallerel.corba.atli2.ip.cio;

import static org.junit.Assert.assertNull;

import com.gallerel.corba.IT_ATLI2.ConnectionHandler;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class SerializingConnectionHandlerImplTest
{
    /**
     * A call queued while another one runs is released, with null, when the wrapped handler
     * throws on it.
     */
    @Test(timeout = 10000)
    public void queuedCallIsReleasedWhenWrappedHandlerThrows() throws Exception
    {
        final CountDownLatch owner_in = new CountDownLatch(1);
        // An array so the anonymous handler can reach the thread, which is created after it.
        final Thread[] queued = new Thread[1];
        InvocationHandler wrapped = new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                if (m.getName().equals("set_connection")) {
                    // The owner stays in here until the other call is queued and waiting.
                    owner_in.countDown();
                    // Keeps the owner inside set_connection until the other thread blocks in the
                    // serializing handler. Only then is data_received really queued behind it.
                    while (queued[0].getState() != Thread.State.WAITING) {
                        Thread.sleep(10);
                    }
                    return null;
                }
                // Every other call, here data_received on the queued thread, throws from the
                // wrapped handler.
                throw new RuntimeException("handler failed");
            }
        };
        final SerializingConnectionHandlerImpl handler = new SerializingConnectionHandlerImpl(
            (ConnectionHandler) Proxy.newProxyInstance(ConnectionHandler.class.getClassLoader(),
                new Class[] { ConnectionHandler.class }, wrapped));
        // A non-null starting value, so the assertion passes only if data_received really returned
        // null.
        final Object[] result = { "not returned" };
        queued[0] = new Thread() {
            public void run() {
                result[0] = handler.data_received(null, null);
            }
        };
        Thread owner = new Thread() {
            public void run() {
                handler.set_connection(null);
            }
        };
        owner.start();
        // The queued thread starts only once the owner is inside the wrapped handler. The 10 s
        // timeout catches a queued call that is never released.
        owner_in.await();
        queued[0].start();
        queued[0].join();
        owner.join();
        assertNull(result[0]);
    }
}
