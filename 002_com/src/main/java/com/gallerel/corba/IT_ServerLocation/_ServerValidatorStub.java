/*
 * Client-side proxy for the ServerValidator IDL interface. Each of its three operations takes one
 * of two paths. When the reference is remote, it marshals the arguments into a request, sends it
 * through the ORB and unmarshals the reply. When the reference is colocated, it calls the servant
 * directly between _servant_preinvoke and _servant_postinvoke. Every operation loops until it
 * returns or throws, so a RemarshalException or a null servant object makes it start over,
 * possibly on the other path. Server-side user exceptions arrive as ApplicationException and are
 * mapped back to the declared Java exceptions by matching repository ids. Out parameters are
 * returned through the Holder objects the caller passes in.
 */
package com.gallerel.corba.IT_ServerLocation;

/**
 * _request, _invoke, _releaseReply, _is_local and the servant hooks come from ObjectImpl, which
 * forwards them to the delegate the ORB attaches to this stub.
 */
public class _ServerValidatorStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.corba.IT_ServerLocation.ServerValidator
{


  /**
   * Sends the endpoint replica id, process name and ORB name, and stores the object reference from
   * the reply in location.value. The caller must pass a non-null holder, because it is written on
   * success on the remote path.
   */
  public void validate_endpoint (com.gallerel.corba.IT_PersistentServer.EndpointReplicaId endpt_id, String process_name, String orb_name, org.omg.CORBA.ObjectHolder location) throws com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowed, com.gallerel.corba.IT_PersistentServer.WrongType, com.gallerel.corba.IT_PersistentServer.InvalidOrbName, com.gallerel.corba.IT_PersistentServer.OrbNameNotExist, com.gallerel.corba.IT_PersistentServer.OrbInWrongProcess, com.gallerel.corba.IT_PersistentServer.ProcessNotExist, com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon
  {
	    // No exit condition; each pass ends in return, a throw, or a fall-through that starts
	    // another attempt.
	    while (true) {
            // Re-evaluated on every pass, so a retry can switch between the remote and the
            // colocated path.
            if (!this._is_local()) {
                final String $method = "validate_endpoint";
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    // The true flag asks for a reply, which _invoke waits for and hands back as
                    // $in.
                    org.omg.CORBA.portable.OutputStream $out = _request($method, true);
                    // Arguments are written in IDL parameter order: replica id, then process name,
                    // then ORB name. The server reads them in that same order, so changing it
                    // corrupts the request.
                    com.gallerel.corba.IT_PersistentServer.EndpointReplicaIdHelper.write($out, endpt_id);
                    $out.write_string(process_name);
                    $out.write_string(orb_name);
                    // If the ORB throws RemarshalException here, the empty handler below lets
                    // finally release the reply and the loop rebuilds and resends the whole
                    // request.
                    $in = _invoke($out);
                    // The reply body holds only the out parameter, one object reference.
                    location.value = $in.read_Object ();
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm) {
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    // The repository id identifies which declared user exception the server
                    // raised; its body is then unmarshalled from the exception's input stream.
                    String _id = $ex.getId();
                    if (_id.equals(com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowedHelper.id())) {
                         throw com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowedHelper.read ($ex.getInputStream());
                       } else if (_id.equals(com.gallerel.corba.IT_PersistentServer.WrongTypeHelper.id())) {
                         throw com.gallerel.corba.IT_PersistentServer.WrongTypeHelper.read ($ex.getInputStream());
                       } else if (_id.equals(com.gallerel.corba.IT_PersistentServer.InvalidOrbNameHelper.id())) {
                         throw com.gallerel.corba.IT_PersistentServer.InvalidOrbNameHelper.read ($ex.getInputStream());
                       } else if (_id.equals(com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper.id())) {
                         throw com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper.read ($ex.getInputStream());
                       } else if (_id.equals(com.gallerel.corba.IT_PersistentServer.OrbInWrongProcessHelper.id())) {
                         throw com.gallerel.corba.IT_PersistentServer.OrbInWrongProcessHelper.read ($ex.getInputStream());
                       } else if (_id.equals(com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.id())) {
                         throw com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.read ($ex.getInputStream());
                       } else if (_id.equals(com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemonHelper.id())) {
                         throw com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemonHelper.read ($ex.getInputStream());
                    }
                    else {
                        // An id matching none of the seven declared exceptions becomes a CORBA
                        // UNKNOWN system exception with the id appended to the message.
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
                    }
                } finally {
                    // Runs on every exit from the try, whether by return, throw or remarshal, so
                    // each reply stream is handed back to the ORB.
                    _releaseReply ($in);
                }
	   } else {
	    // Passing _opsClass lets the ORB check that the colocated servant implements
	    // ServerValidatorOperations before handing it out.
	    final org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("validate_endpoint", _opsClass);
	     // A null result means the servant cannot be used in-process now, so the loop retries from
	     // the top.
	     if ($so == null) {
	         continue;
	      }
	     
	     try {
	       com.gallerel.corba.IT_ServerLocation.ServerValidatorOperations $self = (com.gallerel.corba.IT_ServerLocation.ServerValidatorOperations) $so.servant;
	       // Called directly with the caller's own holder, so the servant writes location.value
	       // itself and its exceptions propagate unchanged.
	       $self.validate_endpoint(endpt_id, process_name, orb_name, location);
	     } finally {
	          // Must pair with the successful _servant_preinvoke, even when the servant throws.
	          _servant_postinvoke($so);
	     }
	     return;
	    }
	  }
      }


  /**
   * Sends a process name and ORB name and returns a string from the reply in poaName.value; the
   * holder must be non-null.
   */
  public void validate_process_orb (String process_name, String orb_name, org.omg.CORBA.StringHolder poaName) throws com.gallerel.corba.IT_PersistentServer.OrbNameNotExist, com.gallerel.corba.IT_PersistentServer.ProcessNotExist, com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon
  {
	    while (true) {
            if (!this._is_local()) {

              final String $method = "validate_process_orb";
              org.omg.CORBA.portable.InputStream $in = null;
             try {
                org.omg.CORBA.portable.OutputStream $out = _request($method, true);
                $out.write_string(process_name);
                $out.write_string(orb_name);
                $in = _invoke($out);
                // The reply carries exactly one string, the out parameter.
                poaName.value = $in.read_string();
                return;
              }
              catch (org.omg.CORBA.portable.RemarshalException $rm) {
              }
              catch (org.omg.CORBA.portable.ApplicationException $ex) {
                 String _id = $ex.getId();
                 // Only three user exceptions are declared here; any other id falls through to
                 // UNKNOWN.
                 if (_id.equals(com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper.id())) {
                    throw com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper.read ($ex.getInputStream());
                   } else if (_id.equals(com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.id())) {
                    throw com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.read ($ex.getInputStream());
                   } else if (_id.equals(com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemonHelper.id())) {
                    throw com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemonHelper.read ($ex.getInputStream());
                   } 
                   else {
                     throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
                   }
                } finally {
                      _releaseReply ($in);
                }
	  } else {

	    // Same colocated protocol as in validate_endpoint, keyed by this operation's name.
	    final org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("validate_process_orb", _opsClass);
	    if ($so == null) {
	         continue;
	     }
	      
	      try {
	        com.gallerel.corba.IT_ServerLocation.ServerValidatorOperations $self = (com.gallerel.corba.IT_ServerLocation.ServerValidatorOperations) $so.servant;
	        $self.validate_process_orb(process_name, orb_name, poaName);
	      } 
	      finally {
	        _servant_postinvoke($so);
	      }
	      return;
	    }

	}
      }


  /**
   * Sends three strings and returns nothing; success means the reply arrived without an exception.
   */
  public void register_process_orb (String process_name, String orb_name, String host_name) throws com.gallerel.corba.IT_PersistentServer.ProcessExist, com.gallerel.corba.IT_PersistentServer.OrbNameExist
  {
	    while (true) {
            if (!this._is_local()) {

               final String $method = "register_process_orb";
               org.omg.CORBA.portable.InputStream $in = null;
              try {
                org.omg.CORBA.portable.OutputStream $out = _request($method, true);
                $out.write_string(process_name);
                $out.write_string(orb_name);
                $out.write_string(host_name);
                // The reply has no body to read, so the method returns as soon as _invoke
                // completes.
                $in = _invoke($out);
                return;
              }
              catch (org.omg.CORBA.portable.RemarshalException $rm) {
              }
              catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String _id = $ex.getId();
                    // Only ProcessExist and OrbNameExist are recognised; any other id becomes
                    // UNKNOWN.
                    if (_id.equals(com.gallerel.corba.IT_PersistentServer.ProcessExistHelper.id())) {
                         throw com.gallerel.corba.IT_PersistentServer.ProcessExistHelper.read ($ex.getInputStream());
                     } else if (_id.equals(com.gallerel.corba.IT_PersistentServer.OrbNameExistHelper.id())) {
                         throw com.gallerel.corba.IT_PersistentServer.OrbNameExistHelper.read ($ex.getInputStream());
                      }
                     else {
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
                     }
                } finally {
                    _releaseReply ($in);
                }
	   } else {
		 final org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("register_process_orb", _opsClass);
		 if ($so == null) {
	             continue;
	   	 }
	        
	         try {
		   com.gallerel.corba.IT_ServerLocation.ServerValidatorOperations $self = (com.gallerel.corba.IT_ServerLocation.ServerValidatorOperations) $so.servant;
		    $self.register_process_orb(process_name, orb_name, host_name);
		  }  
	          finally {
		         _servant_postinvoke($so);
		  }
		 return;
	 }
     }
  } 

	  /**
	   * Expected servant type passed to _servant_preinvoke by every operation above.
	   */
	  public static final Class _opsClass = com.gallerel.corba.IT_ServerLocation.ServerValidatorOperations.class;
	  /**
	   * Repository ids this stub claims to support; the single entry is returned by _ids.
	   */
	  public static final String[] _interfaces = { "IDL:IT_ServerLocation/ServerValidator:1.0" };

    /**
     * Returns the shared static array itself, so a caller that modifies it changes it for every
     * stub instance.
     */
    public String[] _ids()
    {
      return _interfaces;
    }
}
