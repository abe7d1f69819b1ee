package com.elvinex.pkcs11.provider.dataprovider;

import java.util.Vector;

import com.elvinex.jcryptoki.ckSession;
import com.elvinex.jcryptoki.Exceptions.ckException;
import com.elvinex.jcryptoki.Objects.ckObject;
import com.elvinex.pkcs11.exception.PKCS11Exception;

/**
 * Lists the token objects of one class (CKO_*) visible in a session; refresh
 * reads them again.
 */
abstract class ObjectProvider {

    private final int objectClass;
    protected ckSession session;
    protected final Vector objects = new Vector();

    ObjectProvider(ckSession session, int objectClass) {
        this.session = session;
        this.objectClass = objectClass;
    }

    public synchronized void refresh() throws PKCS11Exception {
        // Cleared first, so after a failed refresh the list holds only objects read before the
        // failure, never the previous ones.
        objects.removeAllElements();
        if (session == null)
            throw new PKCS11Exception("No open session");
        try {
            // Only objects visible to this session are found, so private objects need a login
            // first.
            ckObject[] found = session.findObjects(objectClass);
            for (int i = 0; i < found.length; i++)
                objects.addElement(convert(found[i]));
        } catch (ckException e) {
            throw PKCS11Exception.getTypedException(e);
        }
    }

    /** The object as handed out by this provider. */
    protected Object convert(ckObject o) throws ckException, PKCS11Exception {
        return o;
    }
}
