/*
 * Client-side proxy for the plain process registry interface. It offers lookup by name, the two
 * listings, start_process, kill and shutdown, each sent as a CORBA request with marshalled
 * arguments or, when the servant is colocated, called directly through ProcessRegistryOperations.
 * Every method loops until it returns or throws, retrying when the ORB asks for remarshalling or
 * refuses local dispatch. Declared user exceptions are matched by repository id and rebuilt from
 * the reply; anything else becomes UNKNOWN. The shared static fields supply the expected servant
 * type and the single repository id this stub reports.
 */
package com.gallerel.corba.IT_NodeDaemon;

/**
 * The class implements only ProcessRegistry, so _ids offers a single repository id. The inherited
 * delegate must be set before any call is made.
 */
public class _ProcessRegistryStub extends org.omg.CORBA.portable.ObjectImpl
    implements com.gallerel.corba.IT_NodeDaemon.ProcessRegistry {


    /**
     * Unmarshals the Process record for the given name. ProcessNotExist comes back as itself, and
     * any other user exception becomes UNKNOWN.
     */
    public com.gallerel.corba.IT_NodeDaemon.Process find(String a_name_)
            throws com.gallerel.corba.IT_PersistentServer.ProcessNotExist {

        // The loop leaves only by return or throw. A remarshal request or a null servant sends it
        // round again with the same arguments.
        while (true) {
            // This is re-evaluated on each pass, so one call can try the local path and then the
            // remote one.
            if (! _is_local())  {
                org.omg.CORBA.portable.OutputStream _os = null;
                // Kept null until _invoke succeeds; that null value is what the finally block
                // releases if the send fails.
                org.omg.CORBA.portable.InputStream _is = null;

                try {
                    // The second argument requests a reply, which is needed here both for the
                    // result and for any user exception.
                    _os = _request("find", true);

                     // write args 

                    _os.write_string(a_name_);

                    // invoke method 
                    _is = _invoke(_os);

                    // read result 

                    return com.gallerel.corba.IT_NodeDaemon.ProcessHelper.read(_is);

                } catch (org.omg.CORBA.portable.RemarshalException _exc) {
                    // The ORB asks for the request to be rebuilt, so a fresh output stream is
                    // created on the next pass.
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exc) {
                    // The repository id names the user exception sent by the server, and the
                    // stream behind the exception holds its fields.
                    String _id = _exc.getId();

                    if (_id.equals(com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.id())) {
                        throw com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.read(_exc.getInputStream());
                    } else {
                        // Only ProcessNotExist is declared for find, so every other id is wrapped
                        // with the fixed prefix and the id appended.
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    }

                } finally {
                    // Reached on every exit from the try, including continue, so no reply stream
                    // is held across retries.
                    _releaseReply(_is);
                }

            } else {
                // Passes _opsClass so the ORB can check that the colocated servant implements the
                // operations interface.
                org.omg.CORBA.portable.ServantObject _so =
                        _servant_preinvoke("find", _opsClass);
                // A null result means the ORB would not dispatch locally this time; the loop
                // re-checks _is_local and may go remote.
                if (_so == null) continue;

                // Safe to cast because preinvoke has already matched the servant against
                // _opsClass.
                com.gallerel.corba.IT_NodeDaemon.ProcessRegistryOperations _self = (com.gallerel.corba.IT_NodeDaemon.ProcessRegistryOperations) _so.servant;

                try {
                    // Exceptions from the servant bypass the ApplicationException mapping
                    // entirely.
                    return _self.find(a_name_);
                }  finally {
                    // Releases what preinvoke obtained, whether the servant returned normally or
                    // threw.
                    _servant_postinvoke(_so);
                }
            }
        }


    }

    /**
     * Reads back the array produced by ProcessNameListHelper. With no declared user exceptions,
     * any exception id from the server ends as UNKNOWN.
     */
    public String[] list_names() {

        while (true) {
            if (! _is_local())  {
                org.omg.CORBA.portable.OutputStream _os = null;
                org.omg.CORBA.portable.InputStream _is = null;

                try {
                    _os = _request("list_names", true);

                    // invoke method 
                    _is = _invoke(_os);

                    // read result 

                    return com.gallerel.corba.IT_NodeDaemon.ProcessNameListHelper.read(_is);

                } catch (org.omg.CORBA.portable.RemarshalException _exc) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exc) {
                    String _id = _exc.getId();

                    // The id becomes part of the UNKNOWN message, so the server's exception can
                    // still be identified from it.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);

                } finally {
                    _releaseReply(_is);
                }

            } else {
                org.omg.CORBA.portable.ServantObject _so =
                        _servant_preinvoke("list_names", _opsClass);
                if (_so == null) continue;

                com.gallerel.corba.IT_NodeDaemon.ProcessRegistryOperations _self = (com.gallerel.corba.IT_NodeDaemon.ProcessRegistryOperations) _so.servant;

                try {
                    return _self.list_names();
                }  finally {
                    _servant_postinvoke(_so);
                }
            }
        }


    }

    /**
     * Same flow as list_names, with ProcessListHelper unmarshalling whole Process values.
     */
    public com.gallerel.corba.IT_NodeDaemon.Process[] list() {

        while (true) {
            if (! _is_local())  {
                org.omg.CORBA.portable.OutputStream _os = null;
                org.omg.CORBA.portable.InputStream _is = null;

                try {
                    _os = _request("list", true);

                    // invoke method 
                    _is = _invoke(_os);

                    // read result 

                    return com.gallerel.corba.IT_NodeDaemon.ProcessListHelper.read(_is);

                } catch (org.omg.CORBA.portable.RemarshalException _exc) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exc) {
                    String _id = _exc.getId();

                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);

                } finally {
                    _releaseReply(_is);
                }

            } else {
                org.omg.CORBA.portable.ServantObject _so =
                        _servant_preinvoke("list", _opsClass);
                if (_so == null) continue;

                com.gallerel.corba.IT_NodeDaemon.ProcessRegistryOperations _self = (com.gallerel.corba.IT_NodeDaemon.ProcessRegistryOperations) _so.servant;

                try {
                    return _self.list();
                }  finally {
                    _servant_postinvoke(_so);
                }
            }
        }


    }

    /**
     * Requests that the named process be started. ProcessExist, CreateProcessFailed and
     * StartProcessFailed are each rebuilt from their own helper.
     */
    public void start_process(String a_name_, com.gallerel.corba.IT_LocationCommon.StartUpInformation a_info_, boolean a_autostart_)
            throws com.gallerel.corba.IT_PersistentServer.ProcessExist,
                    com.gallerel.corba.IT_LocationCommon.CreateProcessFailed,
                    com.gallerel.corba.IT_LocationCommon.StartProcessFailed {

        while (true) {
            if (! _is_local())  {
                org.omg.CORBA.portable.OutputStream _os = null;
                org.omg.CORBA.portable.InputStream _is = null;

                try {
                    _os = _request("start_process", true);

                     // write args 

                    _os.write_string(a_name_);
                    // The structure is marshalled by its helper between the string and the
                    // boolean; changing this order breaks how the receiver reads the arguments.
                    com.gallerel.corba.IT_LocationCommon.StartUpInformationHelper.write(_os, a_info_);
                    _os.write_boolean(a_autostart_);

                    // invoke method 
                    _is = _invoke(_os);

                    // no return value;
                    return ;

                } catch (org.omg.CORBA.portable.RemarshalException _exc) {
                    // Retrying rewrites all three arguments onto a new stream.
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exc) {
                    String _id = _exc.getId();

                    if (_id.equals(com.gallerel.corba.IT_PersistentServer.ProcessExistHelper.id())) {
                        throw com.gallerel.corba.IT_PersistentServer.ProcessExistHelper.read(_exc.getInputStream());
                    } else if (_id.equals(com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper.id())) {
                        throw com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper.read(_exc.getInputStream());
                    } else if (_id.equals(com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper.id())) {
                        throw com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper.read(_exc.getInputStream());
                    } else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    }

                } finally {
                    // Nothing is read from the reply of this void operation, but it is still
                    // handed back here.
                    _releaseReply(_is);
                }

            } else {
                // Local dispatch goes through the same pre- and post-invoke pairing as the other
                // operations.
                org.omg.CORBA.portable.ServantObject _so =
                        _servant_preinvoke("start_process", _opsClass);
                // A refused local dispatch restarts the loop rather than failing the call.
                if (_so == null) continue;

                com.gallerel.corba.IT_NodeDaemon.ProcessRegistryOperations _self = (com.gallerel.corba.IT_NodeDaemon.ProcessRegistryOperations) _so.servant;

                try {
                    _self.start_process(a_name_, a_info_, a_autostart_);
                    return ;
                }  finally {
                    _servant_postinvoke(_so);
                }
            }
        }


    }

    /**
     * Sends the process name and an int type code. ProcessNotExist is mapped back, and any other
     * id is not.
     */
    public void kill(String a_name_, int a_type_)
            throws com.gallerel.corba.IT_PersistentServer.ProcessNotExist {

        while (true) {
            if (! _is_local())  {
                org.omg.CORBA.portable.OutputStream _os = null;
                org.omg.CORBA.portable.InputStream _is = null;

                try {
                    _os = _request("kill", true);

                     // write args 

                    _os.write_string(a_name_);
                    // The int is written as a 32-bit IDL long after the name string.
                    _os.write_long(a_type_);

                    // invoke method 
                    _is = _invoke(_os);

                    // no return value;
                    return ;

                } catch (org.omg.CORBA.portable.RemarshalException _exc) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exc) {
                    String _id = _exc.getId();

                    if (_id.equals(com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.id())) {
                        throw com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.read(_exc.getInputStream());
                    } else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    }

                } finally {
                    _releaseReply(_is);
                }

            } else {
                org.omg.CORBA.portable.ServantObject _so =
                        _servant_preinvoke("kill", _opsClass);
                // When local dispatch is refused, the loop re-checks locality before sending
                // anything.
                if (_so == null) continue;

                com.gallerel.corba.IT_NodeDaemon.ProcessRegistryOperations _self = (com.gallerel.corba.IT_NodeDaemon.ProcessRegistryOperations) _so.servant;

                try {
                    _self.kill(a_name_, a_type_);
                    return ;
                }  finally {
                    _servant_postinvoke(_so);
                }
            }
        }


    }

    /**
     * Sends only the name. Two declared user exceptions, ProcessNotExist and NotConnected, are
     * rebuilt from the reply.
     */
    public void shutdown(String a_name_)
            throws com.gallerel.corba.IT_PersistentServer.ProcessNotExist,
                    com.gallerel.corba.IT_NodeDaemon.NotConnected {

        while (true) {
            if (! _is_local())  {
                org.omg.CORBA.portable.OutputStream _os = null;
                org.omg.CORBA.portable.InputStream _is = null;

                try {
                    _os = _request("shutdown", true);

                     // write args 

                    _os.write_string(a_name_);

                    // invoke method 
                    _is = _invoke(_os);

                    // no return value;
                    return ;

                } catch (org.omg.CORBA.portable.RemarshalException _exc) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exc) {
                    String _id = _exc.getId();

                    // Each branch reads exactly the exception type whose helper id matched, so the
                    // thrown type follows the server's id.
                    if (_id.equals(com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.id())) {
                        throw com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.read(_exc.getInputStream());
                    } else if (_id.equals(com.gallerel.corba.IT_NodeDaemon.NotConnectedHelper.id())) {
                        throw com.gallerel.corba.IT_NodeDaemon.NotConnectedHelper.read(_exc.getInputStream());
                    } else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    }

                } finally {
                    _releaseReply(_is);
                }

            } else {
                org.omg.CORBA.portable.ServantObject _so =
                        _servant_preinvoke("shutdown", _opsClass);
                // No servant is available on this pass, so the loop tries again.
                if (_so == null) continue;

                com.gallerel.corba.IT_NodeDaemon.ProcessRegistryOperations _self = (com.gallerel.corba.IT_NodeDaemon.ProcessRegistryOperations) _so.servant;

                try {
                    _self.shutdown(a_name_);
                    return ;
                }  finally {
                    _servant_postinvoke(_so);
                }
            }
        }


    }



    /**
     * Returns the shared static array, which holds one repository id.
     */
    public String[] _ids() {
        return _interfaces;
    }


    /**
     * Filled during class initialization, when cachedOpsClass is still null, so the operations
     * interface is loaded once and cached in both fields.
     */
    public static final Class _opsClass = 
    _ProcessRegistryStub.cachedOpsClass != null ? _ProcessRegistryStub.cachedOpsClass :
        (_ProcessRegistryStub.cachedOpsClass = classForName("com.gallerel.corba.IT_NodeDaemon.ProcessRegistryOperations"));
    
    /**
     * A single entry, since this stub answers only for the registry interface itself.
     */
    public static final String _interfaces[] = {"IDL:IT_NodeDaemon/ProcessRegistry:1.0"};
    static Class cachedOpsClass;

    /**
     * Rethrows a lookup failure as NoClassDefFoundError, because a static field initializer cannot
     * throw a checked exception.
     */
    static Class classForName(String cn) {
        try {
            return Class.forName(cn);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


}
