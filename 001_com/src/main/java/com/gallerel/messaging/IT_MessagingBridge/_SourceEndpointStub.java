/*
 * Client-side CORBA stub for the bridge's source endpoint: each method either calls a servant in
 * the same process or marshals a request to a remote object. Every method runs one loop: if
 * _is_local() holds, it asks the ORB for the servant with _servant_preinvoke, calls the matching
 * SourceEndpointOperations method and pairs that with _servant_postinvoke in a finally block.
 * Otherwise it builds a two-way request with _request, sends it with _invoke, reads the reply
 * through a helper and releases the reply stream. A RemarshalException repeats the loop, and an
 * application exception becomes an UNKNOWN system exception unless connect recognises its id.
 */
package com.gallerel.messaging.IT_MessagingBridge;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Implements both SourceEndpoint and Endpoint so it can stand in for either type; ObjectImpl
 * supplies _is_local, _request, _invoke and the other calls used here, which forward to the ORB
 * delegate attached to this object.
 */
public class _SourceEndpointStub extends ObjectImpl implements SourceEndpoint, Endpoint {
    /**
     * Resolved once during class initialisation: sourceEndpointOperationsClass has no initialiser
     * of its own, so it is still null here, loadClass runs, and the result is stored in both
     * fields. A missing class makes loadClass throw NoClassDefFoundError, so class initialisation
     * fails. Every _servant_preinvoke passes this as the type the local servant is expected to
     * have.
     */
    public static final Class _opsClass = _SourceEndpointStub.sourceEndpointOperationsClass == null
            ? _SourceEndpointStub.sourceEndpointOperationsClass = loadClass("com.gallerel.messaging.IT_MessagingBridge.SourceEndpointOperations")
            : _SourceEndpointStub.sourceEndpointOperationsClass;
    /**
     * Repository ids returned by _ids(), listing the base Endpoint interface before
     * SourceEndpoint; the ORB consults them when asked which interfaces this reference supports.
     */
    public static final String[] _interfaces = { "IDL:iona.com/IT_MessagingBridge/Endpoint:1.0",
            "IDL:iona.com/IT_MessagingBridge/SourceEndpoint:1.0" };
    /**
     * Cache written by the initialiser of _opsClass, which keeps the lookup result in a field.
     */
    static Class sourceEndpointOperationsClass;

    /**
     * Reads the bridge_name attribute. On the local path a null ServantObject means the ORB handed
     * over no servant, and continue jumps to the always-true loop condition, so _is_local() is
     * asked again rather than falling through to the remote code. Exceptions thrown by the servant
     * reach the caller unchanged, with _servant_postinvoke still run by the finally.
     */
    public String bridge_name() {
        do {
            if (_is_local()) {
                ServantObject servantObject = _servant_preinvoke("bridge_name", _opsClass);
                if (servantObject == null)
                    continue;
                SourceEndpointOperations sourceEndpointOperations = (SourceEndpointOperations) servantObject.servant;
                try {
                    String string = sourceEndpointOperations.bridge_name();
                    return string;
                } finally {
                    _servant_postinvoke(servantObject);
                }
            }
            // The result starts null and is returned only after the whole reply has been read, so
            // a failure at any step returns nothing partial.
            String result = null;
            InputStream inputStream = null;
            try {
                // Attribute reads go out under the operation name _get_ followed by the attribute
                // name, per the IDL attribute mapping; true asks for a reply, making this a
                // two-way call.
                OutputStream outputStream = _request("_get_bridge_name", true);
                inputStream = _invoke(outputStream);
                result = BridgeNameHelper.read(inputStream);
                return result;
            } catch (RemarshalException remarshalException) {
                // retry the request
            } catch (ApplicationException applicationException) {
                // No user exception is mapped for this attribute, so any application exception id
                // is reported as CORBA UNKNOWN with that id in its message.
                String string = applicationException.getId();
                throw new UNKNOWN("Unexpected UserException : " + string);
            } finally {
                // Runs on every exit, including the RemarshalException retry, so each attempt's
                // reply stream is given back before the next request is built; inputStream is
                // still null when _request or _invoke threw.
                _releaseReply(inputStream);
            }
        } while (true);
    }

    /**
     * Reads the endpoint type attribute as a short through EndpointTypeHelper; the remote result
     * starts at 0 but is returned only after a successful read.
     */
    public short type() {
        do {
            if (_is_local()) {
                ServantObject servantObject = _servant_preinvoke("type", _opsClass);
                if (servantObject == null)
                    continue;
                SourceEndpointOperations sourceEndpointOperations = (SourceEndpointOperations) servantObject.servant;
                try {
                    short s = sourceEndpointOperations.type();
                    return s;
                } finally {
                    _servant_postinvoke(servantObject);
                }
            }
            short result = 0;
            InputStream inputStream = null;
            try {
                OutputStream outputStream = _request("_get_type", true);
                inputStream = _invoke(outputStream);
                result = EndpointTypeHelper.read(inputStream);
                return result;
            } catch (RemarshalException remarshalException) {
                // retry the request
            } catch (ApplicationException applicationException) {
                String string = applicationException.getId();
                throw new UNKNOWN("Unexpected UserException : " + string);
            } finally {
                _releaseReply(inputStream);
            }
        } while (true);
    }

    /**
     * Reads the name attribute via _get_name and EndpointNameHelper, with the same retry and
     * exception handling as bridge_name.
     */
    public String name() {
        do {
            if (_is_local()) {
                ServantObject servantObject = _servant_preinvoke("name", _opsClass);
                if (servantObject == null)
                    continue;
                SourceEndpointOperations sourceEndpointOperations = (SourceEndpointOperations) servantObject.servant;
                try {
                    String string = sourceEndpointOperations.name();
                    return string;
                } finally {
                    _servant_postinvoke(servantObject);
                }
            }
            String result = null;
            InputStream inputStream = null;
            try {
                OutputStream outputStream = _request("_get_name", true);
                inputStream = _invoke(outputStream);
                result = EndpointNameHelper.read(inputStream);
                return result;
            } catch (RemarshalException remarshalException) {
                // retry the request
            } catch (ApplicationException applicationException) {
                String string = applicationException.getId();
                throw new UNKNOWN("Unexpected UserException : " + string);
            } finally {
                _releaseReply(inputStream);
            }
        } while (true);
    }

    /**
     * Returns the admin attribute, decoded remotely by EndpointAdminHelper; locally the servant's
     * own return value is passed straight back.
     */
    public EndpointAdmin admin() {
        do {
            if (_is_local()) {
                ServantObject servantObject = _servant_preinvoke("admin", _opsClass);
                if (servantObject == null)
                    continue;
                SourceEndpointOperations sourceEndpointOperations = (SourceEndpointOperations) servantObject.servant;
                try {
                    EndpointAdmin endpointAdmin = sourceEndpointOperations.admin();
                    return endpointAdmin;
                } finally {
                    _servant_postinvoke(servantObject);
                }
            }
            EndpointAdmin result = null;
            InputStream inputStream = null;
            try {
                OutputStream outputStream = _request("_get_admin", true);
                inputStream = _invoke(outputStream);
                result = EndpointAdminHelper.read(inputStream);
                return result;
            } catch (RemarshalException remarshalException) {
                // retry the request
            } catch (ApplicationException applicationException) {
                String string = applicationException.getId();
                throw new UNKNOWN("Unexpected UserException : " + string);
            } finally {
                _releaseReply(inputStream);
            }
        } while (true);
    }

    /**
     * Returns the peer as a plain Endpoint decoded by EndpointHelper, so callers cannot rely on it
     * being a source endpoint.
     */
    public Endpoint peer() {
        do {
            if (_is_local()) {
                ServantObject servantObject = _servant_preinvoke("peer", _opsClass);
                if (servantObject == null)
                    continue;
                SourceEndpointOperations sourceEndpointOperations = (SourceEndpointOperations) servantObject.servant;
                try {
                    Endpoint endpoint = sourceEndpointOperations.peer();
                    return endpoint;
                } finally {
                    _servant_postinvoke(servantObject);
                }
            }
            Endpoint result = null;
            InputStream inputStream = null;
            try {
                OutputStream outputStream = _request("_get_peer", true);
                inputStream = _invoke(outputStream);
                result = EndpointHelper.read(inputStream);
                return result;
            } catch (RemarshalException remarshalException) {
                // retry the request
            } catch (ApplicationException applicationException) {
                String string = applicationException.getId();
                throw new UNKNOWN("Unexpected UserException : " + string);
            } finally {
                _releaseReply(inputStream);
            }
        } while (true);
    }

    /**
     * A boolean attribute needs no helper, so the remote reply is read directly with read_boolean.
     */
    public boolean connected() {
        do {
            if (_is_local()) {
                ServantObject servantObject = _servant_preinvoke("connected", _opsClass);
                if (servantObject == null)
                    continue;
                SourceEndpointOperations sourceEndpointOperations = (SourceEndpointOperations) servantObject.servant;
                try {
                    boolean bl = sourceEndpointOperations.connected();
                    return bl;
                } finally {
                    _servant_postinvoke(servantObject);
                }
            }
            boolean result = false;
            InputStream inputStream = null;
            try {
                OutputStream outputStream = _request("_get_connected", true);
                inputStream = _invoke(outputStream);
                result = inputStream.read_boolean();
                return result;
            } catch (RemarshalException remarshalException) {
                // retry the request
            } catch (ApplicationException applicationException) {
                String string = applicationException.getId();
                throw new UNKNOWN("Unexpected UserException : " + string);
            } finally {
                _releaseReply(inputStream);
            }
        } while (true);
    }

    /**
     * The only method here that sends an argument and maps user exceptions. Locally the endpoint
     * reference goes to the servant as is; remotely EndpointHelper.write marshals it after
     * _request and before _invoke, since the request body must be complete before it is sent.
     */
    public void connect(Endpoint endpoint) throws InvalidEndpoint, EndpointAlreadyConnected {
        do {
            if (_is_local()) {
                ServantObject servantObject = _servant_preinvoke("connect", _opsClass);
                if (servantObject == null)
                    continue;
                SourceEndpointOperations sourceEndpointOperations = (SourceEndpointOperations) servantObject.servant;
                try {
                    sourceEndpointOperations.connect(endpoint);
                    return;
                } finally {
                    _servant_postinvoke(servantObject);
                }
            }
            InputStream inputStream = null;
            try {
                OutputStream outputStream = _request("connect", true);
                EndpointHelper.write(outputStream, endpoint);
                inputStream = _invoke(outputStream);
                // No reply body is read because the operation returns nothing; reaching this point
                // means the server reported success.
                return;
            } catch (RemarshalException remarshalException) {
                // retry the request
            } catch (ApplicationException applicationException) {
                // The id picks the exception: InvalidEndpoint and EndpointAlreadyConnected are
                // rebuilt from the exception's input stream by their helpers and thrown as the
                // declared checked exceptions, and any other id becomes UNKNOWN. For example, an
                // id equal to EndpointAlreadyConnectedHelper.id() fails the first comparison,
                // matches the second and is thrown as EndpointAlreadyConnected.
                String string = applicationException.getId();
                if (string.equals(InvalidEndpointHelper.id()))
                    throw InvalidEndpointHelper.read(applicationException.getInputStream());
                if (string.equals(EndpointAlreadyConnectedHelper.id()))
                    throw EndpointAlreadyConnectedHelper.read(applicationException.getInputStream());
                throw new UNKNOWN("Unexpected User Exception;" + string);
            } finally {
                _releaseReply(inputStream);
            }
        } while (true);
    }

    /**
     * Sends destroy with no arguments and reads no reply body; only success or an exception comes
     * back to the caller.
     */
    public void destroy() {
        do {
            if (_is_local()) {
                ServantObject servantObject = _servant_preinvoke("destroy", _opsClass);
                if (servantObject == null)
                    continue;
                SourceEndpointOperations sourceEndpointOperations = (SourceEndpointOperations) servantObject.servant;
                try {
                    sourceEndpointOperations.destroy();
                    return;
                } finally {
                    _servant_postinvoke(servantObject);
                }
            }
            InputStream inputStream = null;
            try {
                OutputStream outputStream = _request("destroy", true);
                inputStream = _invoke(outputStream);
                return;
            } catch (RemarshalException remarshalException) {
                // retry the request
            } catch (ApplicationException applicationException) {
                String string = applicationException.getId();
                throw new UNKNOWN(
                        "Unexpected User Exception;" + string);
            } finally {
                _releaseReply(inputStream);
            }
        } while (true);
    }

    /**
     * Same shape as destroy with the operation name start; the call blocks until the reply arrives
     * because the request is two-way.
     */
    public void start() {
        do {
            if (_is_local()) {
                ServantObject servantObject = _servant_preinvoke("start", _opsClass);
                if (servantObject == null)
                    continue;
                SourceEndpointOperations sourceEndpointOperations = (SourceEndpointOperations) servantObject.servant;
                try {
                    sourceEndpointOperations.start();
                    return;
                } finally {
                    _servant_postinvoke(servantObject);
                }
            }
            InputStream inputStream = null;
            try {
                OutputStream outputStream = _request("start", true);
                inputStream = _invoke(outputStream);
                return;
            } catch (RemarshalException remarshalException) {
                // retry the request
            } catch (ApplicationException applicationException) {
                String string = applicationException.getId();
                throw new UNKNOWN(
                        "Unexpected User Exception;" + string);
            } finally {
                _releaseReply(inputStream);
            }
        } while (true);
    }

    /**
     * Same shape as destroy with the operation name suspend; any application exception becomes
     * UNKNOWN.
     */
    public void suspend() {
        do {
            if (_is_local()) {
                ServantObject servantObject = _servant_preinvoke("suspend", _opsClass);
                if (servantObject == null)
                    continue;
                SourceEndpointOperations sourceEndpointOperations = (SourceEndpointOperations) servantObject.servant;
                try {
                    sourceEndpointOperations.suspend();
                    return;
                } finally {
                    _servant_postinvoke(servantObject);
                }
            }
            InputStream inputStream = null;
            try {
                OutputStream outputStream = _request("suspend", true);
                inputStream = _invoke(outputStream);
                return;
            } catch (RemarshalException remarshalException) {
                // retry the request
            } catch (ApplicationException applicationException) {
                String string = applicationException.getId();
                throw new UNKNOWN(
                        "Unexpected User Exception;" + string);
            } finally {
                _releaseReply(inputStream);
            }
        } while (true);
    }

    /**
     * Same shape as destroy with the operation name stop, repeating after each RemarshalException
     * until a reply or another exception ends the loop.
     */
    public void stop() {
        do {
            if (_is_local()) {
                ServantObject servantObject = _servant_preinvoke("stop", _opsClass);
                if (servantObject == null)
                    continue;
                SourceEndpointOperations sourceEndpointOperations = (SourceEndpointOperations) servantObject.servant;
                try {
                    sourceEndpointOperations.stop();
                    return;
                } finally {
                    _servant_postinvoke(servantObject);
                }
            }
            InputStream inputStream = null;
            try {
                OutputStream outputStream = _request("stop", true);
                inputStream = _invoke(outputStream);
                return;
            } catch (RemarshalException remarshalException) {
                // retry the request
            } catch (ApplicationException applicationException) {
                String string = applicationException.getId();
                throw new UNKNOWN(
                        "Unexpected User Exception;" + string);
            } finally {
                _releaseReply(inputStream);
            }
        } while (true);
    }

    /**
     * Returns the static _interfaces array itself rather than a copy, so every stub instance
     * reports the same repository ids.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Resolves a class by name through Class.forName and turns the checked ClassNotFoundException
     * into NoClassDefFoundError, which lets it be called from a static field initialiser.
     */
    static Class loadClass(String string) {
        try {
            return Class.forName(string);
        } catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }
}
