/*
 * Stand-in for the PKCS#11 device side: an object on the software token,
 * addressed by its handle; its attributes live in the token's store.
 * Not the vendor's code.
 */
package com.elvinex.jcryptoki.Objects;

import java.util.Enumeration;
import java.util.Hashtable;

import com.elvinex.jcryptoki.ckSession;
import com.elvinex.jcryptoki.Exceptions.ckException;
import com.elvinex.jcryptoki.Templates.ckObjectTemplate;

public class ckObject {

    public static final int CKO_DATA = 0;
    public static final int CKO_CERTIFICATE = 1;
    public static final int CKO_PUBLIC_KEY = 2;
    public static final int CKO_PRIVATE_KEY = 3;
    public static final int CKO_SECRET_KEY = 4;

    protected ckSession session;
    protected final int hObject;

    public ckObject(ckSession session) {
        this(session, -1);
    }

    public ckObject(ckSession session, int hObject) {
        this.session = session;
        this.hObject = hObject;
    }

    public void setSession(ckSession session) {
        this.session = session;
    }

    protected Hashtable attrs() throws ckException {
        return session.getObjectAttributes(hObject);
    }

    private Object attr(String name) {
        try {
            return attrs().get(name);
        } catch (ckException e) {
            return null;
        }
    }

    public String getLabel() {
        Object l = attr("label");
        return l == null ? "" : (String) l;
    }

    public byte[] getID() {
        Object id = attr("id");
        return id == null ? new byte[0] : (byte[]) id;
    }

    /** CKA_VALUE. */
    public byte[] getValue() throws ckException {
        Hashtable a = attrs();
        if (a.get("error") != null)
            throw new ckException(5, (String) a.get("error"));
        Object v = a.get("value");
        if (v == null)
            throw new ckException(0x12, "Object has no value");
        return (byte[]) v;
    }

    /** Fills the attributes named in the template with this object's values; sensitive values stay unset. */
    public void getAttributes(ckObjectTemplate template) throws ckException {
        Hashtable a = attrs();
        boolean sensitive = Boolean.TRUE.equals(a.get("sensitive")) || Boolean.FALSE.equals(a.get("extractable"));
        for (Enumeration e = template.names(); e.hasMoreElements();) {
            String n = (String) e.nextElement();
            if (sensitive && (n.equals("value") || n.equals("privateExponent") || n.startsWith("prime")
                    || n.startsWith("exponent") || n.equals("coefficient")))
                continue;
            Object v = a.get(n);
            if (v != null)
                template.set(n, v);
            else if (template.get(n) instanceof Boolean)
                template.set(n, Boolean.FALSE);
        }
    }

    protected boolean allowed(String usage) throws ckException {
        return Boolean.TRUE.equals(attrs().get(usage));
    }

    protected void require(String usage) throws ckException {
        if (!allowed(usage))
            throw new ckException(0x68, "Key function not permitted: " + usage);
    }

    public void destroy() throws ckException {
        session.destroyObject(hObject);
    }
}
