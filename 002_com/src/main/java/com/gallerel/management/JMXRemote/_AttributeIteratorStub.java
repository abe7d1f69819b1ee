/*
 * Client proxy for a remote attribute iterator, using the same remote-or-colocated retry loop as
 * the agent stub. A remote call marshals a request and unmarshals the reply, retrying on
 * RemarshalException. A local call goes straight to the servant returned by _servant_preinvoke and
 * always ends with _servant_postinvoke. The stub holds no iteration state: each batch comes from
 * get_next_n, and destroy is a separate call.
 */
package com.gallerel.management.JMXRemote;

public class _AttributeIteratorStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.management.JMXRemote.AttributeIterator {
    /**
     * opsClassCache has no initializer and is still null when this runs, so the operations class
     * is loaded when the stub class first initializes.
     */
    public final static Class _opsClass = (_AttributeIteratorStub.opsClassCache == null ? (_AttributeIteratorStub.opsClassCache = loadClass("com.gallerel.management.JMXRemote.AttributeIteratorOperations")) : _AttributeIteratorStub.opsClassCache);

    /**
     * Asks for count attributes; AttributeListHelper reads the reply sequence into an
     * AttributeType array.
     */
    public AttributeType[] get_next_n(int count)
        throws com.gallerel.management.JMXRemote.ManagementException {
        for (;;) {
            if (! _is_local ()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("get_next_n",
                                                                        true);
                    // count goes out as an unsigned 32-bit IDL ulong. A negative int is sent as
                    // its bit pattern, so -1 reaches a receiver that reads it as unsigned as
                    // 4294967295.
                    $out.write_ulong(count);
                    $in = _invoke($out);
                    return com.gallerel.management.JMXRemote.AttributeListHelper.read($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("get_next_n",
                                                                              _opsClass);
                // No usable colocated servant: the loop runs again and may take the remote path.
                if ($so == null) continue;
                com.gallerel.management.JMXRemote.AttributeIteratorOperations $self = (com.gallerel.management.JMXRemote.AttributeIteratorOperations) $so.servant;
                try {
                    return $self.get_next_n(count);
                }
                finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }


    /**
     * Takes no arguments and returns nothing. The two-way request still waits for the reply so
     * that a ManagementException can come back.
     */
    public void destroy()
        throws com.gallerel.management.JMXRemote.ManagementException {
        for (;;) {
            if (! _is_local ()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("destroy",
                                                                        true);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("destroy",
                                                                              _opsClass);
                if ($so == null) continue;
                com.gallerel.management.JMXRemote.AttributeIteratorOperations $self = (com.gallerel.management.JMXRemote.AttributeIteratorOperations) $so.servant;
                try {
                    $self.destroy();
                    return;
                }
                finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }


    // Type-specific CORBA::Object operations
    public static final String[] _interfaces = {
        "IDL:com.sun.javax.management/JMXRemote/AttributeIterator:1.0"
    };

    /**
     * Supplies the single repository id for the iterator interface.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    static Class opsClassCache; // Cached result of loadClass for _opsClass.

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so the static _opsClass initializer can
     * call it without declaring a checked exception.
     */
    static Class loadClass(String iName)
    {
        try {
            return Class.forName(iName);
        } catch (ClassNotFoundException mErr) {
            throw new java.lang.NoClassDefFoundError(mErr.getMessage());
        }
    }

} // _AttributeIteratorStub
