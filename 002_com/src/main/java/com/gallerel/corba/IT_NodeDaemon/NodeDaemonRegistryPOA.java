/*
 * Server-side skeleton for the base registry. The static initializer fills a private map from
 * operation name to a static handler found by reflection; _invoke picks the handler for the
 * incoming name and calls it with the request stream, reply handler and this servant. Each handler
 * reads its arguments in IDL order, calls the servant, then creates the reply and writes any
 * result. _NodeDaemonRegistry_init_hash is public, so the extended skeleton registers these same
 * handlers in its own map.
 */
package com.gallerel.corba.IT_NodeDaemon;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public abstract class NodeDaemonRegistryPOA extends org.omg.PortableServer.Servant
                                          implements org.omg.CORBA.portable.InvokeHandler,
                                                     NodeDaemonRegistryOperations {

    /**
     * Class objects cached by the first call to _NodeDaemonRegistry_init_hash and reused by each
     * later registration.
     */
    static Class inputStreamClass;

    static Class responseHandlerClass;

    static Class operationsClass;

    static Class poaClass;


/**
 * Operation name to static handler Method; filled in the static initializer and read by every
 * _invoke call.
 */
private static HashMap _NodeDaemonRegistry_hashtable;



public NodeDaemonRegistry _this() {
    return NodeDaemonRegistryHelper.narrow(_this_object());

}

public NodeDaemonRegistry _this(final ORB _orb) {

    return NodeDaemonRegistryHelper.narrow(_this_object(_orb));
}





public OutputStream _invoke(final String s, final InputStream is, final ResponseHandler rh)


{


    // Element order is the handler parameter order; this goes last as the operations argument.
    final Object theCache[] = new Object[3];
    theCache[0] = is;
    theCache[1] = rh;
    theCache[2] = this;
    // Lookup is by exact operation name, for example "number_of_entries"; an unknown name gets
    // BAD_OPERATION before anything is read.
    final Method reflectMethod = (Method)_NodeDaemonRegistry_hashtable.get(s);


    if (reflectMethod == null)

        throw new org.omg.CORBA.BAD_OPERATION();


    OutputStream os=null;

    try {

        // every registered static handler returns the reply OutputStream
        os = (OutputStream)reflectMethod.invoke(this,theCache);

    } catch(InvocationTargetException e) {

       // RuntimeExceptions, which include CORBA system exceptions, are rethrown as is; any checked
       // exception becomes a RuntimeException carrying its printed stack trace.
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
 * Reads the name, the daemon reference and the three registry references in that order, calls add,
 * then returns a reply with no payload.
 */
public static OutputStream _add_static(final InputStream is,final ResponseHandler rh,final NodeDaemonRegistryOperations servantCast)

{


   OutputStream os = null;

    java.lang.String name = null;
    NodeDaemon daemon = null;
    com.gallerel.corba.IT_NodeDaemon.ProcessRegistry process_registry = null;
    com.gallerel.corba.IT_NodeDaemon.ORBStateRegistry orb_state_registry = null;
    com.gallerel.corba.IT_NodeDaemon.EndpointRegistry endpoint_registry = null;

     name = is.read_string();
     daemon = NodeDaemonHelper.read(is);
     process_registry = ProcessRegistryHelper.read(is);
     orb_state_registry = ORBStateRegistryHelper.read(is);
     endpoint_registry = EndpointRegistryHelper.read(is);
     servantCast.add(name, daemon, process_registry, orb_state_registry, endpoint_registry);
     os = rh.createReply();

return os;


}

/**
 * Reads one string, calls remove and replies with no payload.
 */
public static OutputStream _remove_static(final InputStream is,final ResponseHandler rh,final NodeDaemonRegistryOperations servantCast)

{


   OutputStream os = null;

    java.lang.String name = null;

     name = is.read_string();
     servantCast.remove(name);
     os = rh.createReply();

return os;


}

/**
 * Reads the key and writes the NodeDaemon reference returned by find as the reply payload.
 */
public static OutputStream _find_static(final InputStream is,final ResponseHandler rh,final NodeDaemonRegistryOperations servantCast)

{


   OutputStream os = null;

    java.lang.String name = null;
    NodeDaemon $return = null;

     name = is.read_string();
     $return = servantCast.find(name);
     os = rh.createReply();
     NodeDaemonHelper.write(os, $return);

return os;


}

/**
 * Reads no arguments; the Java int count goes out through write_ulong as an IDL unsigned long.
 */
public static OutputStream _number_of_entries_static(final InputStream is,final ResponseHandler rh,final NodeDaemonRegistryOperations servantCast)

{


   OutputStream os = null;

    int $return = 0;

     $return = servantCast.number_of_entries();
     os = rh.createReply();
     os.write_ulong($return);

return os;


}

/**
 * Reads no arguments and writes the entry array through NodeDaemonListHelper as the reply.
 */
public static OutputStream _list_static(final InputStream is,final ResponseHandler rh,final NodeDaemonRegistryOperations servantCast)

{


   OutputStream os = null;

    NodeDaemonEntry[] $return = null;

     $return = servantCast.list();
     os = rh.createReply();
     NodeDaemonListHelper.write(os, $return);

return os;


}



public String[] _all_interfaces(final org.omg.PortableServer.POA poa, final byte[] objectId)
{
    // Only the base repository ID; NodeDaemonRegistry2POA overrides this to list its derived one
    // first.
    return new String[]{"IDL:IT_NodeDaemon/NodeDaemonRegistry:1.0"};

}

/**
 * Initialization of HashMap for storing method strings and reflect methods
 */
public static void _NodeDaemonRegistry_init_hash(final HashMap ht)

{

    // Every registration below uses this one signature; the third type is the base operations
    // interface, which NodeDaemonRegistry2POA also implements.
    final Class parTypes[]={

                      inputStreamClass != null? inputStreamClass :(inputStreamClass=classForName("org.omg.CORBA.portable.InputStream")),

                      responseHandlerClass != null? responseHandlerClass :(responseHandlerClass=classForName("org.omg.CORBA.portable.ResponseHandler")),

                      operationsClass != null? operationsClass : (operationsClass = classForName("com.gallerel.corba.IT_NodeDaemon.NodeDaemonRegistryOperations"))
                      };
    try {
        // Each put resolves poaClass once and reuses it; a handler missing under this name and
        // signature throws BAD_OPERATION, leaving the later names out of the map.
        ht.put("add", (poaClass != null ? poaClass : (poaClass=classForName("com.gallerel.corba.IT_NodeDaemon.NodeDaemonRegistryPOA"))).getDeclaredMethod("_add_static",parTypes));
    }
    catch(NoSuchMethodException e) {
        throw new org.omg.CORBA.BAD_OPERATION();
    }

    try {
        ht.put("remove", (poaClass != null ? poaClass : (poaClass=classForName("com.gallerel.corba.IT_NodeDaemon.NodeDaemonRegistryPOA"))).getDeclaredMethod("_remove_static",parTypes));
    }
    catch(NoSuchMethodException e) {
        throw new org.omg.CORBA.BAD_OPERATION();
    }

    try {
        ht.put("find", (poaClass != null ? poaClass : (poaClass=classForName("com.gallerel.corba.IT_NodeDaemon.NodeDaemonRegistryPOA"))).getDeclaredMethod("_find_static",parTypes));
    }
    catch(NoSuchMethodException e) {
        throw new org.omg.CORBA.BAD_OPERATION();
    }

    try {
        ht.put("number_of_entries", (poaClass != null ? poaClass : (poaClass=classForName("com.gallerel.corba.IT_NodeDaemon.NodeDaemonRegistryPOA"))).getDeclaredMethod("_number_of_entries_static",parTypes));
    }
    catch(NoSuchMethodException e) {
        throw new org.omg.CORBA.BAD_OPERATION();
    }

    try {
        ht.put("list", (poaClass != null ? poaClass : (poaClass=classForName("com.gallerel.corba.IT_NodeDaemon.NodeDaemonRegistryPOA"))).getDeclaredMethod("_list_static",parTypes));
    }
    catch(NoSuchMethodException e) {
        throw new org.omg.CORBA.BAD_OPERATION();
    }
}

/**
 * Turns a missing class into NoClassDefFoundError, an Error that the static initializer's catch of
 * Exception does not catch.
 */
static Class classForName(final String className) {
                try {
                return Class.forName(className);
                } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
                }
                }




static {

    try {
           _NodeDaemonRegistry_hashtable=new HashMap();
           _NodeDaemonRegistry_init_hash(_NodeDaemonRegistry_hashtable);

        } catch (Exception e) {
            // An Exception here is printed and class loading continues, so any operation not yet
            // registered answers BAD_OPERATION from _invoke.
            e.printStackTrace();
        }

}


}
