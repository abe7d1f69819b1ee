/*
 * Client-side proxy that lets callers use the Bridge interface through a CORBA object reference,
 * reaching either a remote object or a servant in the same process. Three attribute getters (name,
 * source, sink) and four operations (start, suspend, stop, destroy) share one retry loop. When the
 * reference is not local, the call is marshalled with _request, sent with _invoke and its reply
 * decoded by a helper's read method. When it is local, _servant_preinvoke hands over the servant,
 * which is called directly through BridgeOperations and then released with _servant_postinvoke.
 * The static _opsClass and _interfaces fields are shared by every instance.
 */
package com.gallerel.messaging.IT_MessagingBridgeAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ObjectImpl;

public class _BridgeStub extends ObjectImpl implements Bridge
{
    /**
     * Cache for the BridgeOperations class object; it is null when the class initialises, so the
     * initialiser of _opsClass always ends up calling loadClass and storing the result here as
     * well.
     */
    static Class bridgeOperationsClass;
    /**
     * Type the local servant must implement; it is passed to each _servant_preinvoke call so the
     * servant can be cast at the call sites. If the class cannot be found, loadClass throws
     * NoClassDefFoundError during class initialisation and the stub cannot be used at all.
     */
    public static final Class _opsClass = (com.gallerel.messaging.IT_MessagingBridgeAdmin._BridgeStub.bridgeOperationsClass != null) ? com.gallerel.messaging.IT_MessagingBridgeAdmin._BridgeStub.bridgeOperationsClass : (com.gallerel.messaging.IT_MessagingBridgeAdmin._BridgeStub.bridgeOperationsClass = loadClass("com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeOperations"));
    /**
     * Repository id reported by _ids, which the ORB uses to tell which interface this reference
     * supports.
     */
    public static final String _interfaces[] = { "IDL:iona.com/IT_MessagingBridgeAdmin/Bridge:1.0" };

    /**
     * Returns the shared static array itself rather than a new one.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    // properties
    public String name()
    {
        // Loops until a call completes; each pass re-tests _is_local, so a remarshal request or an
        // unavailable local servant sends control back here to choose the path again.
        do
        {
            // Remote path; its try block always ends in return, continue or throw, so the local
            // code below is reached only when _is_local() was true.
            if(!_is_local())
                try
                {
                    org.omg.CORBA.portable.InputStream __in = null;
                    String __return_value = null;
                    try
                    {
                        // Attributes are read through the operation name "_get_" plus the
                        // attribute name; true asks for a reply, which _invoke waits for.
                        org.omg.CORBA.portable.OutputStream __out = _request("_get_name", true);
                        __in = _invoke(__out);
                        // BridgeNameHelper decodes the value from the reply stream; it is returned
                        // before the finally block releases the stream.
                        __return_value = BridgeNameHelper.read(__in);
                        return __return_value;
                    }
                    catch(org.omg.CORBA.portable.RemarshalException __remarshalex)
                    {
                        // The ORB asks for the request to be sent again; continue runs the finally
                        // block first, then restarts the loop.
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException __ex)
                    {
                        String id = __ex.getId();
                        // The attribute declares no user exceptions, so any that arrives becomes a
                        // CORBA UNKNOWN system exception carrying its repository id, e.g. id
                        // "IDL:Foo:1.0" gives "Unexpected UserException : IDL:Foo:1.0".
                        throw new UNKNOWN((new StringBuffer()).append("Unexpected UserException : ").append(id).toString());
                    }
                    finally
                    {
                        // Hands the reply stream back to the ORB on every exit from the try,
                        // including return and continue.
                        _releaseReply(__in);
                    }
                }
                catch(Throwable throwable)
                {
                    // Passes any failure on unchanged, including the UNKNOWN above and checked
                    // throwables, since rethrow lets them escape a method that declares none.
                    throw rethrow(throwable);
                }
            // Local path: asks the ORB for the in-process servant, checked against _opsClass; null
            // means it cannot be used now, and the loop tries again.
            org.omg.CORBA.portable.ServantObject __so = _servant_preinvoke("name", _opsClass);
            if(__so == null)
                continue;
            // The cast relies on _servant_preinvoke having been given the BridgeOperations type.
            com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeOperations __self = (com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeOperations)__so.servant;
            try
            {
                return __self.name();
            }
            finally
            {
                // Pairs with the successful _servant_preinvoke so the ORB can end the local call,
                // whether the servant returns or throws.
                _servant_postinvoke(__so);
            }
        } while(true);
    }

    /**
     * Same remote and local pattern as name, decoding an EndpointInfo with EndpointInfoHelper from
     * the _get_source reply.
     */
    public EndpointInfo source()
    {
        do
        {
            if(!_is_local())
                try
                {
                    org.omg.CORBA.portable.InputStream __in = null;
                    EndpointInfo __return_value = null;
                    try
                    {
                        org.omg.CORBA.portable.OutputStream __out = _request("_get_source", true);
                        __in = _invoke(__out);
                        __return_value = EndpointInfoHelper.read(__in);
                        return __return_value;
                    }
                    catch(org.omg.CORBA.portable.RemarshalException __remarshalex)
                    {
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException __ex)
                    {
                        String id = __ex.getId();
                        throw new UNKNOWN((new StringBuffer()).append("Unexpected UserException : ").append(id).toString());
                    }
                    finally
                    {
                        _releaseReply(__in);
                    }
                }
                catch(Throwable throwable)
                {
                    throw rethrow(throwable);
                }
            org.omg.CORBA.portable.ServantObject __so = _servant_preinvoke("source", _opsClass);
            if(__so == null)
                continue;
            com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeOperations __self = (com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeOperations)__so.servant;
            try
            {
                return __self.source();
            }
            finally
            {
                _servant_postinvoke(__so);
            }
        } while(true);
    }

    /**
     * Identical to source apart from the _get_sink operation name and the sink servant call.
     */
    public EndpointInfo sink()
    {
        do
        {
            if(!_is_local())
                try
                {
                    org.omg.CORBA.portable.InputStream __in = null;
                    EndpointInfo __return_value = null;
                    try
                    {
                        org.omg.CORBA.portable.OutputStream __out = _request("_get_sink", true);
                        __in = _invoke(__out);
                        __return_value = EndpointInfoHelper.read(__in);
                        return __return_value;
                    }
                    catch(org.omg.CORBA.portable.RemarshalException __remarshalex)
                    {
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException __ex)
                    {
                        String id = __ex.getId();
                        throw new UNKNOWN((new StringBuffer()).append("Unexpected UserException : ").append(id).toString());
                    }
                    finally
                    {
                        _releaseReply(__in);
                    }
                }
                catch(Throwable throwable)
                {
                    throw rethrow(throwable);
                }
            org.omg.CORBA.portable.ServantObject __so = _servant_preinvoke("sink", _opsClass);
            if(__so == null)
                continue;
            com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeOperations __self = (com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeOperations)__so.servant;
            try
            {
                return __self.sink();
            }
            finally
            {
                _servant_postinvoke(__so);
            }
        } while(true);
    }

    // operations
    public void start()
    {
        // Operations return nothing, so the reply is only waited for and released; nothing is read
        // from it.
        do
        {
            if(!_is_local())
                try
                {
                    org.omg.CORBA.portable.InputStream __in = null;
                    try
                    {
                        org.omg.CORBA.portable.OutputStream __out = _request("start", true);
                        __in = _invoke(__out);
                    }
                    catch(org.omg.CORBA.portable.RemarshalException __remarshalex)
                    {
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException __ex)
                    {
                        String id = __ex.getId();
                        // Same conversion to UNKNOWN as the getters, but with different message
                        // text, e.g. id "IDL:Foo:1.0" gives "Unexpected User
                        // Exception;IDL:Foo:1.0".
                        throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(id).toString());
                    }
                    finally
                    {
                        _releaseReply(__in);
                    }
                    // Reached only after _invoke returned normally and the finally block released
                    // the reply.
                    return;
                }
                catch(Throwable throwable)
                {
                    throw rethrow(throwable);
                }
            org.omg.CORBA.portable.ServantObject __so = _servant_preinvoke("start", _opsClass);
            if(__so == null)
                continue;
            com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeOperations __self = (com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeOperations)__so.servant;
            try
            {
                __self.start();
                return;
            }
            finally
            {
                _servant_postinvoke(__so);
            }
        } while(true);
    }

    /**
     * Same pattern as start, sending the suspend operation or calling suspend on the local
     * servant.
     */
    public void suspend()
    {
        do
        {
            if(!_is_local())
                try
                {
                    org.omg.CORBA.portable.InputStream __in = null;
                    try
                    {
                        org.omg.CORBA.portable.OutputStream __out = _request("suspend", true);
                        __in = _invoke(__out);
                    }
                    catch(org.omg.CORBA.portable.RemarshalException __remarshalex)
                    {
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException __ex)
                    {
                        String id = __ex.getId();
                        throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(id).toString());
                    }
                    finally
                    {
                        _releaseReply(__in);
                    }
                    return;
                }
                catch(Throwable throwable)
                {
                    throw rethrow(throwable);
                }
            org.omg.CORBA.portable.ServantObject __so = _servant_preinvoke("suspend", _opsClass);
            if(__so == null)
                continue;
            com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeOperations __self = (com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeOperations)__so.servant;
            try
            {
                __self.suspend();
                return;
            }
            finally
            {
                _servant_postinvoke(__so);
            }
        } while(true);
    }

    /**
     * Same pattern as start, sending the stop operation or calling stop on the local servant.
     */
    public void stop()
    {
        do
        {
            if(!_is_local())
                try
                {
                    org.omg.CORBA.portable.InputStream __in = null;
                    try
                    {
                        org.omg.CORBA.portable.OutputStream __out = _request("stop", true);
                        __in = _invoke(__out);
                    }
                    catch(org.omg.CORBA.portable.RemarshalException __remarshalex)
                    {
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException __ex)
                    {
                        String id = __ex.getId();
                        throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(id).toString());
                    }
                    finally
                    {
                        _releaseReply(__in);
                    }
                    return;
                }
                catch(Throwable throwable)
                {
                    throw rethrow(throwable);
                }
            org.omg.CORBA.portable.ServantObject __so = _servant_preinvoke("stop", _opsClass);
            if(__so == null)
                continue;
            com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeOperations __self = (com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeOperations)__so.servant;
            try
            {
                __self.stop();
                return;
            }
            finally
            {
                _servant_postinvoke(__so);
            }
        } while(true);
    }

    /**
     * Same pattern as start, sending the destroy operation or calling destroy on the local
     * servant.
     */
    public void destroy()
    {
        do
        {
            if(!_is_local())
                try
                {
                    org.omg.CORBA.portable.InputStream __in = null;
                    try
                    {
                        org.omg.CORBA.portable.OutputStream __out = _request("destroy", true);
                        __in = _invoke(__out);
                    }
                    catch(org.omg.CORBA.portable.RemarshalException __remarshalex)
                    {
                        continue;
                    }
                    catch(org.omg.CORBA.portable.ApplicationException __ex)
                    {
                        String id = __ex.getId();
                        throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(id).toString());
                    }
                    finally
                    {
                        _releaseReply(__in);
                    }
                    return;
                }
                catch(Throwable throwable)
                {
                    throw rethrow(throwable);
                }
            org.omg.CORBA.portable.ServantObject __so = _servant_preinvoke("destroy", _opsClass);
            if(__so == null)
                continue;
            com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeOperations __self = (com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeOperations)__so.servant;
            try
            {
                __self.destroy();
                return;
            }
            finally
            {
                _servant_postinvoke(__so);
            }
        } while(true);
    }

    // helper methods
    static Class loadClass(String className)
    {
        try
        {
            // Resolves the class by name with Class.forName, which also initialises it; here it is
            // used only to fill _opsClass.
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // Turns the checked ClassNotFoundException into an Error carrying its message, so it
            // can be thrown from a static field initialiser.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to the type parameter is unchecked, so nothing is tested at run time and the
        // original throwable is thrown as is; the declared RuntimeException return type lets
        // callers write throw rethrow(...) to end a branch without declaring checked exceptions.
        throw (T) thrown;
    }

}
