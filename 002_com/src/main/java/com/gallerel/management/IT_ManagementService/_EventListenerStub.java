/*
 * Client-side proxy for the EventListener interface, whose two operations, ping and
 * push_notification, return no value. Both follow the same loop. For a remote object they send a
 * request that still expects a reply and return once _invoke completes. For a co-located object
 * they call the servant through EventListenerOperations. A remarshal or a null local servant
 * retries the loop. ping declares no user exception, so any that arrives becomes CORBA UNKNOWN,
 * while push_notification decodes ManagementException.
 */
package com.gallerel.management.IT_ManagementService;

/**
 * Generated from IDL definition of interface &quot;EventListener&quot;
 */
public class _EventListenerStub  // Client stub implementation class
            extends org.omg.CORBA.portable.ObjectImpl
            implements EventListener
{
    static Class class$com$iona$management$IT_ManagementService$EventListenerOperations;
    /**
     * Class handle for EventListenerOperations, looked up by name once when the class loads and
     * passed to _servant_preinvoke for the local path.
     */
    public static final Class _opsClass = (class$com$iona$management$IT_ManagementService$EventListenerOperations == null ? (class$com$iona$management$IT_ManagementService$EventListenerOperations = class$("com.gallerel.management.IT_ManagementService.EventListenerOperations")) : class$com$iona$management$IT_ManagementService$EventListenerOperations);
    public static final String[] _interfaces = {"IDL:IT_ManagementService/EventListener:1.0"};
    /**
     * This method returns the ids
     */
    public String[] _ids () { return _interfaces; }

    static Class class$(String className) {
        try {
            return Class.forName (className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError (ex.getMessage());
        }
    }

    /**
     * signature void ping()
     */
    // Stub Implementation
    public void ping() {
        final String _opName = "ping";

        // retried after a remarshal or when no local servant is available
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;

                try {
                    // ping writes no arguments, but the request still expects a reply, so the call
                    // waits until the server answers.
                    _output = _request (_opName, true);
                    _input = _invoke (_output);
                    // The reply body is empty, so nothing is read from _input before returning;
                    // the finally block still releases it.
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    String _id = _ex.getId();

                    // ping declares no user exceptions, so every application exception is turned
                    // into a CORBA UNKNOWN with its id in the message.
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

                EventListenerOperations _self = (EventListenerOperations) _so.servant;

                try {
                    _self.ping();
                } finally {
                    _servant_postinvoke (_so);
                }
                // The return comes after the finally block, so postinvoke has already run when the
                // void local call completes.
                return;
            }
        }
    }

    /**
     * signature void push_notification(EventWrapper)
     */
    // Stub Implementation
    public void push_notification(
            EventWrapper event_wrapper
            ) throws com.gallerel.management.JMXRemote.ManagementException    {
        final String _opName = "push_notification";

        // retried after a remarshal or when no local servant is available
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;

                try {
                    _output = _request (_opName, true);
                    // The whole EventWrapper is marshalled by EventWrapperHelper, so its wire
                    // layout is defined there and not in this class.
                    EventWrapperHelper.write(_output, event_wrapper);
                    _input = _invoke (_output);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _ex) {
                } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                    String _id = _ex.getId();

                    // Only the ManagementException id maps back to the checked exception this
                    // method declares; any other id becomes UNKNOWN below.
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
                    // No usable local servant, so the loop tries again and re-evaluates whether
                    // the object is local.
                    continue;
                }

                EventListenerOperations _self = (EventListenerOperations) _so.servant;

                try {
                    _self.push_notification(event_wrapper);
                } finally {
                    _servant_postinvoke (_so);
                }
                return;
            }
        }
    }


}
