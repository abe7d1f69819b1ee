/*
 * Sends a string to a server context and gets a byte array back, either remotely through the ORB
 * or directly on a local servant. It uses the same retry loop as the other stubs, but no user
 * exceptions are declared, so every ApplicationException becomes CORBA UNKNOWN.
 */
package com.gallerel.messaging.IT_JMS;

public class _ServerContextStub extends org.omg.CORBA.portable.ObjectImpl
        implements ServerContext
{

    public byte[] resolve_to_string (String targetEpr)
    {
        org.omg.CORBA.portable.InputStream $in = null;
        while (true) {
            if (!_is_local())
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("resolve_to_string", true);
                    // targetEpr is written as a narrow string, and the reply is decoded into bytes
                    // by IdentityHelper before $in is released.
                    $out.write_string (targetEpr);
                    $in = _invoke ($out);
                    byte[] $result = IdentityHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.RemarshalException $ex)
                {
                    // Fall through and reattempt the request
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $_id = $ex.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $_id);
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("resolve_to_string",_opsClass);
                if (_so == null)
                {
                    // Looping re-runs _is_local, so the call can fall through to the remote path.
                    continue;
                }
                ServerContextOperations _self = (ServerContextOperations) _so.servant;
                try
                {
                    return _self.resolve_to_string(targetEpr);
                }
                finally
                {
                    _servant_postinvoke (_so);
                }

            }
        }
    }

    // Type-specific CORBA::Object operations
    public static final String[] _interfaces =
            {
                    "IDL:iona.com/IT_JMS/ServerContext:1.0"
            };

    public String[] _ids ()
    {
        return _interfaces;
    }
    /**
     * Initialized when the class loads; serverContextOperationsClass has no initializer, so the
     * value stored by getOpsClass is kept.
     */
    public static final Class _opsClass = getOpsClass();
    private static Class getOpsClass() {
        if (_ServerContextStub.serverContextOperationsClass == null)
        {
            _ServerContextStub.serverContextOperationsClass = (_ServerContextStub.serverContextOperationsClass = com.gallerel.messaging.IT_JMS.ServerContextOperations.class);
        }
        return _ServerContextStub.serverContextOperationsClass;
    }
    /* Cached classes */
    static Class serverContextOperationsClass;

}
