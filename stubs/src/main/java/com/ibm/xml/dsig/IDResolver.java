/* Stand-in for the XML signature toolkit's IDResolver: finds the element a same-document reference names. */
package com.ibm.xml.dsig;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface IDResolver
{
    Element resolveID(Document doc, String id);
}
