/*
 * Model subclass whose two constructors only forward to Model's, so it builds the same empty
 * lookup tables and initializer call.
 */
package com.gallerel.webservices.wsdl.model;

import com.gallerel.webservices.wsdl.util.NSScope;

public class DefinitionsImportModel
    extends Model
{

    public DefinitionsImportModel ()
    {
    }
    
    public DefinitionsImportModel (String id,
                                   String tns,
                                   NSScope nss)
    {
        super(id, tns, nss);
    }
}
