package com.gallerel.webservices.wsdl.model;

import com.gallerel.webservices.wsdl.util.NSScope;

/**
 * Title:        TypesImportModel
 * Description:  object tree node for Imported Types
 *
 */

public class TypesImportModel extends Model {
    /**
     * Constructor
     */
    public TypesImportModel(String location, String schemaLocation, NSScope scope){
        // Passes location, schema location and scope straight to Model.
        super(location, schemaLocation, scope);
    }
    /**
     * Constructor
     */    
    public TypesImportModel(){

    }
}
