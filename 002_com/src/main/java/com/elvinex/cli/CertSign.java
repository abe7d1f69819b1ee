/*
 * Builds an X.509 certificate from a PKCS#10 request read from disk and writes it out, driven by
 * command-line options. parseArgs fills instance fields from argv and uses sentinel values to tell
 * unset options apart. execute then reads the request, the optional CA certificate and the PKCS#8
 * signing key, adds the extensions chosen by the flags, and signs. When no CA certificate is
 * given, the issuer name is copied from the request, so the result is self-signed under the
 * supplied key. main runs the library initialisation, then parseArgs, then execute, and execute
 * relies on the defaults that parseArgs fills in after its loop.
 */
package com.elvinex.cli;

import com.elvinex.jcrypto.JCryptoInit;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jcrypto.provider.spec.PKCS8EncryptedKeySpec;
import com.elvinex.jcrypto.utils.OIDs;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509CertRequest;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509Certificate;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509CertificateGenerator;
import com.elvinex.jpkiplus.x509.Name;
import com.elvinex.jpkiplus.x509.extensions.AuthorityKeyIdentifier;
import com.elvinex.jpkiplus.x509.extensions.BasicConstraints;
import com.elvinex.jpkiplus.x509.extensions.ExtendedKeyUsage;
import com.elvinex.jpkiplus.x509.extensions.IssuerAltName;
import com.elvinex.jpkiplus.x509.extensions.KeyUsage;
import com.elvinex.jpkiplus.x509.extensions.SubjectAltName;
import com.elvinex.jpkiplus.x509.extensions.SubjectKeyIdentifier;
import com.elvinex.jpkiplus.x509.utils.GeneralNames;
import com.elvinex.jpkiplus.x509.utils.Validity;

import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.EncodedKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Calendar;
import java.util.Date;

/**
 * Single-run command object whose fields carry the parsed options from parseArgs into execute, so
 * each instance serves one invocation.
 */
public class CertSign
{

/*******************
 * Utility stuff.
 *******************/

    private Util util = new Util
        (SYNTAX, HELP, VERSION);

/*******************
 * Arguments.
 *******************/

    private String req = null, ca = null, key = null, pp = null;
    /**
     * Sentinels: ku and eku stay -1 until their option is seen and then hold an OR of flag bits,
     * while bc uses -2 for unset, -1 for notCA and any value from zero up for a CA depth.
     */
    private int ku = -1, eku = -1, bc = -2, enc = 0;
    private String cert = null;
    private boolean checkSig = true;
    /**
     * -1 means not given; parseArgs replaces it with 1 after the loop, and execute adds the final
     * value to the calendar year of notBefore.
     */
    private int validity = -1;

/*******************
 * Usage flags.
 *******************/

    private static final int KU_DIG_SIG = 0x01, KU_KEY_ENC = 0x02, KU_KEY_CRT = 0x04, KU_CRL_SIG = 0x08, KU_KEY_AGR = 0x10, KU_DAT_ENC = 0x20;
    /**
     * Bit flags for the -ku and -eku letters; execute translates each into a KeyUsage bit position
     * or an ExtendedKeyUsage index, so the values only need to be distinct bits within their group
     * and do not match either encoding.
     */
    private static final int EXT_KU_CLIENT = 0x01, EXT_KU_SERVER = 0x02, EXT_KU_EMAIL = 0x08;

/*******************
 * Various help strings.
 *******************/

    private static final String SYNTAX = "CertSign {options}",
      HELP =
        "Options:\n" +
        "  -pkcs10 <uri>\n" +
        "      certificate request\n" +
        "  -caCertificate <uri>\n" +
        "      CA certificate (default: self-signed)\n" +
        "  -pkcs8 <uri> [<passphrase>]\n" +
        "      signing private key and passphrase\n" +
        "  -(ku|keyUsage) (s|e|c|r|a|d)+\n" +
        "      key usage (sign, enc-key, sign-cert, sign-crl, agree-key, enc-data)\n" +
        "  -(eku|extendedKeyUsage) (c|s|e)+\n" +
        "      extended key usage (SSL client, SSL server, email)\n" +
        "  -(bc|basicConstraints) (notCA|<depth>)+\n" +
        "      basic constraints\n" +
        "  -validity <years>\n" +
        "      validity period (default: 1 year)\n" +
        "  -encoding (PEM|DER)\n" +
        "      output encoding (default: DER)\n" +
        "  -(crt|certificate) <uri>\n" +
        "      certificate output\n" +
        "  -noSignatureCheck\n" +
        "      don't check p10 signatures\n" +
        "  -provider <class-name>\n" +
        "      additional security provider class\n" +
        "  -quiet\n" +
        "      suppress progress messages\n" +
        "  -debug\n" +
        "      print full error stack traces\n" +
        "  -version\n" +
        "      display the version number of this utility and exit\n" +
        "  -help\n" +
        "      print this help message",
      VERSION =
        "CertSign v1.2; Copyright (c) 2003 Example Systems, Ltd; Alex Sample";

/*******************
 *******************
 * Argument handling.
 *******************
 *******************/

    public void parseArgs (String argv [])
    {
        // i is advanced inside the body rather than in the loop header, because options that take
        // parameters consume one or two extra entries.
        for (int i = 0, l = argv.length; i < l;) {
            String arg = argv [i ++];
            // Each branch first rejects a repeated option, then requires a following entry that
            // does not start with a dash, so a missing value is never taken from the next option.
            if (Util.seopt (arg, "pkcs", "10")) {
                if (req != null)
                    util.syntaxError ("Argument " + arg + " already specified.");
                if (i >= l || argv [i].startsWith ("-"))
                    util.syntaxError ("Missing parameter to " + arg + ".");
                req = argv [i ++];
            } else if (Util.sopt (arg, "caCertificate", 2)) {
                if (ca != null)
                    util.syntaxError ("Argument " + arg + " already specified.");
                if (i >= l || argv [i].startsWith ("-"))
                    util.syntaxError ("Missing parameter to " + arg + ".");
                ca = argv [i ++];
            } else if (Util.seopt (arg, "pkcs", "8")) {
                if (key != null)
                    util.syntaxError ("Argument " + arg + " already specified.");
                if (i >= l || argv [i].startsWith ("-"))
                    util.syntaxError ("Missing parameter(s) to " + arg + ".");
                key = argv [i ++];
                // The passphrase is optional: the next entry is taken as one only if it exists and
                // is not an option; otherwise pp stays null and execute reads the key as
                // unencrypted PKCS#8.
                if (i < l && !argv [i].startsWith ("-"))
                    pp = argv [i ++];
            } else if (Util.sopt (arg, "ku", 2) || Util.sopt (arg, "keyUsage", 2)) {
                if (ku != -1)
                    util.syntaxError ("Argument " + arg + " already specified.");
                if (i >= l || argv [i].startsWith ("-"))
                    util.syntaxError ("Missing parameter to " + arg + ".");
                String par = argv [i ++];
                // Setting 0 before scanning leaves the -1 sentinel behind even for an empty
                // parameter, which then counts as given with no bits. Letters are ORed, so repeats
                // are harmless; for example "sc" gives 0x01|0x04 = 0x05.
                ku = 0;
                for (int j = 0; j < par.length (); j ++) {
                    switch (par.charAt (j)) {
                    case 's':
                        ku |= KU_DIG_SIG;
                        break;
                    case 'e':
                        ku |= KU_KEY_ENC;
                        break;
                    case 'c':
                        ku |= KU_KEY_CRT;
                        break;
                    case 'r':
                        ku |= KU_CRL_SIG;
                        break;
                    case 'a':
                        ku |= KU_KEY_AGR;
                        break;
                    case 'd':
                        ku |= KU_DAT_ENC;
                        break;
                    default:
                        // Any unknown letter rejects the whole parameter string, including the
                        // letters already applied.
                        util.syntaxError ("Invalid parameter: " + arg + " " + par);
                    }
                }
            } else if (Util.sopt (arg, "eku", 3) || Util.sopt (arg, "extendedKeyUsage", 2)) {
                if (eku != -1)
                    util.syntaxError ("Argument " + arg + " already specified.");
                if (i >= l || argv [i].startsWith ("-"))
                    util.syntaxError ("Missing parameter to " + arg + ".");
                String par = argv [i ++];
                // Same scheme as ku; for example "cs" gives 0x01|0x02 = 0x03.
                eku = 0;
                for (int j = 0; j < par.length (); j ++) {
                    switch (par.charAt (j)) {
                    case 'c':
                        eku |= EXT_KU_CLIENT;
                        break;
                    case 's':
                        eku |= EXT_KU_SERVER;
                        break;
                    case 'e':
                        eku |= EXT_KU_EMAIL;
                        break;
                    default:
                        util.syntaxError ("Invalid parameter: " + arg + " " + par);
                    }
                }
            } else if (Util.sopt (arg, "bc", 2) || Util.sopt (arg, "basicConstraints", 2)) {
                if (bc != -2)
                    util.syntaxError ("Argument " + arg + " already specified.");
                if (i >= l || argv [i].startsWith ("-"))
                    util.syntaxError ("Missing parameter to " + arg + ".");
                String par = argv [i ++];
                // notCA is matched case-insensitively and maps to -1; anything else must parse as
                // a number.
                if ("notCA".equalsIgnoreCase (par))
                    bc = -1;
                else {
                    try {
                        bc = Integer.parseInt (par);
                        // A negative depth is routed into the same catch as non-numeric text, so
                        // both report one error, while "0" is accepted as a depth.
                        if (bc < 0)
                            throw new NumberFormatException ();
                    } catch (NumberFormatException ex) {
                        util.syntaxError ("Invalid parameter: " + arg + " " + par);
                    }
                }
            } else if (Util.sopt (arg, "validity", 2)) {
                if (validity != -1)
                    util.syntaxError ("Argument " + arg + " already specified.");
                if (i >= l || argv [i].startsWith ("-"))
                    util.syntaxError ("Missing parameter to " + arg + ".");
                String par = argv [i ++];
                try {
                    // The value is not range-checked here, so 0 or negatives are accepted and
                    // added to the year later; an explicit -1 equals the sentinel and becomes 1
                    // after the loop.
                    validity = Integer.parseInt (par);
                } catch (NumberFormatException ex) {
                    util.syntaxError ("Invalid parameter: " + arg + " " + par);
                }
            } else if (Util.sopt (arg, "encoding", 2)) {
                // 0: unset, 1: DER, 2: PEM
                if (util.getEncoding () != 0)
                    util.syntaxError ("Argument " + arg + " already specified.");
                if (i >= l || argv [i].startsWith ("-"))
                    util.syntaxError ("Missing parameter to " + arg + ".");
                String par = argv [i ++];
                // DER maps to 1 and PEM to 2, matching the note above, and both are matched
                // case-insensitively.
                if ("der".equalsIgnoreCase (par))
                    util.setEncoding (1);
                else if ("pem".equalsIgnoreCase (par))
                    util.setEncoding (2);
                else
                    util.syntaxError ("Invalid parameter: " + arg + " " + par);
            } else if (Util.sopt (arg, "crt", 3) || Util.sopt (arg, "certificate", 2)) {
                if (cert != null)
                    util.syntaxError ("Argument " + arg + " already specified.");
                if (i >= l || argv [i].startsWith ("-"))
                    util.syntaxError ("Missing parameter to " + arg + ".");
                cert = argv [i ++];
            } else if (Util.sopt (arg, "provider", 2)) {
                // Unlike the other options, -provider only checks that a parameter exists and may
                // be repeated, with each use installing another provider.
                if (i >= l)
                    util.syntaxError ("Missing parameter to " + arg + ".");
                String pc = argv [i ++];
                try {
                    // Loads the named class by reflection and appends it with
                    // Security.addProvider, which places it after providers already registered, so
                    // those keep priority.
                    Security.addProvider ((Provider) Class.forName (pc).newInstance ());
                } catch (Exception ex) {
                    util.error ("Error installing provider " + pc + ": " + ex.getMessage (), ex);
                }
            } else if (Util.sopt (arg, "noSignatureCheck", 3))
                checkSig = false;
            else if (Util.sopt (arg, "quiet")) {
                // quiet and debug are kept in util rather than in fields, and the duplicate check
                // reads them back from there.
                if (util.getQuiet ())
                    util.syntaxError ("Argument " + arg + " already specified.");
                util.setQuiet (true);
            } else if (Util.sopt (arg, "debug")) {
                if (util.getDebugging ())
                    util.syntaxError ("Argument " + arg + " already specified.");
                util.setDebugging (true);
            } else if (Util.sopt (arg, "version", 2))
                util.version ();
            else if (Util.sopt (arg, "help"))
                util.syntaxHelp ();
            else
                util.syntaxError ("Unknown argument: " + arg);
        }

        // Post-loop checks: request, key and output are required, encoding and validity default to
        // DER and one year, and the CA stays optional.
        if (req == null)
            util.syntaxError ("No certificate request specified.");
        if (key == null)
            util.syntaxError ("No private key specified.");
        if (util.getEncoding () == 0)
            util.setEncoding (1);
        if (validity == -1)
            validity = 1;
        if (cert == null)
            util.syntaxError ("No certificate output specified.");

    }

/*******************
 *******************
 * Execute operation.
 *******************
 *******************/

    public void execute ()
    {
        util.status ("CertSign: ");

        SecureRandom random = null;
        util.status ("Seeding... ");
        try {
            // SHA1PRNG is seeded with 20 bytes from the system seed source, and this one generator
            // later serves both the signature and the serial number.
            random = SecureRandom.getInstance ("SHA1PRNG");
            random.setSeed (SecureRandom.getSeed (20));
        } catch (Exception ex) {
            util.error ("Initialization error: " + ex.getMessage (), ex);
        }

        JCRYPTO_X509CertRequest request = null;
        util.status ("Reading " + req + "... ");
        try {
            // Util.read is given the label "REQUEST", and its bytes are DER-decoded into the
            // request object.
            request = new JCRYPTO_X509CertRequest (DERCoder.decode (Util.read (req, "REQUEST")));
        } catch (Exception ex) {
            util.error ("Error reading " + req + ": " + ex.getMessage (), ex);
        }

        try {
            // Verification runs only when checking is enabled and the request actually carries a
            // signature, so an unsigned request passes even with checking on.
            if (checkSig && request.isSigned () && !request.verify ())
                util.error ("Certificate request signature check failed.", null);
        } catch (Exception ex) {
            util.error ("Certificate request signature check failed: " + ex.getMessage (), ex);
        }

        Name iName = null;
        GeneralNames iaName = null;
        byte iKeyId [] = null;
        // The window starts now and notAfter is the same moment validity calendar years later; for
        // example, a start in year Y with -validity 2 ends in year Y+2 on the same day and time.
        Date notBefore = new Date (), notAfter;
        Calendar cal = Calendar.getInstance ();
        cal.setTime (notBefore);
        cal.set (Calendar.YEAR, cal.get (Calendar.YEAR) + validity);
        notAfter = cal.getTime ();
        Date caNotBefore = null, caNotAfter = null;
        // In the self-signed case the issuer name is the request subject, and no issuer alt name,
        // key id or CA window is set, so the later steps that use them are skipped.
        if (ca == null) {
            iName = request.getName ();
        } else {
            util.status ("Reading " + ca + "... ");
            X509Certificate certificate = null;
            try {
                CertificateFactory cf = CertificateFactory.getInstance ("X.509");
                InputStream is = Util.open(ca);
                certificate = (X509Certificate) cf.generateCertificate (is);
                is.close ();
                // Certificates produced by another provider are re-parsed from their encoding into
                // the library type, because the casts below need JCRYPTO_X509Certificate.
                if (!(certificate instanceof JCRYPTO_X509Certificate))
                    certificate = new JCRYPTO_X509Certificate (certificate.getEncoded ());
            } catch (Exception ex) {
                util.error ("Error reading " + ca + ": " + ex.getMessage (), ex);
            }
            try {
                // The CA's subject becomes the issuer name, its subject alt names become the
                // issuer alt name, and its subject key identifier becomes the authority key
                // identifier.
                iName = (Name) certificate.getSubjectDN ();
                SubjectAltName an = ((JCRYPTO_X509Certificate) certificate).getSubjectAltName ();
                if (an != null)
                    iaName = an.getGeneralNames ();
                SubjectKeyIdentifier sk = (SubjectKeyIdentifier) ((JCRYPTO_X509Certificate) certificate).getExtension (OIDs.subjectKeyIdentifier);
                if (sk != null)
                    iKeyId = sk.getKeyIdentifier ();
                // These are kept to clamp the new certificate's validity inside the CA's own
                // window.
                caNotBefore = certificate.getNotBefore ();
                caNotAfter = certificate.getNotAfter ();
            } catch (Exception ex) {
                util.error ("Error processing CA certificate: " + ex.getMessage (), ex);
            }
        }

        PrivateKey privKey = null;
        util.status ("Reading " + key + "... ");
        try {
            EncodedKeySpec keySpec;
            byte [] km = Util.read(key, "KEY");
            // With a passphrase, the bytes are wrapped in the library's encrypted PKCS#8 spec,
            // which takes the passphrase as a char array.
            if (pp == null)
                keySpec = new PKCS8EncodedKeySpec(km);
            else
                keySpec = new PKCS8EncryptedKeySpec(km, pp.toCharArray());
            try {
                // The key algorithm is not known in advance, so factories are tried in turn (RSA,
                // then DSA, then X942DH, then DH), and only the DH failure reaches the outer
                // catch.
                privKey = KeyFactory.getInstance ("RSA").generatePrivate (keySpec);
            } catch (Exception ex) {
                try {
                    privKey = KeyFactory.getInstance ("DSA").generatePrivate (keySpec);
                } catch (Exception fx) {
                    try {
                        privKey = KeyFactory.getInstance ("X942DH").generatePrivate (keySpec);
                    } catch (Exception gx) {
                        privKey = KeyFactory.getInstance ("DH").generatePrivate (keySpec);
                    }
                }
            }
        } catch (Exception ex) {
            util.error ("Error reading private key: " + key + ": " + ex.getMessage (), ex);
        }

        util.status ("Certificate... ");
        JCRYPTO_X509Certificate certificate = null;
        try {

            // The option flags are translated into KeyUsage bit positions, and the flag values and
            // bit numbers differ; for example, ku 0x05 from "sc" sets bits 0 and 5.
            if (ku != -1) {
                // bit positions: 0 digitalSignature, 2 keyEncipherment, 3 dataEncipherment,
                // 4 keyAgreement, 5 keyCertSign, 6 cRLSign
                KeyUsage ext = new KeyUsage ();
                // Key usage is marked critical, unlike every other extension added below.
                ext.setCritical (true);
                if ((ku & KU_DIG_SIG) != 0)
                    ext.setField (0, true);
                if ((ku & KU_KEY_ENC) != 0)
                    ext.setField (2, true);
                if ((ku & KU_KEY_CRT) != 0)
                    ext.setField (5, true);
                if ((ku & KU_CRL_SIG) != 0)
                    ext.setField (6, true);
                if ((ku & KU_KEY_AGR) != 0)
                    ext.setField (4, true);
                if ((ku & KU_DAT_ENC) != 0)
                    ext.setField (3, true);
                request.addExtension (ext);
            }

            if (eku != -1) {
                ExtendedKeyUsage ext = new ExtendedKeyUsage ();
                ext.setCritical (false);
                // Server maps to index 0, client to 1 and email to 3 in the library's
                // ExtendedKeyUsage list, so flag order does not follow index order.
                if ((eku & EXT_KU_SERVER) != 0)
                    ext.addKeyUsage (0);
                if ((eku & EXT_KU_CLIENT) != 0)
                    ext.addKeyUsage (1);
                if ((eku & EXT_KU_EMAIL) != 0)
                    ext.addKeyUsage (3);
                request.addExtension (ext);
            }

            if (bc != -2) {
                BasicConstraints ext;
                // The -1 from notCA builds a non-CA constraint, and any depth from zero up builds
                // a CA constraint with that depth.
                if (bc == -1)
                    ext = new BasicConstraints (false);
                else
                    ext = new BasicConstraints (true, bc);
                ext.setCritical (false);
                request.addExtension (ext);
            }

            // The key identifier is the SHA-1 digest of the request's subject public key bytes, so
            // the same key always yields the same identifier, which a certificate later signed
            // with this one as CA picks up as its authority key identifier.
            MessageDigest md = MessageDigest.getInstance ("SHA1");
            md.update (request.getSubjectPublicKeyInfo ().getSubjectPublicKeyByte ());
            SubjectKeyIdentifier sk = new SubjectKeyIdentifier (md.digest ());
            sk.setCritical (false);
            request.addExtension (sk);

            // Set only when a CA certificate carrying subject alt names was read.
            if (iaName != null) {
                IssuerAltName ia = new IssuerAltName (iaName);
                ia.setCritical (false);
                request.addExtension (ia);
            }

            // Set only when the CA certificate has a subject key identifier extension.
            if (iKeyId != null) {
                AuthorityKeyIdentifier ai = new AuthorityKeyIdentifier (iKeyId);
                ai.setCritical (false);
                request.addExtension (ai);
            }

            // The window is clamped so it starts no earlier and ends no later than the CA's; for
            // example, a five-year request under a CA with two years left ends when the CA does.
            if (caNotBefore != null && notBefore.before (caNotBefore))
                notBefore = caNotBefore;
            if (caNotAfter != null && notAfter.after (caNotAfter))
                notAfter = caNotAfter;

            ASN1ObjectIdentifier sigAlg = OIDs.sha1;
            JCRYPTO_X509CertificateGenerator ctg = new JCRYPTO_X509CertificateGenerator (privKey, iName, sigAlg, null, random, null);
            // The request signature was already handled above according to -noSignatureCheck, so
            // the generator is told not to repeat that check.
            ctg.setCheckSignature (false);
            // The serial is 64 random bits with bit 63 forced on, so it is always positive and
            // exactly 64 bits long, between 2^63 and 2^64 - 1.
            BigInteger serial = new BigInteger (64, random).setBit (63);
            // sign receives the request carrying the extensions added above, the serial, and the
            // clamped window.
            certificate = ctg.sign (request, serial, new Validity (notBefore, notAfter), null, true, null);

        } catch (Exception ex) {
            util.error ("Error generating certificate: " + ex.getMessage (), ex);
        }

        util.status ("Writing " + cert + "... ");
        try {
            // The certificate's DER bytes go through util.encode with the label "CERTIFICATE",
            // since the -encoding choice is stored in util.
            byte [] b = certificate.getEncoded ();
            b = util.encode (b, "CERTIFICATE");
            Util.write (b, cert);
        } catch (Exception ex) {
            util.error ("Error writing certificate: " + cert + ": " + ex.getMessage (), ex);
        }

        util.statusln ("OK.");

    }

/*******************
 *******************
 * Main entry.
 *******************
 *******************/

    public static void main (String argv [])
    {
        // Library initialisation runs before any parsing or crypto use, and parseArgs must precede
        // execute because execute reads the fields it fills.
        JCryptoInit.init ();
        CertSign caz = new CertSign ();
        caz.parseArgs (argv);
        caz.execute ();
    }

}
