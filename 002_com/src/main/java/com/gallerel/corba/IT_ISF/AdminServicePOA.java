/*
 * Server-side skeleton that dispatches incoming AdminService requests to a servant by operation
 * name. A static map, filled once when the class loads, links each operation name to a static
 * method that unmarshals the arguments. _invoke looks the name up and calls that method through
 * reflection with the request stream, the reply handler and the servant. Subclasses supply the
 * operations themselves.
 */
package com.gallerel.corba.IT_ISF;

public abstract  class AdminServicePOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, AdminServiceOperations, com.gallerel.corba.IT_ISF.ServiceObjectOperations {
    
    /**
     * Shared by every instance. Keys are operation names and values are Methods taking
     * (InputStream, ResponseHandler, AdminServiceOperations).
     */
    private static java.util.HashMap _AdminService_hashtable = new java.util.HashMap();
    
    static {
        try{
            
            // AdminService's own entries go in first and ServiceObjectPOA's entries second. With
            // HashMap.put, a name registered by both ends up pointing at the later one.
            _AdminService_init_hash(_AdminService_hashtable);
            com.gallerel.corba.IT_ISF.ServiceObjectPOA._ServiceObject_init_hash(_AdminService_hashtable);
        } catch(java.lang.Exception e) {
            e.printStackTrace();
        }
    }
    
    public AdminService _this() {
        return AdminServiceHelper.narrow(_this_object());
    }
    
    public AdminService _this(final org.omg.CORBA.ORB orb) {
        return AdminServiceHelper.narrow(_this_object(orb));
    }
    
    public org.omg.CORBA.portable.OutputStream _invoke(final String methodName, final org.omg.CORBA.portable.InputStream input, final org.omg.CORBA.portable.ResponseHandler handler) {
        // The order must match argTypes in _AdminService_init_hash. Passing this as the last
        // argument is how the static method reaches the servant.
        final Object[] arguments = {input, handler, this};
        final java.lang.reflect.Method method = (java.lang.reflect.Method)_AdminService_hashtable.get(methodName);
        if(null == method) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        
        Object ret = null;
        
        try {
            // The targets are static, so Method.invoke ignores the receiver and uses only the
            // arguments array.
            ret = method.invoke(this, arguments);
        } catch(final java.lang.reflect.InvocationTargetException e) {
            // Runtime exceptions from the operation, including CORBA system exceptions, pass
            // through unchanged. Any other exception becomes a RuntimeException whose message is
            // the target exception's stack trace text.
            if( e.getTargetException() instanceof java.lang.RuntimeException) {
                throw (java.lang.RuntimeException)e.getTargetException();
            }
            else {
                final java.io.StringWriter strWriter = new java.io.StringWriter();
                final java.io.PrintWriter printWriter = new java.io.PrintWriter(strWriter);
                e.getTargetException().printStackTrace(printWriter);
                throw new java.lang.RuntimeException(strWriter.toString());
            }
        } catch(final java.lang.IllegalAccessException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        
        return (org.omg.CORBA.portable.OutputStream)ret;
        
    }
    
    public static org.omg.CORBA.portable.OutputStream _shutdown_static( final org.omg.CORBA.portable.InputStream input , final org.omg.CORBA.portable.ResponseHandler handler, final AdminServiceOperations obj) {
        org.omg.CORBA.portable.OutputStream output = null;
        
        // shutdown takes no arguments, so nothing is read from input. The reply is created only
        // after shutdown returns, so if shutdown throws, no normal reply is built.
        obj.shutdown( );
        output = handler.createReply();
        return output;
    }
    
    public String[] _all_interfaces(final org.omg.PortableServer.POA poa, final byte[] objectId) {
        // The most derived ID comes first and equals AdminServiceHelper.id(), so narrowing a
        // reference to this servant passes the _is_a check.
        return new String[] {
            "IDL:iona.com/IT_ISF/AdminService:1.0", "IDL:iona.com/IT_ISF/ServiceObject:1.0"
        };
    }
    
    
    public static void _AdminService_init_hash(final java.util.HashMap hash) {
        final java.lang.Class[] argTypes = {
            
            org.omg.CORBA.portable.InputStream.class ,
            org.omg.CORBA.portable.ResponseHandler.class ,
            com.gallerel.corba.IT_ISF.AdminServiceOperations.class
        };
        try {
            
            java.lang.reflect.Method method;
            // The lookup uses the exact parameter types. A renamed method or changed signature
            // becomes BAD_OPERATION at class load, and the static block catches it there.
            method = com.gallerel.corba.IT_ISF.AdminServicePOA.class.getDeclaredMethod("_shutdown_static", argTypes); hash.put("shutdown", method);
            
        } catch(final java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }
}
