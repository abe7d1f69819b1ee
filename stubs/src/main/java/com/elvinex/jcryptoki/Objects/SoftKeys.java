/*
 * Stand-in for the PKCS#11 device side: builds the attribute maps of keys
 * made inside the software token. Not the vendor's code.
 */
package com.elvinex.jcryptoki.Objects;

import java.util.Enumeration;
import java.util.Hashtable;

import com.elvinex.jcryptoki.ckSession;
import com.elvinex.jcryptoki.Exceptions.ckException;
import com.elvinex.jcryptoki.Templates.ckObjectTemplate;

final class SoftKeys {

    private SoftKeys() {
    }

    static Hashtable fromTemplate(ckSession session, ckObjectTemplate t) throws ckException {
        if (session.isDataKeyToken() && t.get("modifiable") != null)
            throw new ckException(0x12, "CKA_MODIFIABLE not accepted by this token");
        Hashtable a = new Hashtable();
        for (Enumeration e = t.names(); e.hasMoreElements();) {
            String n = (String) e.nextElement();
            a.put(n, t.get(n));
        }
        if (a.get("class") == null)
            throw new ckException(0xD0, "CKA_CLASS missing from template");
        return a;
    }
}
