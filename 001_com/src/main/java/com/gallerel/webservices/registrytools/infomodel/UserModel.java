/*
 * Wraps a JAXR User in the model hierarchy. toHTML(boolean) casts the stored object back to User
 * and calls the inherited User-specific formatter.
 */
package com.gallerel.webservices.registrytools.infomodel;

import javax.xml.registry.infomodel.User;

/*
           +------------------------+
           | RegistryObjectModel    |
           |------------------------|
           | + toHTML(boolean)      |
           +------------------------+
                      ^          
                      |          
                      |          
      +---------------+-------+  
      |                       |  
/+------------------+\ /+------------------+\   
( |ServiceModel      | ) |  UserModel       | ) 
\+------------------+/ \+------------------+/   
*/
public class UserModel 
    extends RegistryObjectModel 
{
    public UserModel (User ro)
    {
        // Only a User can be passed in, which keeps the later cast consistent with the stored
        // object.
        super(ro);
    }

    //----------------------------------------------------------------------------
    // Instance Methods
    //----------------------------------------------------------------------------

 	public String toHTML (boolean verbose)
	{
 		// The cast selects the User overload, and verbose passes through unchanged.
 		return toHTML((User)registryObject_, verbose);
	}

} // End of Class: UserModel
