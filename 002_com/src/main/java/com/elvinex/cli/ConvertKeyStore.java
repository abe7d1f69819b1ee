/*
 * Converts a keystore file between PKCS#12, read and written through the JCRYPTO provider, and
 * JKS, through the SUN provider, choosing the direction from the file extension. main loads the
 * input store and copies every entry under the same alias. Key entries go through translate so the
 * target provider can hold the key, and certificate entries are copied as they are. The result is
 * written beside the input with the other extension. The output store is protected with the store
 * passphrase and each key with the key passphrase.
 */
package com.elvinex.cli;

import com.elvinex.jcrypto.JCryptoInit;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Enumeration;

public class ConvertKeyStore
{
    private ConvertKeyStore()
    {
    }

    public static void main(String args[])
        throws Exception
    {
        JCryptoInit.init();
        if(args.length != 2 && args.length != 3)
            usage();
        String ksFile = args[0];
        char ksPass[] = args[1].toCharArray();
        // With two arguments the store passphrase also unlocks and re-protects every key; a third
        // argument is used for keys only.
        char keyPass[] = args.length != 3 ? ksPass : args[2].toCharArray();
        KeyStore jcryptoKS = KeyStore.getInstance("PKCS12", "JCRYPTO");
        KeyStore javaKS = KeyStore.getInstance("JKS", "SUN");
        KeyStore in = null;
        KeyStore out = null;
        // The output name keeps everything before the last dot, so "certs/id.p12" becomes
        // "certs/id.jks"; a name with no dot makes lastIndexOf return -1, and substring throws
        // before the extension checks.
        String newName = ksFile.substring(0, ksFile.lastIndexOf('.'));
        if(ksFile.endsWith(".p12") || ksFile.endsWith(".P12"))
        {
            in = jcryptoKS;
            out = javaKS;
            newName = newName + ".jks";
        } else
        if(ksFile.endsWith(".jks") || ksFile.endsWith(".JKS"))
        {
            in = javaKS;
            out = jcryptoKS;
            newName = newName + ".p12";
        } else
        {
            // syntaxError ends the process through usage, so in and out are both set when
            // execution continues.
            syntaxError("Unkown KeyStore Type");
        }
        System.out.println("Loading KeyStore " + ksFile);
        InputStream in1 = new FileInputStream(ksFile);
        in.load(in1, ksPass);
        in1.close();
        // Loading with a null stream initialises an empty store; a KeyStore must be loaded before
        // entries can be set or it can be stored.
        out.load(null, null);
        Enumeration aliases = in.aliases();
        // The loop runs until the aliases are exhausted; an alias that is neither a key nor a
        // certificate throws before any output file is created.
        do
        {
            if(!aliases.hasMoreElements())
                break;
            String alias = (String)aliases.nextElement();
            if(in.isKeyEntry(alias))
            {
                System.out.println("Key Alias: " + alias);
                Key key = in.getKey(alias, keyPass);
                Certificate chain[] = in.getCertificateChain(alias);
                // The certificate chain is copied unchanged, and the key is re-protected with the
                // same key passphrase it was read with.
                out.setKeyEntry(alias, translate(key, out.getProvider().getName()), keyPass, chain);
                continue;
            }
            if(in.isCertificateEntry(alias))
            {
                System.out.println("Certificate Alias: " + alias);
                out.setCertificateEntry(alias, in.getCertificate(alias));
                continue;
            }
            throw new Exception("Alias " + alias + " is neither a Key or Certificate entry");
        } while(true);
        System.out.println("Saving KeyStore " + newName);
        OutputStream out1 = new FileOutputStream(newName);
        out.store(out1, ksPass);
        out1.close();
        System.out.println("O.K.");
    }

    /**
     * Keys bound for JCRYPTO are returned unchanged; otherwise the target provider's KeyFactory
     * rebuilds the key from its algorithm, and for RSA going to SUN the SunRsaSign provider
     * supplies that factory.
     */
    private static Key translate(Key key, String provider)
        throws Exception
    {
        String algorithm = key.getAlgorithm();
        KeyFactory kf;
        if(provider.equals("JCRYPTO"))
            return key;
        if(algorithm.equals("RSA") && provider.equals("SUN"))
            kf = KeyFactory.getInstance(algorithm, "SunRsaSign");
        else
            kf = KeyFactory.getInstance(algorithm, provider);
        return kf.translateKey(key);
    }

    private static void syntaxError(String err)
    {
        System.err.println("Error:\n  " + err);
        usage();
    }

    /**
     * Exits with status 0, including after a syntax error.
     */
    private static void usage()
    {
        System.out.println("Syntax:\n  ConvertKeyStore <keystore> <passphrase> [key passphrase]");
        System.out.println("Converts KeyStore from PKCS#12 to JKS or vice-versa");
        System.out.println("If key passphrase is not present, the key store passphrase is re-used");
        System.exit(0);
    }
}
