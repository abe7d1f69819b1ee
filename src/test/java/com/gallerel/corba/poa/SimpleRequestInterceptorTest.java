package com.gallerel.corba.poa;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.Request;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.ForwardRequest;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.RequestProcessingPolicyValue;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.ServantLocator;
import org.omg.PortableServer.ServantRetentionPolicyValue;
import org.omg.PortableServer.ServantLocatorPackage.CookieHolder;

/**
 * A _non_existent request whose servant locator forwards it is answered by the forward target.
 */
public class SimpleRequestInterceptorTest
{
    public static class Echo extends Servant implements InvokeHandler
    {
        public String[] _all_interfaces(POA poa, byte[] oid)
        {
            return new String[] { "IDL:test/Echo:1.0" };
        }

        public OutputStream _invoke(String op, InputStream in, ResponseHandler rh)
        {
            return rh.createReply();
        }
    }

    static class Forwarder extends LocalObject implements ServantLocator
    {
        org.omg.CORBA.Object target;

        public Servant preinvoke(byte[] oid, POA poa, String op, CookieHolder cookie)
            throws ForwardRequest
        {
            throw new ForwardRequest(target);
        }

        public void postinvoke(byte[] oid, POA poa, String op, java.lang.Object cookie, Servant servant)
        {
        }
    }

    @Test
    public void nonExistentIsForwarded() throws Exception
    {
        ORB orb = ORB.init(new String[0], null);
        try {
            POA root = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
            Policy[] policies = {
                root.create_servant_retention_policy(ServantRetentionPolicyValue.NON_RETAIN),
                root.create_request_processing_policy(RequestProcessingPolicyValue.USE_SERVANT_MANAGER) };
            POA child = root.create_POA("forwarding", root.the_POAManager(), policies);
            root.the_POAManager().activate();
            Forwarder forwarder = new Forwarder();
            forwarder.target = root.servant_to_reference(new Echo());
            child.set_servant_manager(forwarder);
            org.omg.CORBA.Object obj = child.create_reference_with_id("x".getBytes(), "IDL:test/Echo:1.0");

            Request request = obj._request("_non_existent");
            request.set_return_type(orb.get_primitive_tc(TCKind.tk_boolean));
            request.invoke();
            assertNull(request.env().exception());
            assertFalse(request.return_value().extract_boolean());
        } finally {
            orb.shutdown(false);
        }
    }
}
