/*
 * Client-side proxy that forwards each Query operation either across the ORB or straight to a
 * servant in the same process. Every method runs the same loop. When _is_local() is false, it
 * builds a request, marshals its arguments, invokes it and unmarshals the reply. Otherwise it asks
 * _servant_preinvoke for a servant of type _opsClass and calls it directly. A RemarshalException,
 * or a null servant from _servant_preinvoke, sends control back to the top of the loop, where
 * locality is checked again. A remote user exception whose repository id matches
 * ManagementExceptionHelper.id() is rebuilt as ManagementException, and any other id becomes
 * org.omg.CORBA.UNKNOWN.
 */
package com.gallerel.management.JMXRemote;

public class _QueryStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.management.JMXRemote.Query {

    /**
     * _opsClass is initialized before the declaration of queryOperationsClass is reached in
     * textual order, so the cached field is still null here and loadClass runs once during class
     * initialization. The loaded class is stored in both fields. If QueryOperations cannot be
     * found, loadClass throws NoClassDefFoundError when this stub class is first initialized.
     */
    public static final java.lang.Class _opsClass = ((_QueryStub.queryOperationsClass == null) 
			? (_QueryStub.queryOperationsClass = loadClass("com.gallerel.management.JMXRemote.QueryOperations"))
			: _QueryStub.queryOperationsClass);
    /**
     * This field has no initializer, so the value assigned while _opsClass is being initialized is
     * kept rather than reset to null.
     */
    static java.lang.Class queryOperationsClass;

    /**
     * destroy has no arguments and no result. The remote path sends an empty request body and
     * returns as soon as _invoke completes. The local path returns after the servant call.
     */
    public void
        destroy () throws com.gallerel.management.JMXRemote.ManagementException
    {
        // The loop ends only by return or throw. Each pass re-evaluates _is_local(), so a retried
        // call can switch between the remote and local paths.
        while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    // The second argument, true, asks for a reply, so _invoke waits for the
                    // outcome and a server-side user exception arrives here as
                    // ApplicationException.
                    org.omg.CORBA.portable.OutputStream $out = _request("destroy", true);
                    // _invoke sends the request and returns the reply stream. A remote user
                    // exception is thrown as ApplicationException instead, and a request that must
                    // be sent again is signalled by RemarshalException.
                    $in = _invoke($out);
                    return;
                } catch(org.omg.CORBA.portable.ApplicationException $ex) {
                    // The id is the repository id of the exception the server raised.
                    // ManagementException is the only user exception this operation declares, so
                    // its id is the only one decoded into a typed exception.
                    String _id = $ex.getId();
                    if (_id.equals(com.gallerel.management.JMXRemote.ManagementExceptionHelper.id())) {
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read($ex.getInputStream());
                    }
                    else {
                        // Any other user exception cannot be expressed in the method signature, so
                        // it is reported as a system exception whose message ends with the
                        // unrecognised repository id.
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                // retry the invocation
                }
                finally {
                    // This runs on every exit from the try, including a throw and the
                    // RemarshalException retry. $in is still null if _invoke did not return a
                    // stream.
                    this._releaseReply($in);
                }
            }
            else {
                // The call passes the operation name and the expected operations type, so the ORB
                // can return a servant that can be cast to QueryOperations.
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("destroy", _opsClass);
		    // A null ServantObject means no in-process servant can serve this call. The loop
		    // therefore starts over and re-checks locality instead of failing.
		    if( so == null ) {
			    continue;
                }
                com.gallerel.management.JMXRemote.QueryOperations servant = (com.gallerel.management.JMXRemote.QueryOperations)so.servant;
                
                try {
                    servant.destroy();
                    return;
                }
                finally {
                    // This runs whether the servant returned or threw, so each preinvoke that
                    // produced a servant is matched by exactly one postinvoke.
                    _servant_postinvoke(so);
                }
            }
        }
}

    /**
     * query_mbean follows the same loop as destroy, with three arguments and a collection result
     * decoded from the reply.
     */
    public com.gallerel.management.JMXRemote.MBeanCollectionI
        query_mbean (
            java.lang.String domain_name,
            java.lang.String query,
            int scope
        )
        throws com.gallerel.management.JMXRemote.ManagementException
    {
        while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("query_mbean", true);
                    // Arguments are written in the order the server reads them: domain_name,
                    // query, then scope. Reordering these writes would make the two sides disagree
                    // about the request body.
                    $out.write_string (domain_name);
                    $out.write_string (query);
                    // scope travels as an unsigned 32-bit CORBA value with its bits unchanged. A
                    // Java int of -1 is sent as 4294967295, and a receiver that reads the ulong
                    // into an int gets -1 back.
                    $out.write_ulong (scope);
                    $in = _invoke($out);
                    // The reply is decoded by MBeanCollectionIHelper from the stream that _invoke
                    // returned, before the finally block releases that stream.
                    com.gallerel.management.JMXRemote.MBeanCollectionI $result = com.gallerel.management.JMXRemote.MBeanCollectionIHelper.read($in);
                    return $result;
                } catch(org.omg.CORBA.portable.ApplicationException $ex) {
                    String _id = $ex.getId();
                    if (_id.equals(com.gallerel.management.JMXRemote.ManagementExceptionHelper.id())) {
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read($ex.getInputStream());
                    }
                    else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                // retry the invocation
                }
                finally {
                    this._releaseReply($in);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("query_mbean", _opsClass);
		    if( so == null ) {
			    continue;
                }
                com.gallerel.management.JMXRemote.QueryOperations servant = (com.gallerel.management.JMXRemote.QueryOperations)so.servant;
		
                try {
                    // The servant's result, or its ManagementException, passes straight through,
                    // and _servant_postinvoke still runs before the method returns.
                    return servant.query_mbean(domain_name, query, scope);
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
        }
}

    /**
     * query_names has the same control flow as query_mbean, with two string arguments. Its reply
     * is a string sequence that seq_stringHelper decodes into a Java String array.
     */
    public java.lang.String[]
        query_names (
            java.lang.String domain_name,
            java.lang.String query
        )
        throws com.gallerel.management.JMXRemote.ManagementException
    {
        while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("query_names", true);
                    // domain_name must be written before query to match the order in which the
                    // receiving side reads them.
                    $out.write_string (domain_name);
                    $out.write_string (query);
                    $in = _invoke($out);
                    java.lang.String $result[] = com.gallerel.management.JMXRemote.seq_stringHelper.read($in);
                    return $result;
                } catch(org.omg.CORBA.portable.ApplicationException $ex) {
                    String _id = $ex.getId();
                    if (_id.equals(com.gallerel.management.JMXRemote.ManagementExceptionHelper.id())) {
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read($ex.getInputStream());
                    }
                    else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                // retry the invocation
                }
                finally {
                    this._releaseReply($in);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("query_names", _opsClass);
		    if( so == null ) {
			    continue;
                }
                com.gallerel.management.JMXRemote.QueryOperations servant = (com.gallerel.management.JMXRemote.QueryOperations)so.servant;
		
                try {
                    return servant.query_names(domain_name, query);
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
        }
}

    /**
     * is_registered sends one string and reads the reply as a single CORBA boolean.
     */
    public boolean
        is_registered (
            java.lang.String name
        )
        throws com.gallerel.management.JMXRemote.ManagementException
    {
        while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("is_registered", true);
                    $out.write_string (name);
                    $in = _invoke($out);
                    boolean $result = $in.read_boolean();
                    return $result;
                } catch(org.omg.CORBA.portable.ApplicationException $ex) {
                    String _id = $ex.getId();
                    if (_id.equals(com.gallerel.management.JMXRemote.ManagementExceptionHelper.id())) {
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read($ex.getInputStream());
                    }
                    else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                // retry the invocation
                }
                finally {
                    this._releaseReply($in);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("is_registered", _opsClass);
		    if( so == null ) {
			    continue;
                }
                com.gallerel.management.JMXRemote.QueryOperations servant = (com.gallerel.management.JMXRemote.QueryOperations)so.servant;
		
                try {
                    return servant.is_registered(name);
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
        }
}

    /**
     * get_mbean sends domain and then name, and decodes the reply with MBeanHelper. In the local
     * path, the same two arguments go to the servant in the same order.
     */
    public com.gallerel.management.JMXRemote.MBean
        get_mbean (
            java.lang.String domain,
            java.lang.String name
        )
        throws com.gallerel.management.JMXRemote.ManagementException
    {
        while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("get_mbean", true);
                    $out.write_string (domain);
                    $out.write_string (name);
                    $in = _invoke($out);
                    com.gallerel.management.JMXRemote.MBean $result = com.gallerel.management.JMXRemote.MBeanHelper.read($in);
                    return $result;
                } catch(org.omg.CORBA.portable.ApplicationException $ex) {
                    String _id = $ex.getId();
                    if (_id.equals(com.gallerel.management.JMXRemote.ManagementExceptionHelper.id())) {
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read($ex.getInputStream());
                    }
                    else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                // retry the invocation
                }
                finally {
                    this._releaseReply($in);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("get_mbean", _opsClass);
		    if( so == null ) {
			    continue;
                }
                com.gallerel.management.JMXRemote.QueryOperations servant = (com.gallerel.management.JMXRemote.QueryOperations)so.servant;
		
                try {
                    return servant.get_mbean(domain, name);
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
        }
}

    /**
     * get_named_interface returns an untyped object reference read with read_Object. It is not
     * narrowed to any specific interface before it is returned.
     */
    public org.omg.CORBA.Object
        get_named_interface (
            java.lang.String name
        )
        throws com.gallerel.management.JMXRemote.ManagementException
    {
        while(true) {
            if(!this._is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("get_named_interface", true);
                    $out.write_string (name);
                    $in = _invoke($out);
                    org.omg.CORBA.Object $result = $in.read_Object();
                    return $result;
                } catch(org.omg.CORBA.portable.ApplicationException $ex) {
                    String _id = $ex.getId();
                    if (_id.equals(com.gallerel.management.JMXRemote.ManagementExceptionHelper.id())) {
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read($ex.getInputStream());
                    }
                    else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                // retry the invocation
                }
                finally {
                    this._releaseReply($in);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("get_named_interface", _opsClass);
		    if( so == null ) {
			    continue;
                }
                com.gallerel.management.JMXRemote.QueryOperations servant = (com.gallerel.management.JMXRemote.QueryOperations)so.servant;
		
                try {
                    return servant.get_named_interface(name);
                }
                finally {
                    _servant_postinvoke(so);
                }
            }
        }
}


    // Type-specific CORBA::Object operations
    public static final String[] _interfaces = {
        "IDL:com.sun.javax.management/JMXRemote/Query:1.0"};

    /**
     * _ids returns the static _interfaces array itself, not a copy, so every instance of this stub
     * reports the single Query repository id.
     */
    public String[] _ids() { return _interfaces; }

    /**
     * loadClass resolves the name with Class.forName and turns the checked ClassNotFoundException
     * into NoClassDefFoundError. This lets it be called from a static field initializer, which
     * cannot throw checked exceptions.
     */
    static java.lang.Class loadClass(java.lang.String className)
    {
       try
          {
             return java.lang.Class.forName(className);
          }
       catch(java.lang.ClassNotFoundException e)
          {
             throw new java.lang.NoClassDefFoundError(e.getMessage());
          }
}
}
