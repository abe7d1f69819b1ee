/*
 * Builds identity objects for a CORBA TLS layer from several key sources: a PKCS12 or PFX file, a
 * URL, a PKCS11 token, or a supplied certificate chain with a private key. Each loader first fills
 * a JSSLIdentity with a private key and certificates, then passes it to
 * create_atli_identity_object. That method turns each certificate into a CORBA X509Cert, using the
 * IT_X509 factory that it resolves from the ORB given to the constructor. It also puts the chain
 * in issuer order and wraps both in an IdentityImpl. Failures are reported as Failure exceptions
 * built from FailureData.
 */
package com.gallerel.corba.atli2.tls.keytool;

import com.elvinex.jcrypto.coders.BERCoder;
import com.elvinex.jcrypto.coders.Base64Coder;
import com.elvinex.jcrypto.pkcs.PKCS_8;
import com.elvinex.jcrypto.provider.JCRYPTO;
import com.elvinex.jcrypto.provider.spec.PKCS1EncodedKeySpec;
import com.elvinex.jcrypto.utils.Buffer;
import com.elvinex.jpkiplus.pkcs12.PFX;
import com.elvinex.jpkiplus.utils.DERReader;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509Certificate;
import com.elvinex.jssl.JSSLIdentity;
import com.elvinex.pkcs11.exception.IncorrectPINException;
import com.elvinex.pkcs11.exception.PKCS11Exception;
import com.elvinex.pkcs11.exception.UserPINNotInitializedException;
import com.elvinex.pkcs11.provider.JCRYPTO_PKCS11;
import com.elvinex.pkcs11.provider.PKCS11X509Certificate;
import com.elvinex.pkcs11.provider.dataprovider.CertificateProvider;
import com.elvinex.pkcs11.provider.session.pkcs11Session;
import com.gallerel.common.misc.URLFactory;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory2;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_Certificate.X509CertificateFactory;
import com.gallerel.corba.IT_GenericSecurityToolkit.GenericToolkitCredential;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.Vector;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * Factory for ATLI identity objects
 */
public class IdentityFactoryImpl extends LocalObject implements ToolkitIdentityFactory2
{
    /**
     * Used only in create_atli_identity_object, to resolve the IT_X509 certificate factory, so it
     * must be an initialised ORB before any identity is built.
     */
    private ORB m_orb = null;

    public IdentityFactoryImpl(ORB orb)
    {
        m_orb = orb;
    }

    /**
     * Encodes length chars starting at offset as two bytes each, high byte first, with no
     * terminator added; for example "ab" gives 00 61 00 62. Throws StringIndexOutOfBoundsException
     * if offset + length runs past the string.
     */
    public static byte[] getUnicodeBytes( String s, int offset, int length )
    {
        byte retval[]= new byte[length * 2];
        for( int i = 0; i < length; i++ )
        {
            char cpoint = s.charAt(offset + i);
            retval[2 * i] = (byte)(cpoint >> 8);
            retval[2 * i + 1] = (byte)cpoint;
        }
        return retval;
    }

    /**
     * load identity (PFX)
     */
    public JSSLIdentity create_identity_from_PFX(String filename, String passphrase)
    {
        // Any exception in this method, including a null filename or passphrase, ends in a null
        // return, which create_identity_from_pkcs12 reads as "PFX fallback failed".
        InputStream is = null;

        try
        {
            is = new DataInputStream(new FileInputStream(filename));
            // The buffer is sized from available() on a fresh file stream, and readFully then
            // fills exactly that many bytes.
            byte[] data = new byte[is.available()];
            ((DataInputStream)is).readFully(data);
            is.close();
            // Data that does not look like DER is treated as Base64 text and decoded before
            // parsing.
            if (!isDER(data, 0, data.length))
                data = Base64Coder.decode(data);

            // The PFX password is passed as the two-byte-per-char encoding from getUnicodeBytes
            // rather than as a Java string.
            PFX pfx = new PFX(new Buffer(getUnicodeBytes(passphrase, 0, passphrase.length())));
            pfx.fromASN1Object(BERCoder.decode(data));

            PrivateKey privateKey = pfx.getPrivateKey();
            JSSLIdentity myID = new JSSLIdentity();

            myID.setPrivateKey(privateKey);

            // Every certificate in the PFX is added, in stored order; create_atli_identity_object
            // may reverse them later.
            JCRYPTO_X509Certificate certs[] = pfx.getCertificates();
            for( int i=0; i < certs.length; i++ )
                myID.addCertificate( certs[i] );

            return myID;
        }
        catch (Exception ex)
        {
            String errmsg = "Error loading \""+filename+"\", reason: "+ex.getMessage();
        }
        return null;
    }

    /**
     * load identity (pkcs12)
     */
    public ToolkitIdentity create_identity_from_pkcs12(String filename, String passphrase)
        throws Failure
    {
        InputStream is = null;
        JSSLIdentity myID = null;

        try
        {
            // Loads through the JCRYPTO provider; a wrong format or bad password shows up here as
            // an IOException, which switches to the PFX and URL fallbacks below.
            KeyStore sf = KeyStore.getInstance("PKCS12", "JCRYPTO");
            is = new FileInputStream(filename);
            sf.load( is, passphrase.toCharArray() );
            is.close();

            String alias = "";
            // alias starts empty and moves forward until isKeyEntry reports true for the current
            // alias or the enumeration runs out, so without a key entry the last alias is used.
            for (Enumeration en = sf.aliases(); en.hasMoreElements() && (sf.isKeyEntry(alias) == false); )
                alias = (String)en.nextElement();

            PrivateKey privateKey = (PrivateKey)sf.getKey(alias, passphrase.toCharArray());
            Certificate[] certs = sf.getCertificateChain(alias);

            myID = new JSSLIdentity(privateKey, certs);
        }
        catch( IOException ioe )
        {
            // Second attempt: read the same file as a raw PFX; a non-null result skips the URL
            // attempt and falls through to the final return.
            myID = create_identity_from_PFX(filename, passphrase);

            if( myID == null )
            {
                // Starts from the original file error, so a MalformedURLException below leaves
                // this message in the Failure.
                String errmsg = "Error loading \""+filename+"\", reason: "+ioe.getMessage();
                try
                {
                    // if the specified string is a technically correct URL, maybe
                    // we can load it as a URL.
                    //
                    InputStream urlIs = URLFactory.createURL(filename).openStream();

                    // otherwise just fall through to an exception.
                    //
                    KeyStore sf = KeyStore.getInstance("PKCS12", "JCRYPTO");
                    sf.load(urlIs, passphrase.toCharArray() );
                    urlIs.close();

                    String alias = "";
                    for(Enumeration en = sf.aliases(); en.hasMoreElements() && (sf.isKeyEntry(alias) == false); )
                    {
                        alias = (String)en.nextElement();
                    }

                    PrivateKey privateKey = (PrivateKey)sf.getKey(alias, passphrase.toCharArray() );
                    Certificate[] certs = sf.getCertificateChain(alias);

                    // A successful URL load returns here directly, bypassing the shared return at
                    // the end of the method.
                    return create_atli_identity_object( new JSSLIdentity(privateKey, certs) );
                }
                catch (MalformedURLException e)
                {
                }
                catch(IOException x)
                {
                    errmsg = "Error loading \""+filename+"\", reason: "+x.getMessage();
                }
                catch(Exception e )
                {
                    errmsg = "Error loading \""+filename+"\", reason: "+e.getMessage();
                }

                // This Failure is thrown from inside a catch clause, so the sibling catch
                // (Exception) below does not catch it again.
                FailureData fd = new FailureData( 10,
                                                  ioe,
                                                  1230244161,
                                                  errmsg,
                                                  false,
                                                  0L );
                throw new Failure(fd);
            }
        }
        catch( Exception e )
        {
            // Covers non-IO errors from the first attempt, such as a missing provider, a null
            // passphrase or a failing key or chain lookup.
            String errmsg = "Error loading \""+filename+"\", reason: "+e.getMessage();
            FailureData fd = new FailureData( 10,
                                              e,
                                              1230244161,
                                              errmsg,
                                              false,
                                              0L );
            throw new Failure(fd);
        }

        return create_atli_identity_object( myID );
    }

    /**
     * load identity (pkcs11 smartcard, Baltimore only)
     */
    public ToolkitIdentity create_identity_from_pkcs11(String token_name, String token_slot_num, String passphrase)
        throws Failure
    {
        // Login, provider registration and extraction of the key and certificates all happen in
        // one try block, so any failure leaves myID unused.
        JSSLIdentity myID = new JSSLIdentity();

        // Removes the existing JCRYPTO provider before fresh ones are inserted below. This change
        // is process-wide; it is undone if the call fails before new ones are inserted.
        java.security.Provider[] oldProviders = Security.getProviders();
        // Runs before the try block, so oldProviders still holds the provider list from before
        // this removal when the finally block restores it.
        Security.removeProvider ("JCRYPTO");
        try
        {
            // start Baltimore PKCS11 session.
            JCRYPTO_PKCS11 pkcs11Provider = new JCRYPTO_PKCS11();

            // Remove unwanted provider functionality
            pkcs11Provider.remove("Cipher.DES");
            pkcs11Provider.remove("Cipher.DES3");
            pkcs11Provider.remove("Cipher.Triple-DES");
            pkcs11Provider.remove("Cipher.DESede");
            pkcs11Provider.remove("KeyGenerator.DES");
            pkcs11Provider.remove("KeyGenerator.DES3");
            pkcs11Provider.remove("KeyGenerator.Triple-DES");

            System.loadLibrary("JCRYPTOKI");
            // The slot number arrives as text; a non-numeric value throws NumberFormatException,
            // which ends in the generic catch.
            pkcs11Session session = pkcs11Provider.startSession(token_name, Integer.parseInt(token_slot_num));
            // Login happens before any provider is registered, so a wrong or blocked PIN leaves
            // only the removal at 211, which the finally block then undoes.
            session.login(passphrase, false);
            Security.insertProviderAt(pkcs11Provider, 1);

            JCRYPTO baltimoreJCEProvider = new JCRYPTO();

            // Remove unwanted CertificateFactory functionality
            baltimoreJCEProvider.remove( "CertificateFactory.X.509");

            // Inserting at position 1 places this trimmed provider ahead of the PKCS11 provider
            // inserted just above.
            Security.insertProviderAt(baltimoreJCEProvider, 1);

            Security.insertProviderAt(new JCRYPTO(), 2);

            // we have just inserted some providers into the security subsystem.  This will
            // affect the context of other parts of this connection.  We could put them back
            // but for now we will just leave them be.

            // connection successful-ness, grab the private key and cert chain.
            PrivateKey privateKey = session.getKeyProvider().getPrivateKeyAt(0);

            // getCertificateForPrivateKey assumes all certificates are data payload for certificates
            // private and public key are related.  This may or may not be the case on your smartcard.
            CertificateProvider cp = session.getCertificateProvider();
            cp.getCertificateForPrivateKey ( privateKey );

            myID.setPrivateKey(privateKey);

            // collate the certificate chain
            Vector v = cp.getAllCertificates();
            // Every certificate found on the token is added, whether or not it belongs to the
            // chosen key; create_atli_identity_object only checks and fixes their order.
            for( int i=0; i < v.size(); i++ )
            {
                PKCS11X509Certificate pkcs11Cert = (PKCS11X509Certificate)v.get(i);
                myID.addCertificate( new JCRYPTO_X509Certificate(pkcs11Cert.getEncoded()) );
            }
        }
        catch( UnsatisfiedLinkError ule )
        {
            // System.loadLibrary throws this Error, not an Exception, so it needs its own catch.
            String errmsg = "Error using PKCS11 smart card. JCRYPTOKI.DLL not specified in PATH. "+ule.toString();
            FailureData fd = new FailureData( 10, new Exception(errmsg), 1230244166, errmsg, false, 0L );
            throw new Failure(fd);
        }
        catch( IncorrectPINException ipe )
        {
            String errmsg = "Error using PKCS11 smart card. Incorrect PIN. "+ipe.toString();
            FailureData fd = new FailureData( 10, ipe, 1230244163, errmsg, false, 0L );
            throw new Failure(fd);
        }
        catch( UserPINNotInitializedException upne )
        {
            String errmsg = "Error using PKCS11 smart card.PIN is blocked or smart card not initialized. "+upne.toString();
            FailureData fd = new FailureData( 10, upne, 1230244164, errmsg, false, 0L );
            throw new Failure(fd);
        }
        catch( PKCS11Exception pe )
        {
            String errmsg = "Error using PKCS11 smart card. Could not contact smart card. "+pe.toString();
            FailureData fd = new FailureData( 10, pe, 1230244165, errmsg, false, 0L );
            throw new Failure(fd);
        }
        catch( Exception e )
        {
            String errmsg = "Error using PKCS11 smart card. " + e.toString();
            FailureData fd = new FailureData( 10, e, 1230244162, errmsg, false, 0L );
            throw new Failure(fd);
        }
        finally
        {
            // Providers are restored only when no JCRYPTO provider is registered at this point;
            // after a successful run the new providers stay installed for the whole process.
            if (Security.getProvider("JCRYPTO") == null)
            {
                for (int i = 0; i < oldProviders.length; ++i)
                {
                    if ("JCRYPTO".equals(oldProviders[i].getName()))
                    {
                        // insertProviderAt positions start at 1 and array indexes at 0, so a
                        // provider found at index 2 goes back to position 3.
                        Security.insertProviderAt(oldProviders[i], i + 1);
                    }
                }
            }
        }

        return create_atli_identity_object(myID);
    }

    /**
     * not supported, always returns null
     */
    public ToolkitIdentity create_identity_from_cert_key_pair(String cert_files, String pvt_key_file, String passphrase)
        throws Failure
    {
        return null;
    }

    /**
     * Example: input starting 30 82 counts as DER; 30 10, or any input shorter than two bytes,
     * does not and is Base64-decoded by the callers.
     */
    final static boolean isDER(byte input[], int offset, int len)
    {
        // only checks for a SEQUENCE tag followed by a long-form length byte
        return len > 1 && input[offset] == 0x30 && input[offset + 1] < 0;
    }

    /**
     * load identity (certificate chain plus private key (DER encoded, base64 optional))
     */
    public ToolkitIdentity create_identity_from_cert_chain( X509Cert cert_chain[], byte pvt_key[], String passphrase )
        throws Failure
    {
        // Certificates keep the order of cert_chain; an empty array gets through this loop and is
        // then rejected by create_atli_identity_object.
        JSSLIdentity myID = new JSSLIdentity();
        JCRYPTO_X509Certificate jcx = null;

        for(int i=0; i < cert_chain.length; i++)
        {
            jcx = null;
            try
            {
                jcx = new JCRYPTO_X509Certificate(cert_chain[i].encoded_form());
            }
            catch(Exception e)
            {
                String errmsg = "Error loading the certificate chain. "+e.toString();
                FailureData fd = new FailureData( 10, e, 1230244161, errmsg, false, 0L );
                throw new Failure(fd);
            }

            try
            {
                // checkValidity tests the current time, so one expired or not-yet-valid
                // certificate anywhere in the chain fails the whole call.
                jcx.checkValidity();
            }
            catch(Exception e)
            {
                String errmsg = "Error loading the certificate chain. "+e.toString();
                FailureData fd = new FailureData( 10, e, 1230244161, errmsg, false, 0L );
                throw new Failure(fd);
            }

            myID.addCertificate(jcx);
        }

        PrivateKey pvtKey = null;
        // A null or empty passphrase selects the plain RSA key branch below; any other passphrase
        // means an encrypted PKCS_8 key.
        if( passphrase != null && passphrase.length() != 0 )
        {
            try
            {
                byte tempdata[] = pvt_key;
                if( !isDER(tempdata, 0, tempdata.length) )
                    tempdata = Base64Coder.decode(pvt_key);
                Buffer passBuf = new Buffer(passphrase);
                pvtKey = PKCS_8.decode(passBuf, tempdata);
            }
            catch(Exception e)
            {
                String errmsg = "Error loading the specified private key. "+e.toString();
                FailureData fd = new FailureData( 10, e, 1230244161, errmsg, false, 0L );
                throw new Failure(fd);
            }
        }
        else
        {
            try
            {
                // This branch skips the DER/Base64 check, so pvt_key goes to DERReader exactly as
                // given, which pulls out the block labelled "KEY".
                DERReader derr = new DERReader(new ByteArrayInputStream(pvt_key));
                byte key[] = derr.read( new String("KEY" ));
                pvtKey = KeyFactory.getInstance("RSA"). generatePrivate(new PKCS1EncodedKeySpec(key));
            }
            catch (Exception e)
            {
                String errmsg = "Error loading the specified private key. "+e.toString();
                FailureData fd = new FailureData( 10, e, 1230244161, errmsg, false, 0L );
                throw new Failure(fd);
            }
        }
        myID.setPrivateKey(pvtKey);

        return create_atli_identity_object(myID);
    }

    /**
     * Given a JSSLIdentity, build the ATLI Cert and Identity objects
     */
    private IdentityImpl create_atli_identity_object( JSSLIdentity myID )
        throws Failure
    {
        // cert path gets populated by this method
        //
        X509Cert cert_path[] = null;
        int cp_length = myID.getCertificateCount();

        // A chain with no certificates is refused before the ORB is used.
        if( cp_length < 1 )
        {
            FailureData fd = new FailureData( 10, null, 1230244161, "No certificates in certificate chain", false, 0L );
            throw new Failure(fd);
        }
        cert_path = new X509Cert[cp_length];

        try
        {
            // Extract all the certs.
            X509CertificateFactory cFactory =
                    (X509CertificateFactory)m_orb.resolve_initial_references("IT_X509");

            // With one certificate there is no issuer order to check, so it is converted directly.
            if( cp_length > 1 )
            {
                // When checkIssuers returns true, the list is converted as is; otherwise it is
                // reversed.
                if( myID.checkIssuers() == true )
                {
                    // The cert chain appears to be the right way round.
                    //
                    for( int l=0; l < cp_length; l++ )
                    {
                        cert_path[l] = cFactory.create_x509_certificate_from_der(myID.getCertificate(l).getEncoded());
                    }
                }
                else
                {
                    // The certificate chain needs to be flipped around the other way
                    //
                    JSSLIdentity flipped_myID = new JSSLIdentity();

                    for( int l=0; l < cp_length; l++ )
                    {
                        cert_path[l] = cFactory.create_x509_certificate_from_der(myID.getCertificate(cp_length-l-1).getEncoded());
                        flipped_myID.addCertificate( myID.getCertificate(cp_length-l-1) );
                    }

                    // The new identity keeps the original private key, so IdentityImpl gets an
                    // identity whose certificate order matches cert_path.
                    flipped_myID.setPrivateKey(myID.getPrivateKey());
                    myID = flipped_myID;
                }
            }
            else
            {
                cert_path[0] = cFactory.create_x509_certificate_from_der(myID.getCertificate(0).getEncoded());
            }
        }
        catch( Exception ex )
        {
            // Covers a failed resolve of IT_X509 as well as any certificate the factory rejects.
            String errmsg = ex.toString();
            FailureData fd = new FailureData( 10, ex, 1230244161, errmsg, false, 0L );
            throw new Failure(fd);
        }

        return new IdentityImpl(myID,cert_path);
    }

    /**
     * load identity (security label)
     */
    public ToolkitIdentity create_identity_from_security_label(String sec_label)
        throws Failure
    {
        // Throws an unchecked RuntimeException rather than a Failure, unlike the
        // generic-credential method below.
        throw new RuntimeException("NOT IMPLEMENTED");
    }

    /**
     * load identity (generic toolkit credential)
     */
    public ToolkitIdentity create_identity_from_generic_toolkit_credential(GenericToolkitCredential cred)
        throws Failure
    {
        // Reports "Not implemented" as a Failure, so callers can handle it like other load errors.
        FailureData fd = new FailureData( 10, null, 1230244162, "Not implemented", false, 0L );
        throw new Failure(fd);
    }

    /**
     * load identity (keystore)
     */
    public ToolkitIdentity create_identity_from_keystore(String keystore, String alias, String password)
        throws Failure
    {
        // Throws an unchecked RuntimeException, like the security-label method above.
        throw new RuntimeException("NOT IMPLEMENTED");
    }
}
