/*
 * Client-side proxy for the SecurityUpdate CORBA interface. Each of its two void operations sends
 * one string argument to the target object and waits for the reply. Each call loops until it
 * finishes. When the reference is not co-located, the call marshals the argument into a request
 * and invokes it through the ORB. When it is co-located, it hands the call straight to the
 * servant, using _opsClass as the expected servant type. A RemarshalException, or an ORB that
 * refuses the local call, sends control round the loop again.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.portable.ObjectImpl;

public class _SecurityUpdateStub extends ObjectImpl implements SecurityUpdate
{
        public void 
        
update_role(String rolename
) {
     // The loop exists only for retries: remote success returns, local success breaks, and both
     // retry paths use continue so that _is_local is checked again.
     while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null; 
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    // The true flag asks for a response, so _invoke waits for the server's answer
                    // even though the operation returns nothing.
                    _output = this._request("update_role", true);
                    _output.write_string (rolename);
                    _input = this._invoke(_output);                    
                    // Returning here still runs the finally block, so the reply stream is released
                    // before the caller resumes.
                    return;
                } catch(org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException _exception) {
                    // No user exceptions are handled for this operation, so any one that arrives
                    // is reported as the system exception UNKNOWN, carrying its repository id.
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = 
                    _servant_preinvoke("update_role", _opsClass);
                // A null ServantObject means the ORB declined a direct call, so the loop goes
                // round and decides again between the remote and local paths.
                if (_so == null) continue;
                SecurityUpdateOperations _self = (SecurityUpdateOperations) _so.servant;
                try {
                    _self.update_role(rolename
);
                } finally {
                    // Every successful preinvoke is paired with a postinvoke, even when the
                    // servant throws.
                    _servant_postinvoke(_so);
                }
            }
            break;
        } // end while 
    } // end update_role



    public void 
        
update_resource_permissions(String resource
) {
     // Same retry and dispatch pattern as update_role, with the resource string as the only
     // marshalled argument.
     while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null; 
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    _output = this._request("update_resource_permissions", true);
                    _output.write_string (resource);
                    _input = this._invoke(_output);                    
                    return;
                } catch(org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = 
                    _servant_preinvoke("update_resource_permissions", _opsClass);
                if (_so == null) continue;
                SecurityUpdateOperations _self = (SecurityUpdateOperations) _so.servant;
                try {
                    _self.update_resource_permissions(resource
);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
            break;
        } // end while 
    } // end update_resource_permissions



    /**
     * Resolved once during class initialization through class$ and cached in the static field
     * declared below; _servant_preinvoke receives it as the type the local servant must have.
     */
    public static final Class _opsClass =  ( _SecurityUpdateStub.class$com$iona$management$IT_ManagementService$SecurityUpdateOperations == null  ? ( _SecurityUpdateStub.class$com$iona$management$IT_ManagementService$SecurityUpdateOperations= class$("com.gallerel.management.IT_ManagementService.SecurityUpdateOperations")): _SecurityUpdateStub.class$com$iona$management$IT_ManagementService$SecurityUpdateOperations)
 ;

    // Type strings for this class and its superclasses
    public static final String _interfaces [] = {
    "IDL:IT_ManagementService/SecurityUpdate:1.0"
    };

    public String [] _ids ()
    {
        // Returns the shared static array itself rather than a copy.
        return _interfaces;
    }

    // code to manage loading of classes
    static Class class$(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            // A missing operations class is turned into an Error, and because class$ runs while
            // _opsClass is initialized, the failure appears when this class is first initialized.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    static Class class$com$iona$management$IT_ManagementService$SecurityUpdateOperations;
}
