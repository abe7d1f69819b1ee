/*
 * Server-side skeleton for MasterPull. The ORB calls _invoke with an operation name, which is
 * looked up in a static table of reflective Methods and dispatched to _pull_static. That method
 * unmarshals the timestamp, lets the subclass's pull fill seven holders, then marshals them into
 * the reply in a fixed order. The table is built once when the class loads, so subclasses only
 * implement pull.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public abstract class MasterPullPOA extends org.omg.PortableServer.Servant
               implements org.omg.CORBA.portable.InvokeHandler, MasterPullOperations
{

    private static java.util.HashMap _MasterPull_hashtable = new java.util.HashMap();
    /**
     * Exceptions are printed, not rethrown, which leaves the table without a pull entry so every
     * later call fails with BAD_OPERATION.
     */
    static
    {
        try
        {
            _MasterPull_init_hash(_MasterPull_hashtable);
        }
        catch(Exception excep)
        {
            excep.printStackTrace();
        }
    }

    public static void _MasterPull_init_hash(java.util.HashMap _hash)
    {
        // These parameter types must match the signature of _pull_static exactly; otherwise
        // getDeclaredMethod throws and BAD_OPERATION is raised.
        final Class[] params = new Class[3];
        params[0] = ( inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName ("org.omg.CORBA.portable.InputStream")));
        params[1] = ( responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = classForName ("org.omg.CORBA.portable.ResponseHandler")));
        params[2] = (masterPullOperationsClass != null ? masterPullOperationsClass : (masterPullOperationsClass = classForName ("com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPullOperations")));
        try{ _hash.put ("pull", ( masterPullPOAClass != null ? masterPullPOAClass : (masterPullPOAClass = classForName ("com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPullPOA"))).getDeclaredMethod("_pull_static",params));}
        catch(NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        String[] __ids = {"IDL:iona.com/IT_TraderReplication/MasterPull:1.0"};
        return __ids;
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // Arguments are packed in the order _pull_static expects. The servant itself goes in as
        // the MasterPullOperations argument, and the receiver given to invoke is ignored because
        // the target is static.
        final Object[] _params = new Object[3];
        _params[0] = input;
        _params[1] = handler;
        _params[2] = this;
        Object return_value = null;
        final java.lang.reflect.Method _meth = (java.lang.reflect.Method)_MasterPull_hashtable.get(opName);
        if (_meth == null)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            return_value = _meth.invoke(this, _params);
        }
        catch (java.lang.reflect.InvocationTargetException ite)
        {
            // The exception raised inside the operation is unwrapped so that callers see it
            // instead of the reflection wrapper.
            throw (RuntimeException)ite.getTargetException();
        }
        catch (java.lang.IllegalAccessException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        return (org.omg.CORBA.portable.OutputStream)return_value;
    }

    /* operations  */
    public static org.omg.CORBA.portable.OutputStream _pull_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, MasterPullOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
            // Input must be read in the order the client wrote it. Only the timestamp arrives; all
            // seven sequences are out parameters.
            long timestamp=_input.read_longlong();
            AdminInfoSeqHolder admin_info_seq=new AdminInfoSeqHolder();
            AddLinkSeqHolder add_link_seq=new AddLinkSeqHolder();
            RemoveLinkSeqHolder remove_link_seq=new RemoveLinkSeqHolder();
            AddTypeSeqHolder add_type_seq=new AddTypeSeqHolder();
            MaskTypeSeqHolder mask_type_seq=new MaskTypeSeqHolder();
            UnmaskTypeSeqHolder unmask_type_seq=new UnmaskTypeSeqHolder();
            RemoveTypeSeqHolder remove_type_seq=new RemoveTypeSeqHolder();
            _obj.pull( timestamp, admin_info_seq, add_link_seq, remove_link_seq, add_type_seq, mask_type_seq, unmask_type_seq, remove_type_seq);
            // The reply stream is created only after pull returns, so an exception from pull
            // leaves no half-written reply.
            _output = handler.createReply();
            // This write order is the wire contract with the client stub, and reordering these
            // lines breaks decoding. MaskTypeSeqHelper.write reads the array length, so pull must
            // set at least that holder's value.
            AdminInfoSeqHelper.write( _output, admin_info_seq.value);
            AddLinkSeqHelper.write( _output, add_link_seq.value);
            RemoveLinkSeqHelper.write( _output, remove_link_seq.value);
            AddTypeSeqHelper.write( _output, add_type_seq.value);
            MaskTypeSeqHelper.write( _output, mask_type_seq.value);
            UnmaskTypeSeqHelper.write( _output, unmask_type_seq.value);
            RemoveTypeSeqHelper.write( _output, remove_type_seq.value);
        return _output;
    }

    // Method to convert this servant to a reference.
    public MasterPull _this()
    {
        return MasterPullHelper.narrow(_this_object());
    }
    public MasterPull _this (org.omg.CORBA.ORB orb)
    {
        return MasterPullHelper.narrow(_this_object(orb));
    }

    /**
     * Resolves a class by name for the reflective operation dispatch table.
     */
    static Class classForName(String className)
    {
        try
        {
            return java.lang.Class.forName(className);
        }
        catch(ClassNotFoundException notFound)
        {
            throw new NoClassDefFoundError(notFound.getMessage());
        }
    }

    public abstract void pull(long timestamp, AdminInfoSeqHolder admin_info_seq, AddLinkSeqHolder add_link_seq, RemoveLinkSeqHolder remove_link_seq, AddTypeSeqHolder add_type_seq, MaskTypeSeqHolder mask_type_seq, UnmaskTypeSeqHolder unmask_type_seq, RemoveTypeSeqHolder remove_type_seq);

    /**
     * These caches have no initializers, so the values stored by the static block above are kept
     * when their declarations are reached.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class masterPullOperationsClass;
    static Class masterPullPOAClass;

}
