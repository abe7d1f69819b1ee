/*
 * Client-side proxy for the Control interface that runs startup and shutdown either remotely or on
 * a servant in the same process. Each method loops. When the object is not local, it marshals its
 * arguments into a request, invokes it and reads a boolean reply. Otherwise it asks the ORB for
 * the local servant and calls it directly through ControlOperations. A remarshal request or a
 * missing local servant restarts the loop, and a remote user exception is rebuilt as
 * ManagementException when its repository id matches.
 */
package com.gallerel.management.IT_ManagementService;

/**
 * Generated from IDL definition of interface &quot;Control&quot;
 */
public class _ControlStub  // Client stub implementation class
            extends org.omg.CORBA.portable.ObjectImpl
            implements Control
{
    static Class class$com$iona$management$IT_ManagementService$ControlOperations;
    /**
     * Resolved by name through class$ once, when the class initialises; _servant_preinvoke
     * receives it so the local servant can be checked against ControlOperations.
     */
    public static final Class _opsClass = (class$com$iona$management$IT_ManagementService$ControlOperations == null ? (class$com$iona$management$IT_ManagementService$ControlOperations = class$("com.gallerel.management.IT_ManagementService.ControlOperations")) : class$com$iona$management$IT_ManagementService$ControlOperations);
    /**
     * Repository id list returned by _ids, which tells the ORB which interface this reference
     * supports.
     */
    public static final String[] _interfaces = {"IDL:IT_ManagementService/Control:1.0"};
    /**
     * This method returns the ids
     */
    public String[] _ids () { return _interfaces; }

    static Class class$(String className) {
        try {
            return Class.forName (className);
        } catch (ClassNotFoundException ex) {
            // A missing operations class surfaces as NoClassDefFoundError while this class
            // initialises, so the class cannot be loaded at all.
            throw new NoClassDefFoundError (ex.getMessage());
        }
    }

    /**
     * signature boolean startup(String)
     */
    // Stub Implementation
    public boolean startup(
            String process_name
            ) throws com.gallerel.management.JMXRemote.ManagementException    {
        final String _opName = "startup";

        // retried after a remarshal or when no local servant is available
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;

                try {
                    // true asks for a reply, and the boolean result is then read from that reply
                    // stream.
                    _output = _request (_opName, true);
                    _output.write_string(process_name);
                    _input = _invoke (_output);
                    boolean _result = _input.read_boolean();
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    // ManagementException is the only declared user exception, so its id is
                    // checked and its body decoded from the reply stream; any other id becomes a
                    // CORBA UNKNOWN system exception carrying the id in its message.
                    String _id = _ex.getId();

                    if (_id.equals (com.gallerel.management.JMXRemote.ManagementExceptionHelper.id()))
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read (_ex.getInputStream());
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
                } finally {
                    // Runs on every exit, including the remarshal path, so the reply is released
                    // before the loop makes another attempt.
                    _releaseReply (_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke (_opName, _opsClass);

                // A null ServantObject means no local servant is usable at the moment, so the loop
                // starts over and may then take the remote path.
                if (_so == null) {
                    continue;
                }

                ControlOperations _self = (ControlOperations) _so.servant;

                try {
                    return _self.startup(process_name);
                } finally {
                    // Paired with the successful _servant_preinvoke above and run even when the
                    // servant throws.
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * signature boolean shutdown(String, boolean)
     */
    // Stub Implementation
    public boolean shutdown(
            String process_name,
            boolean hard
            ) throws com.gallerel.management.JMXRemote.ManagementException    {
        final String _opName = "shutdown";

        // retried after a remarshal or when no local servant is available
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;

                try {
                    _output = _request (_opName, true);
                    _output.write_string(process_name);
                    // Arguments go on the wire in declaration order, process_name then hard, and
                    // the receiving side must read them in that same order.
                    _output.write_boolean(hard);
                    _input = _invoke (_output);
                    boolean _result = _input.read_boolean();
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    String _id = _ex.getId();

                    if (_id.equals (com.gallerel.management.JMXRemote.ManagementExceptionHelper.id()))
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read (_ex.getInputStream());
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply (_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke (_opName, _opsClass);

                if (_so == null) {
                    continue;
                }

                ControlOperations _self = (ControlOperations) _so.servant;

                try {
                    return _self.shutdown(process_name,hard);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }


}
