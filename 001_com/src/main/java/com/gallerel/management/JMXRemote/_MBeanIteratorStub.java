/*
 * Client-side CORBA stub for an iterator that hands out MBean entries in batches through
 * get_next_n and is released with destroy. Both methods use the same loop: a remote path that
 * marshals the arguments, invokes the request and unmarshals the reply, or a local path that calls
 * a servant in the same process directly. A ManagementException in the reply is rebuilt and
 * rethrown; any other user exception becomes UNKNOWN.
 */
package com.gallerel.management.JMXRemote;

public class _MBeanIteratorStub
        extends org.omg.CORBA.portable.ObjectImpl
        implements com.gallerel.management.JMXRemote.MBeanIterator {

    /**
     * Checked by _servant_preinvoke on the local path before the servant is cast to
     * MBeanIteratorOperations.
     */
    public static final java.lang.Class _opsClass = MBeanIteratorOperations.class;

    public com.gallerel.management.JMXRemote.MBean[] get_next_n(int count)
            throws com.gallerel.management.JMXRemote.ManagementException {
        // The loop exits only by return or throw, so a remarshal request or an unavailable local
        // servant simply retries.
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("get_next_n", true);
                    // write_ulong sends the int's 32 bits as an IDL unsigned long, so a peer that
                    // reads it unsigned sees -1 as 4294967295.
                    $out.write_ulong(count);
                    $in = _invoke($out);
                    // The batch is read from the reply stream before the finally block releases
                    // that stream.
                    com.gallerel.management.JMXRemote.MBean _result[] = com.gallerel.management.JMXRemote.MBeanListHelper.read($in);
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException remarshal) {
                    // retry the request
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String _id = $ex.getId();
                    // The repository id of the user exception decides whether it is rebuilt as a
                    // ManagementException or wrapped in UNKNOWN.
                    if (_id.equals(com.gallerel.management.JMXRemote.ManagementExceptionHelper.id())) {
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read($ex.getInputStream());
                    } else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    }
                } finally {
                    // Runs on return, throw and retry alike; $in is still null when _invoke never
                    // produced a reply.
                    _releaseReply($in);
                }
            } else {
                // A null result means the servant cannot be used locally right now, so the loop
                // starts again and re-checks _is_local().
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("get_next_n", _opsClass);
                if (so == null) {
                    continue;
                }
                MBeanIteratorOperations servant = (MBeanIteratorOperations) so.servant;
                try {
                    // The return sits inside try, so _servant_postinvoke runs whether the servant
                    // returns or throws, and servant exceptions reach the caller unwrapped.
                    return servant.get_next_n(count);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    }

    /**
     * Same shape as get_next_n, but it sends no arguments and reads no result from the reply.
     */
    public void destroy()
            throws com.gallerel.management.JMXRemote.ManagementException {
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("destroy", true);
                    $in = _invoke($out);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException remarshal) {
                    // retry the request
                } catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String _id = $ex.getId();
                    if (_id.equals(com.gallerel.management.JMXRemote.ManagementExceptionHelper.id())) {
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read($ex.getInputStream());
                    } else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    }
                } finally {
                    _releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("destroy", _opsClass);
                if (so == null) {
                    continue;
                }
                MBeanIteratorOperations servant = (MBeanIteratorOperations) so.servant;
                try {
                    servant.destroy();
                } finally {
                    _servant_postinvoke(so);
                }
                return;
            }
        }
    }

// Type-specific CORBA::Object operations

    public java.lang.String[] _ids() {
        // ObjectImpl uses this list for type checks such as _is_a.
        return _interfaces;
    }

    public static final String[] _interfaces = {
        "IDL:com.sun.javax.management/JMXRemote/MBeanIterator:1.0"
    };
}
