/*
 * Client-side proxy for a remote registry of POAs, exposing the same operations as its servant
 * interface so callers need not know where the servant lives. Every operation runs the same loop:
 * if the target is remote, marshal the arguments into a request, invoke it and unmarshal the reply
 * with the matching helper class; if the target is local, call the servant directly between
 * _servant_preinvoke and _servant_postinvoke. A RemarshalException, or a null local servant, sends
 * control round the loop again. The static _opsClass and _interfaces values are shared by all
 * instances and feed the local-call check and the type identity check.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

import org.omg.CORBA.UNKNOWN;

/**
 * Inherits delegate handling, _is_local, _request, _invoke and the servant pre/post hooks from
 * ObjectImpl; it adds only marshalling and dispatch.
 */
public class _POARegistryStub
        extends org.omg.CORBA.portable.ObjectImpl
        implements com.gallerel.corba.IT_POAIMRAdmin.POARegistry
{

    /**
     * Sends the name as a FullyQualifiedName sequence and returns the POA found for it; a remote
     * call and a local call give the same result type.
     */
    public POA find(String[] name)
    {
    // The loop only ends by returning or throwing; each retry starts afresh, with new streams and
    // a new locality check.
    while(true) {
        if(!_is_local()) {
            org.omg.CORBA.portable.OutputStream _os = null;
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                // The true flag asks for a two-way request, so _invoke waits for and returns the
                // reply stream.
                _os = _request("find", true);
                com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.write(_os, name);
                // _invoke raises ApplicationException for a user exception in the reply and
                // RemarshalException when the ORB wants the request sent again.
                _is = _invoke(_os);
                return com.gallerel.corba.IT_POAIMRAdmin.POAHelper.read(_is);
            }
            catch(org.omg.CORBA.portable.RemarshalException _exRm) {
                // request must be sent again
            }
            catch(org.omg.CORBA.portable.ApplicationException _exAp) {
                // find declares no user exceptions, so any returned exception id is surfaced as
                // the CORBA system exception UNKNOWN with that id appended to the message.
                String _exId = _exAp.getId();
                throw new UNKNOWN("Unexpected User Exception;" + _exId);
            }
            finally {
                // Runs on every exit, including a successful return after the helper has read the
                // result and a remarshal retry, so each reply is handed back to the ORB.
                _releaseReply(_is);
            }
        } else {
            // Passing _opsClass lets the ORB check that the local servant implements
            // POARegistryOperations before handing it out.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("find", _opsClass);
            // A null ServantObject means the local servant cannot be used for this call, so
            // control loops back and re-checks locality.
            if(_so == null)
                continue; 
            com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations)_so.servant;
            try {
                return _self.find(name);
            }
            finally {
                // Pairs with the preinvoke above; being in finally, it also runs when the servant
                // throws.
                _servant_postinvoke(_so);
            }
        }
    }
    }

    /**
     * Writes the ORB name as a plain string and reads back an array of POAEntry records through
     * POAEntryListHelper.
     */
    public POAEntry[] list_entries_in_orb_name(String orb_name)
    {
    while(true) {
        if(!_is_local()) {
            org.omg.CORBA.portable.OutputStream _os = null;
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                _os = _request("list_entries_in_orb_name", true);
                _os.write_string(orb_name);
                _is = _invoke(_os);
                return com.gallerel.corba.IT_POAIMRAdmin.POAEntryListHelper.read(_is);
            }
            catch(org.omg.CORBA.portable.RemarshalException _exRm) {
            }
            catch(org.omg.CORBA.portable.ApplicationException _exAp) {
                String _exId = _exAp.getId();
                throw new UNKNOWN("Unexpected User Exception;" + _exId);
            }
            finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("list_entries_in_orb_name", _opsClass);
            if(_so == null)
                continue; 
            com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations)_so.servant;
            try {
                return _self.list_entries_in_orb_name(orb_name);
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }
    }

    /**
     * Same shape as list_entries_in_orb_name, but the string names a target process.
     */
    public POAEntry[] list_entries_in_process(String target_process)
    {
    while(true) {
        if(!_is_local()) {
            org.omg.CORBA.portable.OutputStream _os = null;
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                _os = _request("list_entries_in_process", true);
                _os.write_string(target_process);
                _is = _invoke(_os);
                return com.gallerel.corba.IT_POAIMRAdmin.POAEntryListHelper.read(_is);
            }
            catch(org.omg.CORBA.portable.RemarshalException _exRm) {
            }
            catch(org.omg.CORBA.portable.ApplicationException _exAp) {
                String _exId = _exAp.getId();
                throw new UNKNOWN("Unexpected User Exception;" + _exId);
            }
            finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("list_entries_in_process", _opsClass);
            if(_so == null)
                continue; 
            com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations)_so.servant;
            try {
                return _self.list_entries_in_process(target_process);
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }
    }

    /**
     * Returns POA references rather than entries, read with POAListHelper, for the given ORB name.
     */
    public POA[] list_in_orb_name(String orb_name)
    {
    while(true) {
        if(!_is_local()) {
            org.omg.CORBA.portable.OutputStream _os = null;
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                _os = _request("list_in_orb_name", true);
                _os.write_string(orb_name);
                _is = _invoke(_os);
                return com.gallerel.corba.IT_POAIMRAdmin.POAListHelper.read(_is);
            }
            catch(org.omg.CORBA.portable.RemarshalException _exRm) {
            }
            catch(org.omg.CORBA.portable.ApplicationException _exAp) {
                String _exId = _exAp.getId();
                throw new UNKNOWN("Unexpected User Exception;" + _exId);
            }
            finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("list_in_orb_name", _opsClass);
            if(_so == null)
                continue; 
            com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations)_so.servant;
            try {
                return _self.list_in_orb_name(orb_name);
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }
    }

    /**
     * Process-keyed counterpart of list_in_orb_name, also returning POA references.
     */
    public POA[] list_in_process(String target_process)
    {
    while(true) {
        if(!_is_local()) {
            org.omg.CORBA.portable.OutputStream _os = null;
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                _os = _request("list_in_process", true);
                _os.write_string(target_process);
                _is = _invoke(_os);
                return com.gallerel.corba.IT_POAIMRAdmin.POAListHelper.read(_is);
            }
            catch(org.omg.CORBA.portable.RemarshalException _exRm) {
            }
            catch(org.omg.CORBA.portable.ApplicationException _exAp) {
                String _exId = _exAp.getId();
                throw new UNKNOWN("Unexpected User Exception;" + _exId);
            }
            finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("list_in_process", _opsClass);
            if(_so == null)
                continue; 
            com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations)_so.servant;
            try {
                return _self.list_in_process(target_process);
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }
    }

    /**
     * Marshals the observer reference and returns the int observer id read through
     * ObserverIdHelper; that id is what unregister_observer expects.
     */
    public int register_observer(Observer new_observer)
    {
    while(true) {
        if(!_is_local()) {
            org.omg.CORBA.portable.OutputStream _os = null;
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                _os = _request("register_observer", true);
                com.gallerel.corba.IT_POAIMRAdmin.ObserverHelper.write(_os, new_observer);
                _is = _invoke(_os);
                return com.gallerel.corba.IT_POAIMRAdmin.ObserverIdHelper.read(_is);
            }
            catch(org.omg.CORBA.portable.RemarshalException _exRm) {
            }
            catch(org.omg.CORBA.portable.ApplicationException _exAp) {
                String _exId = _exAp.getId();
                throw new UNKNOWN("Unexpected User Exception;" + _exId);
            }
            finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("register_observer", _opsClass);
            if(_so == null)
                continue; 
            com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations)_so.servant;
            try {
                return _self.register_observer(new_observer);
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }
    }

    public POA root_namespace()
    {
    while(true) {
        if(!_is_local()) {
            org.omg.CORBA.portable.OutputStream _os = null;
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                // The remote path reads the root_namespace attribute, so it uses the getter
                // operation name "_get_root_namespace" and sends no arguments.
                _os = _request("_get_root_namespace", true);
                _is = _invoke(_os);
                return com.gallerel.corba.IT_POAIMRAdmin.POAHelper.read(_is);
            }
            catch(org.omg.CORBA.portable.RemarshalException _exRm) {
            }
            catch(org.omg.CORBA.portable.ApplicationException _exAp) {
                String _exId = _exAp.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exId);
            }
            finally {
                _releaseReply(_is);
            }
        } else {
            // The local path passes "root_namespace" as the operation name to the ORB.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("root_namespace", _opsClass);
            if(_so == null)
                continue; 
            com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations)_so.servant;
            try {
                return _self.root_namespace();
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }
    }

    /**
     * The only operation here that declares a user exception, ObserverNotRegistered, which reaches
     * the caller as a typed exception on both paths.
     */
    public void unregister_observer(int id)
        throws com.gallerel.corba.IT_POAIMRAdmin.POARegistryPackage.ObserverNotRegistered
    {
    while(true) {
        if(!_is_local()) {
            org.omg.CORBA.portable.OutputStream _os = null;
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                _os = _request("unregister_observer", true);
                com.gallerel.corba.IT_POAIMRAdmin.ObserverIdHelper.write(_os, id);
                _is = _invoke(_os);
                // A void operation has no reply body, so a normal reply is enough to return.
                return;
            }
            catch(org.omg.CORBA.portable.RemarshalException _exRm) {
            }
            catch(org.omg.CORBA.portable.ApplicationException _exAp) {
                String _exId = _exAp.getId();
                // Compares the reply's repository id with the declared exception's id; on a match
                // the typed exception is rebuilt from the exception's own input stream and
                // rethrown.
                if(_exId.equals(com.gallerel.corba.IT_POAIMRAdmin.POARegistryPackage.ObserverNotRegisteredHelper.id()))
                    throw com.gallerel.corba.IT_POAIMRAdmin.POARegistryPackage.ObserverNotRegisteredHelper.read(_exAp.getInputStream());
                else
                    throw new UNKNOWN("Unexpected User Exception;" + _exId);
            }
            finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("unregister_observer", _opsClass);
            if(_so == null)
                continue; 
            com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations _self = (com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations)_so.servant;
            try {
                // On the local path, ObserverNotRegistered thrown by the servant passes straight
                // through after postinvoke runs.
                _self.unregister_observer(id);
                return;
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }
    }

    /**
     * Returns the repository ids this proxy claims to support, which the ORB uses for type checks
     * such as narrowing.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Loads a class by name and turns a ClassNotFoundException into the unchecked
     * NoClassDefFoundError, so it can run inside a static field initializer.
     */
    static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // operations class is loaded once and cached in poaRegistryOperationsClass
    public static final Class _opsClass = _POARegistryStub.poaRegistryOperationsClass != null ? _POARegistryStub.poaRegistryOperationsClass : (_POARegistryStub.poaRegistryOperationsClass = loadClass("com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations"));
    /**
     * Holds the single repository id returned by _ids; its order and contents must match what the
     * server side advertises.
     */
    public static final String _interfaces[] = {
        "IDL:iona.com/IT_POAIMRAdmin/POARegistry:1.0"
    };
    /**
     * Cache filled during the initialization of _opsClass; it is not read anywhere else in this
     * class.
     */
    static Class poaRegistryOperationsClass;
}
