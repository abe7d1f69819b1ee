/*
 * Generates a key pair and a PKCS#10 certificate request from command-line options, then writes
 * the private key as PKCS#8 and the request to separate outputs. main calls JCryptoInit.init, then
 * parseArgs, then execute. parseArgs fills the option fields and, when -name is absent, prompts on
 * the console for name fields. execute uses those fields to seed a random source, pick the key
 * algorithm and either a size or copied domain parameters, build and sign the request, and write
 * both outputs through Util. The -altName text is parsed by decodeAltName and its helpers. Each
 * helper takes and returns an int cursor and appends ASN.1 components to the structure it is
 * given.
 */
package com.elvinex.cli;

import com.elvinex.jcrypto.JCryptoInit;
import com.elvinex.jcrypto.asn1.ASN1IA5String;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.asn1.ASN1OctetString;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.asn1.ASN1String;
import com.elvinex.jcrypto.asn1.ASNStructured;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jcrypto.pkcs.Attributes;
import com.elvinex.jcrypto.provider.KeyEncoder;
import com.elvinex.jcrypto.provider.spec.PKCS8EncryptedParameterSpec;
import com.elvinex.jcrypto.utils.OIDs;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509CertRequest;
import com.elvinex.jpkiplus.x509.Name;
import com.elvinex.jpkiplus.x509.extensions.SubjectAltName;
import com.elvinex.jpkiplus.x509.utils.GeneralNames;
import com.elvinex.util.security.SecurityUtil;

import java.io.InputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.CertificateFactory;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.DSAParameterSpec;
import java.security.spec.EncodedKeySpec;
import java.security.spec.KeySpec;
import java.text.ParseException;

import javax.crypto.interfaces.DHPublicKey;

public class CertReq
{
  /**
   * Holds the syntax, help and version texts. It also carries the encoding, quiet and debug
   * settings that parseArgs sets and that execute relies on for status lines and output encoding.
   */
  private Util util;

  /**
   * alg stays null and strength stays -1 until their options are given; these sentinels are how
   * parseArgs detects repeats and missing values.
   */
  private String          alg = null;
  private int         strength = -1;
  /**
   * URI of an X.509 certificate whose public key supplies the algorithm and size or parameters;
   * parseArgs rejects it together with -algorithm or -strength, in either order.
   */
  private String           par = null;

  /**
   * Subject name string; if -name is absent, parseArgs fills it from getDN.
   */
  private String            dn = null;
  /**
   * Raw alternative-name text, parsed only in execute by decodeAltName.
   */
  private String            an = null;

  /**
   * Private-key output URI; a non-null pp selects the encrypted PKCS#8 form in execute.
   */
  private String            p8 = null;
  private String            pp = null;
  private String           p10 = null;

  /**
   * Besides selecting the value parser, each GN_ value is used as the context tag on the parsed
   * name in decodeGNValue, so the numbers follow the X.509 GeneralName CHOICE order from otherName
   * 0 to registeredID 8.
   */
  private static final int GN_ONAME      = 0;
  private static final int GN_RFC822     = 1;
  private static final int GN_DNS        = 2;
  private static final int GN_X400       = 3;
  private static final int GN_DN         = 4;
  private static final int GN_EDI        = 5;
  private static final int GN_URI        = 6;
  private static final int GN_IP         = 7;
  private static final int GN_REG        = 8;

  private static final String SYNTAX =
    "CertReq {options}";

  private static final String HELP =
    "Options:\n" +
    "  -algorithm (RSA|DSA|DH|X942DH)\n" +
    "      key algorithm\n" +
    "  -strength <bits>\n" +
    "      key strength\n" +
    "  -parameters <uri>\n" +
    "      parameter certificate\n" +
    "  -name <distinguished-name>\n" +
    "      subject name (default: prompt for fields)\n" +
    "  -altName <general-names>\n" +
    "      subject alt name\n" +
    "  -encoding (PEM|DER)\n" +
    "      output encoding (default: DER)\n" +
    "  -pkcs8 <uri> [<passphrase>]\n" +
    "      private key output\n" +
    "  -pkcs10 <uri>\n" +
    "      certificate request output\n" +
    "  -provider <class-name>\n" +
    "      additional security provider class\n" +
    "  -quiet\n" +
    "      suppress progress messages\n" +
    "  -debug\n" +
    "      print full error stack traces\n" +
    "  -version\n" +
    "      display the version number of this utility and exit\n" +
    "  -help\n" +
    "      print this help message";

  private static final String VERSION =
    "CertReq v1.2; Copyright (c) 2003 Acme Software, Ltd; Alex Sample";

  public CertReq ()
  {
    this.util = new Util (SYNTAX, HELP, VERSION);
  }

  /**
   * Walks args with a cursor i that each branch advances past its own values. Any value starting
   * with '-' counts as missing, so "-strength -512" is reported as a missing parameter rather than
   * an invalid one. After the loop, required options are checked, DER becomes the default encoding
   * and the name is prompted for if absent.
   */
  public void parseArgs (final String[] args)
  {
    int i = 0;
    final int len = args.length;
    while (i < len) {
      final String a = args[i++];
      // Values are matched case-insensitively and stored in the exact spellings that execute later
      // passes to KeyPairGenerator, KeyFactory and KeyEncoder and compares against for DH.
      if (Util.sopt (a, "algorithm", 3)) {
        if (alg != null)
          util.syntaxError ("Argument " + a + " already specified.");
        if (par != null)
          util.syntaxError ("Argument " + a + " incompatible with -parameters.");
        if ((i >= len) || args[i].startsWith ("-"))
          util.syntaxError ("Missing parameter to " + a + ".");
        final String v = args[i++];
        if ("rsa".equalsIgnoreCase (v)) {
          alg = "RSA";
        }
        else if ("dsa".equalsIgnoreCase (v)) {
          alg = "DSA";
        }
        else if ("dh".equalsIgnoreCase (v)) {
          alg = "DH";
        }
        else if ("x942dh".equalsIgnoreCase (v)) {
          alg = "X942DH";
        }
        else {
          util.syntaxError ("Invalid parameter: " + a + " " + v);
        }
      }
      else if (Util.sopt (a, "strength", 2)) {
        if (strength != -1)
          util.syntaxError ("Argument " + a + " already specified.");
        if (par != null)
          util.syntaxError ("Argument " + a + " incompatible with -parameters.");
        if ((i >= len) || args[i].startsWith ("-"))
          util.syntaxError ("Missing parameter to " + a + ".");
        final String v = args[i++];
        try {
          // Zero and negative counts are turned into a NumberFormatException so one catch reports
          // every bad value. For example, "-strength 0" and "-strength abc" both produce "Invalid
          // parameter".
          strength = Integer.parseInt (v);
          if (strength <= 0)
            throw (new NumberFormatException ());
        }
        catch (final NumberFormatException e) {
          util.syntaxError ("Invalid parameter: " + a + " " + v);
        }
      }
      else if (Util.sopt (a, "parameters", 2)
               || Util.sopt (a, "params", 2)) {
        if (par != null)
          util.syntaxError ("Argument " + a + " already specified.");
        if (alg != null)
          util.syntaxError ("Argument " + a + " incompatible with -algorithm.");
        if (strength != -1)
          util.syntaxError ("Argument " + a + " incompatible with -strength.");
        if ((i >= len) || args[i].startsWith ("-"))
          util.syntaxError ("Missing parameter to " + a + ".");
        par = args[i++];
      }
      else if (Util.sopt (a, "name")) {
        if (dn != null)
          util.syntaxError ("Argument " + a + " already specified.");
        if ((i >= len) || args[i].startsWith ("-"))
          util.syntaxError ("Missing parameter to " + a + ".");
        dn = args[i++];
      }
      else if (Util.sopt (a, "altName", 3)) {
        if (an != null)
          util.syntaxError ("Argument " + a + " already specified.");
        if ((i >= len) || args[i].startsWith ("-"))
          util.syntaxError ("Missing parameter to " + a + ".");
        an = args[i++];
      }
      else if (Util.sopt (a, "encoding")) {
        // Encoding 0 means not yet set; the mapping below uses 1 for DER and 2 for PEM.
        if (util.getEncoding () != 0)
          util.syntaxError ("Argument " + a + " already specified.");
        if ((i >= len) || args[i].startsWith ("-"))
          util.syntaxError ("Missing parameter to " + a + ".");
        final String v = args[i++];
        if ("der".equalsIgnoreCase (v)) {
          util.setEncoding (1);
        }
        else if ("pem".equalsIgnoreCase (v)) {
          util.setEncoding (2);
        }
        else {
          util.syntaxError ("Invalid parameter: " + a + " " + v);
        }
      }
      else if (Util.seopt (a, "pkcs", "8")) {
        if (p8 != null)
          util.syntaxError ("Argument " + a + " already specified.");
        if ((i >= len) || args[i].startsWith ("-"))
          util.syntaxError ("Missing parameter to " + a + ".");
        p8 = args[i++];
        // The passphrase is optional. The next argument is taken as the passphrase only if it
        // exists and does not start with '-', so "-pkcs8 key.p8 -pkcs10 r.p10" leaves pp null and
        // the key unencrypted.
        if ((i < len) && !args[i].startsWith ("-"))
          pp = args[i++];
      }
      else if (Util.seopt (a, "pkcs", "10")) {
        if (p10 != null)
          util.syntaxError ("Argument " + a + " already specified.");
        if ((i >= len) || args[i].startsWith ("-"))
          util.syntaxError ("Missing parameter to " + a + ".");
        p10 = args[i++];
      }
      else if (Util.sopt (a, "provider", 2)) {
        // Unlike the other options, the value is taken even if it starts with '-'. The class is
        // created by reflection and inserted at position 1, which gives it first preference in
        // every later getInstance lookup.
        if (i >= len)
          util.syntaxError ("Missing parameter to " + a);
        final String v = args[i++];
        try {
          Security.insertProviderAt ((Provider) Class.forName (v).newInstance (), 1);
        }
        catch (final Exception e) {
          util.error ("Error installing provider " + v + ": "
                      + e.getMessage (), e);
        }
      }
      else if (Util.sopt (a, "quiet")) {
        if (util.getQuiet ())
          util.syntaxError ("Argument " + a + " already specified.");
        util.setQuiet (true);
      }
      else if (Util.sopt (a, "debug")) {
        if (util.getDebugging ())
          util.syntaxError ("Argument " + a + " already specified.");
        util.setDebugging (true);
      }
      else if (Util.sopt (a, "version")) {
        util.version ();
      }
      else if (Util.sopt (a, "help")) {
        util.syntaxHelp ();
      }
      else {
        util.syntaxError ("Unknown argument: " + a);
      }
    }
    // par alone satisfies both required choices, because execute derives the algorithm and either
    // the size or the parameters from the certificate's key.
    if ((alg == null) && (par == null)) {
      util.syntaxError ("No algorithm/parameter specified.");
    }
    if ((strength == -1) && (par == null)) {
      util.syntaxError ("No strength/parameter specified.");
    }
    if (util.getEncoding () == 0) {
      util.setEncoding (1);
    }
    if (p8 == null) {
      util.syntaxError ("No private key output specified.");
    }
    if (p10 == null) {
      util.syntaxError ("No certificate request output specified.");
    }
    // The prompt comes after all other checks, so console input is only requested once the options
    // are complete.
    if (dn == null) {
      dn = getDN ();
      if (!util.getQuiet ())
        System.err.println ("Name: " + dn);
    }
  }

  /**
   * Runs in a fixed order: seed, optional parameter certificate, key pair, request, private key
   * file, request file. Each step reports its failure through util.error with its own message. The
   * same SecureRandom is shared by key generation and signing.
   */
  public void execute ()
  {
    util.status ("CertReq: ");

    util.status ("Seeding... ");
    SecureRandom random = null;
    try {
      random = SecureRandom.getInstance ("SHA1PRNG");
      random.setSeed (SecureRandom.getSeed (20));
    }
    catch (final Exception e) {
      util.error ("Initialization error: " + e.getMessage (), e);
    }

    PublicKey revKey = null;
    if (par != null) {
      util.status ("Reading " + par + "... ");
      try {
        final CertificateFactory cf = CertificateFactory.getInstance ("X.509");
        final InputStream is = Util.open (par);
        // Only the algorithm and size or parameters of this key are used; it is read here so the
        // key pair step below can override alg and strength.
        revKey = (PublicKey) SecurityUtil.repair (cf.generateCertificate (is).getPublicKey ());
        is.close ();
      }
      catch (final Exception e) {
        util.error ("Error reading certificate: " + par + ": " + e.getMessage (), e);
      }
    }

    util.status ("Key pair... ");
    KeyPair kp = null;
    try {
      AlgorithmParameterSpec aps = null;
      if (revKey != null) {
        // For RSA, only the modulus size is copied, so a 2048-bit certificate key yields a fresh
        // 2048-bit key. For DSA and DH, the domain parameters are copied and strength stays -1. In
        // those cases the initialize(aps, random) branch is taken instead.
        alg = revKey.getAlgorithm ().toUpperCase ();
        if ("RSA".equals (alg)) {
          strength = ((RSAPublicKey) revKey).getModulus ().bitLength ();
        }
        else if ("DSA".equals (alg)) {
          final DSAParams p = ((DSAPublicKey) revKey).getParams ();
          aps = new DSAParameterSpec (p.getP (), p.getQ (), p.getG ());
        }
        else if ("DH".equals (alg) || "X942DH".equals (alg)) {
          aps = ((DHPublicKey) revKey).getParams ();
        }
        else {
          throw (new Exception ("Unknown key type: " + revKey.getAlgorithm ()));
        }
      }
      final KeyPairGenerator kpg = KeyPairGenerator.getInstance (alg);
      if (aps == null) {
        kpg.initialize (strength, random);
      }
      else {
        kpg.initialize (aps, random);
      }
      kp = kpg.generateKeyPair ();
    }
    catch (final Exception e) {
      util.error ("Error generating key pair: " + e.getMessage (), e);
    }
    final PublicKey puk = kp.getPublic ();
    final PrivateKey prk = kp.getPrivate ();

    util.status ("Certificate request... ");
    Name name = null;
    try {
      name = new Name (dn);
    }
    catch (final Exception e) {
      util.error ("Error decoding distinguished name: "
                  + dn + ": " + e.getMessage (), e);
    }
    // attr stays null when no alternative name is given. The name is wrapped as a SubjectAltName
    // extension inside a sequence, which is stored under the extension-request attribute OID.
    Attributes attr = null;
    if (an != null) {
      try {
        attr = new Attributes ();
        final ASN1Sequence seq = new ASN1Sequence ();
        final GeneralNames gns = decodeAltName (an);
        seq.addComponent (new SubjectAltName (gns).toASN1Object ());
        attr.addAttribute (OIDs.extensionReq, seq);
      }
      catch (final Exception e) {
        util.error ("Error decoding alternative name: "
                    + an + ": " + e.getMessage (), e);
      }
    }
    JCRYPTO_X509CertRequest req = null;
    try {
      req = new JCRYPTO_X509CertRequest (0, name, puk, attr, null);
      // Diffie-Hellman keys cannot sign, so the request stays unsigned
      if (!"DH".equals (alg) && !"X942DH".equals (alg))
        req.sign (prk, null, random);
    }
    catch (final Exception e) {
      util.error ("Error generating certificate request: " + e.getMessage (), e);
    }

    util.status ("Writing " + p8 + "... ");
    try {
      KeySpec ks;
      // Without a passphrase, the standard KeyFactory exports a PKCS8EncodedKeySpec. With one,
      // KeyEncoder exports an encrypted spec built from the passphrase and the given algorithm
      // OID. Both results are cast to EncodedKeySpec below, so the encrypted spec class must be
      // one; otherwise the cast fails inside this try. The spec classes are loaded by name once
      // and cached in the static fields.
      if (pp == null) {
        ks = KeyFactory.getInstance (alg).getKeySpec
          (prk, (pkcs8EncodedKeySpecClass == null ? pkcs8EncodedKeySpecClass = loadClass ("java.security.spec.PKCS8EncodedKeySpec") : pkcs8EncodedKeySpecClass));
      }
      else {
        ks = KeyEncoder.getInstance (alg).getKeySpec
          (prk, (pkcs8EncryptedKeySpecClass == null ? pkcs8EncryptedKeySpecClass = loadClass ("com.elvinex.jcrypto.provider.spec.PKCS8EncryptedKeySpec") : pkcs8EncryptedKeySpecClass),
           new PKCS8EncryptedParameterSpec (pp.toCharArray (), "1.2.840.113549.1.12.1.3"));
      }
      final byte[] key = ((EncodedKeySpec) ks).getEncoded ();
      // The label passed with the bytes to util.encode depends on the passphrase and algorithm,
      // for example "PKCS#8 ENCRYPTED RSA PRIVATE KEY" or "PKCS#8 ENCODED DSA PRIVATE KEY".
      final String type = "PKCS#8 " + (pp == null ? "ENCODED " : "ENCRYPTED ") + alg + " PRIVATE KEY";
      Util.write (util.encode (key, type), p8);
    }
    catch (final Exception e) {
      util.error ("Error writing private key: "
                  + p8 + ": " + e.getMessage (), e);
    }

    util.status ("Writing " + p10 + "... ");
    try {
      // req is non-null here only if construction succeeded. It is DER-encoded whether or not it
      // was signed, which includes the unsigned DH case.
      final byte[] request = req.toDER ();
      Util.write (util.encode (request, "PKCS#10 CERTIFICATE REQUEST"), p10);
    }
    catch (final Exception e) {
      util.error ("Error writing certificate request: "
                  + p10 + ": " + e.getMessage (), e);
    }

    util.statusln ("OK.");
  }

  /**
   * Builds a comma-separated name in a fixed order from CN down to C, skipping blank answers. For
   * example, answering only "Bob" for CN and "IE" for country yields "CN=Bob,C=IE".
   */
  private static String getDN ()
  {
    final StringBuffer sb = new StringBuffer ();
    getDNElement (sb, "CN", "Common name (e.g., Bob or www.acme.example)  : ");
    getDNElement (sb, "OU", "Organisational unit name (e.g., R&D)         : ");
    getDNElement (sb, "O",  "Organisation name (e.g., Acme, Inc.)         : ");
    getDNElement (sb, "L",  "Locality name (e.g., Dublin)                 : ");
    getDNElement (sb, "ST", "State or province name (e.g., Leinster)      : ");
    getDNElement (sb, "C",  "Country name (e.g., IE)                      : ");
    return (sb.toString ());
  }

  /**
   * Appends "at=value" with a comma separator only when the buffer is already non-empty, so
   * skipped fields leave no empty commas.
   */
  private static void getDNElement (final StringBuffer sb, final String at, final String pr)
  {
    System.out.print (pr);
    System.out.flush ();
    final String s = Util.readLine ();
    if (!s.equals ("")) {
      if (sb.length () > 0)
        sb.append (",");
      sb.append (at).append ('=');
      // escape characters that are special in a distinguished name string
      for (int i = 0 ; i < s.length () ; ++i) {
        // Backslash-escapes the name specials anywhere, spaces only at either end, and '#' only at
        // the start. For example, the input " Acme, Inc." becomes "\ Acme\, Inc.".
        final char c = s.charAt (i);
        if ((c == ',') || (c == '\\') || (c == '+') || (c == ';') || (c == '"')
            || (c == '<') || (c == '>') || ((c == ' ') && ((i == 0) || (i == s.length () - 1)))
            || ((c == '#') && (i == 0))) {
          sb.append ('\\');
        }
        sb.append (c);
      }
    }
  }

  // Parses a ';'-separated list of tag=value general names.
  public static GeneralNames decodeAltName (final String s)
    throws Exception
  {
    // The whole string must be consumed. "dns=a.example;uri=http:x" gives two names, and an empty
    // or all-blank string gives an empty GeneralNames. For "dns=a.example,b", the value stops at
    // ',' and the parser then reports "Trailing data @,b".
    final ASN1Sequence seq = new ASN1Sequence ();
    int p = 0;
    final int l = s.length ();
    p = decodeAN (s, p, l, seq);
    if (p != l)
      throw (new ParseException ("Trailing data @" + s.substring (p), p));
    return (new GeneralNames (seq));
  }

  private static int decodeAN (final String s, int p, final int l, final ASN1Sequence seq)
    throws Exception
  {
    // The loop runs only while a ';' follows a name. Each ';' commits to another name, so a
    // trailing "dns=x;" fails with an unknown attribute on the empty tag.
    for (boolean done = !(((p = skipWS (s, p, l)) < l)) ; !done ; ) {
      p = decodeGN (s, p, l, seq);
      p = skipWS (s, p, l);
      if (_chr (s, p, l, ';'))
        ++p;
      else
        done = true;
    }
    return (p);
  }

  private static int decodeGN (final String s, int p, final int l, final ASN1Sequence seq)
    throws Exception
  {
    // One-element arrays act as out-parameters throughout the parser, because the return value is
    // always the new cursor; the same pattern is used for r and b below.
    final int[] t = new int[1];
    p = decodeGNTag (s, p, l, t);
    final int type = t[0];
    p = skipWS (s, p, l);
    if ((p < l) && (s.charAt (p) == '=')) {
      ++p;
      p = decodeGNValue (s, p, l, seq, type);
    }
    else {
      throw (new ParseException ("Missing = @" + s.substring (p), p));
    }
    return (p);
  }

  private static int decodeGNTag (final String s, int p, final int l, final int[] t)
    throws Exception
  {
    p = skipWS (s, p, l);
    int q = p;
    // Tags may hold letters and digits, so "rfc822name" is read whole.
    while (_ald (s, q, l))
      ++q;
    final String tag = s.substring (p, q);
    // Each name needs a minimum prefix length, and the checks run in order. So "dns" maps to
    // dnsName, "dna" maps to directoryName through "dname", and "dn", "o" and "oi" are all
    // rejected as unknown.
    if (sattr (tag, "othername", 2) || sattr (tag, "oname", 2)) {
      t[0] = GN_ONAME;
    }
    else if (sattr (tag, "rfc822name", 6) || sattr (tag, "emailaddress", 2)) {
      t[0] = GN_RFC822;
    }
    else if (sattr (tag, "dnsname", 3)) {
      t[0] = GN_DNS;
    }
    else if (sattr (tag, "x400address", 4)) {
      t[0] = GN_X400;
    }
    else if (sattr (tag, "directoryname", 3) || sattr (tag, "dname", 3)) {
      t[0] = GN_DN;
    }
    else if (sattr (tag, "edipartyname", 3)) {
      t[0] = GN_EDI;
    }
    else if (sattr (tag, "uniformresourceidentifier", 2) || sattr (tag, "uri", 2)) {
      t[0] = GN_URI;
    }
    else if (sattr (tag, "ipaddress", 2)) {
      t[0] = GN_IP;
    }
    else if (sattr (tag, "registeredid", 3) || sattr (tag, "oid", 3)) {
      t[0] = GN_REG;
    }
    else {
      throw (new ParseException ("Unknown attribute @" + s.substring (p), p));
    }
    // Returns the position just after the tag, so the caller's '=' check starts there.
    return (q);
  }

  private static int decodeGNValue (final String s, int p, final int l, final ASN1Sequence seq, final int type)
    throws Exception
  {
    // Every branch appends exactly one component to seq, which is why the tagging below can
    // address it as the last component. With the GN_ values as tags, "uri=..." becomes [6] and
    // "ip=..." becomes [7].
    switch (type) {
      case GN_ONAME: {
        p = decodeOName (s, p, l, seq);
        break;
      }
      case GN_RFC822: {
        p = decodeIA5String (s, p, l, seq);
        break;
      }
      case GN_DNS: {
        p = decodeIA5String (s, p, l, seq);
        break;
      }
      case GN_X400: {
        p = decodeOctetString (s, p, l, seq);
        break;
      }
      case GN_DN: {
        p = decodeDN (s, p, l, seq);
        break;
      }
      case GN_EDI: {
        p = decodeEDI (s, p, l, seq);
        break;
      }
      case GN_URI: {
        p = decodeIA5String (s, p, l, seq);
        break;
      }
      case GN_IP: {
        p = decodeIP (s, p, l, seq);
        break;
      }
      case GN_REG: {
        p = decodeOID (s, p, l, seq);
        break;
      }
      default : {
        throw (new ParseException ("Invalid general name type: " + type, p));
      }
    }
    // a directory name is a CHOICE, so its tag must be explicit
    if (type == GN_DN)
      seq.setComponentExplicit (seq.getNumberOfComponents () - 1, type);
    else
      seq.setComponentImplicit (seq.getNumberOfComponents () - 1, type);
    return (p);
  }

  /**
   * Expects OID '=' '#'hex, where the hex is DER for the value. For example, "oname=1.2.3=#0500"
   * gives the OID 1.2.3 and a DER NULL. The decoded value is tagged explicit [0] inside the
   * two-element sequence.
   */
  private static int decodeOName (final String s, int p, final int l, final ASNStructured str)
    throws Exception
  {
    final ASN1Sequence seq = new ASN1Sequence (2);
    p = decodeOID (s, p, l, seq);
    p = skipWS (s, p, l);
    if (_chr (s, p, l, '=')) {
      ++p;
      p = decodeObj (s, p, l, seq);
      seq.setComponentExplicit (seq.getNumberOfComponents () - 1, 0);
    }
    else {
      throw (new ParseException ("Expecting = @" + s.substring (p), p));
    }
    str.addComponent (seq);
    return (p);
  }

  /**
   * A numeric OID is digits with dots, and a dot is taken only if a digit follows it. So "1.2.3."
   * stops before the last dot and leaves it for the caller. Any other text is read as letters,
   * lowercased and looked up in OIDs; an unknown name throws.
   */
  private static int decodeOID (final String s, int p, final int l, final ASNStructured str)
    throws Exception
  {
    p = skipWS (s, p, l);
    int q = p;
    final ASN1ObjectIdentifier oid;
    if (_dig (s, q, l)) {
      while (true) {
        if (_dig (s, q, l))
          ++q;
        else if (_chr (s, q, l, '.') && _dig (s, q + 1, l))
          ++q;
        else
          break;
      }
      oid = new ASN1ObjectIdentifier (s.substring (p, q), "unknown");
    }
    else {
      while (_alf (s, q, l))
        ++q;
      final String name = s.substring (p, q);
      oid = OIDs.getOIDFromString (name.toLowerCase ());
      if (oid == null)
        throw (new ParseException ("Unknown OID @" + s.substring (p), p));
    }
    str.addComponent (oid);
    return (q);
  }

  /**
   * The hex is parsed as complete DER, so DERCoder.decode must accept it as one object.
   */
  private static int decodeObj (final String s, final int p, final int l, final ASNStructured str)
    throws Exception
  {
    final byte[][] b = new byte[1][];
    final int q = decodeHex (s, p, l, b);
    str.addComponent (DERCoder.decode (b[0]));
    return (q);
  }

  /**
   * Requires '#' and then an even, non-zero run of hex digits, read two per byte with the high
   * nibble first. For example, "#0a1B" gives {0x0A, 0x1B} and "#abc" is uneven. The cursor
   * returned is just past the last digit.
   */
  private static int decodeHex (final String s, int p, final int l, final byte[][] b)
    throws Exception
  {
    p = skipWS (s, p, l);
    if (_chr (s, p, l, '#')) {
      ++p;
    }
    else {
      throw (new ParseException ("Expecting # @" + s.substring (p), p));
    }
    if (_hex (s, p, l)) {
      int q = p;
      int d = 0;
      while (_hex (s, p + d, l))
        ++d;
      if ((d & 1) == 1) {
        throw (new ParseException ("Uneven hexadecimal @" + s.substring (p), p));
      }
      final byte[] enc = new byte[d / 2];
      for (d = 0 ; d < enc.length ; ++d, q += 2) {
        enc[d] = (byte) ((_dehexify (s.charAt (q)) << 4)
                         | (_dehexify (s.charAt (q + 1))));
      }
      b[0] = enc;
      p = q;
    }
    else {
      throw (new ParseException ("Expecting hexadecimal @" + s.substring (p), p));
    }
    return (p);
  }

  private static int decodeIA5String (final String s, int p, final int l, final ASNStructured str)
    throws Exception
  {
    p = skipWS (s, p, l);
    final StringBuffer sb = new StringBuffer ();
    int q = p;
    final int[] r = new int[1];
    q = decodeChar (s, q, l, r);
    // Each decoded character must fall in 1..127. An escape like "\e9" becomes (byte)0xE9, which
    // is -23, so it fails the check, as does "\00". p trails q by one character, so an error
    // points at the bad character.
    if (r[0] != -1) {
      while (r[0] != -1) {
        if ((r[0] >= 0x01) && (r[0] <= 0x7F)) {
          sb.append ((char) r[0]);
          p = q;
          q = decodeChar (s, q, l, r);
        }
        else {
          throw (new ParseException ("Invalid IA5 character @" + s.substring (p), p));
        }
      }
      str.addComponent (new ASN1IA5String (sb.toString ()));
    }
    else {
      throw (new ParseException ("Empty string @" + s.substring (p), p));
    }
    return (q);
  }

  // Reads one possibly escaped character into r[0]; r[0] is -1 at the end of a value.
  private static int decodeChar (final String s, int p, final int l, final int[] r)
    throws Exception
  {
    // q only looks ahead past whitespace to decide whether the value has ended; reading still
    // starts at p. So inner spaces are kept, and whitespace just before ';', ',' or the end is
    // left unread. A '\' followed by two hex digits yields one byte. A '\' followed by a non-hex
    // character yields that character, so "\;" and "\," put separators into a value. "\a" followed
    // by a non-hex character throws.
    int q = p;
    while ((q < l) && (Character.isWhitespace (s.charAt (q))))
      ++q;
    if ((q < l) && (s.charAt (q) != ';') && (s.charAt (q) != ',')) {
      if (s.charAt (p) == '\\') {
        if (p + 1 >= l) {
          throw (new ParseException ("Unterminated \\ @" + s.substring (p), p));
        }
        else if (_hex (s, p + 1, l)) {
          if (_hex (s, p + 2, l)) {
            r[0] = (byte) ((_dehexify (s.charAt (p + 1)) << 4)
                           | (_dehexify (s.charAt (p + 2))));
            p += 3;
          }
          else {
            throw (new ParseException ("Expecting hexadecimal @" + s.substring (p), p));
          }
        }
        else {
          r[0] = s.charAt (p + 1);
          p += 2;
        }
      }
      else {
        r[0] = s.charAt (p);
        p += 1;
      }
    }
    else {
      r[0] = -1;
    }
    return (p);
  }

  /**
   * An X.400 address is taken only as raw hex and stored as an OCTET STRING; decodeGNValue then
   * tags it implicit [3].
   */
  private static int decodeOctetString (final String s, int p, final int l, final ASNStructured str)
    throws Exception
  {
    final byte[][] b = new byte[1][];
    final int q = decodeHex (s, p, l, b);
    final byte[] d = b[0];
    str.addComponent (new ASN1OctetString (d));
    return (q);
  }

  /**
   * Reads comma-separated elements until no ',' follows. The ';' or end of the name stops each
   * value and so also ends the list. No order or repeat checks are made, so "edi=party=Acme" gives
   * a one-element sequence.
   */
  private static int decodeEDI (final String s, int p, final int l, final ASNStructured str)
    throws Exception
  {
    final ASN1Sequence seq = new ASN1Sequence (2);
    int q = p;
    for (boolean done = false ; !done ; ) {
      q = decodeEDIElement (s, p = q, l, seq);
      q = skipWS (s, q, l);
      if (_chr (s, q, l, ',')) {
        ++q;
      }
      else {
        done = true;
      }
    }
    str.addComponent (seq);
    return (q);
  }

  private static int decodeEDIElement (final String s, int p, final int l, final ASNStructured str)
    throws Exception
  {
    final int[] t = new int[1];
    // Tags are letters only: prefixes of "nameassigner" select 0 and prefixes of "partyname"
    // select 1, with at least 2 letters, so "na" and "party" both work. The value is tagged
    // explicit with that number.
    p = decodeEDITag (s, p, l, t);
    final int tag = t[0];
    p = skipWS (s, p, l);
    if (_chr (s, p, l, '=')) {
      ++p;
    }
    else {
      throw (new ParseException ("Expecting = @" + s.substring (p), p));
    }
    p = decodeString (s, p, l, str);
    str.getComponent (str.getNumberOfComponents () - 1).setExplicit (tag);
    return (p);
  }

  private static int decodeEDITag (final String s, int p, final int l, final int[] t)
    throws Exception
  {
    p = skipWS (s, p, l);
    int q = p;
    while (_alf (s, q, l))
      ++q;
    final String tag = s.substring (p, q);
    if (sattr (tag, "nameassigner", 2)) {
      t[0] = 0;
    }
    else if (sattr (tag, "partyname", 2)) {
      t[0] = 1;
    }
    else {
      throw (new ParseException ("Unknown EDI attribute @" + s.substring (p), p));
    }
    return (q);
  }

  private static int decodeString (final String s, int p, final int l, final ASNStructured str)
    throws Exception
  {
    p = skipWS (s, p, l);
    final StringBuffer sb = new StringBuffer ();
    int q = p;
    final int[] r = new int[1];
    q = decodeChar (s, q, l, r);
    // Unlike decodeIA5String, this accepts any decoded character and leaves the string type choice
    // to ASN1String.getDirectoryString.
    if (r[0] != -1) {
      while (r[0] != -1) {
        sb.append ((char) r[0]);
        q = decodeChar (s, q, l, r);
      }
      str.addComponent (ASN1String.getDirectoryString (sb.toString ()));

    }
    else {
      throw (new ParseException ("Empty string @" + s.substring (q), q));
    }
    return (q);
  }

  // Accepts #hex, an IPv6 address as eight dotted groups of four hex digits, or a dotted IPv4 address.
  private static int decodeIP (final String s, int p, final int l, final ASNStructured str)
    throws Exception
  {
    p = skipWS (s, p, l);
    byte[] d;
    if (_chr (s, p, l, '#')) {
      final byte[][] b = new byte[1][];
      p = decodeHex (s, p, l, b);
      d = b[0];
    }
    else if (_hex (s, p, l) && _hex (s, p + 1, l)
             && _hex (s, p + 2, l) && _hex (s, p + 3, l)) {
      d = new byte[16];
      for (int j = 0 ; j < 8 ; ++j) {
        if (j > 0) {
          if (_chr (s, p, l, '.')) {
            ++p;
          }
          else {
            throw (new ParseException ("Expecting . @" + s.substring (p), p));
          }
        }
        if (_hex (s, p, l) && _hex (s, p + 1, l)
            && _hex (s, p + 2, l) && _hex (s, p + 3, l)) {
          d[j * 2] = (byte) ((_dehexify (s.charAt (p)) << 4) | _dehexify (s.charAt (p + 1)));
          d[j * 2 + 1] = (byte) ((_dehexify (s.charAt (p + 2)) << 4) | _dehexify (s.charAt (p + 3)));
          p += 4;
        }
        else {
          throw (new ParseException ("Expecting hexadectet @" + s.substring (p), p));
        }
      }
    }
    else if (_dig (s, p, l)) {
      d = new byte[4];
      for (int j = 0 ; j < 4 ; ++j) {
        if (j > 0) {
          if (_chr (s, p, l, '.')) {
            ++p;
          }
          else {
            throw (new ParseException ("Expecting . @" + s.substring (p), p));
          }
        }
        if (!_dig (s, p, l)) {
          throw (new ParseException ("Expecting IP octet @" + s.substring (p), p));
        }
        // Each IPv4 octet is checked while it is being accumulated. "256" throws once v reaches
        // 256, leading zeros are accepted so "010" gives 10, and each group must be followed by
        // '.' until four are read.
        int q = p;
        int v = 0;
        while (_dig (s, q, l)) {
          v = v * 10 + s.charAt (q) - '0';
          if (v > 255) {
            throw (new ParseException ("Invalid IP octet @" + s.substring (p), p));
          }
          ++q;
        }
        d[j] = (byte) v;
        p = q;
      }
    }
    else {
      throw (new ParseException ("Expecting IP address @" + s.substring (p), p));
    }
    str.addComponent (new ASN1OctetString (d));
    return (p);
  }

  // A directory name runs up to the next unescaped ';', commas included.
  private static int decodeDN (final String s, int p, final int l, final ASNStructured str)
    throws Exception
  {
    // r starts at 0, so the first pass only advances through decodeChar. When decodeChar stops at
    // ',' or at whitespace before one, the loop takes that character raw and goes on. The name
    // ends only at ';' or at the end of the text. Name receives the raw substring with escapes
    // intact, so "dname=CN=Bob, O=Acme;dns=x" passes "CN=Bob, O=Acme".
    final int q = p;
    final int[] r = new int[1];
    for (boolean done = false ; !done ; p = decodeChar (s, p, l, r)) {
      if (r[0] == -1) {
        if ((p < l) && (s.charAt (p) != ';')) {
          r[0] = s.charAt (p++);
        }
        else {
          done = true;
        }
      }
    }
    str.addComponent (new Name (s.substring (q, p)).toASN1Object ());
    return (p);
  }

  private static int skipWS (final String s, int p, final int l)
  {
    while ((p < l) && (Character.isWhitespace (s.charAt (p))))
      ++p;
    return (p);
  }

  // True if at is an abbreviation of s of at least l characters.
  private static boolean sattr (final String at, final String s, final int l)
  {
    // The full name must start with the lowercased tag. So sattr("DNS", "dnsname", 3) is true,
    // while "dnsnames" and "dn" are false.
    return (((at.length () >= l) && s.startsWith (at.toLowerCase ())));
  }

  /**
   * Like the other character tests below, this returns false past l rather than throwing, which
   * lets callers probe p+1 to p+3 without bounds checks.
   */
  private static boolean _dig (final String s, final int p, final int l)
  {
    if (p >= l)
      return (false);
    final char c = s.charAt (p);
    return ((c >= '0') && (c <= '9'));
  }

  private static boolean _hex (final String s, final int p, final int l)
  {
    if (p >= l)
      return (false);
    final char c = s.charAt (p);
    return (((c >= 'a') && (c <= 'f')) || ((c >= 'A') && (c <= 'F'))
            || ((c >= '0') && (c <= '9')));
  }

  private static boolean _chr (final String s, final int p, final int l, final char c)
  {
    if (p >= l)
      return (false);
    return (s.charAt (p) == c);
  }

  private static boolean _alf (final String s, final int p, final int l)
  {
    if (p >= l)
      return (false);
    final char c = s.charAt (p);
    return (((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z')));
  }

  private static boolean _ald (final String s, final int p, final int l)
  {
    if (p >= l)
      return (false);
    final char c = s.charAt (p);
    return (((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z'))
            || ((c >= '0') && (c <= '9')));
  }

  /**
   * The caller must pass a hex digit. Lowercase is tested first because 'a' follows 'A' and the
   * digits in the character set, so 'f' gives 15, 'F' gives 15 and '7' gives 7.
   */
  private static int _dehexify (final char c)
  {
    if (c >= 'a')
      return (c - 'a' + 10);
    else if (c >= 'A')
      return (c - 'A' + 10);
    else
      return (c - '0');
  }

  public static void main (final String args[])
  {
    // Runs before parseArgs, so this setup happens before any -provider class is inserted.
    JCryptoInit.init ();
    final CertReq cr = new CertReq ();
    cr.parseArgs (args);
    cr.execute ();
  }

  /**
   * Cached Class objects for the two key-spec classes, filled on first use in execute through
   * loadClass and shared by all instances.
   */
  static Class pkcs8EncodedKeySpecClass;
  static Class pkcs8EncryptedKeySpecClass;

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError. As an Error, it is not
   * caught by execute's catch of Exception and so bypasses util.error.
   */
  static Class loadClass (final String ic)
  {
    try {
      return (Class.forName (ic));
    }
    catch (final ClassNotFoundException e) {
      throw (new NoClassDefFoundError (e.getMessage ()));
    }
  }
}
