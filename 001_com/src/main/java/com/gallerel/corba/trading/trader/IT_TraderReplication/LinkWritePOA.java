/*
 * Server-side skeleton for the LinkWrite interface. The ORB passes each request's operation name,
 * argument stream and reply handler to _invoke, which looks up the name in a static table of
 * reflective Method objects and calls the matching static handler. Each handler reads the
 * arguments in order, calls the abstract operation on the servant, and builds a normal reply or an
 * exception reply. Subclasses such as LinkWritePOATie supply the three operations.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

abstract public class LinkWritePOA extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, LinkWriteOperations

{

    /**
     * Maps each operation name to its static unmarshalling method; only _invoke reads it, and it
     * is filled only during class initialisation.
     */
    private static java.util.HashMap _LinkWrite_hashtable;

    /**
     * Class objects cached by the loadClass calls in _LinkWrite_init_hash; each stays null until
     * first needed.
     */
    static Class inputStreamClass = null;
    static Class responseHandlerClass = null;
    static Class linkWriteOperationsClass = null;
    static Class linkWritePOAClass = null;

    /**
     * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError, an
     * Error that the static initializer's catch of Exception does not stop.
     */
    static Class loadClass(String className) {
        Class cls = null;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return cls;
    }

    /**
     * Fills the operation table when the class is loaded. An Exception raised while filling it is
     * printed and swallowed, so the class still loads, and _invoke reports any operation left out
     * of the table as BAD_OPERATION.
     */
    static 
    {   
        try
            {
                _LinkWrite_hashtable = new java.util.HashMap();
                _LinkWrite_init_hash(_LinkWrite_hashtable);
            }
        catch(Exception exception)
            {
                exception.printStackTrace();
            }   
    }

    public static void _LinkWrite_init_hash(java.util.HashMap _hash) 
    {
        // All three static handlers share one signature (InputStream, ResponseHandler,
        // LinkWriteOperations), so one parameter array serves each getDeclaredMethod lookup.
        Class[] params = new Class[3];
        params[0] = inputStreamClass != null ? inputStreamClass : (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"));
        params[1] = responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"));
        params[2] = linkWriteOperationsClass != null ? linkWriteOperationsClass : (linkWriteOperationsClass = loadClass("com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWriteOperations"));
        try
            {
                // getDeclaredMethod matches the exact name and parameter types. Renaming a handler
                // or changing its parameters makes this throw BAD_OPERATION, which the static
                // block prints, leaving that operation out of the table.
                _hash.put("add_link", (linkWritePOAClass != null ? linkWritePOAClass : (linkWritePOAClass = loadClass("com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWritePOA"))).getDeclaredMethod("_add_link_static", params));
            }
        catch(NoSuchMethodException exception)
            {
                throw new org.omg.CORBA.BAD_OPERATION();
            }
        try
            {
                _hash.put("remove_link", (linkWritePOAClass != null ? linkWritePOAClass : (linkWritePOAClass = loadClass("com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWritePOA"))).getDeclaredMethod("_remove_link_static", params));
            }
        catch(NoSuchMethodException exception)
            {
                throw new org.omg.CORBA.BAD_OPERATION();
            }
        try
            {
                _hash.put("modify_link", (linkWritePOAClass != null ? linkWritePOAClass : (linkWritePOAClass = loadClass("com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWritePOA"))).getDeclaredMethod("_modify_link_static", params));
            }
        catch(NoSuchMethodException exception)
            {
                throw new org.omg.CORBA.BAD_OPERATION();
            }
    }

    /**
     * Handles one add_link request. The four arguments are read in the order the client wrote
     * them: name, target, then the default and the limiting follow rule. Any other order would
     * misread every later field.
     */
    public static org.omg.CORBA.portable.OutputStream _add_link_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, LinkWriteOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
            {
                String name = org.omg.CosTrading.LinkNameHelper.read(_input);
                org.omg.CosTrading.Lookup target = org.omg.CosTrading.LookupHelper.read(_input);
                org.omg.CosTrading.FollowOption default_follow_rule = org.omg.CosTrading.FollowOptionHelper.read(_input);
                org.omg.CosTrading.FollowOption limiting_follow_rule = org.omg.CosTrading.FollowOptionHelper.read(_input);
                _obj.add_link(name, target, default_follow_rule, limiting_follow_rule);
                // The reply is created only after add_link returns; if it throws, control goes to
                // a catch block, which creates an exception reply instead.
                _output = handler.createReply();
            }
        catch(org.omg.CosTrading.LinkPackage.IllegalLinkName _exception)
            {
                // Each declared user exception is written into an exception reply by its own
                // helper; any other exception propagates out of this method to _invoke.
                _output = handler.createExceptionReply();
                org.omg.CosTrading.LinkPackage.IllegalLinkNameHelper.write(_output, _exception);
            }
        catch(org.omg.CosTrading.LinkPackage.DuplicateLinkName _exception)
            {
                _output = handler.createExceptionReply();
                org.omg.CosTrading.LinkPackage.DuplicateLinkNameHelper.write(_output, _exception);
            }
        catch(org.omg.CosTrading.InvalidLookupRef _exception)
            {
                _output = handler.createExceptionReply();
                org.omg.CosTrading.InvalidLookupRefHelper.write(_output, _exception);
            }
        catch(org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive _exception)
            {
                _output = handler.createExceptionReply();
                org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissiveHelper.write(_output, _exception);
            }
        catch(org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive _exception)
            {
                _output = handler.createExceptionReply();
                org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissiveHelper.write(_output, _exception);
            }
        return _output;
    }

    /**
     * Handles remove_link: reads only the link name, then replies normally or with IllegalLinkName
     * or UnknownLinkName.
     */
    public static org.omg.CORBA.portable.OutputStream _remove_link_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, LinkWriteOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
            {
                String name = org.omg.CosTrading.LinkNameHelper.read(_input);
                _obj.remove_link(name);
                _output = handler.createReply();
            }
        catch(org.omg.CosTrading.LinkPackage.IllegalLinkName _exception)
            {
                _output = handler.createExceptionReply();
                org.omg.CosTrading.LinkPackage.IllegalLinkNameHelper.write(_output, _exception);
            }
        catch(org.omg.CosTrading.LinkPackage.UnknownLinkName _exception)
            {
                _output = handler.createExceptionReply();
                org.omg.CosTrading.LinkPackage.UnknownLinkNameHelper.write(_output, _exception);
            }
        return _output;
    }

    /**
     * Handles modify_link: reads the name, then the default and limiting follow rules in that
     * order, the same layout as add_link without the target reference.
     */
    public static org.omg.CORBA.portable.OutputStream _modify_link_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, LinkWriteOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
            {
                String name = org.omg.CosTrading.LinkNameHelper.read(_input);
                org.omg.CosTrading.FollowOption default_follow_rule = org.omg.CosTrading.FollowOptionHelper.read(_input);
                org.omg.CosTrading.FollowOption limiting_follow_rule = org.omg.CosTrading.FollowOptionHelper.read(_input);
                _obj.modify_link(name, default_follow_rule, limiting_follow_rule);
                _output = handler.createReply();
            }
        catch(org.omg.CosTrading.LinkPackage.IllegalLinkName _exception)
            {
                _output = handler.createExceptionReply();
                org.omg.CosTrading.LinkPackage.IllegalLinkNameHelper.write(_output, _exception);
            }
        catch(org.omg.CosTrading.LinkPackage.UnknownLinkName _exception)
            {
                _output = handler.createExceptionReply();
                org.omg.CosTrading.LinkPackage.UnknownLinkNameHelper.write(_output, _exception);
            }
        catch(org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive _exception)
            {
                _output = handler.createExceptionReply();
                org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissiveHelper.write(_output, _exception);
            }
        catch(org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive _exception)
            {
                _output = handler.createExceptionReply();
                org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissiveHelper.write(_output, _exception);
            }
        return _output;
    }


    /**
     * Narrows the reference from _this_object to LinkWrite through LinkWriteHelper.narrow, which
     * raises BAD_PARAM if the reference does not report the LinkWrite id.
     */
    public LinkWrite _this()
    {
        return LinkWriteHelper.narrow(_this_object());
    }   

    public LinkWrite _this(org.omg.CORBA.ORB orb)
    {
        return LinkWriteHelper.narrow(_this_object(orb));
    }
    /**
     * Reports the single repository id this servant supports, whatever POA or object id is passed.
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        String[] __ids = {"IDL:iona.com/IT_TraderReplication/LinkWrite:1.0"};
        return __ids;
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // Arguments for the reflective call, in the parameter order every handler declares: input
        // stream, reply handler, then this servant as the LinkWriteOperations target.
        Object _params[] = new Object[3];
        _params[0] = input;
        _params[1] = handler;
        _params[2] = this;
        java.lang.reflect.Method _meth = (java.lang.reflect.Method)_LinkWrite_hashtable.get(opName);
        // An operation name not in the table, for example a misspelled one, is rejected with
        // BAD_OPERATION before any argument is read.
        if(_meth == null)
            throw new org.omg.CORBA.BAD_OPERATION();
        Object return_value = null;
        try
            {
                // The handlers are static, so reflection ignores the receiver passed here; the
                // handler reaches the servant through _params[2].
                return_value = _meth.invoke(this, _params);
            }
        catch(java.lang.reflect.InvocationTargetException ite)
            {
                // Reflection wraps whatever the handler threw; this rethrows that exception cast
                // to RuntimeException, so the ORB sees it unwrapped.
                throw (RuntimeException)ite.getTargetException();
            }
        catch(java.lang.IllegalAccessException e)
            {
                throw new org.omg.CORBA.BAD_OPERATION();
            }
        return (org.omg.CORBA.portable.OutputStream)return_value;
    }

    /**
     * Concrete servants implement these three operations, and the static handlers call them
     * through the LinkWriteOperations reference in _params[2].
     */
    public abstract void add_link (String name, org.omg.CosTrading.Lookup target, org.omg.CosTrading.FollowOption default_follow_rule, org.omg.CosTrading.FollowOption limiting_follow_rule) throws org.omg.CosTrading.LinkPackage.IllegalLinkName, org.omg.CosTrading.LinkPackage.DuplicateLinkName, org.omg.CosTrading.InvalidLookupRef, org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive, org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive;
    public abstract void modify_link (String name, org.omg.CosTrading.FollowOption default_follow_rule, org.omg.CosTrading.FollowOption limiting_follow_rule) throws org.omg.CosTrading.LinkPackage.IllegalLinkName, org.omg.CosTrading.LinkPackage.UnknownLinkName, org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive, org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive;
    public abstract void remove_link (String name) throws org.omg.CosTrading.LinkPackage.IllegalLinkName, org.omg.CosTrading.LinkPackage.UnknownLinkName;
}
