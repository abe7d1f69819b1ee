/*
 * Wraps a JAXR Classification in the registry tool's model hierarchy. The constructor hands the
 * object to RegistryObjectModel, and toHTML(boolean) casts the stored object back before calling
 * the inherited Classification-specific formatter.
 */
package com.gallerel.webservices.registrytools.infomodel;

import javax.xml.registry.infomodel.Classification;

/*
           +------------------------+
           | RegistryObjectModel    |
           |------------------------|
           | + toHTML(boolean)      |
           +------------------------+
                       ^
                       |
          /+------------------------+\
         ( | ClassificationModel    | ) 
          \|------------------------/+
*/
public class ClassificationModel 
    extends RegistryObjectModel 
{

    //----------------------------------------------------------------------------
    // Instance Methods
    //----------------------------------------------------------------------------

    //-------------------------------------------------------------------------
    // Public Interface
    //-------------------------------------------------------------------------

    public ClassificationModel (Classification ro)
    {
        // The parameter type means registryObject_ starts out as a Classification.
        super(ro);
    }

    public String toHTML (boolean verbose)
    {
        // The cast selects the Classification overload of toHTML over the generic one; verbose is
        // passed through unchanged.
        return toHTML((Classification)registryObject_, verbose);
    }

} // End of Class: ClassificationModel
