/*
 * Client proxy for a Control object that sends get_terminator and get_coordinator either through
 * the ORB or straight to a servant in the same process. Each method loops until one path returns:
 * the remote path marshals a request, decodes the reply with the matching helper and turns a
 * declared Unavailable reply into the typed exception; the local path borrows the servant between
 * preinvoke and postinvoke. A remarshal signal or a null servant sends control back to the top of
 * the loop.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ControlStub extends ObjectImpl
    implements Control
{
    /**
     * controlOperationsClass is declared further down, so during static initialization it is still
     * null and classForName loads the operations class here.
     */
    public static final Class _opsClass = _ControlStub.controlOperationsClass != null ? _ControlStub.controlOperationsClass : (_ControlStub.controlOperationsClass = classForName("org.omg.CosTransactions.ControlOperations"));
    public static final String _interfaces[] = {
        "IDL:omg.org/CosTransactions/Control:1.0"
    };
    /**
     * Holds the operations Class once the _opsClass initializer has loaded it.
     */
    static Class controlOperationsClass;

    public Terminator get_terminator()
        throws Unavailable
    {
        // Repeats until a result is returned or an exception escapes; no retry count is kept.
        do
        {
            if (!_is_local())
            {
                InputStream in = null;
                try
                {
                    // true requests a reply; no arguments follow the operation name.
                    OutputStream out = _request("get_terminator", true);
                    in = _invoke(out);
                    return TerminatorHelper.read(in);
                }
                catch(RemarshalException _ex) { continue; }
                catch(ApplicationException e)
                {
                    String id = e.getId();
                    // Only Unavailable is declared; any other user exception id becomes a CORBA
                    // UNKNOWN carrying that id.
                    if (id.equals(UnavailableHelper.id()))
                        throw UnavailableHelper.read(e.getInputStream());
                    else
                        throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(id).toString());
                }
                finally
                {
                    // Runs on every exit, including the retry. in is still null if
                    // _invoke never returned.
                    _releaseReply(in);
                }
            }
            ServantObject so = _servant_preinvoke("get_terminator", _opsClass);
            // Null means the servant cannot be used directly right now, so the loop restarts and
            // checks _is_local again.
            if (so == null)
                continue;
            ControlOperations servant = (ControlOperations)so.servant;
            try
            {
                return servant.get_terminator();
            }
            finally
            {
                // Pairs with the preinvoke above even when the servant throws.
                _servant_postinvoke(so);
            }
        } while (true);
    }

    public Coordinator get_coordinator()
        throws Unavailable
    {
        do
        {
            if (!_is_local())
            {
                InputStream in = null;
                try
                {
                    OutputStream out = _request("get_coordinator", true);
                    in = _invoke(out);
                    return CoordinatorHelper.read(in);
                }
                catch(RemarshalException _ex) { continue; }
                catch(ApplicationException e)
                {
                    String id = e.getId();
                    if (id.equals(UnavailableHelper.id()))
                        throw UnavailableHelper.read(e.getInputStream());
                    else
                        throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(id).toString());
                }
                finally
                {
                    _releaseReply(in);
                }
            }
            ServantObject so = _servant_preinvoke("get_coordinator", _opsClass);
            if (so == null)
                continue;
            ControlOperations servant = (ControlOperations)so.servant;
            try
            {
                return servant.get_coordinator();
            }
            finally
            {
                _servant_postinvoke(so);
            }
        } while (true);
    }

    /**
     * Hands back the shared static array itself, not a copy.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            // A missing operations class surfaces as an Error during class initialization rather
            // than a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
