package com.gallerel.common.classloading;

import java.util.jar.Manifest;

/**   Provides the means of storing and retrieving bytes for classes and resources.
 * 
 * <b>DELEGATION</b>
 * 
 * The getClassLoader method returns us a classloader to provide classes and resources.
 * 
 * Our classloader will provide:
 * <OL>
 *  <li>...all the resources and classes within the codesource that we manage</li>
 *  <li>...all other resources and classes provided by another BytesProvider
 *      which we import.</li>
 * </OL>
 * 
 * 
 */
public interface BytesProvider {

    // --INTERFACE METHODS-----------------------------------------------

    /**
     * @return an array of AbstractBytesProviders that are the components of this BytesProvider.
     */
    AbstractBytesProvider [] getAbstractBytesProviders ();

    /**
     * Return the manifest for this Java codesource.
     */
    Manifest getManifest();

 
    /**
     * @return the classloader underlying this BytesProvider
     */
    ManagedClassLoader getClassLoader();


    /**
     * Service method returns the url that this bytesprovider is 
     * responsible for managing.
     */
    String getURL ();
}
