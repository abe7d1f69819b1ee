/*
 * Gives a registry object a model class that adds nothing to RegistryObjectModel. The protected
 * constructor lets only subclasses and classes in this package create instances.
 */
package com.gallerel.webservices.registrytools.infomodel;

import javax.xml.registry.infomodel.RegistryObject;

/*
           +------------------------+
           | RegistryObjectModel    |
           |------------------------|
           | + toHTML(boolean)      |
           +------------------------+
                       ^
                       |
          /+------------------------+\
         ( | RegistryModel          | ) 
          \|------------------------/+
*/
public class RegistryModel 
    extends RegistryObjectModel 
{
    //----------------------------------------------------------------------------
    // Instance Methods
    //----------------------------------------------------------------------------

    //-------------------------------------------------------------------------
    // Public Interface
    //-------------------------------------------------------------------------

    protected RegistryModel (RegistryObject ro)
    {
        // Accepts any RegistryObject, with no narrowing to a specific type.
        super(ro);
    }
} // End of Class: RegistryModel
