package org.omg.CORBA;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _CompositeStub
        extends ObjectImpl
        implements Composite {
    public static final String[] _interfaces = {"IDL:omg.org/CORBA/Composite:1.0"};
    /**
     * Cached once at class initialisation; if the operations class is absent, loading this stub
     * fails.
     */
    public static final Class _opsClass = (_CompositeStub.class$org$omg$CORBA$CompositeOperations == null) ? (_CompositeStub.class$org$omg$CORBA$CompositeOperations =
            class$("org.omg.CORBA.CompositeOperations")) : _CompositeStub.class$org$omg$CORBA$CompositeOperations;

    static Class class$org$omg$CORBA$CompositeOperations;

    static Class class$(String paramString) {
        try {
            return Class.forName(paramString);
        } catch (ClassNotFoundException localClassNotFoundException) {
            throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
        }
    }

    public Object query_interface(String paramString) {
        // Retry loop: remarshal requests and a null local servant both restart the attempt.
        for (; ; ) {
            if (!_is_local()) {
                InputStream localInputStream = null;
                String str;
                try {
                    OutputStream localOutputStream = _request("query_interface", true);
                    RepositoryIdHelper.write(localOutputStream, paramString);
                    localInputStream = _invoke(localOutputStream);
                    return localInputStream.read_Object();
                } catch (RemarshalException localRemarshalException) {
                    // Reply release in finally still runs before retrying.
                    continue;
                } catch (ApplicationException localApplicationException) {
                    str = localApplicationException.getId();
                    // No user exceptions are declared, so any arrives as UNKNOWN with its ID
                    // appended.
                    throw new UNKNOWN("Unexpected User Exception;" + str);
                } finally {
                    _releaseReply(localInputStream);
                }
            }
            ServantObject localServantObject = _servant_preinvoke("query_interface", _opsClass);
            // No direct servant is available now; the next pass may go remote.
            if (localServantObject == null)
                continue;
            try {
                CompositeOperations localCompositeOperations = (CompositeOperations) localServantObject.servant;
                return localCompositeOperations.query_interface(paramString);
            } finally {
                // Balances the preinvoke even if the servant call throws.
                _servant_postinvoke(localServantObject);
            }
        }
    }

    public String[] _ids() {
        return _interfaces;
    }
}
