package com.gallerel.corba.IT_NotifyChannelAdmin;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactive;

/**
 * A void operation on a colocated servant calls the servant once and returns.
 */
public class _ProxyPullConsumerStubTest
{
    /** A delegate that always hands out the given colocated servant. */
    static class ColocatedDelegate extends Delegate
    {
        final Object servant;

        ColocatedDelegate(Object servant)
        {
            this.servant = servant;
        }

        /**
         * Reporting the object as local sends the stub down its colocated path instead of request
         * and invoke.
         */
        public boolean is_local(org.omg.CORBA.Object self) { return true; }

        public ServantObject servant_preinvoke(org.omg.CORBA.Object self, String operation, Class expectedType)
        {
            // A new ServantObject is made on every call, always pointing at the same servant.
            ServantObject so = new ServantObject();
            so.servant = servant;
            return so;
        }

        /**
         * There is nothing to release after the call, so postinvoke does nothing.
         */
        public void servant_postinvoke(org.omg.CORBA.Object self, ServantObject servant) { }
        public org.omg.CORBA.InterfaceDef get_interface(org.omg.CORBA.Object self) { return null; }
        public org.omg.CORBA.Object get_interface_def(org.omg.CORBA.Object self) { return null; }
        public String repository_id(org.omg.CORBA.Object self) { return null; }
        public org.omg.CORBA.Object duplicate(org.omg.CORBA.Object self) { return self; }
        public void release(org.omg.CORBA.Object self) { }
        public boolean is_a(org.omg.CORBA.Object self, String id) { return false; }
        public boolean non_existent(org.omg.CORBA.Object self) { return false; }
        public boolean is_equivalent(org.omg.CORBA.Object self, org.omg.CORBA.Object other) { return self == other; }
        public int hash(org.omg.CORBA.Object self, int max) { return 0; }
        public org.omg.CORBA.Request request(org.omg.CORBA.Object self, String operation) { return null; }
        public org.omg.CORBA.Request create_request(org.omg.CORBA.Object self, org.omg.CORBA.Context ctx, String op,
            org.omg.CORBA.NVList args, org.omg.CORBA.NamedValue result) { return null; }
        public org.omg.CORBA.Request create_request(org.omg.CORBA.Object self, org.omg.CORBA.Context ctx, String op,
            org.omg.CORBA.NVList args, org.omg.CORBA.NamedValue result, org.omg.CORBA.ExceptionList exclist,
            org.omg.CORBA.ContextList ctxlist) { return null; }
    }

    /** A servant whose connection can be suspended once; it counts the suspend calls. */
    static class SuspendOnce implements InvocationHandler
    {
        int suspends;

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
        {
            // The name is checked before the count is bumped, so only suspend_connection calls are
            // counted. The second such call throws ConnectionAlreadyInactive, which fails a stub
            // that calls twice.
            if (method.getName().equals("suspend_connection") && suspends++ > 0) {
                throw new ConnectionAlreadyInactive();
            }
            // null suits the operation this test calls, which returns void.
            return null;
        }
    }

    @Test
    public void suspendConnectionOnColocatedServantCallsItOnce() throws Exception
    {
        SuspendOnce handler = new SuspendOnce();
        Object servant = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {ProxyPullConsumerOperations.class}, handler);
        _ProxyPullConsumerStub stub = new _ProxyPullConsumerStub();
        stub._set_delegate(new ColocatedDelegate(servant));

        stub.suspend_connection();

        // Exactly one call reached the servant.
        assertEquals(1, handler.suspends);
    }
}
