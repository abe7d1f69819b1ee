/*
 * Server-side dispatch for RefFactory: the ORB calls _invoke with an operation name, looked up in
 * a static table whose one entry, "create", maps reflectively to _create_static. That skeleton
 * reads the arguments, runs create on this servant and writes either the returned Ref or a
 * ManagementException into the reply. Concrete servants such as RefFactoryPOATie supply create.
 */
package com.gallerel.management.JMXRemote;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class RefFactoryPOA extends Servant
        implements InvokeHandler, RefFactoryOperations
{
    /**
     * Filled once in the static block, then only read; shared by all instances.
     */
    static private HashMap<String, Method> _RefFactory_hashtable;

    static
    {
        // Exceptions while filling the table are printed, not rethrown, so the class still loads
        // and _invoke rejects the missing name with BAD_OPERATION.
        try {
            _RefFactory_hashtable = new HashMap<String, Method>();
            _RefFactory_init_hash(_RefFactory_hashtable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns this servant's CORBA reference, narrowed to RefFactory.
     */
    public RefFactory _this()
    {
        return RefFactoryHelper.narrow(_this_object());
    }

    public RefFactory _this( org.omg.CORBA.ORB orb )
    {
        return RefFactoryHelper.narrow(_this_object(orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String method,
                                       org.omg.CORBA.portable.InputStream input,
                                       org.omg.CORBA.portable.ResponseHandler handler)
    {
        // Order must match the skeleton: input stream, handler, then this servant as target.
        Object in[] = new Object[3];
        in[0] = input;
        in[1] = handler;
        in[2] = this;
        org.omg.CORBA.portable.OutputStream out = null;
        Method m = _RefFactory_hashtable.get(method);
        // Any name except "create" ends here with BAD_OPERATION.
        if (m == null)
        {
            throw new BAD_OPERATION();
        }
        try {
            out = (org.omg.CORBA.portable.OutputStream) m.invoke(this, in);
        } catch(InvocationTargetException e) {
            // Runtime exceptions, CORBA system exceptions among them, are rethrown unchanged;
            // other checked causes become a RuntimeException carrying their stack trace as text.
            if (e.getTargetException() instanceof RuntimeException) {
                throw (RuntimeException) e.getTargetException();
            }

            StringWriter    s = new StringWriter();
            PrintWriter pw = new PrintWriter(s);
            e.getTargetException().printStackTrace(pw);

            throw new RuntimeException(s.toString());
        } catch(IllegalAccessException e) {
            throw new BAD_OPERATION();
        }
        return out;
    }

    public static org.omg.CORBA.portable.OutputStream _create_static
            ( org.omg.CORBA.portable.InputStream in,
              org.omg.CORBA.portable.ResponseHandler handler,
              RefFactoryOperations target
            )
    {
        org.omg.CORBA.portable.OutputStream out = null;
        try
        {
            // Arguments are read left to right in wire order (domain, key, MBean,
            // ConstructedAttributeType, parent MBean); changing the order of these reads would
            // misparse the request.
            Ref _r_vss = target.create
                    ( in.read_string(),
                      in.read_string(),
                      com.gallerel.management.JMXRemote.MBeanHelper.read(in),
                      com.gallerel.management.JMXRemote.ConstructedAttributeTypeHelper.read(in),
                      com.gallerel.management.JMXRemote.MBeanHelper.read(in)
                    );

            // Created only after create returns, so a ManagementException takes the exception
            // reply path.
            out = handler.createReply();
            RefHelper.write(out, _r_vss);
        }
        catch (ManagementException _r)
        {
            out = handler.createExceptionReply();
            ManagementExceptionHelper.write(out,_r);
        }

        return out;
    }


    public String[] _all_interfaces( POA poa, byte[] objectId )
    {
        // One repository ID, whatever POA or object ID is passed.
        return new String[] { "IDL:com.sun.javax.management/JMXRemote/RefFactory:1.0" };
    }

    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class refFactoryOperationsClass;
    static Class refFactoryPOAClass;

    public static void _RefFactory_init_hash(HashMap<String, Method> _jac_m_hash) {
        // getDeclaredMethod matches these exact types, so _create_static must keep this signature
        // or the lookup fails with BAD_OPERATION.
        Class m_args[] =
                {
                        (inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass),
                        (responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass),
                        (refFactoryOperationsClass == null ? (refFactoryOperationsClass = classForName("com.gallerel.management.JMXRemote.RefFactoryOperations")) : refFactoryOperationsClass),
                };


        try {
            _jac_m_hash.put("create", (refFactoryPOAClass == null ? (refFactoryPOAClass = classForName("com.gallerel.management.JMXRemote.RefFactoryPOA")) : refFactoryPOAClass).getDeclaredMethod("_create_static", m_args));
        } catch (NoSuchMethodException e2) {
            throw new BAD_OPERATION();
        }
    }

     /**
      * Wraps Class.forName; NoClassDefFoundError is an Error, which the static block's catch of
      * Exception does not catch.
      */
     static Class classForName(String name) {
         try { return Class.forName(name); }
         catch (ClassNotFoundException cnfe) {
             throw new NoClassDefFoundError(cnfe.getMessage());
         }
     }

}
