package com.gallerel.webservices.wsdl.schema;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.util.QNameTable;

import java.util.Iterator;

/**
 * Facet values are keyed by facet name, and adding a name again replaces the earlier value.
 */
public class Facets
{
    QNameTable _facets = new QNameTable();

    public Facets()
    {
    }

    public void addFacet( QName name, QName value )
    {
        _facets.put( name, value );
    }

    public String getFacet( QName name )
    {
        // Values are stored as QName; only the local part is the facet value, as the serializer
        // writes it.
        QName value = (QName)_facets.get( name );
        return value == null ? null : value.getLocalPart();
    }

    public Iterator getFacets()
    {
        return _facets.values().iterator();
    }
}
