/*
 * Server-side skeleton that turns incoming CORBA requests for the node daemon interface into calls
 * on NodeDaemonOperations and marshals the results back. A static table, filled once when the
 * class loads, maps each wire operation name to a static handler found by reflection. _invoke
 * looks up the name and calls that handler with the request stream, the response handler and this
 * servant as the operations target. Each handler reads its in-arguments in declaration order and
 * calls the operation. It then asks the response handler for a normal reply and writes the
 * results, or for an exception reply when a declared user exception is thrown. Concrete servants
 * subclass it and supply the operations, directly or by delegation.
 */
package com.gallerel.corba.IT_NodeDaemon;

import com.gallerel.corba.IT_LocationCommon.CreateProcessFailed;
import com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper;
import com.gallerel.corba.IT_LocationCommon.StartUpInformation;
import com.gallerel.corba.IT_LocationCommon.StartUpInformationHelper;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaId;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaIdHelper;
import com.gallerel.corba.IT_PersistentServer.OrbNameExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameExistHelper;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessDynamicState;
import com.gallerel.corba.IT_PersistentServer.ProcessDynamicStateHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessExist;
import com.gallerel.corba.IT_PersistentServer.ProcessExistHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon;
import com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemonHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper;
import com.gallerel.corba.IT_PersistentServer.PrototypeIORHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.ShortHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;
import org.omg.TimeBase.TimeTHelper;

public abstract class NodeDaemonPOA extends Servant implements InvokeHandler, NodeDaemonOperations {
    /**
     * Maps wire operation names to the static handler Methods (attribute reads use the "_get_"
     * prefix); filled once in the static initializer and afterward only read by _invoke, so all
     * instances share it.
     */
    private static HashMap _NodeDaemon_hashtable = new HashMap();
    /**
     * Cached Class objects for the handler parameter types and for this class, each looked up by
     * name through class$ on first use in _NodeDaemon_init_hash and reused after that.
     */
    static Class class$org$omg$CORBA$portable$InputStream;
    static Class class$org$omg$CORBA$portable$ResponseHandler;
    static Class class$com$iona$corba$IT_NodeDaemon$NodeDaemonOperations;
    static Class class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA;

    /**
     * Returns a typed reference to this servant by narrowing the generic object reference from
     * _this_object.
     */
    public NodeDaemon _this() {
        return NodeDaemonHelper.narrow(_this_object());
    }

    /**
     * Same as _this() but obtains the object reference through the given ORB.
     */
    public NodeDaemon _this(ORB orb) {
        return NodeDaemonHelper.narrow(_this_object(orb));
    }

    /**
     * Entry point the ORB calls for each request on this servant; the method argument is the
     * operation name as sent on the wire.
     */
    public OutputStream _invoke(String method, InputStream input, ResponseHandler handler) {
        OutputStream outputStream = null;
        // Argument order must match every handler signature (input, handler, operations); passing
        // this as the third argument makes the subclass's implementation the operations target.
        Object[] parameters = {input, handler, this};
        Method method_to_invoke = (Method) _NodeDaemon_hashtable.get(method);
        // An operation name not in the table, for example a misspelled or unsupported one, is
        // rejected with the CORBA BAD_OPERATION system exception.
        if (method_to_invoke == null)
            throw new BAD_OPERATION();
        try {
            // The handlers are static, so reflection ignores the receiver passed here; the
            // returned object is the reply stream the handler created.
            Object result = method_to_invoke.invoke(this, parameters);
            outputStream = (OutputStream) result;
        } catch (InvocationTargetException invocationTargetException) {
            // CORBA system exceptions are RuntimeExceptions, so rethrowing them unwrapped lets the
            // ORB report them to the client as they are; declared user exceptions are caught
            // inside the handlers and written as exception replies, so they do not reach this
            // branch.
            if (invocationTargetException.getTargetException() instanceof RuntimeException)
                throw (RuntimeException) invocationTargetException.getTargetException();
            // Any other thrown object, such as an Error, is wrapped in a RuntimeException whose
            // message is the full stack trace text of the original.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            invocationTargetException.getTargetException().printStackTrace(pw);
            throw new RuntimeException(sw.toString());
        } catch (IllegalAccessException illegalAccessException) {
            // Raised if reflection refuses the call; the client sees BAD_OPERATION, the same as
            // for an unknown name.
            throw new BAD_OPERATION();
        }
        return outputStream;
    }

    /**
     * Handler for reading the name attribute: it reads no arguments, fetches the value before the
     * reply is created, and writes the string as the only reply content. The host, user, group and
     * domain_name handlers below follow the same pattern.
     */
    public static OutputStream __get_name_static(InputStream input, ResponseHandler handler, NodeDaemonOperations operations) {
        OutputStream outputStream = null;
        String name = operations.name();
        outputStream = handler.createReply();
        outputStream.write_string(name);
        return outputStream;
    }

    public static OutputStream __get_host_static(InputStream input, ResponseHandler handler, NodeDaemonOperations operations) {
        OutputStream outputStream = null;
        String host = operations.host();
        outputStream = handler.createReply();
        outputStream.write_string(host);
        return outputStream;
    }

    public static OutputStream __get_user_static(InputStream input, ResponseHandler handler, NodeDaemonOperations operations) {
        OutputStream outputStream = null;
        String user = operations.user();
        outputStream = handler.createReply();
        outputStream.write_string(user);
        return outputStream;
    }

    public static OutputStream __get_group_static(InputStream input, ResponseHandler handler, NodeDaemonOperations operations) {
        OutputStream outputStream = null;
        String group = operations.group();
        outputStream = handler.createReply();
        outputStream.write_string(group);
        return outputStream;
    }

    public static OutputStream __get_domain_name_static(InputStream input, ResponseHandler handler, NodeDaemonOperations operations) {
        OutputStream outputStream = null;
        String domain_name = operations.domain_name();
        outputStream = handler.createReply();
        outputStream.write_string(domain_name);
        return outputStream;
    }

    public static OutputStream __get_start_time_static(InputStream input, ResponseHandler handler, NodeDaemonOperations operations) {
        OutputStream outputStream = null;
        long start_time = operations.start_time();
        outputStream = handler.createReply();
        // The start_time value is written through TimeTHelper, so its encoding follows the
        // TimeBase TimeT IDL type rather than being chosen here.
        TimeTHelper.write(outputStream, start_time);
        return outputStream;
    }

    /**
     * The three registry attribute handlers write an object reference through the matching Helper
     * instead of a string.
     */
    public static OutputStream __get_process_registry_static(InputStream input, ResponseHandler handler, NodeDaemonOperations operations) {
        OutputStream outputStream = null;
        ProcessRegistry process_registry = operations.process_registry();
        outputStream = handler.createReply();
        ProcessRegistryHelper.write(outputStream, process_registry);
        return outputStream;
    }

    public static OutputStream __get_orb_state_registry_static(InputStream input, ResponseHandler handler, NodeDaemonOperations operations) {
        OutputStream outputStream = null;
        ORBStateRegistry orb_state_registry = operations.orb_state_registry();
        outputStream = handler.createReply();
        ORBStateRegistryHelper.write(outputStream, orb_state_registry);
        return outputStream;
    }

    public static OutputStream __get_endpoint_registry_static(InputStream input, ResponseHandler handler, NodeDaemonOperations operations) {
        OutputStream outputStream = null;
        EndpointRegistry endpoint_registry = operations.endpoint_registry();
        outputStream = handler.createReply();
        EndpointRegistryHelper.write(outputStream, endpoint_registry);
        return outputStream;
    }

    /**
     * ping takes no arguments and returns nothing, so a successful call answers with an empty
     * normal reply; an exception from ping propagates to _invoke instead.
     */
    public static OutputStream _ping_static(InputStream input, ResponseHandler handler, NodeDaemonOperations operations) {
        OutputStream outputStream = null;
        operations.ping();
        outputStream = handler.createReply();
        return outputStream;
    }

    public static OutputStream _shutdown_static(InputStream input, ResponseHandler handler, NodeDaemonOperations operations) {
        OutputStream outputStream = null;
        // The client must marshal exactly one boolean for shutdown; it is read before the
        // operation runs.
        boolean timeout = input.read_boolean();
        operations.shutdown(timeout);
        outputStream = handler.createReply();
        return outputStream;
    }

    public static OutputStream _shutdown_complete_static(InputStream input, ResponseHandler handler, NodeDaemonOperations operations) {
        OutputStream outputStream = null;
        operations.shutdown_complete();
        outputStream = handler.createReply();
        return outputStream;
    }

    /**
     * Handler for find_endpoint_replica: it reads four in-arguments in declaration order, and the
     * operation fills the one out holder.
     */
    public static OutputStream _find_endpoint_replica_static(InputStream input, ResponseHandler handler, NodeDaemonOperations operations) {
        OutputStream outputStream = null;
        try {
            EndpointReplicaId replica_id = EndpointReplicaIdHelper.read(input);
            String orb_name = input.read_string();
            StartUpInformation start_info = StartUpInformationHelper.read(input);
            boolean manual_state_mode = input.read_boolean();
            // The holder starts empty; only its value after the call is marshaled.
            ObjectHolder ior_obj_holder = new ObjectHolder();
            short status = operations.find_endpoint_replica(replica_id, orb_name, start_info, manual_state_mode, ior_obj_holder);
            // The reply is created only after the call succeeds, so a thrown exception never
            // leaves a half-written normal reply; the catch blocks create an exception reply
            // instead.
            outputStream = handler.createReply();
            // The short return value goes first and then the out object reference, the order in
            // which the client unmarshals them.
            FindEndpointStatusHelper.write(outputStream, status);
            PrototypeIORHelper.write(outputStream, ior_obj_holder.value);
        } catch (CreateProcessFailed except) {
            outputStream = handler.createExceptionReply();
            CreateProcessFailedHelper.write(outputStream, except);
        } catch (StartProcessFailed except) {
            outputStream = handler.createExceptionReply();
            StartProcessFailedHelper.write(outputStream, except);
        }
        return outputStream;
    }

    /**
     * Handler for register_process: it reads two strings, the dynamic state, the retry count and
     * the one in/out string, calls the operation, then writes the in/out string followed by the
     * four out values.
     */
    public static OutputStream _register_process_static(InputStream input, ResponseHandler handler, NodeDaemonOperations operations) {
        OutputStream outputStream = null;
        try {
            String _orb_name = input.read_string();
            String process_name = input.read_string();
            ProcessDynamicState dynamic_state = ProcessDynamicStateHelper.read(input);
            // The IDL unsigned short arrives in a Java short, so counts above 32767 appear
            // negative; for example 40000 is read as -25536.
            short start_retries = input.read_ushort();
            // This holder is the only in/out parameter: it is primed from the request, and its
            // value after the call is the first thing sent back.
            StringHolder objectivity_lock_server_host_holder = new StringHolder();
            objectivity_lock_server_host_holder.value = input.read_string();
            // The remaining holders are pure out parameters and start empty; every one of their
            // values after the call is written to the reply.
            StringHolder replica_group_name_holder = new StringHolder();
            StringHolder endpoint_name_holder = new StringHolder();
            DynamicStateRegistryHolder dynamicStateRegistryHolder = new DynamicStateRegistryHolder();
            ShortHolder method_flags_holder = new ShortHolder();
            operations.register_process(_orb_name, process_name, dynamic_state, start_retries, objectivity_lock_server_host_holder, replica_group_name_holder, endpoint_name_holder, dynamicStateRegistryHolder, method_flags_holder);
            outputStream = handler.createReply();
            outputStream.write_string(objectivity_lock_server_host_holder.value);
            outputStream.write_string(replica_group_name_holder.value);
            outputStream.write_string(endpoint_name_holder.value);
            DynamicStateRegistryHelper.write(outputStream, dynamicStateRegistryHolder.value);
            // The flags go back as an unsigned short, the same 16 bits held in the short holder.
            outputStream.write_ushort(method_flags_holder.value);
        } catch (OrbNameNotExist except) {
            outputStream = handler.createExceptionReply();
            OrbNameNotExistHelper.write(outputStream, except);
        } catch (ProcessNotExist except) {
            outputStream = handler.createExceptionReply();
            ProcessNotExistHelper.write(outputStream, except);
        } catch (ProcessInWrongNodeDaemon except) {
            outputStream = handler.createExceptionReply();
            ProcessInWrongNodeDaemonHelper.write(outputStream, except);
        } catch (ProcessExist except) {
            outputStream = handler.createExceptionReply();
            ProcessExistHelper.write(outputStream, except);
        } catch (OrbNameExist except) {
            outputStream = handler.createExceptionReply();
            OrbNameExistHelper.write(outputStream, except);
        }
        return outputStream;
    }

    /**
     * Reports the single repository ID this servant implements, whatever the POA or object ID; the
     * ORB can use it to answer type queries.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId) {
        return new String[]{"IDL:IT_NodeDaemon/NodeDaemon:1.0"};
    }

    /**
     * Registers one reflective handler per operation, fourteen in all, keyed by the exact wire
     * names; each handler must be a declared static method of this class taking (InputStream,
     * ResponseHandler, NodeDaemonOperations).
     */
    public static void _NodeDaemon_init_hash(HashMap _hashtable) {
        // The three parameter types are resolved once and shared by every getDeclaredMethod lookup
        // below; each cached Class field is filled only while it is still null.
        Class[] parameterTypes = {(class$org$omg$CORBA$portable$InputStream != null ? class$org$omg$CORBA$portable$InputStream : (class$org$omg$CORBA$portable$InputStream = class$("org.omg.CORBA.portable.InputStream"))), (class$org$omg$CORBA$portable$ResponseHandler != null ? class$org$omg$CORBA$portable$ResponseHandler : (class$org$omg$CORBA$portable$ResponseHandler = class$("org.omg.CORBA.portable.ResponseHandler"))), (class$com$iona$corba$IT_NodeDaemon$NodeDaemonOperations != null ? class$com$iona$corba$IT_NodeDaemon$NodeDaemonOperations : (class$com$iona$corba$IT_NodeDaemon$NodeDaemonOperations = class$("com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations")))};
        try {
            // Attribute reads use the key "_get_<attribute>" while the handler name carries a
            // further leading underscore, so adding an attribute needs both the key and the
            // handler name spelled this way.
            _hashtable.put("_get_name", (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA != null ? class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA : (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA = class$("com.gallerel.corba.IT_NodeDaemon.NodeDaemonPOA"))).getDeclaredMethod("__get_name_static", parameterTypes));
        } catch (NoSuchMethodException e) {
            // A missing handler stops registration at this entry: later entries are not added, and
            // the static initializer catches this exception.
            throw new BAD_OPERATION();
        }
        try {
            _hashtable.put("_get_host", (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA != null ? class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA : (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA = class$("com.gallerel.corba.IT_NodeDaemon.NodeDaemonPOA"))).getDeclaredMethod("__get_host_static", parameterTypes));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
        try {
            _hashtable.put("_get_user", (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA != null ? class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA : (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA = class$("com.gallerel.corba.IT_NodeDaemon.NodeDaemonPOA"))).getDeclaredMethod("__get_user_static", parameterTypes));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
        try {
            _hashtable.put("_get_group", (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA != null ? class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA : (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA = class$("com.gallerel.corba.IT_NodeDaemon.NodeDaemonPOA"))).getDeclaredMethod("__get_group_static", parameterTypes));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
        try {
            _hashtable.put("_get_domain_name", (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA != null ? class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA : (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA = class$("com.gallerel.corba.IT_NodeDaemon.NodeDaemonPOA"))).getDeclaredMethod("__get_domain_name_static", parameterTypes));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
        try {
            _hashtable.put("_get_start_time", (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA != null ? class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA : (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA = class$("com.gallerel.corba.IT_NodeDaemon.NodeDaemonPOA"))).getDeclaredMethod("__get_start_time_static", parameterTypes));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
        try {
            _hashtable.put("_get_process_registry", (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA != null ? class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA : (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA = class$("com.gallerel.corba.IT_NodeDaemon.NodeDaemonPOA"))).getDeclaredMethod("__get_process_registry_static", parameterTypes));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
        try {
            _hashtable.put("_get_orb_state_registry", (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA != null ? class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA : (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA = class$("com.gallerel.corba.IT_NodeDaemon.NodeDaemonPOA"))).getDeclaredMethod("__get_orb_state_registry_static", parameterTypes));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
        try {
            _hashtable.put("_get_endpoint_registry", (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA != null ? class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA : (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA = class$("com.gallerel.corba.IT_NodeDaemon.NodeDaemonPOA"))).getDeclaredMethod("__get_endpoint_registry_static", parameterTypes));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
        try {
            // Ordinary operations are keyed by their plain name and map to handlers named
            // "_<name>_static".
            _hashtable.put("ping", (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA != null ? class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA : (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA = class$("com.gallerel.corba.IT_NodeDaemon.NodeDaemonPOA"))).getDeclaredMethod("_ping_static", parameterTypes));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
        try {
            _hashtable.put("shutdown", (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA != null ? class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA : (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA = class$("com.gallerel.corba.IT_NodeDaemon.NodeDaemonPOA"))).getDeclaredMethod("_shutdown_static", parameterTypes));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
        try {
            _hashtable.put("shutdown_complete", (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA != null ? class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA : (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA = class$("com.gallerel.corba.IT_NodeDaemon.NodeDaemonPOA"))).getDeclaredMethod("_shutdown_complete_static", parameterTypes));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
        try {
            _hashtable.put("find_endpoint_replica", (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA != null ? class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA : (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA = class$("com.gallerel.corba.IT_NodeDaemon.NodeDaemonPOA"))).getDeclaredMethod("_find_endpoint_replica_static", parameterTypes));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
        try {
            _hashtable.put("register_process", (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA != null ? class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA : (class$com$iona$corba$IT_NodeDaemon$NodeDaemonPOA = class$("com.gallerel.corba.IT_NodeDaemon.NodeDaemonPOA"))).getDeclaredMethod("_register_process_static", parameterTypes));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
    }

    /**
     * Resolves a class by fully qualified name; a failed lookup is rethrown as
     * NoClassDefFoundError carrying the original message.
     */
    static Class class$(String class_name) {
        try {
            return Class.forName(class_name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static {
        try {
            // Runs when the class is initialized, before any request can be dispatched, so that
            // _invoke sees a complete table.
            _NodeDaemon_init_hash(_NodeDaemon_hashtable);
        } catch (Exception e) {
            // An Exception here is only printed, leaving the table with the entries added before
            // the failure, and later requests for the rest get BAD_OPERATION; NoClassDefFoundError
            // is an Error, so it is not caught and class initialization fails.
            e.printStackTrace();
        }
    }
}
