/*
 * Client-side CORBA stub for a Ref object that also presents itself as a ConstructedAttributeType.
 * Each method first tries a collocated call: when the reference is local, it calls the servant's
 * RefOperations methods directly. Otherwise it marshals a request, sends it through the ORB and
 * unmarshals the reply with the generated helper classes. Every method loops until it gets a
 * result or an exception, retrying when no local servant can be obtained or the ORB asks for a
 * remarshal. Static initialization loads the RefOperations class, which the local path hands to
 * the ORB as the servant type it expects.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Every ORB call here (_is_local, _request, _invoke, the servant pre/postinvoke) goes through the
 * delegate that ObjectImpl holds, so the stub must be bound to one before any method is used.
 */
public class _RefStub extends ObjectImpl implements Ref, ConstructedAttributeType {

    /**
     * Reads the the_mbean attribute: the wire request is named "_get_the_mbean", while the
     * collocated lookup uses the plain name. No user exception is declared, so any
     * ApplicationException is reported as UNKNOWN.
     */
    public MBean the_mbean() {
        try {
            do {
                // _is_local is asked again on every pass, so a retry after a missing servant can
                // end up on the remote path.
                if (_is_local()) {
                    // _opsClass is the type the servant must implement; the cast below relies on
                    // the ORB having checked it.
                    ServantObject servantObject = _servant_preinvoke("the_mbean", _opsClass);
                    // no local servant available yet: try again
                    if (servantObject == null)
                        continue;
                    RefOperations operations = (RefOperations) servantObject.servant;
                    try {
                        return operations.the_mbean();
                    }
                    finally {
                        // Postinvoke sits in finally so each successful preinvoke is paired with
                        // it, even when the servant throws.
                        _servant_postinvoke(servantObject);
                    }
                }
                InputStream inputStream = null;
                // A RemarshalException from _request or _invoke falls into an empty handler, and
                // the loop then builds and sends the whole request again from the start.
                try {
                    // true asks the ORB to wait for a reply; an attribute read writes no arguments
                    // to the returned stream.
                    OutputStream outputStream = _request("_get_the_mbean", true);
                    inputStream = _invoke(outputStream);
                    com.gallerel.management.JMXRemote.MBean mbean = MBeanHelper.read(inputStream);
                    return mbean;
                }
                catch (RemarshalException remarshalException) {
                }
                catch (ApplicationException applicationException) {
                    // The id is the repository ID of the exception raised by the server; this
                    // method has no user exception to map it to.
                    String s = applicationException.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(s).toString());
                }
                finally {
                    // inputStream is still null here when _request or _invoke failed, so release
                    // is also called with null.
                    _releaseReply(inputStream);
                }
            } while (true);
        }
        catch (Throwable t) {
            // Passes CORBA system exceptions, UNKNOWN and anything the servant threw upward
            // unchanged and unwrapped.
            throw rethrow(t);
        }
    }

    /**
     * Sends "set_value" with the MBean marshalled as its single argument. A ManagementException
     * reply is rebuilt and thrown; any other user exception becomes UNKNOWN.
     */
    public void set_value(MBean value) throws ManagementException {
        try {
            do {
                if (_is_local()) {
                    ServantObject servantObject = _servant_preinvoke("set_value", _opsClass);
                    // no local servant available yet: try again
                    if (servantObject == null)
                        continue;
                    RefOperations operations = (RefOperations) servantObject.servant;
                    try {
                        operations.set_value(value);
                        return;
                    }
                    finally {
                        _servant_postinvoke(servantObject);
                    }
                }
                InputStream inputStream = null;
                try {
                    OutputStream outputStream = _request("set_value", true);
                    MBeanHelper.write(outputStream, value);
                    inputStream = _invoke(outputStream);
                    // A void operation reads nothing from the reply; the finally block still
                    // releases it.
                    return;
                }
                catch (RemarshalException remarshalException) {
                }
                catch (ApplicationException applicationException) {
                    String s = applicationException.getId();
                    // For example, when the ID equals ManagementExceptionHelper.id(), the helper
                    // reads the exception body from the ApplicationException's own stream and that
                    // typed exception is thrown.
                    if (s.equals(ManagementExceptionHelper.id()))
                        throw ManagementExceptionHelper.read(applicationException.getInputStream());
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(s).toString());
                }
                finally {
                    _releaseReply(inputStream);
                }
            } while (true);
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Same flow as set_value, with the operation name "release" and no arguments to write.
     */
    public void release() throws ManagementException {
        try {
            do {
                if (_is_local()) {
                    ServantObject servantObject = _servant_preinvoke("release", _opsClass);
                    // no local servant available yet: try again
                    if (servantObject == null)
                        continue;
                    RefOperations operations = (RefOperations) servantObject.servant;
                    try {
                        operations.release();
                        return;
                    }
                    finally {
                        _servant_postinvoke(servantObject);
                    }
                }
                InputStream inputStream = null;
                try {
                    OutputStream outputStream = _request("release", true);
                    inputStream = _invoke(outputStream);
                    return;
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
                    _releaseReply(inputStream);
                }
            } while (true);
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Reads the container attribute as "_get_container"; ConstructedAttributeTypeHelper turns the
     * reply into the returned reference.
     */
    public ConstructedAttributeType container() {
        try {
            do {
                if (_is_local()) {
                    ServantObject servantObject = _servant_preinvoke("container", _opsClass);
                    // no local servant available yet: try again
                    if (servantObject == null)
                        continue;
                    RefOperations operations = (RefOperations) servantObject.servant;
                    try {
                        return operations.container();
                    }
                    finally {
                        _servant_postinvoke(servantObject);
                    }
                }
                InputStream inputStream = null;
                try {
                    OutputStream outputStream = _request("_get_container", true);
                    inputStream = _invoke(outputStream);
                    ConstructedAttributeType constructedattributetype = ConstructedAttributeTypeHelper.read(inputStream);
                    return constructedattributetype;
                }
                catch (RemarshalException remarshalException) {
                }
                catch (ApplicationException applicationException) {
                    String s = applicationException.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(s).toString());
                }
                finally {
                    _releaseReply(inputStream);
                }
            } while (true);
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * The string result is read straight from the reply with read_string; no helper is involved.
     */
    public String associated_attribute_name() {
        try {
            do {
                if (_is_local()) {
                    ServantObject servantObject = _servant_preinvoke("associated_attribute_name", _opsClass);
                    // no local servant available yet: try again
                    if (servantObject == null)
                        continue;
                    RefOperations operations = (RefOperations) servantObject.servant;
                    try {
                        return operations.associated_attribute_name();
                    }
                    finally {
                        _servant_postinvoke(servantObject);
                    }
                }
                InputStream inputStream = null;
                try {
                    OutputStream outputStream = _request("_get_associated_attribute_name", true);
                    inputStream = _invoke(outputStream);
                    String s = inputStream.read_string();
                    return s;
                }
                catch (RemarshalException remarshalException) {
                }
                catch (ApplicationException applicationException) {
                    String s1 = applicationException.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(s1).toString());
                }
                finally {
                    _releaseReply(inputStream);
                }
            } while (true);
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Same flow as the_mbean, with the wire name "_get_associated_mbean".
     */
    public MBean associated_mbean() {
        try {
            do {
                if (_is_local()) {
                    ServantObject servantObject = _servant_preinvoke("associated_mbean", _opsClass);
                    // no local servant available yet: try again
                    if (servantObject == null)
                        continue;
                    RefOperations operations = (RefOperations) servantObject.servant;
                    try {
                        return operations.associated_mbean();
                    }
                    finally {
                        _servant_postinvoke(servantObject);
                    }
                }
                InputStream inputStream = null;
                try {
                    OutputStream outputStream = _request("_get_associated_mbean", true);
                    inputStream = _invoke(outputStream);
                    com.gallerel.management.JMXRemote.MBean mbean = MBeanHelper.read(inputStream);
                    return mbean;
                }
                catch (RemarshalException remarshalException) {
                }
                catch (ApplicationException applicationException) {
                    String s = applicationException.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(s).toString());
                }
                finally {
                    _releaseReply(inputStream);
                }
            } while (true);
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns the shared static array itself, so changing an element changes it for every instance
     * of this stub.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Assigned once in the static block and passed to every _servant_preinvoke call.
     */
    public static final Class _opsClass;
    public static final String _interfaces[] = {
        "IDL:com.sun.javax.management/JMXRemote/Ref:1.0", "IDL:com.sun.javax.management/JMXRemote/ConstructedAttributeType:1.0"
    };
    static Class refOperationsClass;

    static {
        // Loads RefOperations by name and stores it in both static fields.
        if (refOperationsClass == null)
            _opsClass = refOperationsClass = classForName("com.gallerel.management.JMXRemote.RefOperations");
        else
            _opsClass = refOperationsClass;
    }

    static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception) {
            // A missing operations class surfaces as a NoClassDefFoundError while the class is
            // initialized, not as a checked exception.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    // rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The unchecked cast does nothing at run time, so t itself is thrown. The RuntimeException
        // return type only lets callers write "throw rethrow(t)" so the compiler sees the catch
        // block end.
        throw (T) t;
    }
}
