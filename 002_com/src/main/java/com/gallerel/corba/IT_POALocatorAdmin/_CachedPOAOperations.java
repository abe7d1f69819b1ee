package com.gallerel.corba.IT_POALocatorAdmin;

/**
 * Operations a CachedPOA servant implements; attributes appear as plain getters.
 */
public interface _CachedPOAOperations
{
    /** Forces a refresh of the POA's cache.
*/
    public void refresh();
    /** An attribute to retrieve the POA's name.
*/
    public String[] fqpn();
    /** An attribute to get the POA's cached replicas.
*/
    public com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage.Replica[] replicas();
    /** Returns an array of replica references.

@param   caller   The CORBA object passed with the request.

@return  The list of references to the replicas.
*/
    public org.omg.CORBA.Object[] replica_references(org.omg.CORBA.Object caller);
} // interface _CachedPOAOperations
