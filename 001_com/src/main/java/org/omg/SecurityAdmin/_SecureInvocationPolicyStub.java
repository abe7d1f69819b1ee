/*
 * Client-side proxy for a remote or colocated SecureInvocationPolicy object, built on the portable
 * CORBA stub base class. Every operation first asks `_is_local()`. When the target is remote, it
 * marshals the arguments with the Security helper classes into a request, invokes it, decodes the
 * reply and releases the reply stream. When the target is colocated, it gets the servant through
 * `_servant_preinvoke` with `_opsClass`, casts it to the operations interface, calls it directly
 * and always runs `_servant_postinvoke`. A RemarshalException from either path makes the method
 * call itself again.
 */
package org.omg.SecurityAdmin;

import org.omg.CORBA.PolicyHelper;
import org.omg.CORBA.PolicyTypeHelper;
import org.omg.CORBA.RepositoryIdHelper;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.Security.AssociationOptionsHelper;
import org.omg.Security.CommunicationDirectionHelper;
import org.omg.Security.RequiresSupportsHelper;

/**
 * The stub holds no state of its own; all connection details live in the delegate inherited from
 * ObjectImpl, and `_ids` supplies the repository IDs that type checks such as narrowing compare
 * against.
 */
public class _SecureInvocationPolicyStub extends ObjectImpl implements SecureInvocationPolicy, org.omg.CORBA.Policy
{


    /**
     * Reads the `policy_type` attribute, which travels on the wire as the operation name
     * "_get_policy_type", and decodes it with PolicyTypeHelper.
     */
    public int policy_type ()
    {
        
            try {
            
                // Remote path: taken whenever the delegate reports the target is not in this
                // process, or when local dispatch is not possible.
                if ( !(_is_local()) ) {

                    org.omg.CORBA.portable.InputStream _is = null;
                    try {
                        org.omg.CORBA.portable.OutputStream _os = null;
                        // The second argument `true` asks for a response, so `_invoke` blocks
                        // until the reply stream arrives.
                        _os = (org.omg.CORBA.portable.OutputStream)_request ("_get_policy_type", true);
                        // `_invoke` can throw ApplicationException when the reply carries a user
                        // exception, and RemarshalException when the request must be sent again;
                        // the outer catch handles the latter.
                        _is = _invoke (_os);
                        int _result = PolicyTypeHelper.read (_is);
                        return _result;

                    } catch (org.omg.CORBA.portable.ApplicationException _ax) {

                        // Unexpected UserException
                        String _id = _ax.getId();
                        // The operation declares no user exceptions, so any such reply becomes the
                        // system exception UNKNOWN, with the exception's repository id appended
                        // for diagnosis.
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);

                    } finally {
                        // Runs on success and on failure, so the reply stream is handed back to
                        // the ORB before the result or exception leaves the method.
                        _releaseReply (_is);
                    } // try/finally
                } // not local
                // forwarding case fall through
                org.omg.CORBA.portable.ServantObject _so_ = _servant_preinvoke ("policy_type", _opsClass);
                // A null ServantObject means the colocated servant cannot be used right now.
                // Throwing RemarshalException sends control to the outer catch, which restarts the
                // whole call and checks `_is_local()` again.
                if ( _so_ == null )
                    throw new org.omg.CORBA.portable.RemarshalException ();
                try {
                    // The cast holds because the servant was requested with `_opsClass`, which
                    // names SecureInvocationPolicyOperations.
                    SecureInvocationPolicyOperations _so = (SecureInvocationPolicyOperations)_so_.servant;
                    int _result;
                    _result = _so.policy_type();
                    return _result;
                } finally {
                    // Must pair with the successful `_servant_preinvoke` above, even if the
                    // servant call throws.
                    _servant_postinvoke (_so_);
                } // try/finally
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                // Retries by recursion; each pass repeats the full local or remote decision rather
                // than resuming where it stopped.
                return policy_type();
            }

        
    } // policy_type
    

    /**
     * Returns the policy copy decoded by PolicyHelper on the remote path, or the object the
     * servant returns on the local path.
     */
    public org.omg.CORBA.Policy copy ()
    {
         
            try {
            
                if ( !(_is_local()) ) {

                    org.omg.CORBA.portable.InputStream _is = null;
                    try {
                        org.omg.CORBA.portable.OutputStream _os = null;
                        _os = (org.omg.CORBA.portable.OutputStream)_request ("copy", true);
                        _is = _invoke (_os);
                        org.omg.CORBA.Policy _result = PolicyHelper.read (_is);
                        return _result;

                    } catch (org.omg.CORBA.portable.ApplicationException _ax) {

                        // Unexpected UserException
                        String _id = _ax.getId();
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);

                    } finally {
                        _releaseReply (_is);
                    } // try/finally
                } // not local
                // forwarding case fall through
                org.omg.CORBA.portable.ServantObject _so_ = _servant_preinvoke("copy", _opsClass);
                if ( _so_ == null )
                    throw new org.omg.CORBA.portable.RemarshalException ();
                try {
                    SecureInvocationPolicyOperations _so = (SecureInvocationPolicyOperations)_so_.servant;
                    org.omg.CORBA.Policy _result;
                    _result = _so.copy();
                    return _result;

                } finally {
                    _servant_postinvoke (_so_);
                } // try/finally
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                return copy();
            }

    } // copy
    

    /**
     * Sends no arguments and reads no result, but still requests a response, so it returns only
     * after the server has replied.
     */
    public void destroy ()
    {
        
            try {
            
                if ( !(_is_local()) ) {

                    org.omg.CORBA.portable.InputStream _is = null;
                    try {
                        org.omg.CORBA.portable.OutputStream _os = null;
                        _os = (org.omg.CORBA.portable.OutputStream)_request ("destroy", true);
                        _is = _invoke (_os);
                        return;

                    } catch (org.omg.CORBA.portable.ApplicationException _ax) {

                        // Unexpected UserException
                        String _id = _ax.getId();
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);

                    } finally {
                        _releaseReply (_is);
                    } // try/finally
                } // not local
                // forwarding case fall through
                org.omg.CORBA.portable.ServantObject _so_ = _servant_preinvoke("destroy", _opsClass);
                if ( _so_ == null )
                    throw new org.omg.CORBA.portable.RemarshalException ();
                try {
                    SecureInvocationPolicyOperations _so = (SecureInvocationPolicyOperations)_so_.servant;
                    _so.destroy();
                    return;

                } finally {
                    _servant_postinvoke (_so_);
                } // try/finally
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                 // No return value is needed here: the retried call completes the void operation,
                 // and control then falls off the end of the method.
                 destroy();
            }

    } // destroy
    

    /**
     * The write order below (name, requires/supports, direction, option) forms the request body.
     * It has to match the order in which the server reads the arguments, or they decode as the
     * wrong fields.
     */
    public void set_association_options (java.lang.String security_name, org.omg.Security.RequiresSupports requires, org.omg.Security.CommunicationDirection direction, short option)
    {
      
        try {
            

                if ( !(_is_local()) ) {

                    org.omg.CORBA.portable.InputStream _is = null;
                    try {
                        org.omg.CORBA.portable.OutputStream _os = null;
                        _os = (org.omg.CORBA.portable.OutputStream)_request ("set_association_options", true);
                        // `security_name` is marshalled as a RepositoryId, which on the wire is an
                        // ordinary string.
                        RepositoryIdHelper.write (_os, security_name);
                        RequiresSupportsHelper.write (_os, requires);
                        CommunicationDirectionHelper.write (_os, direction);
                        // `option` is written as the AssociationOptions typedef, which this
                        // signature declares as a Java short.
                        AssociationOptionsHelper.write (_os, option);
                        _is = _invoke (_os);
                        return;
                    } catch (org.omg.CORBA.portable.ApplicationException _ax) {

                        // Unexpected UserException
                        String _id = _ax.getId();
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);

                    } finally {
                        _releaseReply (_is);
                    } // try/finally
                } // not local
            // forwarding case fall through
            org.omg.CORBA.portable.ServantObject _so_ = _servant_preinvoke("set_association_options", _opsClass);
            if ( _so_ == null )
                throw new org.omg.CORBA.portable.RemarshalException ();
  
            try {
                SecureInvocationPolicyOperations _so = (SecureInvocationPolicyOperations)_so_.servant;

                _so.set_association_options(security_name, requires, direction, option);
                return;

            } finally {
                _servant_postinvoke (_so_);
            } // try/finally
        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
            set_association_options(security_name, requires, direction, option);
        }

        
    } 

    /**
     * Takes the same three keys that `set_association_options` writes before its option value, and
     * returns the short stored for that combination.
     */
    public short get_association_options (java.lang.String security_name, org.omg.Security.RequiresSupports requires, org.omg.Security.CommunicationDirection direction)
    {
        
        try {
            
    
            if ( !(_is_local()) ) {

                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os = null;
                    _os = (org.omg.CORBA.portable.OutputStream)_request ("get_association_options", true);
                    RepositoryIdHelper.write (_os, security_name);
                    RequiresSupportsHelper.write (_os, requires);
                    CommunicationDirectionHelper.write (_os, direction);
                    _is = _invoke (_os);
                    // The result is decoded only after `_invoke` has returned a normal reply;
                    // user-exception replies go to the catch below instead.
                    short _result = AssociationOptionsHelper.read (_is);
                    return _result;

                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    
                    // Unexpected UserException
                    String _id = _ax.getId();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"
                                
                                                     + _id);

                } finally {
                    _releaseReply (_is);
                } // try/finally

            } // not local
            
            // forwarding case fall through
            org.omg.CORBA.portable.ServantObject _so_ = _servant_preinvoke("get_association_options",   _opsClass);
            // Same fallback as in the other operations: no usable servant means remarshal and
            // retry from the top.
            if ( _so_ == null )
                throw new org.omg.CORBA.portable.RemarshalException ();
            
            try {
                SecureInvocationPolicyOperations _so = (SecureInvocationPolicyOperations)_so_.servant;
                short _result;


                // Colocated call: the arguments reach the servant as Java objects, without passing
                // through the helpers used on the remote path.
                _result = _so.get_association_options(security_name, requires, direction);
                
                return _result;

            } finally {
                _servant_postinvoke (_so_);
            } // try/finally

        } catch (org.omg.CORBA.portable.RemarshalException _rm) {
            return get_association_options(security_name, requires, direction);
        }

        
    } 

    /**
     * Holds the operations interface class looked up for `_opsClass`, which is the class every
     * `_servant_preinvoke` call in this stub passes.
     */
    static Class _opsClassCache;
    /**
     * Evaluated once, when the class is initialised; `classForName` turns a missing class into an
     * Error instead of a checked exception.
     */
    public static final Class _opsClass = (_opsClassCache == null)?(_opsClassCache = classForName("org.omg.SecurityAdmin.SecureInvocationPolicyOperations")):_opsClassCache;

    /**
     * Repository IDs this stub claims: the base CORBA Policy interface and SecureInvocationPolicy
     * at version 1.5.
     */
    public static final String[] _interfaces = { "IDL:omg.org/CORBA/Policy:1.0",
                                                 "IDL:omg.org/SecurityAdmin/SecureInvocationPolicy:1.5"}; 

    /**
     * Returns the shared static array itself, so a caller that modifies the result changes it for
     * every instance.
     */
    public String[] _ids () { return _interfaces; }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, an unchecked Error, so the lookup can
     * be used inside a static field initializer that cannot throw checked exceptions.
     */
    static Class classForName(String name) {
       try {
          return Class.forName(name);
       } catch (ClassNotFoundException cnfe) { 
          throw new NoClassDefFoundError(cnfe.getMessage());
       }
    } // classForName

}
