/*
 * Server-side skeleton for the extended registry: _invoke looks up the operation name in a static
 * map of reflected static handlers and calls the match with the request stream, reply handler and
 * this servant. Each handler unmarshals the arguments, calls the servant and marshals the reply.
 * The static initializer fills the map with add2 and then with the base skeleton's handlers, so
 * one servant answers both interfaces.
 */
package com.gallerel.corba.IT_NodeDaemon;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public abstract class NodeDaemonRegistry2POA extends org.omg.PortableServer.Servant
                                          implements org.omg.CORBA.portable.InvokeHandler,
                                                     NodeDaemonRegistry2Operations,
                                                     NodeDaemonRegistryOperations {

    static Class inputStreamClass;

    static Class responseHandlerClass;

    static Class operationsClass;

    static Class poaClass;


/**
 * Operation name to static handler Method; filled in the static initializer and afterwards read by
 * _invoke.
 */
private static HashMap _NodeDaemonRegistry2_hashtable;



public NodeDaemonRegistry2 _this() {
    return NodeDaemonRegistry2Helper.narrow(_this_object());

}

public NodeDaemonRegistry2 _this(final ORB _orb) {

    return NodeDaemonRegistry2Helper.narrow(_this_object(_orb));
}





public OutputStream _invoke(final String s, final InputStream is, final ResponseHandler rh)


{


    // Element order matches the registered parameter types; this goes last as the operations
    // argument.
    final Object theCache[] = new Object[3];
    theCache[0] = is;
    theCache[1] = rh;
    theCache[2] = this;
    // For example "add2" finds _add2_static and "find" finds the base class's _find_static; an
    // unregistered name gives BAD_OPERATION before the stream is read.
    final Method reflectMethod = (Method)_NodeDaemonRegistry2_hashtable.get(s);


    if (reflectMethod == null)

        throw new org.omg.CORBA.BAD_OPERATION();


    OutputStream os=null;

    try {

        // every registered static handler returns the reply OutputStream
        os = (OutputStream)reflectMethod.invoke(this,theCache);

    } catch(InvocationTargetException e) {

       // CORBA system exceptions, being RuntimeExceptions, pass through unchanged; checked
       // exceptions are rewrapped with the handler's printed stack trace as the message.
       if (e.getTargetException() instanceof RuntimeException)

        throw (RuntimeException)e.getTargetException();

       else

        {

        java.io.StringWriter sw=new java.io.StringWriter();
        java.io.PrintWriter pw=new java.io.PrintWriter(sw);

        e.getTargetException().printStackTrace(pw);

        throw new RuntimeException(sw.toString());

        }



    } catch (IllegalAccessException e) {

        throw new org.omg.CORBA.BAD_OPERATION();


    }

   return os;


}

/**
 * Reads a string and four object references in IDL order, calls add2 with a fresh holder for the
 * out parameter, then writes the holder's value as the only reply payload.
 */
public static OutputStream _add2_static(final InputStream is,final ResponseHandler rh,final NodeDaemonRegistry2Operations servantCast)

{


   OutputStream os = null;

    java.lang.String name = null;
    NodeDaemon daemon = null;
    com.gallerel.corba.IT_NodeDaemon.ProcessRegistry process_registry = null;
    com.gallerel.corba.IT_NodeDaemon.ORBStateRegistry orb_state_registry = null;
    com.gallerel.corba.IT_NodeDaemon.EndpointRegistry endpoint_registry = null;
    com.gallerel.corba.IT_Observers.ProcessObserverHolder process_observer = null;

     name = is.read_string();
     daemon = NodeDaemonHelper.read(is);
     process_registry = ProcessRegistryHelper.read(is);
     orb_state_registry = ORBStateRegistryHelper.read(is);
     endpoint_registry = EndpointRegistryHelper.read(is);
     process_observer = new com.gallerel.corba.IT_Observers.ProcessObserverHolder();
     servantCast.add2(name, daemon, process_registry, orb_state_registry, endpoint_registry, process_observer);
     // The reply is created only after add2 returns, so anything the servant throws escapes before
     // a reply stream exists.
     os = rh.createReply();
     com.gallerel.corba.IT_Observers.ProcessObserverHelper.write(os, process_observer.value);


return os;


}


public String[] _all_interfaces(final org.omg.PortableServer.POA poa, final byte[] objectId)
{
    return new String[]{"IDL:IT_NodeDaemon/NodeDaemonRegistry2:1.0","IDL:IT_NodeDaemon/NodeDaemonRegistry:1.0"};

}

/**
 * Initialization of HashMap for storing method strings and reflect methods
 */
public static void _NodeDaemonRegistry2_init_hash(final HashMap ht)

{

    // The third type is the extended operations interface, so _add2_static must declare exactly
    // this parameter list to be found.
    final Class parTypes[]={

                      inputStreamClass != null? inputStreamClass :(inputStreamClass=classForName("org.omg.CORBA.portable.InputStream")),

                      responseHandlerClass != null? responseHandlerClass :(responseHandlerClass=classForName("org.omg.CORBA.portable.ResponseHandler")),

                      operationsClass != null? operationsClass : (operationsClass = classForName("com.gallerel.corba.IT_NodeDaemon.NodeDaemonRegistry2Operations"))
                      };
    try {
        ht.put("add2", (poaClass != null ? poaClass : (poaClass=classForName("com.gallerel.corba.IT_NodeDaemon.NodeDaemonRegistry2POA"))).getDeclaredMethod("_add2_static",parTypes));
    }
    catch(NoSuchMethodException e) {
        throw new org.omg.CORBA.BAD_OPERATION();
    }
}

static Class classForName(final String className) {
                try {
                return Class.forName(className);
                } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
                }
                }




static {

    try {
           // Keys never collide (add2 against add, remove, find, number_of_entries and list), so
           // neither registration overwrites the other.
           _NodeDaemonRegistry2_hashtable=new HashMap();
           _NodeDaemonRegistry2_init_hash(_NodeDaemonRegistry2_hashtable);

           // The base handlers take NodeDaemonRegistryOperations, which this class also
           // implements, so passing this in _invoke satisfies them.
           NodeDaemonRegistryPOA._NodeDaemonRegistry_init_hash(_NodeDaemonRegistry2_hashtable);

        } catch (Exception e) {
            // A failure is only printed; any operation left unregistered then answers
            // BAD_OPERATION from _invoke.
            e.printStackTrace();
        }

}


}
