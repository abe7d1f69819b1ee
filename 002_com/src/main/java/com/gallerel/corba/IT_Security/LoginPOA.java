package com.gallerel.corba.IT_Security;

/**
 * Skeleton for Login servants: requests are dispatched by operation name to the static _*_static
 * methods, looked up through reflection; base interface operations come from the base skeletons.
 */
public abstract class LoginPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, LoginOperations
{
    /**
     * Maps operation names to the static dispatch methods. It is filled once, when the class
     * loads.
     */
    private static java.util.HashMap _Login_hashtable = new java.util.HashMap ();
    static
    {
        // A registration failure is only printed. Operations left out of the table then raise
        // BAD_OPERATION when called.
        try {
            _Login_init_hash (_Login_hashtable);
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    public Login _this ()
    {
        return LoginHelper.narrow (_this_object ());
    }

    public Login _this (org.omg.CORBA.ORB orb)
    {
        return LoginHelper.narrow (_this_object (orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // Order must match the params array in _Login_init_hash: stream, handler, servant.
        java.lang.Object[] args = {_input, handler, this};
        java.lang.reflect.Method m = (java.lang.reflect.Method) _Login_hashtable.get (method);
        // Operation names not in the table are refused.
        if (m == null)
            throw new org.omg.CORBA.BAD_OPERATION ();
        try {
            return (org.omg.CORBA.portable.OutputStream) m.invoke (this, args);
        } catch (java.lang.reflect.InvocationTargetException ex) {
            // Runtime exceptions, CORBA system exceptions among them, pass through unchanged.
            // Checked ones become UNKNOWN carrying their text.
            if (ex.getTargetException () instanceof RuntimeException)
                throw (RuntimeException) ex.getTargetException ();
            throw new org.omg.CORBA.UNKNOWN (ex.getTargetException ().toString ());
        } catch (IllegalAccessException ex) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }

    /**
     * Only Login's own id is listed, since Login extends no other IDL interface.
     */
    public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] obj_id)
    {
        return new String[] {
            com.gallerel.corba.IT_Security.LoginHelper.id ()
        };
    }

    public static org.omg.CORBA.portable.OutputStream _loginAuthToken_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, LoginOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        try {
            // The argument must be read before the call. The request stream holds only this one
            // string.
            java.lang.String arg0 = _input.read_string ();
            java.lang.String _result = target.loginAuthToken (arg0);
            // The normal reply is created only after the call succeeds. A SecException switches to
            // an exception reply instead.
            ostr = handler.createReply ();
            ostr.write_string (_result);
        } catch (com.gallerel.corba.IT_Security.SecException ex) {
            // SecException is the only user exception caught here. Anything else propagates to
            // _invoke.
            ostr = handler.createExceptionReply ();
            com.gallerel.corba.IT_Security.SecExceptionHelper.write (ostr, ex);
        }
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _loginCertificate_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, LoginOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        try {
            // No arguments are read, because loginCertificate takes none.
            java.lang.String _result = target.loginCertificate ();
            ostr = handler.createReply ();
            ostr.write_string (_result);
        } catch (com.gallerel.corba.IT_Security.SecException ex) {
            ostr = handler.createExceptionReply ();
            com.gallerel.corba.IT_Security.SecExceptionHelper.write (ostr, ex);
        }
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _loginUsernamePassword_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, LoginOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        try {
            // Read in declaration order: username, password, realm. Any other order would
            // misassign the strings.
            java.lang.String arg0 = _input.read_string ();
            java.lang.String arg1 = _input.read_string ();
            java.lang.String arg2 = _input.read_string ();
            java.lang.String _result = target.loginUsernamePassword (arg0, arg1, arg2);
            ostr = handler.createReply ();
            ostr.write_string (_result);
        } catch (com.gallerel.corba.IT_Security.SecException ex) {
            ostr = handler.createExceptionReply ();
            com.gallerel.corba.IT_Security.SecExceptionHelper.write (ostr, ex);
        }
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _logout_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, LoginOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        try {
            java.lang.String arg0 = _input.read_string ();
            target.logout (arg0);
            // logout returns nothing, so the reply has no body.
            ostr = handler.createReply ();
        } catch (com.gallerel.corba.IT_Security.SecException ex) {
            ostr = handler.createExceptionReply ();
            com.gallerel.corba.IT_Security.SecExceptionHelper.write (ostr, ex);
        }
        return ostr;
    }

    /**
     * Registers this interface's own operations; derived skeletons call it to fill their tables.
     */
    public static void _Login_init_hash (java.util.HashMap hash)
    {
        // Every registered method must have exactly this signature. If one lookup fails, the names
        // after it are not registered.
        Class[] params = {org.omg.CORBA.portable.InputStream.class, org.omg.CORBA.portable.ResponseHandler.class, LoginOperations.class};
        try {
            hash.put ("loginAuthToken", LoginPOA.class.getDeclaredMethod ("_loginAuthToken_static", params));
            hash.put ("loginCertificate", LoginPOA.class.getDeclaredMethod ("_loginCertificate_static", params));
            hash.put ("loginUsernamePassword", LoginPOA.class.getDeclaredMethod ("_loginUsernamePassword_static", params));
            hash.put ("logout", LoginPOA.class.getDeclaredMethod ("_logout_static", params));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }
}
