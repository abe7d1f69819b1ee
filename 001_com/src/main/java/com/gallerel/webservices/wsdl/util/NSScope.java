package com.gallerel.webservices.wsdl.util;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * The namespace declarations of one scope (an element, a model), kept in declaration order as
 * NSDecl entries. A prefix is declared at most once in a scope: declaring it again rebinds it.
 */
public class NSScope
{
    /**
     * Declaration order matters: get_prefix returns the first prefix declared for a uri.
     */
    Vector _decls = new Vector();

    public void addNS(String prefix, String uri)
    {
        NSDecl decl = new NSDecl(prefix, uri);
        for (int i = 0; i < _decls.size(); i++)
        {
            // A redeclared prefix keeps its original position in the order.
            if (((NSDecl)_decls.elementAt(i)).getPrefix().equals(decl.getPrefix()))
            {
                _decls.setElementAt(decl, i);
                return;
            }
        }
        _decls.addElement(decl);
    }

    /** Returns the uri bound to the prefix (null or "" is the default namespace), or null. */
    public String getNamespace(String prefix)
    {
        // Null and the empty prefix both mean the default namespace.
        if (prefix == null)
            prefix = "";
        for (Enumeration e = _decls.elements(); e.hasMoreElements();)
        {
            NSDecl decl = (NSDecl)e.nextElement();
            if (decl.getPrefix().equals(prefix))
                return decl.getUri();
        }
        return null;
    }

    /** Returns the first prefix bound to the uri, or null. */
    public String get_prefix(String uri)
    {
        for (Enumeration e = _decls.elements(); e.hasMoreElements();)
        {
            NSDecl decl = (NSDecl)e.nextElement();
            // When two prefixes share a uri, the first declared wins. Example: a then b, both
            // bound to u; get_prefix(u) returns a.
            if (decl.getUri().equals(uri))
                return decl.getPrefix();
        }
        return null;
    }

    /** Iterates over the uris declared in this scope. */
    public Iterator getNamespaces()
    {
        // Each uri is listed once, in order of first declaration. The list is a new Vector, so
        // changing it does not touch this scope.
        Vector uris = new Vector();
        for (Enumeration e = _decls.elements(); e.hasMoreElements();)
        {
            String uri = ((NSDecl)e.nextElement()).getUri();
            if (!uris.contains(uri))
                uris.addElement(uri);
        }
        return uris.iterator();
    }

    /** The NSDecl entries of this scope. */
    public Vector getVector()
    {
        // Returns the live vector. Changes through it change this scope and bypass the rebinding
        // done by addNS.
        return _decls;
    }

    public boolean isEmpty()
    {
        return _decls.isEmpty();
    }

    public void clear()
    {
        _decls.removeAllElements();
    }
}
