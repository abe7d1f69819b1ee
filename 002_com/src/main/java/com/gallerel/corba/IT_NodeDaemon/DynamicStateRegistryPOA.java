/*
 * Server-side skeleton that turns incoming registry requests into calls on a servant implementing
 * DynamicStateRegistryOperations. A static table, filled once when the class loads, maps each
 * operation name to a static handler found by reflection. _invoke looks the name up and calls the
 * handler with the request stream, the response handler and this servant. The handler reads the
 * arguments, calls the servant, and writes either a normal reply or an exception reply for each
 * declared user exception. Subclasses supply the five operations.
 */
package com.gallerel.corba.IT_NodeDaemon;

import com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowed;
import com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowedHelper;
import com.gallerel.corba.IT_PersistentServer.EndpointReplica;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaHelper;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaId;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaIdHelper;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaNotRegistered;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaNotRegisteredHelper;
import com.gallerel.corba.IT_PersistentServer.InvalidOrbName;
import com.gallerel.corba.IT_PersistentServer.InvalidOrbNameHelper;
import com.gallerel.corba.IT_PersistentServer.OrbInWrongProcess;
import com.gallerel.corba.IT_PersistentServer.OrbInWrongProcessHelper;
import com.gallerel.corba.IT_PersistentServer.OrbNameExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameExistHelper;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon;
import com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemonHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper;
import com.gallerel.corba.IT_PersistentServer.PrototypeIORHelper;
import com.gallerel.corba.IT_PersistentServer.WrongType;
import com.gallerel.corba.IT_PersistentServer.WrongTypeHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class DynamicStateRegistryPOA 
    extends Servant
    implements InvokeHandler, DynamicStateRegistryOperations
{
    /**
     * Class objects cached by loadClass on first use. They form the handler signature used for the
     * reflection lookups.
     */
    static Class inputStreamClass,
                 responseHandlerClass,
                 operationsClass,
                 poaClass;

    /**
     * Maps IDL operation name strings to the static handler Method objects. _invoke reads it on
     * every request.
     */
    private static HashMap _DynamicStateRegistry_hashtable;
    static {
        // Runs once when the class loads. An exception thrown part way through filling the table
        // is printed and swallowed, so the table keeps only the entries added before it. A
        // NoClassDefFoundError from loadClass is an Error and is not caught here.
        try {
            _DynamicStateRegistry_hashtable = new HashMap();
            _DynamicStateRegistry_init_hash(_DynamicStateRegistry_hashtable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the object reference for this servant and narrows it to the registry type. The overload
     * below does the same with an explicit ORB.
     */
    public DynamicStateRegistry _this()
    {
        return DynamicStateRegistryHelper.narrow(_this_object());
    }

    public DynamicStateRegistry _this(ORB orb)
    {
        return DynamicStateRegistryHelper.narrow(_this_object(orb));
    }

    /**
     * Dispatches by name. For example, opName "register_orb" maps to _register_orb_static, which
     * is called with (in, rh, this) and returns the reply stream it built. A name that is not in
     * the table raises BAD_OPERATION.
     */
    public OutputStream _invoke(
        String opName,
        InputStream in,
        ResponseHandler rh)

    {
        OutputStream out = null;
        // The handlers are static, so this servant goes in as the third argument, the operations
        // target. The receiver passed to invoke is ignored for static methods.
        Object parms[] = new Object[3];
        parms[0] = in;
        parms[1] = rh;
        parms[2] = this;

        Method m = (Method)_DynamicStateRegistry_hashtable.get(opName);
        if (m == null)
            throw new org.omg.CORBA.BAD_OPERATION();

        try {
            out = (OutputStream)m.invoke(this, parms);
        } catch (InvocationTargetException ite) {
            // CORBA system exceptions are RuntimeExceptions, so they are rethrown unchanged. Any
            // other throwable from the handler, an Error included, becomes a RuntimeException
            // whose message is its stack trace text.
            Throwable t = ite.getTargetException();
            if (t instanceof RuntimeException) {
                throw (RuntimeException)ite.getTargetException();
            }

            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ite.getTargetException().printStackTrace(pw);

            throw new RuntimeException(sw.toString());
        } catch (IllegalAccessException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }


        return out;
    }

    /**
     * Handles register_endpoint_replica. It decodes the EndpointReplica argument and gives the
     * servant two empty holders to fill. On success it writes the IOR with PrototypeIORHelper,
     * followed by the descriptor id as a 32-bit ulong, and the reply must be read in that order.
     */
    public static OutputStream _register_endpoint_replica_static(
        InputStream in, ResponseHandler rh, DynamicStateRegistryOperations target)
    {
        OutputStream out = null;


        EndpointReplica epr = EndpointReplicaHelper.read(in);
        ObjectHolder ior = new ObjectHolder();
        IntHolder epr_desc_id = new IntHolder();

        // The reply stream is created only after the servant returns, so a thrown exception never
        // leaves a half-written normal reply. Each of the seven declared user exceptions gets an
        // exception reply encoded by its helper, and any other exception propagates to _invoke.
        try {
            target.register_endpoint_replica(epr, ior, epr_desc_id);
            out = rh.createReply();

            PrototypeIORHelper.write(out, ior.value);
            // write_ulong sends the int's 32 bits unchanged, so a Java reader using read_ulong
            // gets back the same int value.
            out.write_ulong(epr_desc_id.value);

        } catch (DynamicRegistrationNotAllowed _ex) {
            out = rh.createExceptionReply();

            DynamicRegistrationNotAllowedHelper.write(out, _ex);
        } catch (WrongType _ex) {
            out = rh.createExceptionReply();

            WrongTypeHelper.write(out, _ex);
        } catch (InvalidOrbName _ex) {
            out = rh.createExceptionReply();

            InvalidOrbNameHelper.write(out, _ex);
        } catch (OrbNameNotExist _ex) {
            out = rh.createExceptionReply();

            OrbNameNotExistHelper.write(out, _ex);
        } catch (OrbInWrongProcess _ex) {
            out = rh.createExceptionReply();

            OrbInWrongProcessHelper.write(out, _ex);
        } catch (ProcessNotExist _ex) {
            out = rh.createExceptionReply();

            ProcessNotExistHelper.write(out, _ex);
        } catch (ProcessInWrongNodeDaemon _ex) {
            out = rh.createExceptionReply();

            ProcessInWrongNodeDaemonHelper.write(out, _ex);
        }

        return out;
    }

    /**
     * Handles unregister_endpoint_replica. It decodes the replica id, calls the servant, and
     * replies either with an empty body or with an EndpointReplicaNotRegistered exception reply.
     */
    public static OutputStream _unregister_endpoint_replica_static(
        InputStream in, ResponseHandler rh, DynamicStateRegistryOperations target)
    {
        OutputStream out = null;


        EndpointReplicaId epr = EndpointReplicaIdHelper.read(in);

        try {
            target.unregister_endpoint_replica(epr);
            out = rh.createReply();

        } catch (EndpointReplicaNotRegistered _ex) {
            out = rh.createExceptionReply();

            EndpointReplicaNotRegisteredHelper.write(out, _ex);
        }

        return out;
    }

    /**
     * Handles register_orb. It reads the ORB name string; if the servant throws OrbNameExist, that
     * exception becomes the reply, and otherwise the reply is empty.
     */
    public static OutputStream _register_orb_static(
        InputStream in, ResponseHandler rh, DynamicStateRegistryOperations target)
    {
        OutputStream out = null;


        String orb = in.read_string();

        try {
            target.register_orb(orb);
            out = rh.createReply();

        } catch (OrbNameExist _ex) {
            out = rh.createExceptionReply();

            OrbNameExistHelper.write(out, _ex);
        }

        return out;
    }

    /**
     * Handles unregister_orb the same way, turning OrbNameNotExist from the servant into an
     * exception reply.
     */
    public static OutputStream _unregister_orb_static(
        InputStream in, ResponseHandler rh, DynamicStateRegistryOperations target)
    {
        OutputStream out = null;


        String orb = in.read_string();

        try {
            target.unregister_orb(orb);
            out = rh.createReply();

        } catch (OrbNameNotExist _ex) {
            out = rh.createExceptionReply();

            OrbNameNotExistHelper.write(out, _ex);
        }

        return out;
    }

    /**
     * Handles orb_can_activate. The arguments are read in declaration order, the name string first
     * and then the boolean, so the request stream must carry them in that order.
     */
    public static OutputStream _orb_can_activate_static(
        InputStream in, ResponseHandler rh, DynamicStateRegistryOperations target)
    {
        OutputStream out = null;


        String orb = in.read_string();
        boolean accept = in.read_boolean();

        try {
            target.orb_can_activate(orb, accept);
            out = rh.createReply();

        } catch (OrbNameNotExist _ex) {
            out = rh.createExceptionReply();

            OrbNameNotExistHelper.write(out, _ex);
        }

        return out;
    }

    /**
     * Reports a single repository id, this interface's own, as the list of interfaces the servant
     * supports.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        return new String[] {DynamicStateRegistryHelper.id()};
    }

    /**
     * Fills the dispatch table. Each key must equal the operation name as it arrives in _invoke.
     * Each handler is found by getDeclaredMethod with the exact three-parameter signature, so
     * renaming a handler or changing its parameter types makes the lookup throw BAD_OPERATION
     * while the class loads.
     */
    public static void _DynamicStateRegistry_init_hash(HashMap h) 
    {
        // Parameter types shared by every handler. Each Class is loaded once and then kept in its
        // static field.
        Class[] lookup_sig = { 
                inputStreamClass == null ? inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"): inputStreamClass,
                responseHandlerClass == null ? responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"): responseHandlerClass,
                operationsClass == null ? operationsClass = loadClass("com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryOperations"): operationsClass
        };

        try {
            h.put(
                "register_endpoint_replica", 
                (poaClass == null ? poaClass = loadClass("com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryPOA"): poaClass).getDeclaredMethod(
                    "_register_endpoint_replica_static", lookup_sig));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
        try {
            h.put(
                "unregister_endpoint_replica", 
                (poaClass == null ? poaClass = loadClass("com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryPOA"): poaClass).getDeclaredMethod(
                    "_unregister_endpoint_replica_static", lookup_sig));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
        try {
            h.put(
                "register_orb", 
                (poaClass == null ? poaClass = loadClass("com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryPOA"): poaClass).getDeclaredMethod(
                    "_register_orb_static", lookup_sig));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
        try {
            h.put(
                "unregister_orb", 
                (poaClass == null ? poaClass = loadClass("com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryPOA"): poaClass).getDeclaredMethod(
                    "_unregister_orb_static", lookup_sig));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
        try {
            h.put(
                "orb_can_activate", 
                (poaClass == null ? poaClass = loadClass("com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryPOA"): poaClass).getDeclaredMethod(
                    "_orb_can_activate_static", lookup_sig));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
    }

    /**
     * Loads a class by name and turns a missing class into NoClassDefFoundError, so callers need
     * no checked exception handling.
     */
    static Class loadClass(String _className) 
    { 
        try { 
            return Class.forName(_className); 
        } catch (ClassNotFoundException e) { 
            throw new NoClassDefFoundError(e.getMessage()); 
        } 
    }
}
