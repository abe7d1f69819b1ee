package com.gallerel.webservices.wsdl.model;

import com.gallerel.webservices.wsdl.util.NSScope;

/**
 * Title:        SchemaImportModel
 * Description:  compartmentalization of components in WSDl/Schema model
 *
 */

public class SchemaImportModel extends Model {
    /**
     * Passes location, schema location and scope straight to Model.
     */
    public SchemaImportModel(String location, String schemaLocation, NSScope scope){
        super(location, schemaLocation, scope);
    }

    /**
     * Leaves all Model state at its defaults.
     */
    public SchemaImportModel(){

    }
}
