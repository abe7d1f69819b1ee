/*
 * Client-side CORBA stub for the DynamicStateRegistry interface. Each method either marshals its
 * arguments into a request, invokes it remotely and unmarshals any out-parameters, or, when the
 * target servant is collocated, calls it directly through the operations interface. Every method
 * loops until it returns or throws: a RemarshalException or a null ServantObject sends control
 * back around the loop to retry. User exceptions carried in an ApplicationException are matched by
 * repository id and rethrown as typed exceptions, and unrecognised ids become CORBA UNKNOWN. The
 * operations class used for local dispatch is loaded once, when the class is initialised, and all
 * methods share it.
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

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

public class _DynamicStateRegistryStub extends org.omg.CORBA.portable.ObjectImpl
        implements DynamicStateRegistry {
        
    /**
     * Fully qualified name passed to classForName while the class is being initialised; if that
     * class cannot be loaded, initialising this stub fails.
     */
    private static final String _opsClassName = "com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryOperations";
    // Operations interface used when dispatching to a collocated servant
    public static final Class _opsClass = (_DynamicStateRegistryStub.dynamicStateRegistryOperationsClass == null) ? (dynamicStateRegistryOperationsClass = _DynamicStateRegistryStub.classForName(_opsClassName)) : _DynamicStateRegistryStub.dynamicStateRegistryOperationsClass;
    /**
     * The arguments are written in declaration order. Both holders are filled from the reply, so
     * callers must pass non-null holder objects.
     */
    public void register_endpoint_replica(EndpointReplica replica, org.omg.CORBA.ObjectHolder prototype_ref, org.omg.CORBA.IntHolder number_per_node) throws DynamicRegistrationNotAllowed, WrongType, InvalidOrbName, OrbNameNotExist, OrbInWrongProcess, ProcessNotExist, ProcessInWrongNodeDaemon {
RemarshalException _exception = null;
do {
if (!_is_local()) {
Object _result = null;
InputStream _in = null;
OutputStream _out = null;
try {
    _in = null;
    // Passing true requests a two-way call, so _invoke waits for and returns the reply stream.
    _out = _request("register_endpoint_replica", true);
    EndpointReplicaHelper.write(_out, replica);
    // Blocks until the reply arrives. A declared user exception comes back as
    // ApplicationException, and a request that must be resent comes back as RemarshalException.
    _in = _invoke(_out);
    // The out-values are read in the same order the server writes them, the prototype reference
    // first and then the count. Swapping these reads would desynchronise the stream.
    prototype_ref.value = PrototypeIORHelper.read(_in);
    // An IDL unsigned long is read into a Java int, so values above Integer.MAX_VALUE arrive
    // negative.
    number_per_node.value = _in.read_ulong();
    return;
}
catch (RemarshalException _rx) {
    // Catching this without rethrowing lets the do-while run again, which builds and sends a fresh
    // request.
    _exception = _rx;
}
catch (ApplicationException _ax) {
    // The id is compared with each declared exception's repository id in turn. The first match
    // decides which typed exception is read from the reply body and thrown.
    String _id = _ax.getId();
    if (_id.equals(DynamicRegistrationNotAllowedHelper.id())) {
        throw DynamicRegistrationNotAllowedHelper.read(_ax.getInputStream());
    }
    if (_id.equals(WrongTypeHelper.id())) {
        throw WrongTypeHelper.read(_ax.getInputStream());
    }
    if (_id.equals(InvalidOrbNameHelper.id())) {
        throw InvalidOrbNameHelper.read(_ax.getInputStream());
    }
    if (_id.equals(OrbNameNotExistHelper.id())) {
        throw OrbNameNotExistHelper.read(_ax.getInputStream());
    }
    if (_id.equals(OrbInWrongProcessHelper.id())) {
        throw OrbInWrongProcessHelper.read(_ax.getInputStream());
    }
    if (_id.equals(ProcessNotExistHelper.id())) {
        throw ProcessNotExistHelper.read(_ax.getInputStream());
    }
    if (_id.equals(ProcessInWrongNodeDaemonHelper.id())) {
        throw ProcessInWrongNodeDaemonHelper.read(_ax.getInputStream());
    }
    // Reached for any repository id the operation does not declare, for example one the server
    // added later; the id is appended to the message.
    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
}
finally {
    // Runs on success, retry and exception alike. _in is still null when _invoke did not return,
    // such as after a RemarshalException.
    _releaseReply(_in);
}
} else {
// A null result means the collocated call cannot go ahead, and continue restarts the loop so that
// _is_local is checked again and the remote path may be taken.
org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("register_endpoint_replica", _opsClass);
if (_so == null) continue;
DynamicStateRegistryOperations _localServant = (DynamicStateRegistryOperations)_so.servant;
try {
    // The servant writes straight into the caller's holders, with no marshalling.
    _localServant.register_endpoint_replica(replica, prototype_ref, number_per_node);
    return;
}
finally {
    // Always pairs with the successful preinvoke, even if the servant throws.
    _servant_postinvoke(_so);
}
}
} while (true);
}
    /**
     * Same retry and dispatch pattern, sending only the id and reading nothing back; the single
     * declared exception is mapped from the reply.
     */
    public void unregister_endpoint_replica(EndpointReplicaId id) throws EndpointReplicaNotRegistered {
RemarshalException _exception = null;
do {
if (!_is_local()) {
Object _result = null;
InputStream _in = null;
OutputStream _out = null;
try {
    _in = null;
    _out = _request("unregister_endpoint_replica", true);
    EndpointReplicaIdHelper.write(_out, id);
    _in = _invoke(_out);
    return;
}
catch (RemarshalException _rx) {
    _exception = _rx;
}
catch (ApplicationException _ax) {
    java.lang.String _id = _ax.getId();
    if (_id.equals(EndpointReplicaNotRegisteredHelper.id())) {
        throw EndpointReplicaNotRegisteredHelper.read(_ax.getInputStream());
    }
    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
}
finally {
    _releaseReply(_in);
}
} else {
org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("unregister_endpoint_replica", _opsClass);
if (_so == null) continue;
DynamicStateRegistryOperations _localServant = (DynamicStateRegistryOperations)_so.servant;
try {
    _localServant.unregister_endpoint_replica(id);
    return;
}
finally {
    _servant_postinvoke(_so);
}
}
} while (true);
}
    /**
     * Sends the ORB name as a string. OrbNameExist is the only user exception mapped from a reply.
     */
    public void register_orb(java.lang.String orb_name) throws OrbNameExist {
RemarshalException _exception = null;
do {
if (!_is_local()) {
Object _result = null;
InputStream _in = null;
OutputStream _out = null;
try {
    _in = null;
    _out = _request("register_orb", true);
    _out.write_string(orb_name);
    _in = _invoke(_out);
    return;
}
catch (RemarshalException _rx) {
    _exception = _rx;
}
catch (ApplicationException _ax) {
    java.lang.String _id = _ax.getId();
    if (_id.equals(OrbNameExistHelper.id())) {
        throw OrbNameExistHelper.read(_ax.getInputStream());
    }
    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
}
finally {
    _releaseReply(_in);
}
} else {
org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("register_orb", _opsClass);
if (_so == null) continue;
DynamicStateRegistryOperations _localServant = (DynamicStateRegistryOperations)_so.servant;
try {
    _localServant.register_orb(orb_name);
    return;
}
finally {
    _servant_postinvoke(_so);
}
}
} while (true);
}
    /**
     * Mirror of register_orb that removes the name; OrbNameNotExist is the only user exception
     * mapped.
     */
    public void unregister_orb(java.lang.String orb_name) throws OrbNameNotExist {
RemarshalException _exception = null;
do {
if (!_is_local()) {
Object _result = null;
InputStream _in = null;
OutputStream _out = null;
try {
    _in = null;
    _out = _request("unregister_orb", true);
    _out.write_string(orb_name);
    _in = _invoke(_out);
    return;
}
catch (RemarshalException _rx) {
    _exception = _rx;
}
catch (ApplicationException _ax) {
    java.lang.String _id = _ax.getId();
    if (_id.equals(OrbNameNotExistHelper.id())) {
        throw OrbNameNotExistHelper.read(_ax.getInputStream());
    }
    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
}
finally {
    _releaseReply(_in);
}
} else {
org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("unregister_orb", _opsClass);
if (_so == null) continue;
DynamicStateRegistryOperations _localServant = (DynamicStateRegistryOperations)_so.servant;
try {
    _localServant.unregister_orb(orb_name);
    return;
}
finally {
    _servant_postinvoke(_so);
}
}
} while (true);
}
    /**
     * Writes the name and then the flag, the order the server must read them in.
     */
    public void orb_can_activate(java.lang.String orb_name, boolean active) throws OrbNameNotExist {
RemarshalException _exception = null;
do {
if (!_is_local()) {
Object _result = null;
InputStream _in = null;
OutputStream _out = null;
try {
    _in = null;
    _out = _request("orb_can_activate", true);
    _out.write_string(orb_name);
    _out.write_boolean(active);
    _in = _invoke(_out);
    return;
}
catch (RemarshalException _rx) {
    _exception = _rx;
}
catch (ApplicationException _ax) {
    java.lang.String _id = _ax.getId();
    if (_id.equals(OrbNameNotExistHelper.id())) {
        throw OrbNameNotExistHelper.read(_ax.getInputStream());
    }
    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
}
finally {
    _releaseReply(_in);
}
} else {
org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("orb_can_activate", _opsClass);
if (_so == null) continue;
DynamicStateRegistryOperations _localServant = (DynamicStateRegistryOperations)_so.servant;
try {
    _localServant.orb_can_activate(orb_name, active);
    return;
}
finally {
    _servant_postinvoke(_so);
}
}
} while (true);
}
/**
 * Repository id list returned by _ids, which the ORB uses to identify the interface this stub
 * supports.
 */
public static final String[] _interfaces = {"IDL:IT_NodeDaemon/DynamicStateRegistry:1.0"};
public String[] _ids() {
return _interfaces;
}
/**
 * Cache for the loaded operations class. It stays null until the _opsClass initialiser stores the
 * result of classForName.
 */
static Class dynamicStateRegistryOperationsClass;
/**
 * Turns the checked ClassNotFoundException into a NoClassDefFoundError so it can be thrown from a
 * static field initialiser.
 */
static Class classForName(String className) {
try {
return Class.forName(className);
} catch (ClassNotFoundException e) {
throw new NoClassDefFoundError(e.getMessage());
}
}
}
