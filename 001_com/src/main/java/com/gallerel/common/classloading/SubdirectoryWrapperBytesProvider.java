/*
 * Presents one directory inside another provider as if it were a root: each requested name is
 * prefixed with that directory and forwarded to the wrapped provider. Only the url is computed
 * locally; every lookup is delegated.
 */
package com.gallerel.common.classloading;

import java.io.InputStream;
import java.net.URL;
import java.util.jar.Manifest;

public class SubdirectoryWrapperBytesProvider extends AbstractBytesProvider {

    String subDirectory;
    AbstractBytesProvider bytesProvider;

    SubdirectoryWrapperBytesProvider(AbstractBytesProvider ap,
                                     String subDir,
                                     BytesProviderKey bpKey) {
        super(bpKey);
        // The trailing slash lets plain concatenation form paths, so "lib" becomes "lib/" and
        // "X.class" is looked up as "lib/X.class".
        if (!subDir.endsWith("/")) {
            subDir = subDir + "/";
        }
        this.bytesProvider = ap;
        this.subDirectory = subDir;
        this.url = ap.getURL();
        // An archive url, one not ending in "/", gets increaseJarLevel and "!/" before the
        // subdirectory. A directory url just has the subdirectory appended.
        if (!url.endsWith("/")) {
            url = BytesProviderUtil.increaseJarLevel(url) + "!/";
        }
        url = url + subDir;


        getLog().log(ClassLoadingMessages.BP_CREATION_OK,
                                     (short) 1,
                                     new Object[]{getClass().getName(), url});
    }


    public AbstractBytesProvider[] getAbstractBytesProviders() {
        return new AbstractBytesProvider[]{this};
    }

    /**
     * Reports no manifest of its own, even if the wrapped provider has one under this
     * subdirectory.
     */
    public Manifest getManifest() {
        return null;
    }

    public  URL getResourceURL(String rn) {
        return bytesProvider.getResourceURL(subDirectory + rn);
    }

    public  InputStream getResourceAsStream(String rn) {
        return bytesProvider.getResourceAsStream(subDirectory + rn);
    }

    public byte[] getResourceAsBytes(String rn) {
        return bytesProvider.getResourceAsBytes(subDirectory + rn);
    }

    public String[] listDirectory(String dn) {
        // Passing "" lists the subdirectory itself, because the request becomes, for example,
        // "lib/".
        return bytesProvider.listDirectory(subDirectory + dn);
    }
}
