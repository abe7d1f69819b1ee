package com.gallerel.document.transform.xml;

import org.apache.xerces.utils.StringPool;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Collects distinct namespace declarations from an element subtree as parallel arrays of pool
 * symbol ids; entry i pairs m_prefixStack[i] with m_uriStack[i].
 */
class NamespaceEntries {
    private StringPool	m_strPool = null;

    private int[] m_uriStack = null;
    private int[] m_prefixStack = null;
    private int   m_size = 0;

    static final String XMLNS = "xmlns:";
    
    private NamespaceEntries () {
    }

    /* Construct NamespaceEntries object for a given Element */
    static NamespaceEntries getNamespaceEntries(Element elem, StringPool strPool)
	throws DOMException {

	/* Check for exceptional condition(s) */
	if (elem == null || strPool == null) {	
	    String[] tokens = 
	    { "NamespaceEntries[getNamespaceEntries]",
	      (elem == null)?"elem":"strPool" };
	    // If inputError returns instead of throwing, construction goes on with a null argument.
	    XMLTransformerError.
		inputError(1862, tokens);
	}
	
	NamespaceEntries entries = new NamespaceEntries();
	entries.m_strPool = strPool;

	/* Recursively get all namesespace entries */
	entries.getNamespaceEntries(elem);
	
	return entries;
    }

    /* Get number of namespace entries */
    int getSize() {
	return m_size;
    }

    /* Get URI at a given position */
    int getURI (int n) {
	/* Check for exceptional condition(s) */
	if (n < 0 || n >=  m_size) {
	    String[] tokens = 
	    { "NamespaceEntries[getURI]", "n", String.valueOf(n) };
	    XMLTransformerError.
		inputError(1863, tokens);
	}

	return m_uriStack[n];
    }

    /* Get URI for a given prefix */
    String getURI(String prefix) {
	for (int i = 0; i < m_size; i++) {
	    // addSymbol adds an unknown prefix to the pool as a side effect. Empty string is returned
	    // when nothing matches.
	    if (m_strPool.addSymbol(prefix) == m_prefixStack[i]) {
		return m_strPool.toString(m_uriStack[i]);
	    }
	}
	
	return "";
    }

    /* Get prefix at a given position */
    int getPrefix (int n) {
	/* Check for exceptional condition(s) */
	if (n < 0 || n >=  m_size) {
	    String[] tokens = 
	    { "NamespaceEntries[getPrefix]", "n", String.valueOf(n) };
	    XMLTransformerError.
		inputError(1863, tokens);
	}

	return m_prefixStack[n];
    }

    /* Get prefix for a given URI */
    String getPrefix(String uri) {
	for (int i = 0; i < m_size; i++) {
	    if (m_strPool.addSymbol(uri) == m_uriStack[i]) {
		return m_strPool.toString(m_prefixStack[i]);
	    }
	}
	
	return "";
    }

    /* Recursively get all namesespace entries for a given Element */
    private void getNamespaceEntries(Element elem)
	throws DOMException {

	int size;

	NamedNodeMap attrs = elem.getAttributes();
	size = (attrs == null) ? 0 : attrs.getLength();
	for (int i = 0; i < size; i++) {
	    Node attr = attrs.item(i);
	    String name = attr.getNodeName();
	    String value = attr.getNodeValue();
		// Any attribute whose name contains "xmlns:" counts, at any position; a default "xmlns"
		// declaration has no colon and is skipped.
		int index = name.indexOf(NamespaceEntries.XMLNS);
		// Declarations with empty or whitespace-only values are ignored.
		if (index > -1 && value != null && value.trim().length() > 0) {
		    int prefix =
			m_strPool.addSymbol(new String(name.substring(index+
								      XMLNS.length())));
		    int uri = m_strPool.addSymbol(value.trim());
		    
		    boolean hasEntry = false;
		    for (int j = 0; j < m_size; j++) {
			// Duplicates are detected by URI only, so the first prefix seen for a URI is kept and
			// later prefixes for it are dropped.
			if (m_uriStack[j] == uri) {
			    hasEntry = true;
			    break;
			}
		    }
		    
		    if (!hasEntry) {
			// Grows the arrays before writing at m_size.
			ensureCapacity(m_size+1);
			m_uriStack[m_size] = uri;
			m_prefixStack[m_size++] = prefix;
		    }
		}
	}
	
	/* Process children */
	for (Node child = elem.getFirstChild();
	     child != null;
	     child = child.getNextSibling()) {
	    if (child.getNodeType() == Node.ELEMENT_NODE)
		getNamespaceEntries((Element)child);
	}

    }


    /** Ensures capacity for given size */
    private boolean ensureCapacity (int size) {
        try {
            // Probing the slot throws when the array is missing or too small, and those exceptions
            // drive creation and growth. The return value is not used.
            return m_uriStack[size] != 0;
        }
        catch (NullPointerException e) {
	    /* Create stack */
            m_uriStack    = new int[32];
            m_prefixStack = new int[32];
        }
        catch (ArrayIndexOutOfBoundsException aiobe) {
	    /* Resize stack */
            
            // REVISIT: Is it worth trying to copy the old array
            //          up to the reported index, instead of the
            //          current size?
            
            int[] newURIs = new int[m_uriStack.length * 2];
            // Doubles capacity, for example 32 to 64, copying the whole old array.
            System.arraycopy(m_uriStack, 0, newURIs, 0, m_uriStack.length);
            m_uriStack = newURIs;

            int[] newPrefixes = new int[m_prefixStack.length * 2];
            System.arraycopy(m_prefixStack, 0, newPrefixes, 0, 
			     m_prefixStack.length);
            m_prefixStack = newPrefixes;

        }

        return true;
    }
    
}
