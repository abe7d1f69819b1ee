/*
 * Reads a PKCS#10 certificate request, an optional CA certificate and a PKCS#8 private key named
 * on the command line. It adds key usage, extended key usage, basic constraints and key identifier
 * extensions to the request, signs it into an X.509 certificate, and writes that certificate out
 * in PEM or DER form. parseArgs fills the static fields from the arguments and checks the required
 * ones. main then reads those fields in a fixed sequence: random generator, request signature
 * check, CA-derived values, extensions, validity, signing and storing. error, syntaxError and
 * syntaxHelp end the process, so a failure reported through them stops the run at that step.
 */
package com.elvinex.jca;

import com.elvinex.jcert.JCertBlock;
import com.elvinex.jcert.JCertCertificate;
import com.elvinex.jcert.JCertKeyType;
import com.elvinex.jcert.JCertPrivateKey;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.provider.JCRYPTO;
import com.elvinex.jcrypto.utils.OIDs;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509CertRequest;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509Certificate;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509CertificateGenerator;
import com.elvinex.jpkiplus.x509.Name;
import com.elvinex.jpkiplus.x509.extensions.AuthorityKeyIdentifier;
import com.elvinex.jpkiplus.x509.extensions.BasicConstraints;
import com.elvinex.jpkiplus.x509.extensions.ExtendedKeyUsage;
import com.elvinex.jpkiplus.x509.extensions.Extension;
import com.elvinex.jpkiplus.x509.extensions.IssuerAltName;
import com.elvinex.jpkiplus.x509.extensions.KeyUsage;
import com.elvinex.jpkiplus.x509.extensions.SubjectAltName;
import com.elvinex.jpkiplus.x509.extensions.SubjectKeyIdentifier;
import com.elvinex.jpkiplus.x509.utils.GeneralNames;
import com.elvinex.jpkiplus.x509.utils.Validity;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Calendar;
import java.util.Date;

/**
 * Sign a PKCS#10 certificate request, producing a certificate.
 *
 */
public class CertSign
{
    /**
     * Encoding constants.
     */
    private static final int ENCODING_DER        = 1;
    /**
     * The encoding constants start at 1 so that the value 0 in enc can mean no -en option has been
     * seen yet; parseArgs replaces 0 with ENCODING_PEM after its loop.
     */
    private static final int ENCODING_PEM        = 2;
    
    /**
     * Default amount of seed data.
     */
    private static final int RND_BYTES           = 20;

    /**
     * Key usage flags.
     */
    private static final int KU_DIG_SIG          = 0x00000001;
    /**
     * Each key usage flag is its own bit, so the letters of one -ku parameter can be ORed into ku;
     * this bit order differs from the X.509 bit positions main maps the flags to.
     */
    private static final int KU_KEY_ENC          = 0x00000002;
    private static final int KU_KEY_CRT          = 0x00000004;
    private static final int KU_CRL_SIG          = 0x00000008;
    private static final int KU_KEY_AGR          = 0x00000010;
    private static final int KU_DAT_ENC          = 0x00000020;

    /**
     * Extended key usage flags.
     */
    private static final int EXT_KU_CLIENT       = 0x00000001;
    /**
     * The two extended key usage flags are separate bits, so "-eku sc" gives eku = 3 and main adds
     * both usages.
     */
    private static final int EXT_KU_SERVER       = 0x00000002;

    /**
     * Knowledge of the input certificate request.
     */
    private static JCRYPTO_X509CertRequest      req  = null;

    /**
     * Knowledge of the CA certificate of this CertSign.
     */
    private static JCertCertificate             ca   = null;

    /**
     * Knowledge of the private key of this CertSign, which signs the request.
     */
    private static JCertPrivateKey              key  = null;

    /**
     * Key usage extension.
     */
    private static int                          ku   = -1;

    /**
     * Extended key usage extension.
     */
    private static int                          eku  = -1;

    /**
     * Basic constraints extension.
     */
    private static int                          bc   = -1;

    /**
     * Encoding of certificate.
     */
    private static int                          enc  = 0;

    /**
     * URI of output certificate.
     */
    private static String                       cert = null;

    /**
     * Seed source for random number generation.
     */
    private static byte[]                       seed = null;

    /**
     * Indication to remain quiet.
     */
    private static boolean                      quiet = false;

    /**
     * Indication of debug.
     */
    private static boolean                      debug = false;

    /**
     * Display an error and exit.
     */
    private static void error (String msg, Throwable ex)
    {
        // error never returns, because it ends the JVM with status 1; code after a catch block
        // that calls error can therefore use the values its try block was meant to set.
        System.err.println ("Error: " + msg);
        // A stack trace appears only if -d was parsed before the failure, so a file that fails to
        // load while parsing an option placed earlier than -d prints just the message.
        if (debug && ex != null)
            ex.printStackTrace (System.err);
        System.exit (1);
    }

    /**
     * File <code>URI</code> shortcut.
     */
    private static URL furl (String file) throws MalformedURLException
    {
        // Every URI argument except a seed path without a colon passes through here, so it is
        // treated as a local path and turned into a file URL by File.toURL, with relative paths
        // resolved against the working directory.
        return new File (file).toURL ();
    }

    /**
     * Main routine - perform a signing operation.
     */
    public static void main (String[] args)
    {
        // default inclusion of JCRYPTO priority 1
        Security.insertProviderAt (new JCRYPTO (), 1);

        // Arguments are parsed after JCRYPTO has been inserted at position 1, so any -pr provider
        // added by Security.addProvider goes to the end of the provider list, after JCRYPTO.
        parseArgs (args);

        if (!quiet)
        {
            // Each progress message is flushed at once because print leaves the line unfinished,
            // and the next step may take time or end the process with an error.
            System.out.print ("CertSign: "); System.out.flush ();
        }

        // initialise random number generator
        SecureRandom rnd = null;
        try
        {
            // The "BBS" algorithm must come from an installed provider; if none offers it,
            // getInstance throws and the run stops here.
            rnd = SecureRandom.getInstance ("BBS");
            // Without a -se option the seed is RND_BYTES (20) bytes from SecureRandom.getSeed;
            // with -se, the bytes read in parseArgs are used instead.
            if (seed == null)
                seed = SecureRandom.getSeed (RND_BYTES);
            rnd.setSeed (seed);
        }
        catch (Exception ex)
        {
            error ("Initialisation error: " + ex.getMessage (), ex);
        }

        if (!quiet)
        {
            System.out.print ("Cert request... "); System.out.flush ();
        }

        // check signature if present...
        try
        {
            // An unsigned request is accepted without any check; only a signed one is verified,
            // and both a false result and an exception end the run.
            if (req.isSigned ()  &&  !req.verify ())
                error ("Certificate request signature check failed.", null);
        }
        catch (Exception ex)
        {
            error ("Certificate request signature check failed: " + ex.getMessage (), ex);
        }

        // values that may come from CA cert
        Name dn         = null;
        // dn becomes the issuer name handed to the certificate generator; san and aki stay null
        // unless a CA certificate supplies them, and each null skips its extension further down.
        GeneralNames san    = null;
        byte[] aki      = null;

        // The default validity runs from now to the same time of day one calendar year later; for
        // example, a request signed at 10:00 gets an end time of 10:00 a year on.
        Date fm         = new Date ();
        Calendar cal    = Calendar.getInstance ();
        cal.setTime (fm);
        cal.set (Calendar.YEAR, cal.get (Calendar.YEAR) + 1);   // 1 year default
        Date to         = cal.getTime ();
        // cfm and cto hold the CA certificate's validity bounds and stay null without a CA,
        // leaving the one-year default untouched.
        Date cfm        = null;
        Date cto        = null;
        
        // Without -ca the issuer name is the request's own subject, while the signature still
        // comes from the -p8 key.
        if (ca == null)
        {
            // Subject == Issuer
            dn = req.getName ();
        }
        else
        {
            if (!quiet)
            {
                System.out.print ("CA... "); System.out.flush ();
            }
            try
            {
                // The issuer name is rebuilt from the string form of the CA certificate's subject
                // DN.
                dn = new Name (ca.getCertificate ().getSubjectDN ().getName ());
                
                // The cast expects the loaded CA certificate to be a JCRYPTO_X509Certificate; if
                // it is not, the ClassCastException reaches the catch below and ends the run.
                SubjectAltName s = ((JCRYPTO_X509Certificate)ca.getCertificate ()).getSubjectAltName ();
                if (s != null)
                    san = s.getGeneralNames ();
                
                // The CA's subject key identifier is carried over as the new certificate's
                // authority key identifier; a CA certificate without that extension yields no
                // authority key identifier.
                SubjectKeyIdentifier a = (SubjectKeyIdentifier)
                    ((JCRYPTO_X509Certificate)ca.getCertificate ()).
                        getExtension (OIDs.subjectKeyIdentifier);
                if (a != null)
                    aki = a.getKeyIdentifier ();
                
                // The CA validity window is read from the JCertCertificate wrapper and is used
                // later to clip fm and to.
                cfm = ca.getValidFrom ();
                cto = ca.getValidUntil ();
            }
            catch (Exception ex)
            {
                error ("Error processing CA certificate: " + ex.getMessage (), ex);
            }
        }
        
        if (!quiet)
        {
            System.out.print ("Certificate... "); System.out.flush ();
        }
        // new_cert stays null only if the try block fails, and error has then already ended the
        // process, so the storing step never sees null.
        JCRYPTO_X509Certificate new_cert = null;
        try
        {
            // ku is -1 when -ku was not given. An empty -ku parameter leaves ku at 0 and still
            // adds a critical KeyUsage with no bit set. Example: "-ku sc" gives ku = 0x5, so
            // fields 0 and 5 are set.
            if (ku != -1)
            {
                // field numbers are the X.509 KeyUsage bit positions
                KeyUsage ext = new KeyUsage ();
                // Key usage is the only extension marked critical here; all the others are added
                // as non-critical.
                ext.setCritical (true);
                if ((ku & KU_DIG_SIG) != 0)
                    ext.setField (0, true);     // digitalSignature
                if ((ku & KU_KEY_ENC) != 0)
                    ext.setField (2, true);     // keyEncipherment
                if ((ku & KU_KEY_CRT) != 0)
                    ext.setField (5, true);     // keyCertSign
                if ((ku & KU_CRL_SIG) != 0)
                    ext.setField (6, true);     // cRLSign
                if ((ku & KU_KEY_AGR) != 0)
                    ext.setField (4, true);     // keyAgreement
                if ((ku & KU_DAT_ENC) != 0)
                    ext.setField (3, true);     // dataEncipherment
                // Extensions are attached to the request object itself, which is then handed to
                // the generator's sign call.
                req.addExtension (ext);
            }
            
            // For example, "-eku s" alone gives eku = 2, so only server authentication is added.
            if (eku != -1)
            {
                ExtendedKeyUsage ext = new ExtendedKeyUsage ();
                ext.setCritical (false);
                if ((eku & EXT_KU_SERVER) != 0)
                    ext.addKeyUsage (0);        // server authentication
                if ((eku & EXT_KU_CLIENT) != 0)
                    ext.addKeyUsage (1);        // client authentication
                req.addExtension (ext);
            }
            
            if (bc != -1)
            {
                // The depth comes straight from the integer parsed for -bc; a negative value
                // cannot arrive here, because a parameter starting with "-" is rejected as
                // missing.
                Extension ext = new BasicConstraints (true, bc);
                ext.setCritical (false);
                req.addExtension (ext);
            }
            
            // Subject Key Identifier
            SubjectKeyIdentifier ext = new SubjectKeyIdentifier (req.getPublicKey ());
            // The subject key identifier is computed from the request's public key and is added
            // regardless of the options given.
            ext.setCritical (false);
            req.addExtension (ext);
            
            // Copy the CA cert's Subject Alternative Name as Issuer Alternative Name
            if (san != null)
            {
                // The CA's subject alternative names are reused unchanged as the issuer
                // alternative name; with no CA, or a CA without that extension, san is null and
                // this is skipped.
                Extension f = new IssuerAltName (san);
                f.setCritical (false);
                req.addExtension (f);
                
            }
            
            // Finally add Authority Key Identifier from CA cert
            // if present in CA cert 
            if (aki != null)
            {
                Extension f = new AuthorityKeyIdentifier (aki);
                f.setCritical (false);
                req.addExtension (f);
            }
            
            // adjust validity to possible CA validity
            if (cfm != null  &&  fm.before (cfm))
                fm = cfm;
            // The end is pulled back to the CA's end; for example, a CA that expires in six months
            // limits the new certificate to six months instead of a year. The line above likewise
            // moves the start forward to a CA start that lies after now.
            if (cto != null  &&  to.after (cto))
                to = cto;
            
            // X509CertificateGenerator
            ASN1ObjectIdentifier hash = null;
            // The digest is chosen from the signing key's type, not the request's key; RSA and DSA
            // both map to the SHA-1 identifier.
            switch (key.getType ().getID ())
            {
            case JCertKeyType._RSA:
                hash = OIDs.sha1;
                break;
                
            case JCertKeyType._DSA:
                hash = OIDs.sha1;
                break;
                
            // error exits the process, so hash is never null when the generator is built.
            default:
                error ("Unsupported private key type: " + key.getType (), null);
                break;
            }
            // The generator is given the -p8 private key, the issuer name dn, the chosen digest,
            // the key's own provider and the seeded rnd.
            JCRYPTO_X509CertificateGenerator xgen =
                new JCRYPTO_X509CertificateGenerator (
                key.getPrivateKey (), dn, hash, key.getProvider (), rnd, null);
            
            // create a new serial number
            BigInteger serial = BigInteger.valueOf (System.currentTimeMillis ());
            // The serial above is the current time in milliseconds, so it follows the signing
            // time; the validity spans fm to to after the CA clipping.
            Validity valid = new Validity (fm, to);
            
            // and finally sign!
            new_cert = xgen.sign (
                req, serial, valid, null, true, null);
        }
        catch (Exception ex)
        {
            // Any exception while building extensions, creating the generator or signing ends the
            // run here.
            error ("Error generating certificate: " + ex.getMessage (), ex);
        }

        if (!quiet)
        {
            System.out.print ("Storing... "); System.out.flush ();
        }
        
        // store resulting certificate
        try
        {
            // The boolean selects PEM when enc is ENCODING_PEM and DER otherwise; by now parseArgs
            // has made enc one of the two.
            byte[] b = Encode.x509 (
                new JCertCertificate (new_cert), enc == ENCODING_PEM);
            // The encoded bytes are written to the -ce path after furl turns it into a file URL.
            JCertBlock.upload (b, furl (cert));
        }
        catch (Exception ex)
        {
            error ("Error storing -cert " + cert + ": " + ex.getMessage (), ex);
        }

        // "OK." finishes the progress line started at the beginning; with -q nothing at all is
        // printed on success.
        if (!quiet)
            System.out.println ("OK.");
    }

    /**
     * Parse the argument line to the <code>main</code> routine, and act on it.
     */
    private static void parseArgs (String[] args)
    {
        // Each option advances i past its own parameters, so the loop resumes at the next
        // unconsumed argument.
        int i = 0;
        int len = args.length;
        while (i < len)
        {
            String s = args[i++];

            // seopt matches any argument that starts with "-p" and ends with "10", such as "-p10"
            // or "-pkcs10", in any letter case.
            if (seopt (s, "p", "10"))
            {
                // Each single-valued option is rejected on its second appearance; the repeat is
                // detected because its field no longer holds its initial value.
                if (req != null)
                    syntaxError ("Argument " + s + " already specified.");
                // A following argument that starts with "-" counts as the next option rather than
                // as a value, so a missing value is reported here instead of an option being
                // swallowed.
                if (i >= len  ||  args[i].startsWith ("-"))
                    syntaxError ("Missing parameter to " + s + ".");
                String uri = args[i++];
                // The request bytes are downloaded and decoded by Encode.pkcs10; a failure ends
                // the run during parsing, before main prints anything.
                try { req = Encode.pkcs10 (JCertBlock.download (furl (uri))); }
                catch (Exception ex) { error ("Error retrieving " + s + 
                    " " + uri + ": " + ex.getMessage (), ex); }
            }
            else
                if (sopt (s, "ca"))
                {
                    if (ca != null)
                        syntaxError ("Argument " + s + " already specified.");
                    if (i >= len  ||  args[i].startsWith ("-"))
                        syntaxError ("Missing parameter to " + s + ".");
                    String uri = args[i++];
                    // The CA certificate is only loaded here; main reads its subject, extensions
                    // and validity later.
                    try { ca = JCertCertificate.download (furl (uri)); }
                    catch (Exception ex) { error ("Error retrieving " + s + 
                        " " + uri + ": " + ex.getMessage (), ex); }
                }
                else
                    if (seopt (s, "p", "8"))
                    {
                        if (key != null)
                            syntaxError ("Argument " + s + " already specified.");
                        if (i >= len  ||  args[i].startsWith ("-"))
                            syntaxError ("Missing parameter(s) to " + s + ".");
                        // The passphrase is optional and is taken only if the next argument does
                        // not start with "-", so a passphrase beginning with "-" is parsed as an
                        // option instead.
                        String uri  = args[i++];
                        String pass = null;
                        if (i < len  &&  !args[i].startsWith ("-"))
                            pass = args[i++];
                        // pass stays null when no passphrase follows, and is passed to
                        // downloadPKCS8 as null.
                        try { key = JCertPrivateKey.downloadPKCS8 (furl (uri), pass); }
                        catch (Exception ex) { error ("Error retrieving " + s + 
                            " " + uri + ": " + ex.getMessage (), ex); }
                    }
                    else
                        if (sopt (s, "ku"))
                        {
                            if (ku != -1)
                                syntaxError ("Argument " + s + " already specified.");
                            if (i >= len  ||  args[i].startsWith ("-"))
                                syntaxError ("Missing parameter to " + s + ".");
                            String x = args[i++];

                            // ku starts at 0 so the letters can be ORed in; for example, "se"
                            // gives KU_DIG_SIG | KU_KEY_ENC = 0x3. A repeated letter has no
                            // further effect, and any other letter ends the run.
                            ku = 0;

                            // possible usages
                            for (int j = 0; j < x.length (); j++)
                                switch (x.charAt (j))
                                {
                                case 's': ku |= KU_DIG_SIG; break;
                                case 'e': ku |= KU_KEY_ENC; break;
                                case 'c': ku |= KU_KEY_CRT; break;
                                case 'r': ku |= KU_CRL_SIG; break;
                                case 'a': ku |= KU_KEY_AGR; break;
                                case 'd': ku |= KU_DAT_ENC; break;
                                default:
                                    syntaxError ("Invalid parameter: " + s + " " + x);
                                }
                        }
                        else
                            if (sopt (s, "eku"))
                            {
                                if (eku != -1)
                                    syntaxError ("Argument " + s + " already specified.");
                                if (i >= len  ||  args[i].startsWith ("-"))
                                    syntaxError ("Missing parameter to " + s + ".");
                                String x = args[i++];

                                // eku starts at 0 so the letters can be ORed in; for example, "c"
                                // gives 1 and "cs" gives 3.
                                eku = 0;

                                // possible usages
                                for (int j = 0; j < x.length (); j++)
                                    switch (x.charAt (j))
                                    {
                                    case 's': eku |= EXT_KU_SERVER; break;
                                    case 'c': eku |= EXT_KU_CLIENT; break;
                                    default:
                                        syntaxError ("Invalid parameter: " + s + " " + x);
                                    }
                            }
                            else
                                if (sopt (s, "bc"))
                                {
                                    if (bc != -1)
                                        syntaxError ("Argument " + s + " already specified.");
                                    if (i >= len  ||  args[i].startsWith ("-"))
                                        syntaxError ("Missing parameter to " + s + ".");
                                    String x = args[i++];

                                    // The depth may be any text Integer.parseInt accepts;
                                    // non-numeric text ends the run with a syntax error.
                                    try { bc = Integer.parseInt (x); }
                                    catch (NumberFormatException ex)
                                    {
                                        syntaxError ("Invalid parameter: " + s + " " + x);
                                    }
                                }
                                else
                                    if (sopt (s, "se"))
                                    {
                                        if (seed != null)
                                            syntaxError ("Argument " + s + " already specified.");
                                        if (i >= len  ||  args[i].startsWith ("-"))
                                            syntaxError ("Missing parameter to " + s + ".");
                                        String uri  = args[i++];
                                        // The byte count defaults to RND_BYTES (20) and is
                                        // replaced only by a following argument that does not
                                        // start with "-".
                                        int bytes = RND_BYTES;
                                        if (i < len  &&  !args[i].startsWith ("-"))
                                        {
                                            String sbytes = args[i++];
                                            try { bytes = Integer.parseInt (sbytes); }
                                            catch (NumberFormatException ex)
                                            {
                                                syntaxError ("Invalid parameter: " + s + 
                                                    " " + uri + " " + sbytes);
                                            }
                                        }
                                        try
                                        {
                                            // file or URL?
                                            if (uri.indexOf (':') < 0)
                                            {
                                                // A source without a colon is opened directly as a
                                                // file and closed in the finally block even if
                                                // reading fails; a source with a colon goes through
                                                // furl and downloadPartial.
                                                FileInputStream fis = new FileInputStream (uri);
                                                try { seed = JCertBlock.readPartial (fis, bytes); }
                                                finally { fis.close (); }
                                            }
                                            else
                                                seed = JCertBlock.downloadPartial (furl (uri), bytes);
                                        }
                                        catch (Exception ex) { error ("Error retrieving " + s + 
                                            " " + uri + ": " + ex.getMessage (), ex); }
                                    }
                                    else
                                        if (sopt (s, "en"))
                                        {
                                            // enc holding 0 means unset, which is what the repeat
                                            // check relies on; the value is compared
                                            // case-insensitively with "der" and "pem".
                                            if (enc != 0)
                                                syntaxError ("Argument " + s + " already specified.");
                                            if (i >= len  ||  args[i].startsWith ("-"))
                                                syntaxError ("Missing parameter to " + s + ".");
                                            String e = args[i++];
                                            if ("der".equalsIgnoreCase (e))
                                                enc = ENCODING_DER;
                                            else
                                                if ("pem".equalsIgnoreCase (e))
                                                    enc = ENCODING_PEM;
                                                else
                                                    syntaxError ("Invalid parameter: " + s + " " + e);
                                        }
                                        else
                                            if (sopt (s, "ce"))
                                            {
                                                if (cert != null)
                                                    syntaxError ("Argument " + s + " already specified.");
                                                if (i >= len  ||  args[i].startsWith ("-"))
                                                    syntaxError ("Missing parameter to " + s + ".");
                                                // The output path is stored as given and is used
                                                // only when main stores the certificate.
                                                cert = args[i++];
                                            }
                                            else
                                                if (sopt (s, "h"))
                                                    syntaxHelp ();
                                                else
                                                    if (sopt (s, "d"))
                                                    {
                                                        // -d, like -q, takes no parameter; a second
                                                        // occurrence is a syntax error.
                                                        if (debug)
                                                            syntaxError ("Argument " + s + " already specified.");
                                                        debug = true;
                                                    }
                                                    else
                                                        if (sopt (s, "q"))
                                                        {
                                                            if (quiet)
                                                                syntaxError ("Argument " + s + " already specified.");
                                                            quiet = true;
                                                        }
                                                        else
                                                            if (sopt (s, "pr"))
                                                            {
                                                                // Unlike the other options, -pr checks only that an
                                                                // argument follows, so its class name is taken even
                                                                // if it starts with "-". It has no repeat check, so
                                                                // several providers can be added.
                                                                if (i >= len)
                                                                    syntaxError ("Missing parameter to " + s + ".");
                                                                String pr = args[i++];
                                                                try
                                                                {
                                                                    // The class is loaded by name and needs an
                                                                    // accessible no-argument constructor and must be a
                                                                    // Provider; otherwise the exception or the failed
                                                                    // cast ends the run.
                                                                    Provider p = (Provider)(Class.forName (pr).newInstance ());
                                                                    Security.addProvider (p);
                                                                }
                                                                catch (Exception ex)
                                                                {
                                                                    error ("Error installing provider " + pr + ": " + ex.getMessage (), ex);
                                                                }
                                                            }
                                                            else
                                                                syntaxError ("Unknown argument: " + s);
        }

        // These checks run after the whole loop, so the required options may appear in any order;
        // -ca, -ku, -eku, -bc, -se and -pr stay optional.
        if (req == null)
            syntaxError ("No certificate request specified.");
        if (key == null)
            syntaxError ("No private key specified.");
        // Output defaults to PEM when -en was not given.
        if (enc == 0)
            enc = ENCODING_PEM;
        if (cert == null)
            syntaxError ("No certificate output specified.");
    }

    /**
     * Compare command line argument with option syntax ('-option param').
     */
    private static boolean seopt (String s, String a1, String a2)
    {
        // seopt requires "-" plus a1 at the front and a2 at the end, case-insensitively, with
        // anything between. The length test needs at least one character more than a1 and a2
        // together, so the dash, prefix and suffix cannot overlap and both substring calls stay in
        // range. Example: "-p8" has length 3 > 1 + 1 and yields "p" and "8", while "-p" fails the
        // length test.
        int l  = s.length ();
        int l1 = a1.length ();
        int l2 = a2.length ();
        return l > l1 + l2  &&
            s.startsWith ("-")  &&
            s.substring (1, 1 + l1).equalsIgnoreCase (a1)  &&
            s.substring (l - l2).equalsIgnoreCase (a2);
    }

    /**
     * Compare command line argument with option syntax ('-option').
     */
    private static boolean sopt (String s, String a1)
    {
        // sopt compares only the prefix, so any argument beginning with the option letters counts,
        // such as "-debug" or "-dx" for "d". The length test keeps substring in range: "-d"
        // (length 2) passes for "d", while "-" alone fails.
        int l  = s.length ();
        int l1 = a1.length ();
        return l > l1  &&
            s.startsWith ("-")  &&
            s.substring (1, 1 + l1).equalsIgnoreCase (a1);
    }

    /**
     * Syntax error...
     */
    private static void syntaxError (String msg)
    {
        // The message is printed with a short usage line and the process exits with status 1, so
        // parsing never continues past a bad argument.
        System.err.println (
            "Error:\n  " + msg + "\n" +
            "Syntax:\n  CertSign {options} (-help for details)");
        System.exit (1);
    }

    /**
     * Syntax help...
     */
    private static void syntaxHelp ()
    {
        // The help text shows the long spellings; parsing compares only the prefix, plus the
        // suffix for -p10 and -p8, so the parenthesised parts may be left out.
        System.out.println (
            "Syntax:\n  CertSign {options}\n" +
            "Options:\n" +
            "  -p(kcs)10 <uri>\n" +
            "      certificate request\n" +
            "  -ca(Certificate) <uri>\n" +
            "      CA certificate (default: self-signed)\n" +
            "  -p(kcs)8 <uri> [<passphrase>]\n" +
            "      signing private key and passphrase\n" +
            "  -ku(Ext) (s|e|c|r|d)+\n" +
            "      key usage\n" +
            "  -eku(Ext) (c|s)+\n" +
            "      extended key usage\n" +
            "  -bc(Ext) <depth>+\n" +
            "      basic constraints\n" +
            "  -en(coding) (pem|der)\n" +
            "      output encoding (default: PEM)\n" +
            "  -ce(rtificate) <uri>\n" +
            "      certificate output\n" +
            "  -se(ed) <uri> [<bytes>]\n" +
            "      random seed source and optional" +
            " length (default: SecureRandom " + RND_BYTES + ")\n" +
            "  -pr(ovider) <classname>\n" +
            "      additional security provider class\n" +
            "  -q(uiet)\n" +
            "      suppress progress messages\n" +
            "  -d(ebug)\n" +
            "      print full error stack traces\n" +
            "  -h(elp)\n" +
            "      print this help message");
        // Help exits with status 0 at once, so arguments after -h are never parsed and the
        // required-option checks do not run.
        System.exit (0);
    }
}
