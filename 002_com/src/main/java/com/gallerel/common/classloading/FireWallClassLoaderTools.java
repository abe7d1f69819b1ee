package com.gallerel.common.classloading;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class FireWallClassLoaderTools {
    
    /**
     * Transforms a class url with particular reference to a class within a jar URL to point to the jar.
     */
    public static String classURLtoJARURL(String url) {        
        // if it has a ref, chop it off.
        int refStart = url.lastIndexOf("!/");
        // Example: "jar:file:/a.jar!/x/Y.class" becomes "jar:file:/a.jar", and the next step then
        // removes "jar:" to give "file:/a.jar".
        if (refStart >= 0) {
            url = url.substring(0, refStart);
        }
        
        // sometimes it has a jar: but no ref. This should not happen with proper classloaders
        // but them being unpredictable, we cover for it anyway.          
        if (url.indexOf("!/") == -1 && url.startsWith("jar:")) {
            url = url.substring("jar:".length());
        }
                        
        return url;
    }

    public static void createPropertiesFile(File file, String propPrefix, String[] values, String comment)
        throws IOException {
        createPropertiesFile(file, propPrefix, values, comment, new Properties());
    }

    public static void createPropertiesFile(File file, String propPrefix, String[] values, String comment, Properties p)
        throws IOException {
        
        FileOutputStream fos = null;
        try {
            // set all properties.
            for (int i = 0; i < values.length; i++) {
                // Keys are prefix plus array index, e.g. prefix "lib." gives "lib.0", "lib.1";
                // readPropertiesFile relies on this.
                p.setProperty(propPrefix + i, values[i]);
            }

            // check the directory
            File dir = (file).getParentFile();
            
            if (dir != null && !dir.exists()) {
                // The mkdirs result is not checked; if it fails, the FileOutputStream constructor
                // reports the error.
                dir.mkdirs();
            }
    
            // finally write out all the properties.
            fos = new FileOutputStream(file);
            p.store(fos, comment);
        }
        finally {
            if (fos != null) {
                try {
                    fos.close();
                }
                catch (IOException e) {
                    // A failure on close is printed, not thrown, so it does not hide an exception
                    // from the try block.
                    e.printStackTrace();
                }
            }
        }
    }

    public static Collection readPropertiesFile(InputStream is, String propPrefix)
        throws IOException, NumberFormatException {
        return readPropertiesFile(is, propPrefix, new Properties());
    }
    
    public static Collection readPropertiesFile(InputStream is, String propPrefix, Properties p)
        throws IOException, NumberFormatException {
        p.load(is);

        // TreeMap keyed by Integer orders values by numeric index, so "x10" comes after "x2" and
        // not before it.
        Map values = new TreeMap();
        
        for (Iterator i = p.keySet().iterator(); i.hasNext();) {
            String key = (String) i.next();
            if (key.startsWith(propPrefix)) {
               // could throw a NumberFormatException, which is passed on to the caller
               values.put(new Integer(key.substring(propPrefix.length())), p.get(key));
            }
        }

        return values.values();
    }
}
