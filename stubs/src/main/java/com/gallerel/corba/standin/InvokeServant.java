// Stand-in: base of the servants of the stand-in notification and log services (the product's
// servers are not in the code base). A servant answers the IDL operations that the consoles call,
// reading the arguments and writing the results with the IDL Helpers; any other operation is
// BAD_OPERATION.
package com.gallerel.corba.standin;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class InvokeServant extends Servant implements InvokeHandler
{
    private final String[] ids_;

    protected InvokeServant(String[] ids)
    {
        ids_ = ids;
    }

    public String[] _all_interfaces(POA poa, byte[] oid)
    {
        return ids_;
    }

    public OutputStream _invoke(String op, InputStream in, ResponseHandler rh)
    {
        OutputStream out = dispatch(op, in, rh);
        if (out == null)
            throw new BAD_OPERATION(op);
        return out;
    }

    /**
     * Returns null for an operation the stand-in does not serve.
     */
    protected abstract OutputStream dispatch(String op, InputStream in, ResponseHandler rh);

    /**
     * The reference of a servant, activated on the root POA on first use.
     */
    protected org.omg.CORBA.Object ref(Servant s)
    {
        try
        {
            return _default_POA().servant_to_reference(s);
        }
        catch (org.omg.CORBA.UserException ex)
        {
            throw new org.omg.CORBA.INTERNAL(ex.toString());
        }
    }
}
