/*
 * Client-side CORBA stub for a SetFactory with a single create operation. It calls the collocated
 * SetFactoryOperations servant when one is available. Otherwise it marshals the four arguments,
 * sends the request and reads the resulting Set with SetHelper. The loop retries on remarshal or a
 * missing local servant, and it uses the same rethrow and static-loading pattern as the other
 * stubs.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _SetFactoryStub extends ObjectImpl implements SetFactory {

    /**
     * Returns the Set built by the servant or by the remote server. A ManagementException reply is
     * rethrown as itself; any other user exception becomes UNKNOWN.
     */
    public Set create(String collectorName, String messageName, MBean source, ConstructedAttributeType parent) throws ManagementException {
        try {
            do {
                if (_is_local()) {
                    ServantObject servantObject = _servant_preinvoke("create", _opsClass);
                    // no local servant available yet: try again
                    if (servantObject == null)
                        continue;
                    SetFactoryOperations operations = (SetFactoryOperations) servantObject.servant;
                    try {
                        return operations.create(collectorName, messageName, source, parent);
                    }
                    finally {
                        _servant_postinvoke(servantObject);
                    }
                }
                InputStream inputStream = null;
                try {
                    OutputStream outputStream = _request("create", true);
                    // Arguments are written in signature order: two strings, then the MBean, then
                    // the parent. The server reads them in that order, so reordering these writes
                    // corrupts the request.
                    outputStream.write_string(collectorName);
                    outputStream.write_string(messageName);
                    MBeanHelper.write(outputStream, source);
                    ConstructedAttributeTypeHelper.write(outputStream, parent);
                    inputStream = _invoke(outputStream);
                    Set set = SetHelper.read(inputStream);
                    return set;
                }
                catch (RemarshalException remarshalException) {
                }
                catch (ApplicationException applicationException) {
                    String s = applicationException.getId();
                    if (s.equals(ManagementExceptionHelper.id()))
                        throw ManagementExceptionHelper.read(applicationException.getInputStream());
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(s).toString());
                }
                finally {
                    // Runs with null when the request failed before a reply arrived.
                    _releaseReply(inputStream);
                }
            } while (true);
        }
        catch (Throwable t) {
            // System exceptions and ManagementException leave unchanged through rethrow.
            throw rethrow(t);
        }
    }

    /**
     * Returns the shared static array, not a copy.
     */
    public String[] _ids() {
        return _interfaces;
    }

    public static final Class _opsClass;
    public static final String _interfaces[] = {
        "IDL:com.sun.javax.management/JMXRemote/SetFactory:1.0"
    };
    static Class setFactoryOperationsClass;

    static {
        // Loads SetFactoryOperations by name and stores it in both static fields; the local path
        // hands it to _servant_preinvoke.
        if (setFactoryOperationsClass == null)
            _opsClass = setFactoryOperationsClass = classForName("com.gallerel.management.JMXRemote.SetFactoryOperations");
        else
            _opsClass = setFactoryOperationsClass;
    }

    static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    // rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast is erased, so the original throwable is thrown as it is.
        throw (T) t;
    }
}
