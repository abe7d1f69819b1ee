/* Stand-in for the XML signature toolkit's AdHocIDResolver: resolves an id to the element whose Id, ID or id attribute holds it. */
package com.ibm.xml.dsig.util;

import com.ibm.xml.dsig.IDResolver;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AdHocIDResolver implements IDResolver
{
    private final Document doc;

    public AdHocIDResolver(Document doc)
    {
        this.doc = doc;
    }

    public Element resolveID(Document d, String id)
    {
        NodeList all = (d == null ? doc : d).getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++)
        {
            Element e = (Element) all.item(i);
            if (id.equals(e.getAttribute("Id")) || id.equals(e.getAttribute("ID"))
                || id.equals(e.getAttribute("id")))
                return e;
        }
        return null;
    }
}
