package com.gallerel.corba.IT_LocatorAdmin;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * The observer stub sends its request again when the ORB answers the first one with a
 * RemarshalException (as after a location forward).
 */
public class _ActiveORBObserverStubTest
{
    /** A remote delegate whose first invoke asks for a remarshal; it records what it sends. */
    static class ForwardingOnceDelegate extends Delegate
    {
        /**
         * The delegate owns this ORB only to make output streams; the test shuts it down at the
         * end.
         */
        final ORB orb = ORB.init(new String[0], null);
        final List<String> sent = new ArrayList<String>();
        int invokes;

        public OutputStream request(org.omg.CORBA.Object self, String operation, boolean responseExpected)
        {
            // Each request gets a new stream, so the resent request carries the argument once
            // rather than appended to the first attempt.
            return orb.create_output_stream();
        }

        public InputStream invoke(org.omg.CORBA.Object self, OutputStream out) throws RemarshalException
        {
            // The first invoke is refused. The stub must catch RemarshalException and build the
            // request again through request().
            if (invokes++ == 0) {
                throw new RemarshalException();
            }
            // The request body starts with remove_notify's string argument, so this records what
            // the resend carried.
            sent.add(out.create_input_stream().read_string());
            return null;
        }

        public void releaseReply(org.omg.CORBA.Object self, InputStream in) { }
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

    @Test
    public void removeNotifyIsSentAgainAfterRemarshal()
    {
        ForwardingOnceDelegate delegate = new ForwardingOnceDelegate();
        _ActiveORBObserverStub stub = new _ActiveORBObserverStub();
        stub._set_delegate(delegate);

        stub.remove_notify("IDL:acme/Orb:1.0");

        // There are two invokes: the refused one and the resend.
        assertEquals(2, delegate.invokes);
        // Only the resend is recorded, and its argument is unchanged.
        assertEquals("[IDL:acme/Orb:1.0]", delegate.sent.toString());
        delegate.orb.shutdown(true);
    }
}
