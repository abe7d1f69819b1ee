/*
 * Command-line tool that loads certificates and a private key from local files in several formats,
 * then writes them back out in PEM or DER form, prints them, or checks them. main reads the
 * arguments in two passes. The first pass loads items into the shared static certificates list and
 * privateKey until a toPEM, toDER, toTXT or toCHK keyword sets encoding. The second pass stores,
 * prints or checks what was loaded, using the most recently chosen encoding. The save helpers,
 * check and dumpText all read that shared state, and saveCertificate also advances index. Argument
 * and I/O failures end the process through error or syntaxError, which both call System.exit.
 */
package com.elvinex.jca;

import com.elvinex.jcert.JCertBlock;
import com.elvinex.jcert.JCertCertificate;
import com.elvinex.jcert.JCertCertificates;
import com.elvinex.jcert.JCertException;
import com.elvinex.jcert.JCertIdentity;
import com.elvinex.jcert.JCertPrivateKey;
import com.elvinex.jcert.JCertPublicKey;
import com.elvinex.jcrypto.provider.JCRYPTO;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.Provider;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Vector;

/**
 * PKCS and X.509 cryptographic data format converter.
 *
 */
public class Convert {

  /**
   * These are the output modes. A value of 0 in encoding means no mode has been chosen yet, which
   * keeps main in its loading pass. TXT is also set by toCHK, and it blocks every store option
   * until toPEM or toDER.
   */
  private static final int ENCODING_DER =1;
  private static final int ENCODING_PEM =2;
  private static final int ENCODING_TXT =3;

  /**
   * At most one private key is allowed per run, because each key-loading option in the first pass
   * rejects a second one. -p12 sets this and also adds certificates.
   */
  private static JCertPrivateKey privateKey =null;
  /**
   * Holds certificates in command-line load order. check expects each one to be issued by the
   * next, and saveCertificate walks them by index.
   */
  private static Vector certificates =new Vector ();

  /**
   * Position of the next certificate that a store-phase -ce writes. toPEM and toDER in the second
   * pass reset it to 0. For example, with toPEM -ce a.pem -ce b.pem toDER -ce c.der the three
   * files get certificates 0, 1 and 0.
   */
  private static int index =0;
  private static int encoding =0;
  /**
   * Set while parsing, so -d affects only failures reported after it on the command line.
   */
  private static boolean debug =false;
  private static boolean quiet =false;

  /**
   * Walks the list from index 0. Each certificate must pass checkValidity, where a non-zero result
   * means failure, and every one but the last is checked against the next as issuer, by name and
   * by signature. The first failure prints a message and stops the loop, so later certificates are
   * not checked. Afterwards a loaded private key is tested against certificate 0 by signing a
   * fixed text and verifying it with that certificate's public key.
   */
  static void check () throws Exception {
    int c =0;
    for ( ; c <certificates.size (); c++) {
      JCertCertificate cert =(JCertCertificate)certificates.elementAt (c);
      System.out.print ("Checking certificate "+c+"... ");
      if (cert.checkValidity ()!=0) {
        System.out.println ("Validity check failed.");
        break;
      }
      // With three certificates, 0 is checked against 1 and 1 against 2. Certificate 2 is checked
      // against itself only if it reports being a CA; otherwise it gets just the validity check.
      if ((c <certificates.size ()-1) || cert.isCA ()) {
        JCertCertificate issuer;
        if (c <certificates.size ()-1)
          issuer =(JCertCertificate)certificates.elementAt (c +1);
        else
          issuer =cert;
        // Pushes out the partial progress line before the issuer and signature checks run.
        System.out.flush ();
        if (!cert.checkIssuer (issuer)) {
          System.out.println ("Subject/issuer mismatch.");
          break;
        }
        if (!cert.checkSignature (issuer.getPublicKey ())) {
          System.out.println ("Signature error.");
          break;
        }
      }
      System.out.println ("OK.");
    }
    if (privateKey !=null && certificates.size ()>0) {
      System.out.print ("Checking private key... ");
      System.out.flush ();
      JCertPublicKey key =((JCertCertificate)certificates.elementAt (0)).
       getPublicKey ();
      // Signing needs matching algorithms, so a type mismatch is reported without attempting a
      // signature.
      if (!key.getType ().equals (privateKey.getType ()))
        System.out.println ("Incompatible key types.");
      else {
        String ka =null;
        // key type IDs: 0 = RSA, 1 = DSA
        switch (privateKey.getType ().getID ()) {
          case 0 :
            ka ="RSAwithSHA-1";
            break;
          case 1 :
            ka ="DSA";
            break;
        }
        // Any other type ID leaves ka null.
        if (ka==null)
          System.out.println ("Unsupported algorithm.");
        else {
          // The same Signature object signs and then verifies. initVerify resets it, so the data
          // must be fed in again before verify.
          byte data [] =JCertBlock.fromString ("testing testing 123");
          Signature signer =Signature.getInstance (ka);
          signer.initSign (privateKey.getPrivateKey ());
          signer.update (data);
          byte sig [] =signer.sign ();
          signer.initVerify (key.getPublicKey ());
          boolean sigOK =false;
          // A SignatureException during verify counts as a mismatch. Other exceptions, from
          // getInstance or the init calls, propagate to main, which reports them through error.
          try {
            signer.update (data);
            sigOK =signer.verify (sig);
          } catch (SignatureException e) {
          }
          if (!sigOK) System.out.println ("Signature error.");
          else System.out.println ("OK.");
        }
      }
    }
  }

  /**
   * Prints the key first, then the certificates in load order, each through its toString.
   */
  private static void dumpText () {
    if (privateKey !=null)
      System.out.println (privateKey);
    int c =0;
    for ( ; c <certificates.size (); c++)
      System.out.println (certificates.elementAt (c));
  }

  /**
   * Prints the message and exits with status 1. The stack trace is shown only when -d appeared
   * earlier on the command line.
   */
  private static void error (String text, Throwable e) {
    System.err.println ("Error: "+text);
    if (debug) e.printStackTrace ();
    System.exit (1);
  }

  /**
   * Arguments are local file paths; they are turned into file URLs for the download and upload
   * calls.
   */
  private static URL furl (String name) throws MalformedURLException {
    return (new File (name)).toURL ();
  }

  /**
   * Keeps a mode keyword from being taken as a file path or passphrase by the PKCS#8 and PKCS#12
   * options.
   */
  private static boolean isto (String word) {
        return
          "toDER".equalsIgnoreCase (word) ||
          "toPEM".equalsIgnoreCase (word) ||
          "toTXT".equalsIgnoreCase (word) ||
          "toCHK".equalsIgnoreCase (word);
  }

  /**
   * Perform the conversion.  See the syntaxHelp() method for usage information.
   */
  public static void main (String args[]) {

    // Ensure JCRYPTO is in
    Security.insertProviderAt (new JCRYPTO (), 1);

    // Process arguments (download stages)
    int a =0;
    // The first pass ends as soon as a mode keyword sets encoding, leaving a pointing at the
    // argument after it for the second pass.
    int n =args.length;
    for ( ; a <n && encoding ==0; ) {
      String t =args[a ++];
      // Options are matched by prefix through sopt and seopt, so the order of tests matters. -di
      // is tested before -d, and -pr after the -p forms, so -directory reaches the directory
      // branch and -debug the debug branch.
      if (sopt (t, "ce")) {
        // -certificate
        if (a >=n || args [a].startsWith ("-"))
          syntaxError ("Missing parameter to "+t+".");
        String t1 =args [a ++];
        try {
          URL uri =furl (t1);
          if (!quiet)
            System.out.println ("Retrieving certificate "+t1);
          // Each download appends, so certificates keep command-line order.
          certificates.addElement (JCertCertificate.download (uri));
        } catch (Exception e) {
          error ("Error retrieving "+t+" "+t1+": "+e.getMessage (), e);
        }
      } else
      if (sopt (t, "di")) {
        // -directory
        if (a >=n || args [a].startsWith ("-"))
          syntaxError ("Missing parameter to "+t+".");
        String t1 =args [a ++];
        try {
          URL uri =furl (t1);
          if (!quiet)
            System.out.println ("Retrieving directory "+t1);
          JCertCertificate uc[] =JCertCertificates.downloadDirectory (uri);
          int i =0;
          for ( ; i <uc.length; i++)
            certificates.addElement (uc [i]);
        } catch (Exception e) {
          error ("Error retrieving "+t+" "+t1+": "+e.getMessage (), e);
        }
      } else
      if (sopt (t, "se")) {
        // -sequence
        if (a >=n || args [a].startsWith ("-"))
          syntaxError ("Missing parameter to "+t+".");
        String t1 =args [a ++];
        try {
          URL uri =furl (t1);
          if (!quiet)
            System.out.println ("Retrieving sequence "+t1);
          JCertCertificate uc[] =JCertCertificates.downloadSequence (uri);
          int i =0;
          for ( ; i <uc.length; i++)
            certificates.addElement (uc [i]);
        } catch (Exception e) {
          error ("Error retrieving "+t+" "+t1+": "+e.getMessage (), e);
        }
      } else
      if (seopt (t, "p", "7")) {
        // -pkcs7
        if (a >=n || args [a].startsWith ("-"))
          syntaxError ("Missing parameter to "+t+".");
        String t1 =args [a ++];
        try {
          URL uri =furl (t1);
          if (!quiet)
            System.out.println ("Retrieving PKCS#7 "+t1);
          JCertCertificate uc[] =JCertCertificates.downloadPKCS7 (uri);
          int i =0;
          for ( ; i <uc.length; i++)
            certificates.addElement (uc [i]);
        } catch (Exception e) {
          error ("Error retrieving "+t+" "+t1+": "+e.getMessage (), e);
        }
      } else
      if (seopt (t, "p", "1")) {
        // -pkcs1
        if (privateKey !=null)
          syntaxError ("Private key already specified.");
        if (a >=n || args [a].startsWith ("-"))
          syntaxError ("Missing parameter to "+t+".");
        String t1 =args [a ++];
        try {
          URL uri =furl (t1);
          if (!quiet)
            System.out.println ("Retrieving PKCS#1 "+t1);
          privateKey =JCertPrivateKey.downloadPKCS1 (uri);
        } catch (Exception e) {
          error ("Error retrieving "+t+" "+t1+": "+e.getMessage (), e);
        }
      } else
      if (seopt (t, "p", "8")) {
        // -pkcs8
        if (privateKey !=null)
          syntaxError ("Private key already specified.");
        // The key path may not be a mode keyword. An optional passphrase is taken only if the next
        // argument is neither an option nor a keyword, so -p8 key.p8 toPEM loads the key with a
        // null passphrase.
        if (a >=n || args [a].startsWith ("-") || isto (args [a]))
          syntaxError ("Missing parameter(s) to "+t+".");
        String t1 =args [a ++];
        String t2 =null;
        if (a <n && !(args [a].startsWith ("-") || isto (args [a])))
          t2 =args [a ++];
        try {
          URL uri =furl (t1);
          if (!quiet)
            System.out.println ("Retrieving PKCS#8 "+t1);
          privateKey =JCertPrivateKey.downloadPKCS8 (uri, t2);
        } catch (Exception e) {
          error ("Error retrieving "+t+" "+t1+": "+e.getMessage (), e);
        }
      } else
      if (seopt (t, "p", "12")) {
        // -pkcs12
        if (privateKey !=null)
          syntaxError ("Private key already specified.");
        if (a >=n || args [a].startsWith ("-") || isto (args [a]))
          syntaxError ("Missing parameter(s) to "+t+".");
        String t1 =args [a ++];
        String t2 =null;
        if (a <n && !(args [a].startsWith ("-") || isto (args [a])))
          t2 =args [a ++];
        try {
          URL uri =furl (t1);
          if (!quiet)
            System.out.println ("Retrieving PKCS#12 "+t1);
          // PKCS#12 supplies both the key and its certificates, which are appended after any
          // certificates loaded earlier.
          JCertIdentity cid =JCertIdentity.downloadPKCS12 (uri, t2);
          privateKey =cid.getPrivateKey ();
          JCertCertificate uc[] =cid.getCertificates ();
          int i =0;
          for ( ; i <uc.length; i++)
            certificates.addElement (uc [i]);
        } catch (Exception e) {
          error ("Error retrieving "+t+" "+t1+": "+e.getMessage (), e);
        }
      } else
      if (sopt (t, "h")) {
        // syntaxHelp exits with status 0, so -h ends the run wherever it appears.
        syntaxHelp ();
      } else
      if (sopt (t, "d")) {
        if (debug)
          syntaxError ("Argument "+t+" already specified.");
        debug =true;
      } else
      if (sopt (t, "q")) {
        if (quiet)
          syntaxError ("Argument "+t+" already specified.");
        quiet =true;
      } else
      if (t.equalsIgnoreCase ("toPEM")) {
        encoding =ENCODING_PEM;
      } else
      if (t.equalsIgnoreCase ("toDER")) {
        encoding =ENCODING_DER;
      } else
      if (t.equalsIgnoreCase ("toTXT")) {
        // toTXT and toCHK act at once, so they check for loaded items here. toPEM and toDER rely
        // on the check after the loop.
        if (certificates.isEmpty () && privateKey ==null)
          syntaxError ("No certificates or keys loaded.");
        encoding =ENCODING_TXT;
        dumpText ();
      } else
      if (t.equalsIgnoreCase ("toCHK")) {
        if (certificates.isEmpty () && privateKey ==null)
          syntaxError ("No certificates or keys loaded.");
        // Uses the text mode too, so store options are refused until toPEM or toDER.
        encoding =ENCODING_TXT;
        try {
          check ();
        } catch (Exception e) {
          error ("Error checking items: "+e.getMessage (), e);
        }
      } else
      if (sopt (t, "pr")) {
        // -provider
        if (a >=n)
          syntaxError ("Missing parameter to "+t+".");
        t =args [a ++];
        try {
          // addProvider places it after every provider already installed, including the one
          // inserted at position 1. Providers can only be added in the first pass.
          Security.addProvider ((Provider)
           Class.forName (t).newInstance ());
        } catch (Exception e) {
          error ("Error installing provider "+t+": "+e.getMessage (), e);
        }
      } else {
        syntaxError ("Unknown argument: "+t);
      }
    }
    // Also reached when the arguments run out without a mode keyword. In that case the second loop
    // does not run and nothing is written.
    if (certificates.isEmpty () && privateKey ==null)
      syntaxError ("No certificates or keys loaded.");

    // Process arguments (upload stages)
    for ( ; a <n; ) {
      String t =args[a ++];
      // Store options write with the encoding chosen by the last mode keyword, and text mode
      // rejects them.
      if (sopt (t, "ce")) {
        // -certificate
        if (encoding ==ENCODING_TXT)
          syntaxError ("Certificate: Not in this mode.");
        if (certificates.isEmpty ())
          syntaxError ("Certificate: No certificates downloaded.");
        // Each -ce writes one certificate and advances index, so giving more -ce options than
        // there are certificates fails here.
        if (index >=certificates.size ())
          syntaxError ("Certificate: No more certificates.");
        if (a >=n || args [a].startsWith ("-"))
          syntaxError ("Missing parameter to "+t+".");
        String t1 =args [a ++];
        try {
          URL uri =furl (t1);
          if (!quiet)
            System.out.println ("Storing certificate "+t1);
          saveCertificate (uri);
        } catch (Exception e) {
          error ("Error storing "+t+" "+t1+": "+e.getMessage (), e);
        }
      } else
      if (sopt (t, "di")) {
        // -directory
        syntaxError ("Directory: Upload not supported.");
      } else
      if (sopt (t, "se")) {
        // -sequence
        if (encoding ==ENCODING_TXT)
          syntaxError ("Sequence: Not in this mode.");
        if (certificates.isEmpty ())
          syntaxError ("Sequence: No certificates downloaded.");
        if (a >=n || args [a].startsWith ("-"))
          syntaxError ("Missing parameter to "+t+".");
        String t1 =args [a ++];
        try {
          URL uri =furl (t1);
          if (!quiet)
            System.out.println ("Storing sequence "+t1);
          // Writes all loaded certificates, concatenated, into one file.
          saveCertificates (uri);
        } catch (Exception e) {
          error ("Error storing "+t+" "+t1+": "+e.getMessage (), e);
        }
      } else
      if (seopt (t, "p", "7")) {
        // -pkcs7
        syntaxError ("PKCS#7: Upload not supported.");
      } else
      if (seopt (t, "p", "1")) {
        // -pkcs1
        if (encoding ==ENCODING_TXT)
          syntaxError ("PKCS#1: Not in this mode.");
        if (privateKey ==null)
          syntaxError ("PKCS#1: No private key downloaded.");
        if (a >=n || args [a].startsWith ("-"))
          syntaxError ("Missing parameter to "+t+".");
        String t1 =args [a ++];
        try {
          URL uri =furl (t1);
          if (!quiet)
            System.out.println ("Storing PKCS#1 "+t1);
          savePKCS1 (uri);
        } catch (Exception e) {
          error ("Error storing "+t+" "+t1+": "+e.getMessage (), e);
        }
      } else
      if (seopt (t, "p", "8")) {
        // -pkcs8
        if (encoding ==ENCODING_TXT)
          syntaxError ("PKCS#8: Not in this mode.");
        if (privateKey ==null)
          syntaxError ("PKCS#8: No private key downloaded.");
        if (a >=n || args [a].startsWith ("-") || isto (args [a]))
          syntaxError ("Missing parameter(s) to "+t+".");
        String t1 =args [a ++];
        String t2 =null;
        if (a <n && !(args [a].startsWith ("-") || isto (args [a])))
          t2 =args [a ++];
        try {
          URL uri =furl (t1);
          if (!quiet)
            System.out.println ("Storing PKCS#8 "+t1);
          savePKCS8 (t2, uri);
        } catch (Exception e) {
          error ("Error storing "+t+" "+t1+": "+e.getMessage (), e);
        }
      } else
      if (seopt (t, "p", "12")) {
        // -pkcs12
        if (encoding ==ENCODING_TXT)
          syntaxError ("PKCS#12: Not in this mode.");
        if (privateKey ==null)
          syntaxError ("PKCS#12: No private key downloaded.");
        if (certificates.isEmpty ())
          syntaxError ("PKCS#12: No certificates downloaded.");
        if (a >=n || args [a].startsWith ("-") || isto (args [a]))
          syntaxError ("Missing parameter(s) to "+t+".");
        String t1 =args [a ++];
        String t2 =null;
        String t3 =null;
        // Up to two optional values follow the path, taken in order as passphrase and then
        // friendly name. Each stays null if the next argument is an option or a mode keyword.
        if (a <n && !(args [a].startsWith ("-") || isto (args [a])))
          t2 =args [a ++];
        if (a <n && !(args [a].startsWith ("-") || isto (args [a])))
          t3 =args [a ++];
        try {
          URL uri =furl (t1);
          if (!quiet)
            System.out.println ("Storing PKCS#12 "+t1);
          savePKCS12 (t2, t3, uri);
        } catch (Exception e) {
          error ("Error storing "+t+" "+t1+": "+e.getMessage (), e);
        }
      } else
      if (sopt (t, "h")) {
        syntaxHelp ();
      } else
      if (sopt (t, "d")) {
        if (debug)
          syntaxError ("Argument "+t+" already specified.");
        debug =true;
      } else
      if (sopt (t, "q")) {
        if (quiet)
          syntaxError ("Argument "+t+" already specified.");
        quiet =true;
      } else
      if (t.equalsIgnoreCase ("toPEM")) {
        encoding =ENCODING_PEM;
        // Restarts per-certificate output, so the new encoding writes certificates starting again
        // from the first.
        index =0;
      } else
      if (t.equalsIgnoreCase ("toDER")) {
        encoding =ENCODING_DER;
        index =0;
      } else
      if (t.equalsIgnoreCase ("toTXT")) {
        // No emptiness check is needed here, because the check after the first loop has already
        // run.
        encoding =ENCODING_TXT;
        dumpText ();
      } else
      if (t.equalsIgnoreCase ("toCHK")) {
        encoding =ENCODING_TXT;
        try {
          check ();
        } catch (Exception e) {
          error ("Error checking items: "+e.getMessage (), e);
        }
      } else
      if (sopt (t, "pr")) {
        // -provider
        syntaxError ("Provider: not now");
      } else {
        syntaxError ("Unknown argument: "+t);
      }
    }
  }

  /**
   * Encodes the certificate at index and then advances it. main checks beforehand that index is in
   * range.
   */
  private static void saveCertificate (URL uri)
   throws IOException, JCertException {

    JCertCertificate cert =(JCertCertificate)certificates.elementAt (index ++);

    // encodes
        byte bytes[] =Encode.x509 (cert, encoding == ENCODING_PEM);

    // stores
        JCertBlock.upload (bytes, uri);

  }

  /**
   * Starts from an empty array and appends each encoded certificate in load order. The PEM flag is
   * passed for every certificate.
   */
  private static void saveCertificates (URL uri)
   throws IOException, JCertException {

    byte bytes[] =new byte [0];

    // encodes and concatenates all certificates
    int i =0;
    for ( ; i <certificates.size (); i++) {
      JCertCertificate cert =(JCertCertificate)certificates.elementAt (i);
      byte x509 [] =Encode.x509 (cert, encoding == ENCODING_PEM);
      bytes =JCertBlock.concatenate (bytes, x509);
    }

    // stores
        JCertBlock.upload (bytes, uri);

  }

  /**
   * Called only when privateKey is non-null and encoding is DER or PEM, since main checks both
   * first.
   */
  static void savePKCS1 (URL uri)
   throws IOException, JCertException {

    // encodes
        byte bytes[] =Encode.pkcs1 (privateKey, encoding == ENCODING_PEM);

    // stores
        JCertBlock.upload (bytes, uri);

  }

  /**
   * Copies the certificate list into an array in load order and pairs it with the private key.
   * passphrase and friendlyName are null when they were omitted.
   */
  static void savePKCS12 (String passphrase, String friendlyName, URL uri)
   throws IOException, JCertException {

    // create identity
         JCertCertificate chain[] =
          new JCertCertificate[certificates.size ()];
         certificates.copyInto (chain);
         JCertIdentity cid =new JCertIdentity (privateKey, chain);
        byte bytes[] =Encode.pkcs12 (cid, passphrase, friendlyName,
         encoding == ENCODING_PEM);

    // stores
        JCertBlock.upload (bytes, uri);

  }

  /**
   * passphrase is null when none followed the path on the command line.
   */
  static void savePKCS8 (String passphrase, URL uri)
   throws IOException, JCertException {

    // encodes
        byte bytes[] =Encode.pkcs8 (privateKey, passphrase, encoding == ENCODING_PEM);

    // stores
        JCertBlock.upload (bytes, uri);

  }

  /**
   * Matches a dash, then opt, then anything, then ext, ignoring case. t must be longer than opt
   * plus ext, must start with a dash followed by opt, and must end with ext. For -pkcs12 with opt
   * p and ext 12, the length 7 is greater than 3, substring(1,2) is p and the tail is 12, so it
   * matches. Ext 1 fails because the last character is 2.
   */
  private static boolean seopt (String t, String opt, String ext) {
    int c =t.length (), o =opt.length (), e =ext.length ();
    return
     c >o +e &&
     t.startsWith ("-") &&
     t.substring (1, 1 +o).equalsIgnoreCase (opt) &&
     t.substring (c -e).equalsIgnoreCase (ext);
  }

  /**
   * True when t is a dash followed by at least as many characters as opt, beginning with opt,
   * ignoring case. -ce and -certificate match ce, but -c does not. Anything after the prefix is
   * ignored, so -certXYZ also matches.
   */
  private static boolean sopt (String t, String opt) {
    int c =t.length (), o =opt.length ();
    return
     c >o &&
     t.startsWith ("-") &&
     t.substring (1, 1 +o).equalsIgnoreCase (opt);
  }

  /**
   * Prints the message and a short usage line, then exits with status 1.
   */
  private static void syntaxError (String text) {
      System.err.println ("Error:\n  "+text+"\n"+
      "Syntax:\n  Convert {options} (-help for details)");
    System.exit (1);
  }

  private static void syntaxHelp () {
    System.out.println (
      "Syntax:\n"+
      "  Convert {options} { (toPEM|toDER|toTXT|toCHK) "+
       "{options} }\n"+
      "Options:\n"+
      "  -ce(rtificate) <uri>\n"+
      "      X.509 certificate\n"+
      "  -se(quence) <uri>\n"+
      "      X.509 certificate sequence\n"+
      "  -di(rectory) <uri>\n"+
      "      X.509 certificate directory\n"+
      "  -p(kcs)7 <uri>\n"+
      "      PKCS#7 format X.509 certificates\n"+
      "  -p(kcs)1 <uri>\n"+
      "      PKCS#1 format RSA private key file\n"+
      "  -p(kcs)8 <uri> [<passphrase>]\n"+
      "      PKCS#8 format private key file and passphrase (or none)\n"+
      "  -p(kcs)12 <uri> [<passphrase>] [<friendlyName>]\n"+
      "      PKCS#12 format identity file and passphrase (or weak) with friendlyName\n"+
      "  -pr(ovider) <classname>\n"+
      "      additional security provider class\n"+
      "  -q(uiet)\n"+
      "      suppress progress messages\n"+
      "  -d(ebug)\n"+
      "      print full error stack traces\n"+
      "  -h(elp)\n"+
      "      print this help message"
    );
    // Help ends the program with status 0 whether or not items were loaded.
    System.exit (0);
  }

}
