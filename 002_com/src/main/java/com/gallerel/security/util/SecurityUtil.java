package com.gallerel.security.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Category;

/**
 * Utility methods for security packages.
 */

public class SecurityUtil {
    /**
     * Cache for the class object, filled on first use by loadClass; both the logger setup and
     * getFileName go through it.
     */
    static Class m_class$com$iona$security$util$SecurityUtil;

    /**
     * The logger category takes its name from this class, so it reads
     * "com.gallerel.security.util.SecurityUtil".
     */
    private static Category LOG = Category.getInstance((m_class$com$iona$security$util$SecurityUtil == null ? (m_class$com$iona$security$util$SecurityUtil = loadClass("com.gallerel.security.util.SecurityUtil")) : m_class$com$iona$security$util$SecurityUtil).getName());

    /**
     * Create a X.509 certificate using a certificate from the PEM file. 
     * @param X509file Name of file which X.509 certificate will be read from 
     * @return       The X509Certificate read, or null if it could not be created.
     */
    public static X509Certificate getX509Cert(String X509file) {

        X509Certificate cert = null;

        try {
            // A null result means the file could not be found on disk or on the class path. No
            // certificate parse is attempted in that case.
            byte[] cert_in = readFromFile(X509file);
            if (cert_in == null) {
                return null;
            }
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            //create a certificate object from the binary blob 
            ByteArrayInputStream bais = new ByteArrayInputStream(cert_in);
            // Only the first certificate in the bytes is parsed. readFromFile keeps just the last
            // PEM block of a file anyway.
            cert = (X509Certificate) cf.generateCertificate(bais);

            //clean up
            bais.close();
        } catch (CertificateException ce) {
            if (LOG.isDebugEnabled())
                LOG.debug("Error creating X.509 cert " + ce);
            return null;
        } catch (IOException ie) {
            if (LOG.isDebugEnabled())
                LOG.debug("Error creating X.509 cert " + ie);
            return null;
        }

        return cert;
    }

    /**
     * Create a X.509 certificate from encoded certificate bytes.
     * If the bytes hold several certificates, the last one is returned.
     * @param socketCert Encoded certificate data.
     * @return           The X509Certificate read, or null if it could not be created.
     */
    public static X509Certificate getX509Cert(byte[] socketCert) {

        X509Certificate cert = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            //create a certificate object from the binary blob 
            ByteArrayInputStream bais = new ByteArrayInputStream(socketCert);

            // Parses certificates one after another until the stream is empty, and each one
            // replaces the last. With several certificates, only the final one is returned. With
            // an empty array the loop never runs and null is returned.
            while (bais.available() > 0) {
                cert = (X509Certificate) cf.generateCertificate(bais);
            }

            //clean up
            bais.close();
        } catch (CertificateException ce) {
            if (LOG.isDebugEnabled())
                LOG.debug("Error creating X.509 cert " + ce);
            return null;
        } catch (IOException ie) {
            if (LOG.isDebugEnabled())
                LOG.debug("Error creating X.509 cert " + ie);
            return null;
        }

        return cert;
    }

    /**
     * Retrieve the Common Name (CN) value from an X509 certificate.
     * @param cert The X509Certificate to search.
     * @return The value for the CN attribute or null if not found.
     */
    public static String getCommonName(X509Certificate cert) throws IOException {
        // Throws NullPointerException when cert is null.
        return getCommonName(cert.getSubjectDN().getName());
    }

    /**
     * Retrieve the Common Name (CN) value from an X509 subjectDN.
     * @param subjectDN The X509Certificate subjectDN string 
     * @return The value for the CN attribute or null if not found.
     */
    public static String getCommonName(String subjectDN) {
        // The search for "cn=" ignores case, but the value is cut from the original string, so its
        // case is kept. For "CN=Bob,O=X" the result is "Bob". Only a "cn=" that starts an
        // attribute matches, so "OCN=a" does not.
        String subjectLower = subjectDN.toLowerCase();
        String tokenCN = "cn=";
        int ncn = subjectLower.indexOf(tokenCN);
        while (ncn >= 0 && !isAttributeStart(subjectLower, ncn)) {
            ncn = subjectLower.indexOf(tokenCN, ncn + 1);
        }

        if (ncn >= 0) {
            if (LOG.isDebugEnabled())
                LOG.debug("Subject DN of certificate is " + subjectLower);
            String cn = subjectDN.substring(ncn);
            // Commas inside quotes are not honoured here. Only getAttributeName handles quoted
            // values.
            int nEnd = cn.indexOf(",");
            if (nEnd < 0) {
                nEnd = cn.length();
            }
            cn = cn.substring(tokenCN.length(), nEnd);
            if (LOG.isDebugEnabled())
                LOG.debug("Commona Name of certificate is " + cn);

            return cn;
        } else {
            return null;
        }
    }

    private static boolean isAttributeStart(String dn, int pos) {
        int i = pos - 1;
        while (i >= 0 && dn.charAt(i) == ' ') {
            i--;
        }
        return i < 0 || dn.charAt(i) == ',' || dn.charAt(i) == '+' || dn.charAt(i) == ';';
    }

    /**
     * Collect every value of the named attribute in a subjectDN.
     * Quoted values may contain commas.
     */
    public static List getAttributeName(String subjectDN, String attrNamePassed) {
        // Parses "name=value" pairs split on commas outside double quotes. For 'CN="a,b", O=X'
        // with the name "o", the result is ["X"]. Matching on the name ignores case, and every
        // matching pair is added, so duplicates are kept in order.
        String attrName = null;
        String attrValue = null;
        int ncn = 0;
        int start = 0;
        boolean inLiteral = false;
        char token;
        List attrValues = new ArrayList();

        if (attrNamePassed == null)
            return null;

        LogUtils.debug(LOG, "Subject DN: " + subjectDN);
        LogUtils.debug(LOG, "AttrName: " + attrNamePassed);

        for (int i = 0; i < subjectDN.length(); i++) {
            token = subjectDN.charAt(i);
            // With several '=' in one pair, the last one decides both the name and where the value
            // starts.
            if (token == '=') {
                attrName = subjectDN.substring(start, i).trim();
                ncn = i;
            } else if (token == '"' && !inLiteral) {
                inLiteral = true;
            } else if (token == '"' && inLiteral) {
                inLiteral = false;
            } else if (token == ',' && !inLiteral) {
                attrValue = subjectDN.substring(ncn + 1, i).trim();

                LogUtils.debug(LOG, "Name: " + attrName + " Value: " + attrValue);

                // A comma that comes before any '=' leaves attrName null, and this line then
                // throws NullPointerException.
                if (attrName.equalsIgnoreCase(attrNamePassed)) {
                    LogUtils.debug(LOG, "Found attr " + attrNamePassed + ": " + attrValue);
                    attrValues.add(attrValue);
                }
                start = i + 1;
            }
        }

        // the last attribute has no trailing comma
        if (attrName != null && ncn >= start) {
            attrValue = subjectDN.substring(ncn + 1).trim();
            if (attrName.equalsIgnoreCase(attrNamePassed)) {
                LogUtils.debug(LOG, "Found attr " + attrNamePassed + ": " + attrValue);
                attrValues.add(attrValue);
            }
        }

        return attrValues;
    }


    /**
     * Get a filename where one exists in the jar, class path or filesystem. 
     * @param file File name to search.
     * @return  If the file does not already exists, make a best
     *          effort to find the file by looking in the ClassLoader
     */
    public static String getFileName(String file) {
        // A relative name is resolved against the working directory first.
        File probe = new File(file);

        // do shallow search first

        if (probe.exists())
            return file;

        // now try to do a deeper search using ClassLoader

        Class thisClass = m_class$com$iona$security$util$SecurityUtil == null ? (m_class$com$iona$security$util$SecurityUtil = loadClass("com.gallerel.security.util.SecurityUtil")) : m_class$com$iona$security$util$SecurityUtil;
        ClassLoader classLoader = thisClass.getClassLoader();

        // Throws NullPointerException if the class was loaded by the bootstrap loader, which has a
        // null ClassLoader.
        java.net.URL url = classLoader.getResource(file);

        if (url != null) {
            // On Windows the URL path starts with "/" before the drive letter,
            // which is not a valid file system path, so the leading "/" is dropped.
            if (System.getProperty("os.name").indexOf("Windows") >= 0) {
                // The path comes from URL.getFile(), so characters such as spaces stay
                // percent-encoded. A jar URL does not give a usable file path.
                return url.getFile().substring(1);
            } else {
                return url.getFile();
            }
        } else {
            if (LOG.isDebugEnabled())
                LOG.debug("Could not resolve the full path for " + file);

            return null;
        }
    }

    /**
     * Read a byte stream from a file or the classpath or resource directory.
     * @param X509file Name of file which should be read.
     * @return         Binary blob read from X509file.
     */
    public static byte[] readFromFile(String X509file) throws IOException {
        // A PEM block is recognised only when the marker lines match exactly, with no surrounding
        // whitespace.
        String BEGIN_CERTIFICATE = "-----BEGIN CERTIFICATE-----";
        String END_CERTIFICATE = "-----END CERTIFICATE-----";

        // Kept so the debug message can show the name as the caller gave it.
        String origName = X509file;
        X509file = getFileName(X509file);

        //check to see if we found the file
        if (X509file == null) {
            if (LOG.isDebugEnabled())
                LOG.debug("Could not read from file: could not find file " + origName);

            return null;
        }

        if (LOG.isDebugEnabled())
            LOG.debug("Read from file " + X509file);

        FileReader fr = new FileReader(X509file);
        BufferedReader in = new BufferedReader(fr);
        String inLine = in.readLine();
        boolean importCertMode = false;
        byte[] buffer = new byte[0];

        while (inLine != null) {
            if (inLine.equals(BEGIN_CERTIFICATE)) {
                // Each PEM block rebuilds the buffer, so with several blocks only the last one is
                // returned. Lines are joined with "\n\r".
                StringBuffer certCacheBuf = new StringBuffer(inLine);

                certCacheBuf.append("\n\r");
                importCertMode = true;
                inLine = in.readLine();
                // If no END line appears before end of file, the END marker is still appended,
                // which closes the block.
                while (inLine != null && !inLine.equals(END_CERTIFICATE)) {
                    certCacheBuf.append(inLine);
                    certCacheBuf.append("\n\r");
                    inLine = in.readLine();
                }

                certCacheBuf.append(END_CERTIFICATE);
                certCacheBuf.append("\n\r");
                // Encoded with the platform default charset.
                buffer = certCacheBuf.toString().getBytes();
            }

            inLine = in.readLine();
        }

        // Files without a PEM header are returned as raw bytes, for example DER. The size comes
        // from available(), which covers the whole file for a FileInputStream.
        if (!importCertMode || buffer.length == 0) {
            //not PEM encoded: read the raw bytes of the file
            FileInputStream fis = new FileInputStream(X509file);
            DataInputStream dis = new DataInputStream(fis);

            buffer = new byte[dis.available()];
            dis.readFully(buffer);
            fis.close();
        }

        // If an IOException is thrown before this point, neither reader is closed.
        fr.close();

        return buffer;
    }

    /**
     * Try to find a URL under the target Class's ClassLoader followed by System ClassLoader.
     *
     * First use target Class's ClassLoader to find the filename or classname:
     * If target Class's ClassLoader successfully finds the filename or classname,
     * it will return a URL that points to the filename or classname. However,
     * if target Class's ClassLoader cannot find the filename or classname,
     * it will delegate that functionality to the parent ClassLoader. If
     * the parent ClassLoader cannot find the filename or classname,
     * then the System ClassLoader will be utilized.
     *
     * When invoked with ClassName as the @param rsrcName, it must be in the form
     * of a relative URL. Therefore the fully qualified classname must be converted from:
     *    com.gallerel.security.x.y.z into com/gallerel/security/x/y/z.class 
     *
     * @param loaderClass    Class which provides the classloading for this request
     *
     * @param rsrcName       Filename or classname
     *
     * @return               A URL of the filename or classname
     * 
     */
    public static URL findURLFromClasspath(Class loaderClass, String rsrcName) {

        // Use the ClassLoader of the given class.
        ClassLoader classLoader = loaderClass.getClassLoader();
        // Throws NullPointerException for classes from the bootstrap loader. Resource names are
        // relative to the class path root, with no leading "/".
        URL rsrcURL = classLoader.getResource(rsrcName);

        if (null == rsrcURL) {
            // try the system classloader
            rsrcURL = ClassLoader.getSystemResource(rsrcName);
        }

        return rsrcURL;
    }



    /**
     * Try to find a InputStream under the target Class's ClassLoader followed by System ClassLoader.
     *
     * @param loaderClass    Class which provides the classloading for this request
     *
     * @param rsrcName       Filename 
     *
     * @return               A InputStream of the filename 
     * 
     */
    public static InputStream findStreamFromClassloader(Class loaderClass, String rsrcName) {

        // Use the ClassLoader of the given class.
        ClassLoader classLoader = loaderClass.getClassLoader();
        // The caller owns the returned stream and must close it. The result is null if neither
        // loader finds the resource.
        InputStream resourceAsStream = classLoader.getResourceAsStream(rsrcName);

        if (null == resourceAsStream) {
            // try the system classloader
            ClassLoader sysClassLoader = ClassLoader.getSystemClassLoader();

            resourceAsStream = sysClassLoader.getResourceAsStream(rsrcName);
        }

        return resourceAsStream;
    }


    //
    //  This method should be used any time a class lookup is
    //  expected from a given object.  This is useful since
    //  plugins may have distinct loaders from the core, and
    //  thus Class.forName() may throw a ClassNotFoundException.
    //  For example, a java-based plugin may not find a class
    //  by loading via the com.gallerel.security.util.SecurityUtil's ClassLoader.
    //
    public static Class classForName(String className, Object callersDubugObject) throws ClassNotFoundException {

        // Class.forName never returns null; it throws instead. So the system-loader fallback below
        // is never reached, and a lookup that fails in the caller's loader throws
        // ClassNotFoundException.
        Class clazz = null;

        //first try plugins ClassLoader
        clazz = Class.forName(className, true, callersDubugObject.getClass().getClassLoader());

        //if not, try System ClassLoader
        if (clazz == null) {
            clazz = Class.forName(className, true, ClassLoader.getSystemClassLoader());
        }

        return clazz;

    }

    /**
     * A missing class turns into NoClassDefFoundError, an Error that callers of the static
     * initialiser cannot handle as a checked exception.
     */
    static Class loadClass(String className) {
        Class clazz;

        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }

        return clazz;
    }
}
