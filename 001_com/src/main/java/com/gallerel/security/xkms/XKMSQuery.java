/*
 * Wraps either key information or a key binding and turns whichever is present into the DOM
 * element placed in a request.
 */
package com.gallerel.security.xkms;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Represent Query Element in the XKMS protocol.
 */

public final class XKMSQuery {
    XKMSKeyInfo keyInfo = null;
    XKMSKeyBinding keyBinding = null;
    String keyName = null;
    public XKMSQuery(String name){ 
        keyName = null;
        keyInfo = new XKMSKeyInfo(name);
    }
    public XKMSQuery(XKMSKeyInfo ki){ keyInfo = ki;}
    public XKMSQuery(XKMSKeyBinding kb){keyBinding = kb;}

    public Element getQueryElement(Document doc, Node request){
	// Key info wins over a key binding; each constructor sets only one of them, and null comes
	// back if neither is set.
	if (keyInfo != null) return keyInfo.getKeyInfoElement(doc);
        else if (keyBinding != null) return keyBinding.getKeyBindingElement(doc, request);
        else return null;
    }
}
