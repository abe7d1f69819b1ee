/*
 * Client-side proxy for the remote servlet adapter interface. Each public method either marshals
 * its arguments into a request, sends it through the ORB and unmarshals the reply, or, when the
 * target is served in this process, calls the servant's operations object directly. Every method
 * loops until one of those paths returns or throws, and retries after a remarshal request or when
 * no local servant can be obtained. Declared user exceptions are rebuilt from the reply by their
 * helper classes. Any other user exception id becomes an UNKNOWN system exception.
 */
package com.gallerel.servlet.IT_ServletAdapter;

/**
 * Extends ObjectImpl, so the ORB delegate attached to this instance supplies _is_local, _request,
 * _invoke, _releaseReply and the servant pre- and post-invoke hooks that every method below relies
 * on.
 */
public class _ServletAdapterStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.servlet.IT_ServletAdapter.ServletAdapter {
    /**
     * Resolved once, during class initialization. The cache field is declared further down without
     * an initializer, so the value stored here is not reset when that declaration is reached. If
     * the operations class is missing, the NoClassDefFoundError from classForName escapes class
     * initialization.
     */
    public static final java.lang.Class _opsClass = (_ServletAdapterStub.servletAdapterOperationsClass == null ? (_ServletAdapterStub.servletAdapterOperationsClass = classForName("com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations")) : _ServletAdapterStub.servletAdapterOperationsClass);

    /**
     * Writes the name, the manager reference and the policy list in that order, which must match
     * the order the server reads them. It reads back an adapter reference. AdapterAlreadyExists
     * and InvalidPolicy are the two user exceptions mapped back to typed Java exceptions.
     */
    public com.gallerel.servlet.IT_ServletAdapter.ServletAdapter create_ServletAdapter(java.lang.String servlet_adapter_name, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManager manager, org.omg.CORBA.Policy[] policies) throws com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterAlreadyExists, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.InvalidPolicy {
        // The loop exits only by return or throw. A RemarshalException or a null servant object
        // sends control back here, where locality is checked again and the call is retried.
        while (true) {
            // Remote path, taken when the ORB reports that the target is not served by this ORB.
            if (!(this._is_local())) {
                // Declared outside the try so the finally block can see the reply stream. It stays
                // null if sending fails before _invoke returns.
                org.omg.CORBA.portable.OutputStream $out = null;
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    // The true flag requests a reply, so _invoke waits for the server's answer
                    // instead of sending one-way.
                    $out = this._request("create_ServletAdapter", true);
                    $out.write_string(servlet_adapter_name);
                    com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerHelper.write($out, manager);
                    org.omg.CORBA.PolicyListHelper.write($out, policies);
                    // Sends the request and returns the reply stream. A server-raised user
                    // exception arrives instead as ApplicationException, and a redirect that needs
                    // resending arrives as RemarshalException.
                    $in = this._invoke($out);
                    com.gallerel.servlet.IT_ServletAdapter.ServletAdapter $result =
                        com.gallerel.servlet.IT_ServletAdapter.ServletAdapterHelper.read($in);
                    return $result;
                } catch (org.omg.CORBA.portable.RemarshalException $ex) {
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    // The repository id carried by the exception reply decides which helper can
                    // decode the rest of its stream.
                    String $id = $ex.getId();
                    if ($id.equals(com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterAlreadyExistsHelper.id())) {
                        // A matching id is rebuilt into the typed exception declared in this
                        // method's throws clause, so callers can catch it directly.
                        throw com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterAlreadyExistsHelper.read($ex.getInputStream());
                    } else
if ($id.equals(com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.InvalidPolicyHelper.id())) {
                        throw com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.InvalidPolicyHelper.read($ex.getInputStream());
                    } else {
                        // Any id not declared for this operation cannot appear in the signature,
                        // so it is reported as the UNKNOWN system exception with the id appended
                        // to the message.
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $id);
                    }
                } finally {
                    // Runs on return, on throw and on the remarshal retry alike, so each attempt's
                    // reply is handed back to the ORB before the loop goes round again.
                    this._releaseReply($in);
                }
            } else {
                // Local path: asks the ORB for the servant and passes the operations class as the
                // expected type, which is what makes the cast below valid.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("create_ServletAdapter", _opsClass);
                // A null result means the servant cannot be used locally at this moment. The loop
                // re-evaluates _is_local and may take the remote path instead.
                if (_so == null) {
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations _self = (com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations) _so.servant;
                try {
                    // Arguments reach the servant without marshalling, as the same Java references
                    // the caller passed in.
                    return _self.create_ServletAdapter(servlet_adapter_name, manager, policies);
                } finally {
                    // Pairs with the successful _servant_preinvoke above. The finally block makes
                    // sure it also runs when the servant throws.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Writes the name followed by the activate_it flag and reads back an adapter reference.
     * AdapterNonExistent is the only user exception mapped back.
     */
    public com.gallerel.servlet.IT_ServletAdapter.ServletAdapter find_ServletAdapter(java.lang.String servlet_adapter_name, boolean activate_it) throws com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterNonExistent {
        while (true) {
            if (!(this._is_local())) {
                org.omg.CORBA.portable.OutputStream $out = null;
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    $out = this._request("find_ServletAdapter", true);
                    $out.write_string(servlet_adapter_name);
                    $out.write_boolean(activate_it);
                    $in = this._invoke($out);
                    com.gallerel.servlet.IT_ServletAdapter.ServletAdapter $result =
                        com.gallerel.servlet.IT_ServletAdapter.ServletAdapterHelper.read($in);
                    return $result;
                } catch (org.omg.CORBA.portable.RemarshalException $ex) {
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    // Only one declared exception is checked here, so every other id falls through
                    // to UNKNOWN.
                    if ($id.equals(com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterNonExistentHelper.id())) {
                        throw com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterNonExistentHelper.read($ex.getInputStream());
                    } else
 {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $id);
                    }
                } finally {
                    this._releaseReply($in);
                }
            } else {
                // The operation name given to the local hook matches the one used in the remote
                // request for this method.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("find_ServletAdapter", _opsClass);
                if (_so == null) {
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations _self = (com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations) _so.servant;
                try {
                    return _self.find_ServletAdapter(servlet_adapter_name, activate_it);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Writes the two flags and reads nothing back. The request still asks for a reply, so the call
     * does not return until the server answers or the invocation fails.
     */
    public void destroy(boolean etherealize_objects, boolean wait_for_completion) {
        while (true) {
            if (!(this._is_local())) {
                org.omg.CORBA.portable.OutputStream $out = null;
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    $out = this._request("destroy", true);
                    $out.write_boolean(etherealize_objects);
                    $out.write_boolean(wait_for_completion);
                    // The reply stream holds no result and is never read. It is kept only so the
                    // finally block can release it.
                    $in = this._invoke($out);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException $ex) {
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    // destroy declares no user exceptions, so every application exception becomes
                    // UNKNOWN.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $id);
                } finally {
                    this._releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("destroy", _opsClass);
                if (_so == null) {
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations _self = (com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations) _so.servant;
                try {
                    // Unlike the value-returning methods, the local call is followed by an
                    // explicit return to leave the retry loop.
                    _self.destroy(etherealize_objects, wait_for_completion);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Turns a retention policy value into a policy object, encoding the value and decoding the
     * result with their generated helpers. It declares no user exceptions.
     */
    public com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicy create_servlet_retention_policy(com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicyValue value) {
        while (true) {
            if (!(this._is_local())) {
                org.omg.CORBA.portable.OutputStream $out = null;
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    $out = this._request("create_servlet_retention_policy", true);
                    com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicyValueHelper.write($out, value);
                    $in = this._invoke($out);
                    com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicy $result =
                        com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicyHelper.read($in);
                    return $result;
                } catch (org.omg.CORBA.portable.RemarshalException $ex) {
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    // No typed exceptions are declared, so any application exception id becomes
                    // UNKNOWN.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $id);
                } finally {
                    this._releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("create_servlet_retention_policy", _opsClass);
                if (_so == null) {
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations _self = (com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations) _so.servant;
                try {
                    return _self.create_servlet_retention_policy(value);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Same shape as create_servlet_retention_policy, applied to the request processing policy
     * value and result types.
     */
    public com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicy create_request_processing_policy(com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyValue value) {
        while (true) {
            if (!(this._is_local())) {
                org.omg.CORBA.portable.OutputStream $out = null;
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    $out = this._request("create_request_processing_policy", true);
                    com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyValueHelper.write($out, value);
                    $in = this._invoke($out);
                    com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicy $result =
                        com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyHelper.read($in);
                    return $result;
                } catch (org.omg.CORBA.portable.RemarshalException $ex) {
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $id);
                } finally {
                    this._releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("create_request_processing_policy", _opsClass);
                if (_so == null) {
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations _self = (com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations) _so.servant;
                try {
                    return _self.create_request_processing_policy(value);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Attribute read. On the wire the operation is named with a _get_ prefix, while the local path
     * calls the plain Java accessor.
     */
    public java.lang.String the_name() {
        while (true) {
            if (!(this._is_local())) {
                org.omg.CORBA.portable.OutputStream $out = null;
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    // The _get_ prefix is the standard name for an IDL attribute getter in a
                    // request. Without it the server would not recognise the call.
                    $out = this._request("_get_the_name", true);
                    $in = this._invoke($out);
                    java.lang.String $result =
                        $in.read_string();
                    return $result;
                } catch (org.omg.CORBA.portable.RemarshalException $ex) {
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    // The getters use a slightly different UNKNOWN message format from the
                    // operations above, but the id is still appended.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + $id);
                } finally {
                    this._releaseReply($in);
                }
            } else {
                // The local hook is given the bare attribute name, without the _get_ prefix used
                // remotely.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("the_name", _opsClass);
                if (_so == null) {
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations _self = (com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations) _so.servant;
                try {
                    return _self.the_name();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads the parent attribute as an adapter reference decoded by ServletAdapterHelper, the same
     * helper used for the results of create and find.
     */
    public com.gallerel.servlet.IT_ServletAdapter.ServletAdapter the_parent() {
        while (true) {
            if (!(this._is_local())) {
                org.omg.CORBA.portable.OutputStream $out = null;
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    // As with the_name, the request name carries the attribute getter prefix.
                    $out = this._request("_get_the_parent", true);
                    $in = this._invoke($out);
                    com.gallerel.servlet.IT_ServletAdapter.ServletAdapter $result =
                        com.gallerel.servlet.IT_ServletAdapter.ServletAdapterHelper.read($in);
                    return $result;
                } catch (org.omg.CORBA.portable.RemarshalException $ex) {
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + $id);
                } finally {
                    this._releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("the_parent", _opsClass);
                if (_so == null) {
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations _self = (com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations) _so.servant;
                try {
                    return _self.the_parent();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads the manager attribute, decoded by ServletAdapterManagerHelper, the same helper that
     * create_ServletAdapter uses to write a manager.
     */
    public com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManager the_ServletAdapterManager() {
        while (true) {
            if (!(this._is_local())) {
                org.omg.CORBA.portable.OutputStream $out = null;
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    $out = this._request("_get_the_ServletAdapterManager", true);
                    $in = this._invoke($out);
                    com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManager $result =
                        com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerHelper.read($in);
                    return $result;
                } catch (org.omg.CORBA.portable.RemarshalException $ex) {
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + $id);
                } finally {
                    this._releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("the_ServletAdapterManager", _opsClass);
                if (_so == null) {
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations _self = (com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations) _so.servant;
                try {
                    return _self.the_ServletAdapterManager();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads the children attribute. The list helper decodes the sequence of adapter references
     * into a Java array.
     */
    public com.gallerel.servlet.IT_ServletAdapter.ServletAdapter[] the_children() {
        while (true) {
            if (!(this._is_local())) {
                org.omg.CORBA.portable.OutputStream $out = null;
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    $out = this._request("_get_the_children", true);
                    $in = this._invoke($out);
                    com.gallerel.servlet.IT_ServletAdapter.ServletAdapter[] $result =
                        com.gallerel.servlet.IT_ServletAdapter.ServletAdapterListHelper.read($in);
                    return $result;
                } catch (org.omg.CORBA.portable.RemarshalException $ex) {
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + $id);
                } finally {
                    this._releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("the_children", _opsClass);
                if (_so == null) {
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations _self = (com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations) _so.servant;
                try {
                    return _self.the_children();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * The ORB attribute is decoded by ORBHelper from this package.
     */
    public org.omg.CORBA.ORB the_orb() {
        while (true) {
            if (!(this._is_local())) {
                org.omg.CORBA.portable.OutputStream $out = null;
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    $out = this._request("_get_the_orb", true);
                    $in = this._invoke($out);
                    org.omg.CORBA.ORB $result =
                        com.gallerel.servlet.IT_ServletAdapter.ORBHelper.read($in);
                    return $result;
                } catch (org.omg.CORBA.portable.RemarshalException $ex) {
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + $id);
                } finally {
                    this._releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("the_orb", _opsClass);
                if (_so == null) {
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations _self = (com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations) _so.servant;
                try {
                    return _self.the_orb();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads the current servlet manager. WrongPolicy is the only user exception mapped back.
     */
    public com.gallerel.servlet.IT_ServletAdapter.ServletManager get_servlet_manager() throws com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicy {
        while (true) {
            if (!(this._is_local())) {
                org.omg.CORBA.portable.OutputStream $out = null;
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    $out = this._request("get_servlet_manager", true);
                    $in = this._invoke($out);
                    com.gallerel.servlet.IT_ServletAdapter.ServletManager $result =
                        com.gallerel.servlet.IT_ServletAdapter.ServletManagerHelper.read($in);
                    return $result;
                } catch (org.omg.CORBA.portable.RemarshalException $ex) {
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    if ($id.equals(com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicyHelper.id())) {
                        throw com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicyHelper.read($ex.getInputStream());
                    } else
 {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $id);
                    }
                } finally {
                    this._releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_servlet_manager", _opsClass);
                if (_so == null) {
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations _self = (com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations) _so.servant;
                try {
                    return _self.get_servlet_manager();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Writes the manager reference as the only argument. Nothing is returned, but WrongPolicy can
     * still come back and is rebuilt from the reply.
     */
    public void set_servlet_manager(com.gallerel.servlet.IT_ServletAdapter.ServletManager manager) throws com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicy {
        while (true) {
            if (!(this._is_local())) {
                org.omg.CORBA.portable.OutputStream $out = null;
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    $out = this._request("set_servlet_manager", true);
                    com.gallerel.servlet.IT_ServletAdapter.ServletManagerHelper.write($out, manager);
                    $in = this._invoke($out);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException $ex) {
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    if ($id.equals(com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicyHelper.id())) {
                        throw com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicyHelper.read($ex.getInputStream());
                    } else
 {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $id);
                    }
                } finally {
                    this._releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_servlet_manager", _opsClass);
                if (_so == null) {
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations _self = (com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations) _so.servant;
                try {
                    _self.set_servlet_manager(manager);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads a servlet decoded by ServletHelper. The reply id is checked first against NoServlet
     * and then against WrongPolicy, and anything else becomes UNKNOWN.
     */
    public javax.servlet.Servlet get_servlet() throws com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.NoServlet, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicy {
        while (true) {
            if (!(this._is_local())) {
                org.omg.CORBA.portable.OutputStream $out = null;
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    $out = this._request("get_servlet", true);
                    $in = this._invoke($out);
                    javax.servlet.Servlet $result =
                        com.gallerel.servlet.IT_ServletAdapter.ServletHelper.read($in);
                    return $result;
                } catch (org.omg.CORBA.portable.RemarshalException $ex) {
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    if ($id.equals(com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.NoServletHelper.id())) {
                        throw com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.NoServletHelper.read($ex.getInputStream());
                    } else
if ($id.equals(com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicyHelper.id())) {
                        throw com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicyHelper.read($ex.getInputStream());
                    } else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $id);
                    }
                } finally {
                    this._releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_servlet", _opsClass);
                if (_so == null) {
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations _self = (com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations) _so.servant;
                try {
                    return _self.get_servlet();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * WrongPolicy is the only user exception mapped back. On the local path the servlet argument
     * is handed directly to the servant.
     */
    public void set_servlet(javax.servlet.Servlet servlet) throws com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicy {
        while (true) {
            if (!(this._is_local())) {
                org.omg.CORBA.portable.OutputStream $out = null;
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    // The servlet itself is not marshalled; only the request is sent.
                    $out = this._request("set_servlet", true);
                    $in = this._invoke($out);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException $ex) {
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    if ($id.equals(com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicyHelper.id())) {
                        throw com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicyHelper.read($ex.getInputStream());
                    } else
 {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $id);
                    }
                } finally {
                    this._releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_servlet", _opsClass);
                if (_so == null) {
                    continue;
                }
                com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations _self = (com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations) _so.servant;
                try {
                    _self.set_servlet(servlet);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Repository ids this stub reports through _ids, which the ORB consults when checking the type
     * of this reference.
     */
    public static final java.lang.String[] _interfaces = {
        "IDL:iona.com/IT_ServletAdapter/ServletAdapter:1.0",
    };

    /**
     * Required by ObjectImpl. It reports the single interface id above.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Filled by the _opsClass initializer on first use. It has no initializer of its own, so class
     * setup does not overwrite the cached value.
     */
    static Class servletAdapterOperationsClass;

    /**
     * Converts the checked ClassNotFoundException into an Error, which a static field initializer
     * is allowed to throw. Only the original message is carried over.
     */
    static Class classForName(String cname) {
        try {
            return java.lang.Class.forName(cname);
        } catch (ClassNotFoundException c) {
            throw new java.lang.NoClassDefFoundError(c.getMessage());
        }
    }
}
