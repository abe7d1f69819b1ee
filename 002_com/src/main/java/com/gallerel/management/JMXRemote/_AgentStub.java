/*
 * Client-side proxy for a remote management agent. Each method forwards one IDL operation, either
 * over the ORB or straight to a servant in the same process. Every method runs the same loop. When
 * _is_local() is false it marshals the arguments into a request stream, invokes it and unmarshals
 * the reply. When it is true it asks the ORB for the colocated servant, calls it through the
 * operations interface and hands it back. Both paths go round again on a remarshal signal or a
 * missing servant, so a call leaves the loop only by returning or throwing. The only shared state
 * is the static operations class and the repository id array.
 */
package com.gallerel.management.JMXRemote;

/**
 * Request, invoke, release and servant calls all go through the delegate that ObjectImpl holds, so
 * the stub is usable only after the ORB has given it one.
 */
public class _AgentStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.management.JMXRemote.Agent {
    /**
     * Class handed to _servant_preinvoke as the type the colocated servant must have. Static
     * fields initialize in textual order and opsClassCache has no initializer, so it is still null
     * here and loadClass runs when the stub class is first initialized.
     */
    public final static Class _opsClass = (_AgentStub.opsClassCache == null ? (_AgentStub.opsClassCache = loadClass("com.gallerel.management.JMXRemote.AgentOperations")) : _AgentStub.opsClassCache);

    /**
     * Getter for the mbean_factory attribute. The wire operation name carries the _get_ prefix
     * used for IDL attribute reads, while the local path passes the bare attribute name.
     */
    public com.gallerel.management.JMXRemote.MBeanFactory mbean_factory()	{
        // The loop exists only for retries: each pass returns, throws, or continues after a
        // remarshal request or a failed servant lookup.
        for (;;) {
            // Checked again on every pass, so a retry can move between the remote and local paths.
            if (! _is_local ()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    // The true flag asks for a two-way call, so _invoke waits for the reply or an
                    // exception before returning.
                    org.omg.CORBA.portable.OutputStream $out = _request("_get_mbean_factory",
                                                                        true);
                    // _invoke sends the request and returns the reply stream. A RemarshalException
                    // thrown here means the ORB wants the request built again, which the catch
                    // below does by looping.
                    $in = _invoke($out);
                    // MBeanFactoryHelper unmarshals the factory's object reference from the reply.
                    return MBeanFactoryHelper.read($in);
                }
                catch (org.omg.CORBA.portable.RemarshalException $ex) {
                    // Starts over with a fresh request stream; the finally block runs first.
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    // An attribute read declares no user exceptions, so any user exception id in
                    // the reply becomes the UNKNOWN system exception, with the id kept in its
                    // message.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + $id);
                }
                finally {
                    // Runs on every exit from the try, including returns and rethrows, so the ORB
                    // can reclaim the reply. $in is still null if _invoke threw before a reply
                    // stream existed.
                    _releaseReply($in);
                }
            } else {
                // Asks the ORB for the colocated servant for this operation, typed by _opsClass. A
                // null result means no servant can take a direct call now.
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("mbean_factory",
                                                                              _opsClass);
                // Goes back to the top, which checks _is_local again and may take the remote path
                // this time.
                if ($so == null) continue;
                com.gallerel.management.JMXRemote.AgentOperations $self = (com.gallerel.management.JMXRemote.AgentOperations) $so.servant;
                try {
                    // Plain Java call: the result and any exception from the servant pass through
                    // with no marshaling.
                    return $self.mbean_factory();
                }
                finally {
                    // Every successful _servant_preinvoke needs this matching call, so it sits in
                    // finally and runs even when the servant throws.
                    _servant_postinvoke($so);
                }
            }
        }
    }


    /**
     * Same loop as mbean_factory, for the default_domain attribute; the reply holds a single IDL
     * string.
     */
    public String default_domain()	{
        for (;;) {
            if (! _is_local ()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("_get_default_domain",
                                                                        true);
                    $in = _invoke($out);
                    return $in.read_string();
                }
                catch (org.omg.CORBA.portable.RemarshalException $ex) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + $id);
                }
                finally {
                    _releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("default_domain",
                                                                              _opsClass);
                if ($so == null) continue;
                com.gallerel.management.JMXRemote.AgentOperations $self = (com.gallerel.management.JMXRemote.AgentOperations) $so.servant;
                try {
                    return $self.default_domain();
                }
                finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }


    /**
     * Reads the mbean_count attribute. read_long reads a 32-bit IDL long, which maps to a Java
     * int.
     */
    public int mbean_count()	{
        for (;;) {
            if (! _is_local ()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("_get_mbean_count",
                                                                        true);
                    $in = _invoke($out);
                    return $in.read_long();
                }
                catch (org.omg.CORBA.portable.RemarshalException $ex) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + $id);
                }
                finally {
                    _releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("mbean_count",
                                                                              _opsClass);
                if ($so == null) continue;
                com.gallerel.management.JMXRemote.AgentOperations $self = (com.gallerel.management.JMXRemote.AgentOperations) $so.servant;
                try {
                    return $self.mbean_count();
                }
                finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }


    /**
     * Sends force as an IDL boolean and returns nothing. The call is still two-way, so a
     * ManagementException raised by the server reaches the caller.
     */
    public void shutdown(boolean force)
        throws com.gallerel.management.JMXRemote.ManagementException {
        for (;;) {
            if (! _is_local ()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("shutdown",
                                                                        true);
                    $out.write_boolean(force);
                    $in = _invoke($out);
                    // There is no result to read; the finally block releases the reply.
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException $ex) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    // ManagementException is the one user exception this operation declares. It is
                    // matched by repository id and unmarshaled from the exception's own input
                    // stream; any other id becomes UNKNOWN.
                    if ($id.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read($ex.getInputStream());
                    } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $id);
                }
                finally {
                    _releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("shutdown",
                                                                              _opsClass);
                if ($so == null) continue;
                com.gallerel.management.JMXRemote.AgentOperations $self = (com.gallerel.management.JMXRemote.AgentOperations) $so.servant;
                try {
                    // On the local path a ManagementException thrown by the servant leaves
                    // directly, after the finally block has run postinvoke.
                    $self.shutdown(force);
                    return;
                }
                finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }


    /**
     * Creates a broadcaster on the server for a listener and a list of filters, and returns a
     * reference to it. It fails with ManagementException the same way as shutdown.
     */
    public com.gallerel.management.JMXRemote.RemoteNotificationBroadcaster new_remote_notification_broadcaster(com.gallerel.management.JMXRemote.Listener listener,  com.gallerel.management.JMXRemote.RemoteNotificationFilter[] filters)
        throws com.gallerel.management.JMXRemote.ManagementException {
        for (;;) {
            if (! _is_local ()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("new_remote_notification_broadcaster",
                                                                        true);
                    // Arguments are written in IDL parameter order, the listener reference and
                    // then the filter sequence. The server reads them in that same order, so the
                    // two writes cannot be swapped.
                    ListenerHelper.write($out,listener);
                    com.gallerel.management.JMXRemote.RemoteNotificationFilterListHelper.write($out,filters);
                    $in = _invoke($out);
                    // The broadcaster reference in the reply is unmarshaled by its helper.
                    return com.gallerel.management.JMXRemote.RemoteNotificationBroadcasterHelper.read($in);
                }
                catch (org.omg.CORBA.portable.RemarshalException $ex) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    if ($id.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read($ex.getInputStream());
                    } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $id);
                }
                finally {
                    _releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("new_remote_notification_broadcaster",
                                                                              _opsClass);
                if ($so == null) continue;
                com.gallerel.management.JMXRemote.AgentOperations $self = (com.gallerel.management.JMXRemote.AgentOperations) $so.servant;
                try {
                    return $self.new_remote_notification_broadcaster(listener,filters);
                }
                finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }


    /**
     * Takes no arguments and returns a new query context reference, read through QueryHelper.
     */
    public com.gallerel.management.JMXRemote.Query new_query_context()
        throws com.gallerel.management.JMXRemote.ManagementException {
        for (;;) {
            if (! _is_local ()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("new_query_context",
                                                                        true);
                    $in = _invoke($out);
                    return com.gallerel.management.JMXRemote.QueryHelper.read($in);
                }
                catch (org.omg.CORBA.portable.RemarshalException $ex) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    if ($id.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read($ex.getInputStream());
                    } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $id);
                }
                finally {
                    _releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("new_query_context",
                                                                              _opsClass);
                if ($so == null) continue;
                com.gallerel.management.JMXRemote.AgentOperations $self = (com.gallerel.management.JMXRemote.AgentOperations) $so.servant;
                try {
                    return $self.new_query_context();
                }
                finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }


    /**
     * Sends name as an IDL string and returns the description that the XMLstring helper reads from
     * the reply.
     */
    public String get_XML_description(String name)
        throws com.gallerel.management.JMXRemote.ManagementException {
        for (;;) {
            if (! _is_local ()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("get_XML_description",
                                                                        true);
                    $out.write_string(name);
                    $in = _invoke($out);
                    return com.gallerel.management.JMXRemote.XMLstringHelper.read($in);
                }
                catch (org.omg.CORBA.portable.RemarshalException $ex) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    if ($id.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read($ex.getInputStream());
                    } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $id);
                }
                finally {
                    _releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("get_XML_description",
                                                                              _opsClass);
                if ($so == null) continue;
                com.gallerel.management.JMXRemote.AgentOperations $self = (com.gallerel.management.JMXRemote.AgentOperations) $so.servant;
                try {
                    return $self.get_XML_description(name);
                }
                finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }


    /**
     * Requests a read lock for id with timeout lt and returns the string in the reply unchanged.
     */
    public String get_read_lock(String id,  com.gallerel.management.JMXRemote.LockTimeout lt)
        throws com.gallerel.management.JMXRemote.ManagementException {
        for (;;) {
            if (! _is_local ()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("get_read_lock",
                                                                        true);
                    $out.write_string(id);
                    // The timeout is marshaled by its helper right after the id, matching the
                    // order the server reads them in.
                    com.gallerel.management.JMXRemote.LockTimeoutHelper.write($out,lt);
                    $in = _invoke($out);
                    return $in.read_string();
                }
                catch (org.omg.CORBA.portable.RemarshalException $ex) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    if ($id.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read($ex.getInputStream());
                    } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $id);
                }
                finally {
                    _releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("get_read_lock",
                                                                              _opsClass);
                if ($so == null) continue;
                com.gallerel.management.JMXRemote.AgentOperations $self = (com.gallerel.management.JMXRemote.AgentOperations) $so.servant;
                try {
                    return $self.get_read_lock(id,lt);
                }
                finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }


    /**
     * Same wire layout as get_read_lock; only the operation name differs, and that name is all the
     * server gets to tell the two kinds of lock apart.
     */
    public String get_write_lock(String id,  com.gallerel.management.JMXRemote.LockTimeout lt)
        throws com.gallerel.management.JMXRemote.ManagementException {
        for (;;) {
            if (! _is_local ()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("get_write_lock",
                                                                        true);
                    $out.write_string(id);
                    com.gallerel.management.JMXRemote.LockTimeoutHelper.write($out,lt);
                    $in = _invoke($out);
                    return $in.read_string();
                }
                catch (org.omg.CORBA.portable.RemarshalException $ex) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    if ($id.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read($ex.getInputStream());
                    } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $id);
                }
                finally {
                    _releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("get_write_lock",
                                                                              _opsClass);
                if ($so == null) continue;
                com.gallerel.management.JMXRemote.AgentOperations $self = (com.gallerel.management.JMXRemote.AgentOperations) $so.servant;
                try {
                    return $self.get_write_lock(id,lt);
                }
                finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }


    /**
     * Sends only the id string. Success is a reply with no exception; failure arrives as
     * ManagementException.
     */
    public void renew_lock(String id)
        throws com.gallerel.management.JMXRemote.ManagementException {
        for (;;) {
            if (! _is_local ()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("renew_lock",
                                                                        true);
                    $out.write_string(id);
                    $in = _invoke($out);
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException $ex) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    if ($id.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read($ex.getInputStream());
                    } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $id);
                }
                finally {
                    _releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("renew_lock",
                                                                              _opsClass);
                if ($so == null) continue;
                com.gallerel.management.JMXRemote.AgentOperations $self = (com.gallerel.management.JMXRemote.AgentOperations) $so.servant;
                try {
                    $self.renew_lock(id);
                    return;
                }
                finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }


    /**
     * Same shape as renew_lock, under the operation name return_lock.
     */
    public void return_lock(String id)
        throws com.gallerel.management.JMXRemote.ManagementException {
        for (;;) {
            if (! _is_local ()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("return_lock",
                                                                        true);
                    $out.write_string(id);
                    $in = _invoke($out);
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException $ex) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    if ($id.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read($ex.getInputStream());
                    } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $id);
                }
                finally {
                    _releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("return_lock",
                                                                              _opsClass);
                if ($so == null) continue;
                com.gallerel.management.JMXRemote.AgentOperations $self = (com.gallerel.management.JMXRemote.AgentOperations) $so.servant;
                try {
                    $self.return_lock(id);
                    return;
                }
                finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }


    /**
     * Returns an untyped CORBA object reference looked up by name. A caller needs the matching
     * helper's narrow before using typed operations on it.
     */
    public org.omg.CORBA.Object get_named_interface(String name)
        throws com.gallerel.management.JMXRemote.ManagementException {
        for (;;) {
            if (! _is_local ()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("get_named_interface",
                                                                        true);
                    $out.write_string(name);
                    $in = _invoke($out);
                    // read_Object reads a generic reference; a nil reference in the reply comes
                    // back as null.
                    return $in.read_Object();
                }
                catch (org.omg.CORBA.portable.RemarshalException $ex) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    if ($id.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read($ex.getInputStream());
                    } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $id);
                }
                finally {
                    _releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("get_named_interface",
                                                                              _opsClass);
                if ($so == null) continue;
                com.gallerel.management.JMXRemote.AgentOperations $self = (com.gallerel.management.JMXRemote.AgentOperations) $so.servant;
                try {
                    return $self.get_named_interface(name);
                }
                finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }


    /**
     * The reply holds one IDL sequence of cascaded object pairs, which CascadedObjectPairSeqHelper
     * reads into an array.
     */
    public CascadedObjectPair[] get_cascaded_objects()
        throws com.gallerel.management.JMXRemote.ManagementException {
        for (;;) {
            if (! _is_local ()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("get_cascaded_objects",
                                                                        true);
                    $in = _invoke($out);
                    return CascadedObjectPairSeqHelper.read($in);
                }
                catch (org.omg.CORBA.portable.RemarshalException $ex) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    if ($id.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read($ex.getInputStream());
                    } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $id);
                }
                finally {
                    _releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("get_cascaded_objects",
                                                                              _opsClass);
                if ($so == null) continue;
                com.gallerel.management.JMXRemote.AgentOperations $self = (com.gallerel.management.JMXRemote.AgentOperations) $so.servant;
                try {
                    return $self.get_cascaded_objects();
                }
                finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }


    // Type-specific CORBA::Object operations
    public static final String[] _interfaces = {
        "IDL:com.sun.javax.management/JMXRemote/Agent:1.0"
    };

    /**
     * Returns the static repository id array, which names the single Agent interface this stub
     * supports.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    static Class opsClassCache; // Cached result of loadClass for _opsClass.

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error,
     * because the _opsClass initializer cannot throw a checked exception. A missing operations
     * class therefore makes the stub class fail to initialize.
     */
    static Class loadClass(String iName)
    {
        try {
            return Class.forName(iName);
        } catch (ClassNotFoundException mErr) {
            throw new java.lang.NoClassDefFoundError(mErr.getMessage());
        }
    }

} // _AgentStub
