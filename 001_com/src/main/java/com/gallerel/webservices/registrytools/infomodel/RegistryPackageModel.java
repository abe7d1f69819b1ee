/*
 * Wraps a JAXR RegistryPackage in the model hierarchy. It does not override toHTML, so the
 * behaviour of RegistryObjectModel applies.
 */
package com.gallerel.webservices.registrytools.infomodel;

import javax.xml.registry.infomodel.RegistryObject;
import javax.xml.registry.infomodel.RegistryPackage;

/*
           +------------------------+
           | RegistryObjectModel    |
           |------------------------|
           | + toHTML(boolean)      |
           +------------------------+
                       ^
                       |
          /+------------------------+\
         ( |RegistryPackageModel    | ) 
          \|------------------------/+
*/
public class RegistryPackageModel 
    extends RegistryObjectModel 
{
    //----------------------------------------------------------------------------
    // Instance Methods
    //----------------------------------------------------------------------------

    //-------------------------------------------------------------------------
    // Public Interface
    //-------------------------------------------------------------------------

    public RegistryPackageModel (RegistryPackage regpackage)
    {
        // The package is upcast and handed to the superclass constructor that takes a
        // RegistryObject.
        super((RegistryObject)regpackage);
    }

} // End of Class: RegistryPackageModel
