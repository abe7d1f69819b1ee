/*
 * Wraps a platform X509Certificate as the library's JCertificate and keeps beside it an ASN1Cert
 * parsed from the certificate's encoded bytes. Instances come from the static from methods, which
 * parse DER through one lazily created X.509 CertificateFactory. The download and load methods
 * fetch bytes through JSSLUtils and then call from. Subject and issuer names, alternative names,
 * basic constraints and key-usage flags are read on first request and cached in instance fields.
 * checkIssuer, checkSignature and checkValidity test one certificate against a candidate issuer or
 * the current time.
 */
package com.elvinex.jssl.jcrypto;

import com.elvinex.jcrypto.asn1.ASN1OctetString;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jpkiplus.x509.extensions.ExtendedKeyUsage;
import com.elvinex.jpkiplus.x509.extensions.IssuerAltName;
import com.elvinex.jpkiplus.x509.extensions.SubjectAltName;
import com.elvinex.jssl.impl.ASN1Cert;
import com.elvinex.jssl.impl.JCertificate;
import com.elvinex.jssl.impl.JPublicKey;
import com.elvinex.jssl.impl.SSLException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;

public class JSSLCertificate implements JCertificate
{
    /**
     * Package-visible, so checkSignature can read the issuer's wrapped certificate directly.
     */
    X509Certificate x509;
    ASN1Cert asn1Cert;
    private boolean subjectNameLoaded, issuerNameLoaded;
    private String subjectName,issuerName;
    /**
     * The Loaded flags let a null text, which means the extension is absent, be cached. A decoding
     * failure leaves the flag unset, so the next call tries again.
     */
    private boolean subjectAltNameLoaded, issuerAltNameLoaded;
    private String subjectAltNameText,issuerAltNameText;

    private static final String OID_BasicConstraints = "2.5.29.19";
    private static final String OID_ExtendedKeyUsage = "2.5.29.37";

    private static final String OID_SubjectAltName = "2.5.29.17";
    private static final String OID_IssuerAltName = "2.5.29.18";

    /**
     * Bit i matches entry i of X509Certificate.getKeyUsage(), so digitalSignature is 1 and
     * decipherOnly is 256. The two extended-usage bits sit far above bit 8 and cannot collide with
     * these.
     */
    public static final int KEY_USAGE_DIGITAL_SIGNATURE = 1;
    public static final int KEY_USAGE_NON_REPUDIATION = 2;
    public static final int KEY_USAGE_KEY_ENCIPHERMENT = 4;
    public static final int KEY_USAGE_DATA_ENCIPHERMENT = 8;
    public static final int KEY_USAGE_KEY_AGREEMENT = 16;
    public static final int KEY_USAGE_KEY_CERT_SIGN = 32;
    public static final int KEY_USAGE_CRL_SIGN = 64;
    public static final int KEY_USAGE_ENCIPHER_ONLY = 128;
    public static final int KEY_USAGE_DECIPHER_ONLY = 256;
    public static final int EXT_KEY_USAGE_SERVER_AUTHENTICATION = 0x10000;
    public static final int EXT_KEY_USAGE_CLIENT_AUTHENTICATION = 0x20000;
    /**
     * Cached result of getKeyUsage; 0 means the value has not been computed yet.
     */
    int usage;
    /**
     * The sentinel -10 means basic constraints have not been read; getBasicConstraints replaces it
     * with -2 or the platform value.
     */
    int caLength = -10;

    public JSSLCertificate(X509Certificate x509) throws SSLException
    {
        try
        {
            this.x509 = x509;
            // The encoded form is captured once here, and toDER later reads from this ASN1Cert.
            asn1Cert=new ASN1Cert(this.x509.getEncoded());
        }
        catch (Exception e)
        {
            throw new SSLException("Error processing certificate",e);
        }
    }

    public boolean checkIssuer(JSSLCertificate issuer) throws SSLException
    {
        // Compares the DN strings from getName(), so two names with the same meaning but different
        // formatting count as a mismatch.
        return issuer.getSubjectName().equals(getIssuerName());
    }

    /**
     * Never returns false: any failure, whether a bad signature, an unusable key or an unsupported
     * algorithm, is thrown as an SSLException.
     */
    public boolean checkSignature(JSSLCertificate issuer) throws SSLException
    {
        try
        {
            x509.verify(issuer.x509.getPublicKey());
            return true;
        }
        catch (Exception e)
        {
            throw new SSLException("Signature Verification Error",e);
        }
    }

    /**
     * Returns -1 before notBefore, 1 after notAfter and 0 in between. Both bounds count as valid,
     * because before and after are strict comparisons.
     */
    public int checkValidity() throws SSLException
    {
        Date now=new Date();

        if (now.before(getValidFrom()))
            return -1;
        if (now.after(getValidUntil()))
            return 1;
        return 0;
    }


    /**
        Downloads a certificate from a URL.
        *
        @param url The URL
        @return The certificate.
        @exception java.io.IOException Could not download the certificate
    **/
    public static JSSLCertificate download(URL url) throws IOException
    {
        return from(JSSLUtils.download(url));
    }

    /**
        Initializes a {@link JCertificate} from a byte array containing the certificate
        in DER format.
        *
        @param der The byte array.
        @exception com.elvinex.jssl.impl.SSLException Could not parse the certificate.
        @return The certificate
    **/
    public static JSSLCertificate from(byte[] der) throws SSLException
    {
        // A null array throws NullPointerException at der.length before the try in the overload,
        // so it is not wrapped in an SSLException.
        return from(der,0,der.length);
    }

    /**
     * Created on first use in from and shared by every later call.
     */
    private static CertificateFactory factory;
    /**
        Initializes a {@link JCertificate} from a byte array containing the certificate
            in DER format.
        *
        @param buffer The byte array.
        @param off The start of the certificate in the byte array.
        @param len The length of the certificate in the byte array
        @exception com.elvinex.jssl.impl.SSLException Could not parse the certificate.
        @return The certificate
    **/
    public static JSSLCertificate from(byte[] buffer,int off,int len) throws SSLException
    {
        try
        {
            if (factory==null)
                factory=CertificateFactory.getInstance("X.509");
            // Parses only len bytes starting at off; any parse or factory failure becomes an
            // SSLException.
            X509Certificate cert=(X509Certificate)factory.generateCertificate(
                                    new ByteArrayInputStream(buffer,off,len));
            return new JSSLCertificate(cert);
        }
        catch (Exception e)
        {
            throw new SSLException("Error converting byteArray to Certificate",e);
        }
    }
    ASN1Cert getASN1Cert()
    {
        return asn1Cert;
    }

    public int getBasicConstraints()  throws SSLException
    {
        // Example: a certificate with no basicConstraints extension gives -2, a non-CA extension
        // gives -1 from the platform, and a CA gives its path length limit. Because absence maps
        // to -2, it stays distinct from -1.
        if (caLength==-10)
        {
            // read basic constraints
            byte[] constraintsSequence=null;
            if (x509.getExtensionValue(OID_BasicConstraints)==null)
                caLength=-2;
            else
                caLength=x509.getBasicConstraints();
        }
        return caLength;
    }

    public X509Certificate getCertificate()
    {
        return x509;
    }

    public String getIssuerAltName() throws SSLException
    {
        if (!issuerAltNameLoaded)
        {
            byte[] extensionData=null;
            // getExtensionValue returns the extension wrapped in a DER OCTET STRING; toOctetString
            // decodes that outer layer before IssuerAltName receives it.
            if ((extensionData=x509.getExtensionValue(OID_IssuerAltName))!=null)
            {
                try
                {
                    IssuerAltName ext=new IssuerAltName();
                    ext.setExtensionValue(toOctetString(extensionData));
                    issuerAltNameText=ext.getGeneralNames().toString();
                }
                catch (Exception e)
                {
                    throw new SSLException("Error processing issuer alt name extension",e);
                }
            }
            // Set only after a successful decode or when the extension is absent, so an exception
            // above leaves it false and the next call decodes again.
            issuerAltNameLoaded=true;
        }
        return issuerAltNameText;
    }

    public String getIssuerName() throws SSLException
    {
        if (!issuerNameLoaded)
        {
            issuerName=x509.getIssuerDN().getName();
            issuerNameLoaded=true;
        }
        return issuerName;
    }


    public int getKeyUsage() throws SSLException
    {
        // A computed value of 0 looks the same as "not computed", so such a certificate is read
        // again on every call.
        if (usage==0)
        {
            // read flags
            boolean booleans[]=x509.getKeyUsage();
            // Each true flag at index i sets bit 1<<i; for example, flags true,false,true give 1|4
            // = 5. With no KeyUsage extension, all nine bits are set (511).
            if (booleans!=null)
            {
                for (int i=0;i<booleans.length;i++)
                if (booleans[i])
                    usage |= 1<<i;
            }
            else
                usage=511;


            // read purpose list
            byte[] purposeList=x509.getExtensionValue(OID_ExtendedKeyUsage);
            // no extended key usage: both purposes allowed
            if (purposeList == null)
                 usage |= (EXT_KEY_USAGE_CLIENT_AUTHENTICATION | EXT_KEY_USAGE_SERVER_AUTHENTICATION);
            else
            {
                // Index 0 sets the server bit and index 1 sets the client bit. With no extension
                // both bits are added, so a certificate with neither extension yields 511 |
                // 0x30000 = 0x301FF.
                try
                {
                    ExtendedKeyUsage ext=new ExtendedKeyUsage();
                    ext.setExtensionValue(toOctetString(purposeList));
                    if (ext.getKeyUsage(0))
                        usage |= EXT_KEY_USAGE_SERVER_AUTHENTICATION;
                    if (ext.getKeyUsage(1))
                        usage |= EXT_KEY_USAGE_CLIENT_AUTHENTICATION;
                }
                catch (Exception e)
                {
                    throw new SSLException("Error processing extended key usage extension",e);
                }
            }
        }
        return usage;
    }

    public JPublicKey getPublicKey() throws SSLException
    {
        // Builds a new JSSLPublicKey wrapper on every call.
        return new JSSLPublicKey(x509.getPublicKey());
    }

    public String getSubjectAltName() throws SSLException
    {
        if (!subjectAltNameLoaded)
        {
            byte[] extensionData=null;
            if ((extensionData=x509.getExtensionValue(OID_SubjectAltName))!=null)
            {
                try
                {
                    SubjectAltName ext=new SubjectAltName();
                    ext.setExtensionValue(toOctetString(extensionData));
                    subjectAltNameText=ext.getGeneralNames().toString();
                }
                catch (Exception e)
                {
                    throw new SSLException("Error processing subject alt name extension",e);
                }
            }
            // Same caching rule as the issuer alternative name: absence is cached, and a decode
            // failure is tried again.
            subjectAltNameLoaded=true;
        }
        return subjectAltNameText;
    }

    public String getSubjectName() throws SSLException
    {
        if (!subjectNameLoaded)
        {
            // Cached after the first read; checkIssuer compares this string with another
            // certificate's issuer name.
            subjectName=x509.getSubjectDN().getName();
            subjectNameLoaded=true;
        }
        return subjectName;

    }

    /**
     * checkValidity compares the current time against this date and getValidUntil.
     */
    public Date getValidFrom()
    {
        return x509.getNotBefore();
    }


    public Date getValidUntil()
    {
        return x509.getNotAfter();
    }


    /**
        Loads a certificate from disk.
        *
        @param file The location of the certificate file on disk
        @exception java.io.IOException Could not load the certificate
        @return The certificate
    **/
    public static JSSLCertificate load(File file) throws IOException
    {
        // Reads the file through JSSLUtils and parses the whole byte array as DER.
        return from(JSSLUtils.load(file));
    }

    /**
        Loads a certificate from disk.
        *
        @param path The location of the certificate file on disk
        @exception java.io.IOException Could not load the certificate
        @return The certificate
    **/
    public static JSSLCertificate load(String path) throws IOException
    {
        return load(new File(path));
    }

    public boolean mayEncrypt() throws SSLException
    {
        // True for any certificate without a KeyUsage extension, because getKeyUsage then sets all
        // nine basic bits.
        return (getKeyUsage() & KEY_USAGE_KEY_ENCIPHERMENT)!=0;
    }


    /**
     * Decodes the DER OCTET STRING from getExtensionValue into the wrapper that the extension
     * classes accept. A value of another type fails the cast, and the callers wrap that failure in
     * SSLException.
     */
    private ASN1OctetString toOctetString(byte[] octetString)  throws Exception
    {
        return (ASN1OctetString)DERCoder.decode(octetString);
    }

    /**
     * Reads from the ASN1Cert built at construction from the platform's encoded bytes.
     */
    public byte[] toDER() throws SSLException
    {
        return asn1Cert.getCert();
    }
}
