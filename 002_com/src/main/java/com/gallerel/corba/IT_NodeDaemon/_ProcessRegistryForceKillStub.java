/*
 * Client-side proxy for a registry of named processes that also offers a forced kill. Each method
 * turns one call into a CORBA request: it marshals the arguments, sends them, and unmarshals
 * either the reply or a declared user exception. When the servant lives in the same ORB, the
 * method instead calls it directly through its operations interface. Every method wraps that
 * choice in a loop that retries on a remarshal request or on a refused local dispatch. The static
 * _opsClass and _interfaces fields are shared by all instances: _opsClass is the type a colocated
 * servant must have, and _interfaces answers type checks through _ids.
 */
package com.gallerel.corba.IT_NodeDaemon;

/**
 * The class implements both interfaces, so one reference can be used wherever either the plain
 * registry or the force-kill variant is expected. The inherited delegate carries the real
 * connection and must be set before any method here is called.
 */
public class _ProcessRegistryForceKillStub extends org.omg.CORBA.portable.ObjectImpl
    implements com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKill, com.gallerel.corba.IT_NodeDaemon.ProcessRegistry {


    /**
     * Looks up one process by name and returns the unmarshalled Process. The only user exception
     * it rebuilds is ProcessNotExist; any other user exception id surfaces as UNKNOWN.
     */
    public com.gallerel.corba.IT_NodeDaemon.Process find(String a_name_)
            throws com.gallerel.corba.IT_PersistentServer.ProcessNotExist {

        // The loop repeats only through the continue statements, and every other path returns or
        // throws. So a call that meets two RemarshalExceptions builds and sends its request three
        // times.
        while (true) {
            // _is_local is checked again on every pass, so a retry after a refused local dispatch
            // can fall through to the remote branch.
            if (! _is_local())  {
                org.omg.CORBA.portable.OutputStream _os = null;
                // _is is declared outside the try so the finally block can hand it back. It is
                // still null there if the request failed before a reply arrived.
                org.omg.CORBA.portable.InputStream _is = null;

                try {
                    // The true flag asks for a two-way request, so _invoke waits for the reply and
                    // returns its stream.
                    _os = _request("find", true);

                     // write args 

                    _os.write_string(a_name_);

                    // invoke method 
                    _is = _invoke(_os);

                    // read result 

                    return com.gallerel.corba.IT_NodeDaemon.ProcessHelper.read(_is);

                } catch (org.omg.CORBA.portable.RemarshalException _exc) {
                    // RemarshalException means the ORB wants the request rebuilt and sent again.
                    // The finally block still releases this pass's reply before the loop starts
                    // over.
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exc) {
                    // User exceptions arrive wrapped in an ApplicationException that carries a
                    // repository id. The id picks which helper reads the exception body from the
                    // reply stream.
                    String _id = _exc.getId();

                    if (_id.equals(com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.id())) {
                        throw com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.read(_exc.getInputStream());
                    } else {
                        // An id not declared for this operation is reported as a system exception
                        // whose message is the fixed prefix followed directly by that id.
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    }

                } finally {
                    // This runs after return, continue and throw alike, so each pass releases its
                    // own reply before the next request is built.
                    _releaseReply(_is);
                }

            } else {
                // Asks the ORB for the colocated servant, checked against _opsClass. A null result
                // means direct dispatch is not possible on this pass.
                org.omg.CORBA.portable.ServantObject _so =
                        _servant_preinvoke("find", _opsClass);
                // Going round again re-evaluates _is_local instead of calling through a null
                // servant.
                if (_so == null) continue;

                // The cast relies on preinvoke having been given _opsClass as the expected servant
                // type.
                com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKillOperations _self = (com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKillOperations) _so.servant;

                try {
                    // Exceptions thrown by the servant, including ProcessNotExist, reach the
                    // caller unchanged, with no marshalling in between.
                    return _self.find(a_name_);
                }  finally {
                    // Each non-null preinvoke result must be paired with postinvoke, even when the
                    // servant throws.
                    _servant_postinvoke(_so);
                }
            }
        }


    }

    /**
     * Returns the names read by ProcessNameListHelper. This operation declares no user exceptions,
     * so any ApplicationException becomes UNKNOWN.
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

                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);

                } finally {
                    _releaseReply(_is);
                }

            } else {
                org.omg.CORBA.portable.ServantObject _so =
                        _servant_preinvoke("list_names", _opsClass);
                if (_so == null) continue;

                com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKillOperations _self = (com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKillOperations) _so.servant;

                try {
                    return _self.list_names();
                }  finally {
                    _servant_postinvoke(_so);
                }
            }
        }


    }

    /**
     * Follows the same two-branch pattern as list_names, but unmarshals full Process records
     * through ProcessListHelper.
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

                com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKillOperations _self = (com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKillOperations) _so.servant;

                try {
                    return _self.list();
                }  finally {
                    _servant_postinvoke(_so);
                }
            }
        }


    }

    /**
     * Starts a named process from the given start-up information. Three declared user exceptions
     * are mapped back from their ids; any other id becomes UNKNOWN.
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
                    // Arguments go onto the stream in the operation's declared order: the name,
                    // then the start-up structure through its helper, then the flag. The receiving
                    // side reads them back in that same order.
                    com.gallerel.corba.IT_LocationCommon.StartUpInformationHelper.write(_os, a_info_);
                    _os.write_boolean(a_autostart_);

                    // invoke method 
                    _is = _invoke(_os);

                    // no return value;
                    return ;

                } catch (org.omg.CORBA.portable.RemarshalException _exc) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exc) {
                    String _id = _exc.getId();

                    if (_id.equals(com.gallerel.corba.IT_PersistentServer.ProcessExistHelper.id())) {
                        // The exception object is read from the stream held by the
                        // ApplicationException, not from _is, which is still null here.
                        throw com.gallerel.corba.IT_PersistentServer.ProcessExistHelper.read(_exc.getInputStream());
                    } else if (_id.equals(com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper.id())) {
                        throw com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper.read(_exc.getInputStream());
                    } else if (_id.equals(com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper.id())) {
                        throw com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper.read(_exc.getInputStream());
                    } else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    }

                } finally {
                    _releaseReply(_is);
                }

            } else {
                org.omg.CORBA.portable.ServantObject _so =
                        _servant_preinvoke("start_process", _opsClass);
                if (_so == null) continue;

                com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKillOperations _self = (com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKillOperations) _so.servant;

                try {
                    // A void operation returns straight after the servant call, and postinvoke
                    // still runs in the finally block.
                    _self.start_process(a_name_, a_info_, a_autostart_);
                    return ;
                }  finally {
                    _servant_postinvoke(_so);
                }
            }
        }


    }

    /**
     * Sends the name and an int type code. ProcessNotExist is the only user exception rebuilt.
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
                    // write_long marshals an IDL long, which is 32 bits wide and matches the Java
                    // int parameter.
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
                if (_so == null) continue;

                com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKillOperations _self = (com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKillOperations) _so.servant;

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
     * Marshals only the name, and can report either ProcessNotExist or NotConnected.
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
                if (_so == null) continue;

                com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKillOperations _self = (com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKillOperations) _so.servant;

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
     * killWithForce is the one operation here beyond the plain registry. Its wire form, a name
     * followed by an int type, matches kill; only the operation name sent with the request
     * differs.
     */
    public void killWithForce(String a_name_, int a_type_)
            throws com.gallerel.corba.IT_PersistentServer.ProcessNotExist {

        while (true) {
            if (! _is_local())  {
                org.omg.CORBA.portable.OutputStream _os = null;
                org.omg.CORBA.portable.InputStream _is = null;

                try {
                    _os = _request("killWithForce", true);

                     // write args 

                    _os.write_string(a_name_);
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
                        _servant_preinvoke("killWithForce", _opsClass);
                if (_so == null) continue;

                com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKillOperations _self = (com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKillOperations) _so.servant;

                try {
                    _self.killWithForce(a_name_, a_type_);
                    return ;
                }  finally {
                    _servant_postinvoke(_so);
                }
            }
        }


    }


    /**
     * The ORB uses these repository ids for type checks such as narrowing. The method returns the
     * shared static array itself, not a copy.
     */
    public String[] _ids() {
        return _interfaces;
    }


    /**
     * Resolved once, during class initialization. cachedOpsClass has no initializer and is still
     * null at that point, so classForName loads the operations interface and the result is stored
     * in both fields.
     */
    public static final Class _opsClass = 
    _ProcessRegistryForceKillStub.cachedOpsClass != null ? _ProcessRegistryForceKillStub.cachedOpsClass :
        (_ProcessRegistryForceKillStub.cachedOpsClass = classForName("com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKillOperations"));
    
    /**
     * Holds the repository ids of both interfaces the class implements, so a type check against
     * either one is answered from this array.
     */
    public static final String _interfaces[] = {"IDL:IT_NodeDaemon/ProcessRegistryForceKill:1.0",
        "IDL:IT_NodeDaemon/ProcessRegistry:1.0"};
    static Class cachedOpsClass;

    /**
     * Turns the checked ClassNotFoundException into an error, which a static field initializer is
     * allowed to throw. A missing operations class therefore makes class initialization fail.
     */
    static Class classForName(String cn) {
        try {
            return Class.forName(cn);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


}
