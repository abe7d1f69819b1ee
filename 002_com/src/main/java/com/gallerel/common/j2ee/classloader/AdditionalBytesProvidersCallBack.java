package com.gallerel.common.j2ee.classloader;

import com.gallerel.common.classloading.AbstractBytesProvider;

/**
 * Interface that is called when new archives are loaded
 * to get the list of bytes providers to append to the end
 * of the class path.
 *
 */
public interface AdditionalBytesProvidersCallBack {
    /**
     * Get a list of additional bytes providers which will be put
     * at the end of the classpath when loading the archive
     * indicated.
     * @param type the type of the archive being loaded
     * @param url the URL for the archive being loaded
     * @return list of bytes providers to add to the end of the classpath, or null
     */
    AbstractBytesProvider[] getAdditionalBytesProviders(String type, String url);
}
