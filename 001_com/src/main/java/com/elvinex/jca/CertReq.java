/*
 * Command-line tool that makes a new key pair and a certificate request for it, then writes both
 * to files. main first creates an empty request and calls parseArgs, which fills the static option
 * fields and sets the subject and alt names on that request. main then seeds a "BBS" SecureRandom
 * and builds the key pair, either from a key type and strength or from the parameters of a
 * certificate's public key. It puts the public key into the request and signs it unless the key is
 * DH. Finally it stores the request and the passphrase-protected private key. Every failure prints
 * a message and exits, so no step runs after a failed one.
 */
package com.elvinex.jca;

import com.elvinex.jcert.JCertBlock;
import com.elvinex.jcert.JCertCertificate;
import com.elvinex.jcert.JCertCertificateRequest;
import com.elvinex.jcert.JCertKeyPair;
import com.elvinex.jcert.JCertKeyType;
import com.elvinex.jcert.JCertPrivateKey;
import com.elvinex.jcert.JCertPublicKey;
import com.elvinex.jcrypto.provider.JCRYPTO;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;

/**
 * Utility to generate PKCS#10 certificate requests.
 * Usage:
 * <pre>
 * Syntax:
 *   CertReq {options}
 * Options:
 *   -alg(orithm) (rsa|dsa|dh)
 *       key algorithm
 *   -st(rength) &lt;strength&gt;
 *       key strength (bits)
 *   -pa(rameterCert) &lt;uri&gt;
 *       parameter certificate
 *   -na(me) &lt;dname&gt;
 *       subject name (default: prompt for fields)
 *   -alt(Name) &lt;gnames&gt;
 *       subject alt name
 *   -en(coding) (pem|der)
 *       output encoding (default: PEM)
 *   -p(kcs)8 &lt;uri&gt; &lt;passphrase&gt;
 *       private key output
 *   -p(kcs)10 &lt;uri&gt;
 *       certificate request output
 *   -se(ed) &lt;uri&gt; [&lt;bytes&gt;]
 *       random seed source and optional length (default: SecureRandom 20)
 *   -pr(ovider) &lt;classname&gt;
 *       additional security provider class
 *   -q(uiet)
 *       suppress progress messages
 *   -d(ebug)
 *       print full error stack traces
 *   -h(elp)
 *       print this help message
 * </pre>
 */
public class CertReq {

    /**
     * Output encodings; an encoding of 0 means no -en option was given, and parseArgs then falls
     * back to PEM.
     */
    static final int ENCODING_DER = 1;
    static final int ENCODING_PEM = 2;

    /**
     * Number of seed bytes taken when no -se option is given, and the default count read from a
     * -se source.
     */
    static final int RND_BYTES = 20;

    /**
     * Created in main before parseArgs runs, because the -na and -alt options write the names
     * straight into it.
     */
    private static JCertCertificateRequest certRequest = null;
    private static JCertKeyType keyType = null;
    /**
     * The value -1 means no -st option was given; parseArgs relies on this to detect duplicates
     * and conflicts with -pa.
     */
    private static int strength = -1;
    /**
     * Public key taken from the -pa certificate; when set, -alg and -st are rejected and the key
     * pair copies its parameters.
     */
    private static JCertPublicKey paramKey = null;
    private static String name = null;
    private static String altName = null;
    /**
     * Stays null without -se, in which case main fills it from SecureRandom.getSeed.
     */
    private static byte[] seed = null;
    private static int encoding = 0;
    private static String pkcs8Path = null;
    /**
     * Null when -p8 is given only a path, and passed unchanged to Encode.pkcs8.
     */
    private static String passphrase = null;
    private static String pkcs10Path = null;
    private static boolean quiet = false;
    private static boolean debug = false;
    /**
     * Carries state between readLine calls: after a line ends on CR, LF bytes are skipped so the
     * LF of a CRLF pair does not show up as an empty next answer.
     */
    private static boolean ignoreLF;

    /**
     * Never returns, because of System.exit(1); callers such as main depend on this, since code
     * after each catch block, like keyPair.getPublicKey(), would otherwise see null.
     */
    private static void error(String message, Throwable t) {
        System.err.println("Error: " + message);
        if (debug)
            t.printStackTrace(System.err);
        System.exit(1);
    }

    /**
     * Treats the argument as a local file path, relative paths being resolved against the working
     * directory, and turns it into a file URL.
     */
    private static URL furl(String url) throws MalformedURLException {
        return new File(url).toURL();
    }

    /**
     * Prompts for six name fields in a fixed order and joins the non-empty answers as type=value
     * pairs with a backslash and comma between them; answering only "US" and "Elvis" gives
     * c=US\,cn=Elvis. If every answer is blank, the result is empty.
     */
    private static String getDN() {
        StringBuffer sb = new StringBuffer();
        getDNElement(sb, "c",  "Country name (e.g., US)                    : ");
        getDNElement(sb, "st", "State or province name (e.g., Tennessee)   : ");
        getDNElement(sb, "l",  "Locality name (e.g., Nashville)            : ");
        getDNElement(sb, "o",  "Organisation name (e.g., Graceland, Inc.)  : ");
        getDNElement(sb, "ou", "Organisational unit name (e.g., Music)     : ");
        getDNElement(sb, "cn", "Common name (e.g., Elvis or www.elvis.com) : ");
        if (!quiet)
            System.err.println("Name: " + sb);
        return sb.toString();
    }

    private static void getDNElement(StringBuffer dn, String type, String prompt) {
        // The prompt goes to stdout and is flushed so it appears before readLine blocks on stdin;
        // progress text goes to stderr.
        System.out.print(prompt);
        System.out.flush();
        String value = readLine(System.in);
        // A blank answer, or end of input, leaves that field out entirely.
        if (!value.equals("")) {
            if (dn.length() > 0)
                dn.append("\\,");
            dn.append(type + "=" + value);
        }
    }

    /*** Main ***/

    public static void main(String[] args) {

        // Position 1 puts this provider ahead of all installed ones, and also ahead of any -pr
        // provider, since Security.addProvider appends at the end.
        Security.insertProviderAt(new JCRYPTO(), 1);

        // Must exist before parseArgs, which calls setName and setAltName on it.
        certRequest = new JCertCertificateRequest();

        CertReq.parseArgs(args);

        if (!quiet) {
            System.err.print("CertReq: ");
            System.err.flush();
        }

        // Random number generator

        SecureRandom rng = null;
        try {
            // getInstance throws when no provider offers "BBS"; the catch then exits with an
            // initialisation error.
            rng = SecureRandom.getInstance("BBS");
            if (seed == null)
                seed = SecureRandom.getSeed(RND_BYTES);
            rng.setSeed(seed);
        } catch (Exception e) {
            CertReq.error("Initialisation error: " + e.getMessage(), e);
        }

        // Key pair

        if (!quiet) {
            System.err.print("Key pair... ");
            System.err.flush();
        }

        JCertKeyPair keyPair = null;
        try {
            // parseArgs ensures that either paramKey is set or both keyType and strength were
            // given, so one of these two branches always has its inputs.
            if (CertReq.paramKey != null)
                keyPair = JCertKeyPair.
                    generateFromPublicKeyParameters(paramKey, rng);
            else
                keyPair = JCertKeyPair.
                    generate(CertReq.keyType, CertReq.strength, rng);
        } catch (Exception e) {
            CertReq.error("Error generating key pair: " + e.getMessage(), e);
        }
        JCertPublicKey pubKey = keyPair.getPublicKey();
        JCertPrivateKey privKey = keyPair.getPrivateKey();

        // Cert request

        if (!quiet) {
            System.err.print("Cert request... ");
            System.err.flush();
        }

        try {
            certRequest.setKey(pubKey);
            // keyType is null only when -pa was used, so it is taken from the parameter key to
            // make the DH check below work.
            if (CertReq.keyType == null)
                CertReq.keyType = paramKey.getType();
            // DH is a key-agreement algorithm and cannot sign, so for DH keys the request is left
            // unsigned.
            if (!CertReq.keyType.equals(JCertKeyType.DH))
                certRequest.sign(privKey, rng);
        } catch (Exception e) {
            CertReq.error("Error generating cert request: " +
                          e.getMessage(), e);
        }

        // Storing

        if (!quiet) {
            System.err.print("Storing... ");
            System.err.flush();
        }

        try {
            // The request is stored before the key; if this step fails, error exits and no private
            // key file is written. The boolean argument selects PEM over DER.
            JCertBlock.upload(Encode.pkcs10(certRequest, encoding == ENCODING_PEM),
                              furl(pkcs10Path));
        } catch (Exception e) {
            CertReq.error("Error storing -p10 " + pkcs10Path +
                          ": " + e.getMessage(), e);
        }

        try {
            JCertBlock.upload(Encode.pkcs8(privKey, passphrase, encoding == ENCODING_PEM),
                              furl(pkcs8Path));
        } catch (Exception e) {
            CertReq.error("Error storing -p8 " + pkcs8Path +
                          ": " + e.getMessage(), e);
        }

        if (!quiet)
            System.err.println("OK.");
    }

    /**
     * Walks args with index i; each option moves i past its own values, and a value that starts
     * with "-" counts as missing, so "-st -5" is rejected. Options run in order, so -pr providers
     * are installed and -pa certificates are read during parsing. After the loop it checks the
     * required options and, without -na, prompts for the name.
     */
    private static void parseArgs(String[] args) {
        int i = 0, n = args.length;
        while (i < n) {
            String arg = args[i++];
            // The order of tests matters because sopt matches prefixes only: anything starting
            // with -h, -d or -q counts as help, debug or quiet.
            if (CertReq.sopt(arg, "alg")) {
                if (CertReq.keyType != null)
                    syntaxError("Argument " + arg + " already specified.");
                // The clash between -alg/-st and -pa is checked in both directions, so either
                // order on the command line is rejected.
                if (paramKey != null)
                    syntaxError("Argument " + arg + " incompatible with -param.");
                if (i >= n || args[i].startsWith("-"))
                    syntaxError("Missing parameter to " + arg + ".");
                String value = args[i++];
                if ("rsa".equalsIgnoreCase(value))
                    CertReq.keyType = JCertKeyType.RSA;
                else if ("dsa".equalsIgnoreCase(value))
                    CertReq.keyType = JCertKeyType.DSA;
                else if ("dh".equalsIgnoreCase(value))
                    CertReq.keyType = JCertKeyType.DH;
                else
                    syntaxError("Invalid parameter: " + arg + " " + value);
            } else if (CertReq.sopt(arg, "st")) {
                if (CertReq.strength != -1)
                    syntaxError("Argument " + arg + " already specified.");
                if (paramKey != null)
                    syntaxError("Argument " + arg + " incompatible with -param.");
                if (i >= n || args[i].startsWith("-"))
                    syntaxError("Missing parameter to " + arg + ".");
                String value = args[i++];
                try {
                    // Any int is accepted here; whether the strength suits the algorithm is left
                    // to key generation.
                    CertReq.strength = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    syntaxError("Invalid parameter: " + arg + " " + value);
                }
            } else if (CertReq.sopt(arg, "pa")) {
                if (paramKey != null)
                    syntaxError("Argument " + arg + " already specified.");
                if (CertReq.keyType != null)
                    syntaxError("Argument " + arg + " incompatible with -alg.");
                if (CertReq.strength != -1)
                    syntaxError("Argument " + arg + " incompatible with -str.");
                if (i >= n || args[i].startsWith("-"))
                    syntaxError("Missing parameter to " + arg + ".");
                String value = args[i++];
                try {
                    paramKey = JCertCertificate.download(furl(value)).getPublicKey();
                } catch (Exception e) {
                    CertReq.error("Error retrieving " + arg +
                                  " " + value + ": " + e.getMessage(), e);
                }
            } else if (CertReq.sopt(arg, "na")) {
                if (name != null)
                    syntaxError("Argument " + arg + " already specified.");
                if (i >= n || args[i].startsWith("-"))
                    syntaxError("Missing parameter to " + arg + ".");
                CertReq.name = args[i++];
                try {
                    certRequest.setName(CertReq.name);
                } catch (Exception e) {
                    CertReq.error("Invalid name: " + CertReq.name, e);
                }
            } else if (CertReq.sopt(arg, "alt")) {
                if (CertReq.altName != null)
                    syntaxError("Argument " + arg + " already specified.");
                if (i >= n || args[i].startsWith("-"))
                    syntaxError("Missing parameter to " + arg + ".");
                CertReq.altName = args[i++];
                try {
                    certRequest.setAltName(CertReq.altName);
                } catch (Exception e) {
                    CertReq.error("Invalid alt name: " + CertReq.altName, e);
                }
            } else if (CertReq.sopt(arg, "se")) {
                if (seed != null)
                    syntaxError("Argument " + arg + " already specified.");
                if (i >= n || args[i].startsWith("-"))
                    syntaxError("Missing parameter to " + arg + ".");
                String value = args[i++];
                int count = RND_BYTES;
                // The optional byte count is taken only if the next argument exists and does not
                // start with "-"; "-se rnd.bin 32" reads 32 bytes.
                if ((i < n) && !args[i].startsWith("-")) {
                    String value2 = args[i++];
                    try {
                        count = Integer.parseInt(value2);
                    } catch (NumberFormatException e) {
                        syntaxError("Invalid parameter: " + arg + " " + value + " " + value2);
                    }
                }
                try {
                    // A value without a colon is opened directly as a file; a value with a colon
                    // goes through furl and downloadPartial instead.
                    if (value.indexOf(':') < 0) {
                        FileInputStream in = new FileInputStream(value);
                        try {
                            seed = JCertBlock.readPartial(in, count);
                        } finally {
                            in.close();
                        }
                    } else {
                        seed = JCertBlock.downloadPartial(furl(value), count);
                    }
                } catch (Exception e) {
                    CertReq.error("Error retrieving " + arg +
                                  " " + value + ": " + e.getMessage(), e);
                }
            } else if (CertReq.sopt(arg, "en")) {
                if (encoding != 0)
                    syntaxError("Argument " + arg + " already specified.");
                if (i >= n || args[i].startsWith("-"))
                    syntaxError("Missing parameter to " + arg + ".");
                String value = args[i++];
                if ("der".equalsIgnoreCase(value))
                    encoding = ENCODING_DER;
                else if ("pem".equalsIgnoreCase(value))
                    encoding = ENCODING_PEM;
                else
                    syntaxError("Invalid parameter: " + arg + " " + value);
            } else if (CertReq.seopt(arg, "p", "8")) {
                if (pkcs8Path != null)
                    syntaxError("Argument " + arg + " already specified.");
                if (i >= n || args[i].startsWith("-"))
                    syntaxError("Missing parameter to " + arg + ".");
                pkcs8Path = args[i++];
                // The passphrase is optional and is taken only when the next argument is not
                // another option.
                if (i < n && !args[i].startsWith("-"))
                    passphrase = args[i++];
            } else if (CertReq.seopt(arg, "p", "10")) {
                if (pkcs10Path != null)
                    syntaxError("Argument " + arg + " already specified.");
                if (i >= n || args[i].startsWith("-"))
                    syntaxError("Missing parameter to " + arg + ".");
                pkcs10Path = args[i++];
            } else if (CertReq.sopt(arg, "h")) {
                CertReq.syntaxHelp();
            } else if (CertReq.sopt(arg, "d")) {
                if (debug)
                    syntaxError("Argument " + arg + " already specified.");
                debug = true;
            } else if (CertReq.sopt(arg, "q")) {
                if (quiet)
                    syntaxError("Argument " + arg + " already specified.");
                quiet = true;
            } else if (CertReq.sopt(arg, "pr")) {
                // Unlike the other options, this value is not checked for a leading "-".
                if (i >= n)
                    syntaxError("Missing parameter to " + arg + ".");
                String prClassName = args[i++];
                try {
                    // The class needs a public no-argument constructor and must be a Provider;
                    // otherwise the exception leads to error and exit.
                    Class prClass = Class.forName(prClassName);
                    Security.addProvider((Provider)prClass.newInstance());
                } catch (Exception e) {
                    CertReq.error("Error installing provider " +
                                  prClassName + ": " + e.getMessage(), e);
                }
            } else {
                syntaxError("Unknown argument: " + arg);
            }
        }
        // -alg alone, without -st and without -pa, fails the second check because strength is
        // still -1.
        if (CertReq.keyType == null && paramKey == null)
            syntaxError("No algorithm/parameter specified.");
        if (CertReq.strength == -1 && paramKey == null)
            syntaxError("No strength/parameter specified.");
        if (encoding == 0)
            encoding = ENCODING_PEM;
        if (pkcs8Path == null)
            syntaxError("No private key output specified.");
        if (pkcs10Path == null)
            syntaxError("No certificate request output specified.");
        // The prompt happens only without -na; if every answer is blank, the name on the request
        // is left unset.
        if (CertReq.name == null) {
            CertReq.name = getDN();
            if (CertReq.name.length() > 0) {
                try {
                    certRequest.setName(CertReq.name);
                } catch (Exception e) {
                    CertReq.error("Invalid name: " + CertReq.name, e);
                }
            }
        }
    }

    /**
     * Reads one byte at a time and turns each byte into one char, so multi-byte characters are
     * split. It stops at CR, LF or end of input, and an IOException simply ends the line early.
     * With input "US\r\nElvis\r\n", the first call returns "US" and sets ignoreLF, and the second
     * call skips the LF and returns "Elvis".
     */
    private static String readLine(InputStream in) {
        StringBuffer sb = new StringBuffer();
        try {
            int b;
            while ((b = in.read()) != -1) {
                if (b == '\n' && ignoreLF)
                    continue;
                if (b == '\n' || b == '\r') {
                    ignoreLF = b == '\r';
                    break;
                }
                sb.append((char) b);
            }
        } catch (IOException e) {
        }
        return sb.toString();
    }

    /**
     * Matches a dash, then o as a prefix and d as a suffix, ignoring case, with the argument
     * longer than o plus d: "-p8", "-pkcs8" and "-P10" match, while "-pkcs10" does not match p and
     * 8.
     */
    private static boolean seopt(String a, String o, String d) {
        int length = a.length();
        int lo = o.length();
        int ld = d.length();
        return ((length > lo + ld) && a.startsWith("-") &&
                a.substring(1, 1 + lo).equalsIgnoreCase(o) &&
                a.substring(length - ld).equalsIgnoreCase(d));
    }

    /**
     * True when the argument is longer than o, starts with a dash and continues with o, ignoring
     * case; anything after that is ignored, so "-st", "-strength" and "-stx" all match "st".
     */
    private static boolean sopt(String a, String o) {
        int length = a.length();
        int lo = o.length();
        return ((length > lo) && a.startsWith("-") &&
                a.substring(1, 1 + lo).equalsIgnoreCase(o));
    }

    /**
     * Reports to stderr and exits with status 1, so parseArgs never goes on after a bad argument.
     */
    private static void syntaxError(String msg) {
        System.err.println("Error:\n  " + msg + "\n" +
                           "Syntax:\n  CertReq {options} (-help for details)");
        System.exit(1);
    }

    private static void syntaxHelp() {
        System.out.println(
            "Syntax:\n" +
            "  CertReq {options}\n" +
            "Options:\n" +
            "  -alg(orithm) (rsa|dsa|dh)\n" +
            "      key algorithm\n" +
            "  -st(rength) <strength>\n" +
            "      key strength (bits)\n" +
            "  -pa(rameterCert) <uri>\n" +
            "      parameter certificate\n" +
            "  -na(me) <dname>\n" +
            "      subject name (default: prompt for fields)\n" +
            "  -alt(Name) <gnames>\n" +
            "      subject alt name\n" +
            "  -en(coding) (pem|der)\n" +
            "      output encoding (default: PEM)\n" +
            "  -p(kcs)8 <uri> <passphrase>\n" +
            "      private key output\n" +
            "  -p(kcs)10 <uri>\n" +
            "      certificate request output\n" +
            "  -se(ed) <uri> [<bytes>]\n" +
            "      random seed source and optional length (default: SecureRandom "+RND_BYTES+")\n" +
            "  -pr(ovider) <classname>\n" +
            "      additional security provider class\n" +
            "  -q(uiet)\n" +
            "      suppress progress messages\n" +
            "  -d(ebug)\n" +
            "      print full error stack traces\n" +
            "  -h(elp)\n" +
            "      print this help message");
        // Exits with status 0 in the middle of parsing, so options after -h are neither checked
        // nor used.
        System.exit(0);
    }
}
