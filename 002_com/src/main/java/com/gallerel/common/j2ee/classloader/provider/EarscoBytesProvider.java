/*
 * Recognises an EARSCO directory by src/etc/application.xml under its root, and serves archive
 * contents from the src/ subdirectory rather than from the root itself. The descriptor provider is
 * kept for descriptor lookups, while a separately cached provider for url + src/ becomes the
 * archive provider. For example, a root of file:/w/app/ reads its entries from file:/w/app/src/.
 */
package com.gallerel.common.j2ee.classloader.provider;

import com.gallerel.common.classloading.AbstractBytesProvider;
import com.gallerel.common.classloading.BytesProviderFactory;
import com.gallerel.common.i18n.ProductException;

import java.net.URL;

/**
 * An bytes provider for EARSCO directories, identified by the "src/etc/application.xml"
 * deployment descriptor. Archive contents are read from the "src/" directory.
 */
public class EarscoBytesProvider extends iPASApplicationBytesProvider {
    private static final String APPLICATION_DD = "src/etc/application.xml";

    static public iPASApplicationBytesProvider getApplicationBytesProvider(AbstractBytesProvider ddBytesProvider)
            throws ProductException {
        URL applicationURL = ddBytesProvider.getResourceURL(APPLICATION_DD, false);

        if (applicationURL != null) {
            return new EarscoBytesProvider(ddBytesProvider);
        }

        return null;
    }

    public EarscoBytesProvider(AbstractBytesProvider ddBytesProvider) throws ProductException {
        super(ddBytesProvider.getURL());

        this.ddBytesProvider = ddBytesProvider;

        // url must end in a slash for this concatenation to name the src directory.
        archiveBytesProvider = BytesProviderFactory.obtainCachedBytesProvider(url + "src/");
    }

    public String getType() {
        return EARSCO;
    }

    String getDeploymentDescriptorURI() {
        return APPLICATION_DD;
    }
}
