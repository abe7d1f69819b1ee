/*
 * Builds TLS identities from key material in several forms: a PKCS12 file or URL, a DER
 * certificate chain with encoded private key bytes, a PKCS11 token, or a keystore of the default
 * type. Each working path fills a java.security.KeyStore, chooses one alias, and passes keystore,
 * alias and password to create_atli_identity_object. That method converts the alias's chain into
 * X509Cert objects through the ORB's "IT_X509" factory and wraps the result in an IdentityImpl.
 * Errors along each path are reported as IT_ATLI2 Failure objects whose reason text names the
 * source that failed. The ORB and per-ORB state given at construction are used for reference
 * resolution, TLS logging and the JSSE flag.
 */
package com.gallerel.corba.atli2.tls;

import com.gallerel.common.misc.InputStreamHelper;
import com.gallerel.common.misc.URLFactory;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_Certificate.X509CertificateFactory;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.StringTokenizer;

public class IdentityFactoryImpl extends org.omg.CORBA.LocalObject
    implements com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory2
{
    /**
     * Used only to resolve the "IT_X509" certificate factory in create_atli_identity_object.
     */
    private org.omg.CORBA.ORB m_orb;
    /**
     * Shared per-ORB state, used here to log the chosen keystore provider and to read the JSSE
     * flag passed to the key provider registration.
     */
    private PerORBStateImpl m_per_orb_state;

    public IdentityFactoryImpl(org.omg.CORBA.ORB orb, PerORBStateImpl per_orb_state)
    {
        m_orb = orb;
        m_per_orb_state = per_orb_state;
    }

    /**
     * Reads the PKCS12 store at name (a file path, or a URL if no file opens) with pass, and keeps
     * the alias of the first key entry it finds.
     */
    public com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity create_identity_from_pkcs12(
        java.lang.String name, java.lang.String pass)
        throws com.gallerel.corba.IT_ATLI2.Failure {

        KeyStore keystore = null;
        // Stays "" when the store has no aliases; if no alias is a key entry, the loop below
        // leaves the last alias enumerated.
        String alias = "";

        try 
        {
            // bouncy castle JCE provider is preferred over any other
            // pkcs12 provider
            boolean loaded_bc_provider = false;

            try
            {
                keystore = get_key_store_instance("PKCS12", "BC");
                loaded_bc_provider = true;
            }
            catch (KeyStoreException e)
            {
                String error =
                    "KeyStoreException loading \"" + name +
                    "\", reason: " +
                    "Possibly no PKCS12 provider registered for Bouncy " +
                    "Castle provider " + e.getMessage();
            }
            catch (NoSuchProviderException e)
            {
                String error =
                    "NoSuchProviderException loading \"" + name +
                    "\", reason: " +
                    "Bouncy Castle provider not registered " +
                    "(org.bouncycastle.jce.provider.BouncyCastleProvider)." +
                    e.getMessage();
            }

            // Fallback to the first registered PKCS12 provider; a KeyStoreException here goes to
            // the outer catch.
            if (!loaded_bc_provider)
            {
                keystore = get_key_store_instance("PKCS12");
            }

            String ksptype =
                "PKCS12 " + keystore.getProvider().getName();

            // Logs the keystore type and the name of the provider actually chosen, e.g. "PKCS12
            // BC".
            m_per_orb_state.log_tls_message(
                250, (short)2, ksptype);

            InputStream key_stream = open_location(name);
            // The whole stream is read into memory, and the keystore loads from a
            // ByteArrayInputStream over that copy.
            byte[] bytes = InputStreamHelper.streamToByteArray(key_stream);
            InputStream ce_stream = new ByteArrayInputStream(bytes);

            // A null pass fails here with a NullPointerException, which the generic catch below
            // reports as an "Error loading" failure.
            keystore.load(ce_stream, pass.toCharArray());

            /*
             * Though PKCS12 keystores can have multiple key entries,
             * our Identity can only deal with one.
             * So get the first key entry only.
             */
            for (Enumeration e = keystore.aliases(); e.hasMoreElements(); ) 
            {
                alias = e.nextElement().toString();
                // Stops at the first key entry; certificate-only entries are skipped.
                if(keystore.isKeyEntry(alias)) break;
            }
        }
        catch (KeyStoreException e)
        {
            // Reached from the fallback getInstance or from aliases/isKeyEntry; the message points
            // at a missing PKCS12 provider.
            String error = 
                "KeyStoreException loading \""
                + name
                + "\", reason: Possibly no PKCS12 provider registered such as "
                + "(com.sun.net.ssl.internal.ssl.Provider)."
                + e.getMessage();
            Failure f = new Failure
                (new FailureData
                 (10,			// ATLI2_GENERAL_FAILURE_TYPE
                  e,
                  1230244162,
                  error,
                  false,
                  0
                  )
                 );
            throw f;
        }
        catch (Exception excp)
        {
            // A null message passes through unchanged, giving a reason that ends in "null".
            String reason = excp.getMessage();
            String additional_information = "";
            // These two message prefixes come from a PKCS12 parsing failure, and only they get the
            // provider advice prepended; a null message gets no advice.
            if (reason != null && (reason.startsWith("DerInputStream.getLength()") ||
                reason.startsWith("EOC does not")))
            {
                // Example: a message starting "EOC does not" from loading "id.p12" becomes "Error
                // loading \"id.p12\", reason: JDK PKCS12 provider cannot load ... EOC does not
                // ...".
                additional_information = "JDK PKCS12 provider cannot load many PKCS12 certificates such as those generated from openssl and IE. Recommend to try a commerical  provider. ";
                reason = "Error loading \"" + name + "\", reason: " +
                    additional_information +
                    reason;
            }
            else
            {
                reason =
                    "Error loading \"" + name + "\", reason: " +
                    reason;
            }
            Failure f = new Failure
                (new FailureData
                 (10,			// ATLI2_GENERAL_FAILURE_TYPE
                  excp,
                  1230244162,
                  reason,
                  false,
                  0
                  )
                 );
            throw f;
        }

        // The password given by the caller is stored in the identity together with the keystore
        // and alias.
        return create_atli_identity_object(keystore, alias, pass);
    }

    public com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity create_identity_from_cert_key_pair(
        java.lang.String certificate_path,
        java.lang.String key_path,
        java.lang.String key_pass
        )
        throws com.gallerel.corba.IT_ATLI2.Failure { 

        FailureData f_data = new FailureData
            (10,			// ATLI2_GENERAL_FAILURE_TYPE
             null,
             1230244162,
             "Not implemented",
             false,
             0
             );

        Failure f = new Failure(f_data);
        throw f;
    }

    /**
     * Builds an in-memory PKCS12 keystore from a certificate chain and private key bytes:
     * registers a key provider, decodes the chain, reorders it, reads the key, and stores a
     * certificate entry and a key entry before creating the identity.
     */
    public com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity create_identity_from_cert_chain(
        com.gallerel.corba.IT_Certificate.X509Cert[] certificate_chain,
        byte[] key_bytes,
        java.lang.String key_pass
        )
        throws com.gallerel.corba.IT_ATLI2.Failure {

        KeyStore keystore = null;
        String alias = "alias";
        PrivateKey key = null;
        X509Certificate[] xcerts = null;

        try
        {
            // Loads KeyToolsUtils by reflection and calls its static register_provider(boolean)
            // with the per-ORB JSSE flag; a missing class, a missing method or an error from the
            // call each become a Failure.
            try {
                Class c = Class.forName("com.gallerel.corba.atli2.tls.keytool.KeyToolsUtils");
                java.lang.reflect.Method m = c.getDeclaredMethod(
                       "register_provider",
                       new Class[] {Boolean.TYPE});
                Boolean using_jsse = new Boolean(m_per_orb_state.using_jsse());
                m.invoke(null,new Object[] {using_jsse});
            } catch (Exception e) {
                String errors =
                 "Error loading the specified private key using Keytools software. " +
                    e.toString();
                Failure f = new Failure
                    (new FailureData
                     (10,		// ATLI2_GENERAL_FAILURE_TYPE
                      e,
                      1230244162,
                      errors,
                      false,
                      0
                      )
                     );
                throw f;
            }

            // Default-provider PKCS12 store; load(null, ...) below makes it empty rather than
            // reading any stream.
            keystore = get_key_store_instance("PKCS12");

            // A null or empty key_pass becomes "", so the later toCharArray calls work on a
            // non-null value.
            if(key_pass == null || key_pass.length() == 0) {
                key_pass = "";
            }

            keystore.load(null, key_pass.toCharArray());

            /*
             * Reconstruct the X509Certificate array
             */
            xcerts = new X509Certificate[certificate_chain.length];
            for (int i = 0; i < certificate_chain.length; i++)
            {
		// Each X509Cert's encoded_form bytes are decoded by CertHelper and cast to
		// X509Certificate; any failure goes to the generic catch.
		xcerts[i] = (X509Certificate)CertHelper.bytearray_to_cert
                    (certificate_chain[i].encoded_form());
            }

            /*
             * A chain that starts with a self-signed certificate is
             * reversed so that it starts with the end entity.
             */
            if (xcerts.length > 1 &&
                xcerts[0].getSubjectDN().toString().equals(xcerts[0].getIssuerDN().toString()))
            {
                // Example: [root, intermediate, leaf] whose first entry has subject equal to
                // issuer becomes [leaf, intermediate, root]. A single certificate is never
                // reversed, and DNs are compared as strings.
                X509Certificate[] reversed = new X509Certificate[xcerts.length];
                for (int i = 0; i < xcerts.length; i++)
                {
                    reversed[i] = xcerts[xcerts.length - i - 1];
                }
                xcerts = reversed;
            }

            /*
             * With a password the key is read as PKCS8,
             * otherwise as PKCS1.
             */
            if(key_pass != null && key_pass.length() != 0)
            {
                // A non-empty password selects the PKCS8 reader, which is given that password;
                // otherwise the PKCS1 reader gets only the key bytes.
                try {
                key =
                    new PKCS8PrivateKeyReader(key_bytes, key_pass).readPrivateKey();
                } catch (Exception e) {
                String errors =
                    "Error loading the specified private key. " +
                    e.toString();
                Failure f = new Failure
                    (new FailureData
                     (10,		// ATLI2_GENERAL_FAILURE_TYPE
                      e,
                      1230244162,
                      errors,
                      false,
                      0
                      )
                     );
                throw f;
                }
            }
            else
            {
                try {
                key =
                    new PKCS1PrivateKeyReader(key_bytes).readPrivateKey();
                } catch (Exception e) {
                String errors =
                    "Error loading the specified private key. " +
                    e.toString();
                Failure f = new Failure
                    (new FailureData
                     (10,		// ATLI2_GENERAL_FAILURE_TYPE
                      e,
                      1230244162,
                      errors,
                      false,
                      0
                      )
                     );
                throw f;
                }
            }
            // Removes the JCA provider named "JCRYPTO" for the whole JVM, not only this keystore;
            // nothing happens if no such provider is registered.
            Security.removeProvider("JCRYPTO");

            /*
             * Store the last certificate of the chain as a
             * certificate entry.
             */
            X509Certificate cert = xcerts[xcerts.length - 1];
            // The last chain element gets a certificate entry aliased from its subject, e.g.
            // "CN=Root CA, O=Example" gives "Root CA - Example". An empty chain fails here with an
            // index error, reported through the generic catch.
            keystore.setCertificateEntry(obtain_certificate_entry_alias_from_dn(cert.getSubjectDN().toString()), cert);

            // The key entry alias is the CN of the first (end entity) certificate, e.g.
            // "CN=server, O=Example" gives "server"; with no CN token it is null.
            String cn_fr_dn = xcerts[0].getSubjectDN().toString();
            alias = obtain_cn_from_dn(cn_fr_dn);

            // The key is protected with key_pass, "" if none was given, and stored with the whole
            // chain in its final order.
            keystore.setKeyEntry(alias,
                        key,
                        key_pass.toCharArray(),
                        xcerts);

        }
        catch (KeyStoreException e)
        {
            String error = 
                "KeyStoreException authenticating supplied certificate chain. Reason: "
                + e.getMessage();
            Failure f = new Failure
                (new FailureData
                 (10,                   // ATLI2_GENERAL_FAILURE_TYPE
                  e,
                  1230244162,
                  error,
                  false,
                  0
                  )
                 );
            throw f;
        }
        catch (Exception ex)
        {
            String reason = ex.getMessage();
            String error = "";
            error =
                "Error authenticating supplied certificate chain, reason: " +
                reason;
            Failure f = new Failure
                (new FailureData
                 (10,                   // ATLI2_GENERAL_FAILURE_TYPE
                  ex,
                  1230244162,
                  error,
                  false,
                  0
                  )
                 );
            throw f;
        }

        // The identity keeps the normalized key_pass, so it holds "" when no password was
        // supplied.
        return create_atli_identity_object(keystore, alias, key_pass);
    }

    public com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity create_identity_from_security_label(
        java.lang.String security_label
        )
        throws com.gallerel.corba.IT_ATLI2.Failure {

        FailureData f_data = new FailureData
            (10,			// ATLI2_GENERAL_FAILURE_TYPE
             null,
             1230244162,
             "Not implemented",
             false,
             0
             );

        Failure f = new Failure(f_data);
        throw f;
    }

    /**
     * Opens the PKCS11 keystore from the registered provider, using reserved as the load password,
     * and keeps an alias that has a certificate chain.
     */
    public com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity create_identity_from_pkcs11(
        java.lang.String lib_name,
        java.lang.String password,
        java.lang.String reserved)
        throws com.gallerel.corba.IT_ATLI2.Failure 
    {
	KeyStore keystore = null;
	String alias = "";

        try 
        {
            keystore = get_key_store_instance("PKCS11");

            String ksptype =
                "PKCS11 " + keystore.getProvider().getName();

            m_per_orb_state.log_tls_message(
                250, (short)2, ksptype);

            // No stream is read; the provider reaches the token itself, and a null reserved fails
            // here with a NullPointerException.
            keystore.load(null, reserved.toCharArray());

            /*
             * Get the last list entry which contains a valid cert chain.
             */
            for (Enumeration e = keystore.aliases(); e.hasMoreElements(); ) 
            {
                // Every alias is checked and the last one with a non-empty chain wins, e.g.
                // aliases a (chain), b (none), c (chain) give "c".
                String temp_alias = e.nextElement().toString();
                Certificate[] temp_certs = keystore.getCertificateChain(temp_alias);
                if(temp_certs != null && temp_certs.length > 0) {
                    alias = temp_alias;
                }
            }

            // No alias had a chain; this failure carries a code distinct from the others in this
            // method.
            if(alias.equals("")) {
                FailureData f_data = new FailureData
                    (10,			// ATLI2_GENERAL_FAILURE_TYPE
                     null,
                     1230244165,
                     "PKCS11 Exception. No cert chain found in the PKCS11 keystore. Is the token present? ",
                     false,
                     0
                     );

                Failure f = new Failure(f_data);
                throw f;
            }
        }
        catch (Failure excp)
        {
            // Rethrown as is so the no-chain failure keeps its own code and message instead of
            // passing to the catches below.
            throw excp;
        }
        catch (KeyStoreException e)
        {
            // Also prints the stack trace to standard error before the Failure is built.
            e.printStackTrace();
            String error = 
                "PKCS11 KeyStoreException. Possibly no PKCS11 provider "
                + " registered such as IAIK."
                + e.getMessage();
            Failure f = new Failure
                (new FailureData
                 (10,			// ATLI2_GENERAL_FAILURE_TYPE
                  e,
                  1230244162,
                  error,
                  false,
                  0
                  )
                 );
            throw f;
        }
        catch (Exception excp)
        {
            String reason = excp.getMessage();
            String error = "Error loading PKCS11 keystore, reason: "
                + reason;
            Failure f = null;

            // A failed login gets its own failure code.
            if("Failed to login the user.".equalsIgnoreCase(reason)) {
                f = new Failure
                    (new FailureData
                     (10,                    // ATLI2_GENERAL_FAILURE_TYPE
                      excp,
                      1230244163,
                      error,
                      false,
                      0
                      )
                     );
            } else {
                f = new Failure
                    (new FailureData
                     (10,                    // ATLI2_GENERAL_FAILURE_TYPE
                      excp,
                      1230244162,
                      error,
                      false,
                      0
                      )
                     );
            }
            throw f;
        }

        return create_atli_identity_object(
            keystore,
            alias,
            reserved);
    }


    public com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity create_identity_from_generic_toolkit_credential(
        com.gallerel.corba.IT_GenericSecurityToolkit.GenericToolkitCredential token
        )
        throws com.gallerel.corba.IT_ATLI2.Failure {


        FailureData f_data = new FailureData
            (10,			// ATLI2_GENERAL_FAILURE_TYPE
             null,
             1230244162,
             "Not implemented",
             false,
             0
             );

        Failure f = new Failure(f_data);
        throw f;
    }


    /**
     * Loads a keystore of the JVM default type from name (a file path or URL) with pass, then uses
     * key_alias if given, or else the first key entry.
     */
    public com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity create_identity_from_keystore(
        java.lang.String name,
        java.lang.String pass,
	java.lang.String key_alias)
        throws com.gallerel.corba.IT_ATLI2.Failure 
    {
	KeyStore keystore = null;
	String alias = "";

        try 
        {
            // A null type makes get_key_store_instance use KeyStore.getDefaultType().
            keystore = get_key_store_instance(null);

            String ksptype =
                name + ": " + keystore.getProvider().getName();

            m_per_orb_state.log_tls_message(
                250, (short)2, ksptype);

	    InputStream key_stream = open_location(name);
	    byte[] bytes = InputStreamHelper.streamToByteArray(key_stream);
	    InputStream ce_stream = new ByteArrayInputStream(bytes);

            keystore.load(ce_stream, pass.toCharArray());

            /*
             * Without a given alias, get the first key entry only.
             */
            if(key_alias == null || key_alias.length() == 0) {
                for (Enumeration e = keystore.aliases(); e.hasMoreElements(); ) 
                {
                    alias = e.nextElement().toString();
                    if(keystore.isKeyEntry(alias)) break;
                }
            } else {
                alias = key_alias;
                // A given alias must name a key entry; a certificate-only or unknown alias is
                // rejected by name.
                if(!keystore.isKeyEntry(alias)) {
                    String errors = 
                        "Alias: "
                        + alias
                        + " does not exist in the KeyStore: "
                        + name;
                    Failure f = new Failure
                        (new FailureData
                         (10,			// ATLI2_GENERAL_FAILURE_TYPE
                          null,
                          1230244162,
                          errors,
                          false,
                          0
                          )
                         );
                    throw f;
                }
            }

        }
        catch (KeyStoreException e)
        {
            // The message names the default keystore type rather than the file being loaded.
            String error = 
                "KeyStoreException loading \""
                + KeyStore.getDefaultType()
                + "\", reason: Possibly no KeyStore registered such as "
                + "(com.sun.net.ssl.internal.ssl.Provider)."
                + e.getMessage();
            Failure f = new Failure
                (new FailureData
                 (10,			// ATLI2_GENERAL_FAILURE_TYPE
                  e,
                  1230244162,
                  error,
                  false,
                  0
                  )
                 );
            throw f;
        }
        catch (Failure e)
        {
            // Carries over the inner failure's reason text and attaches the caught Failure to the
            // new one.
            String error = e.data.reason;
            Failure f = new Failure
                (new FailureData
                 (10,			// ATLI2_GENERAL_FAILURE_TYPE
                  e,
                  1230244162,
                  error,
                  false,
                  0
                  )
                 );
            throw f;

        }
        catch (Exception excp)
        {
            String reason = excp.getMessage();
            String error = 
                "Error loading \"" + name + "\", reason: "
                + reason;

            Failure f = new Failure
                (new FailureData
                 (10,			// ATLI2_GENERAL_FAILURE_TYPE
                  excp,
                  1230244162,
                  error,
                  false,
                  0
                  )
                 );
            throw f; 
        }

        return create_atli_identity_object(
            keystore,
            alias,
            pass);
    }

    /**
     * A non-null type is used as given; null falls back to the JVM's default keystore type.
     * Subclasses may override either overload to change how keystores are obtained.
     */
    protected KeyStore get_key_store_instance(String type) throws KeyStoreException
    {
        if (type != null)
        {
            return KeyStore.getInstance(type);
        } 
        return KeyStore.getInstance(KeyStore.getDefaultType());
    } 

    /**
     * Throws NoSuchProviderException when no provider of that name is registered.
     */
    protected KeyStore get_key_store_instance(String type, String provider) throws KeyStoreException, NoSuchProviderException
    {
        return KeyStore.getInstance(type, provider);
    } 

    /**
     * Splits the DN on commas and takes the values of tokens starting "CN=" or " CN=" and "O=" or
     * " O="; a later match replaces an earlier one. Example: "CN=server, OU=Dev, O=Example" gives
     * "server - Example" ("OU=" is not matched), and a missing part is appended as "null".
     */
    private String obtain_certificate_entry_alias_from_dn(String dn)
     {
         StringTokenizer st = new StringTokenizer(dn,",");
         String the_cn = null;
         String the_o = null;

         while(st.hasMoreTokens())
         {
            String token = st.nextToken();
            if(token.startsWith("CN=")) {
                the_cn = token.substring(3);
            } else if(token.startsWith(" CN=")) {
                the_cn = token.substring(4);
            } else if(token.startsWith("O=")) {
                the_o = token.substring(2);
            } else if(token.startsWith(" O=")) {
                the_o = token.substring(3);
            }
         }

         String alias = new StringBuffer().append(the_cn)
                        .append(" - ")
                        .append(the_o)
                        .toString();

         return alias;
     }

     /**
      * Same comma tokenizing as above but only for CN; the last CN wins, and null is returned when
      * there is none.
      */
     private String obtain_cn_from_dn(String dn)
     {
         StringTokenizer st = new StringTokenizer(dn,",");
         String the_cn = null;

         while(st.hasMoreTokens())
         {
            String token = st.nextToken();
            if(token.startsWith("CN=")) {
                the_cn = token.substring(3);
            } else if(token.startsWith(" CN=")) {
                the_cn = token.substring(4);
            }
         }
         return the_cn;
     }

    /**
     * Turns the chain stored under alias into X509Cert objects and wraps keystore, alias, pass and
     * that chain in an IdentityImpl.
     */
    private IdentityImpl
        create_atli_identity_object(KeyStore keystore,
                                    String alias,
                                    String pass)
        throws com.gallerel.corba.IT_ATLI2.Failure
    {
        X509Cert[] certificate_chain = null;
        try
        {
		// factory that turns DER encodings into X509Cert objects
		X509CertificateFactory certFactory =
			(X509CertificateFactory) m_orb
				.resolve_initial_references("IT_X509");

            // Null when the alias is unknown or not a key entry, which leads to the "No
            // certificates" failure below.
            Certificate[] certs = keystore.getCertificateChain(alias);

            if (certs == null || certs.length == 0)
            {
                Failure f = new Failure
                    (new FailureData
                     (10,		// ATLI2_GENERAL_FAILURE_TYPE
                      null,
                      1230244162,
                      "No certificates in certificate chain",
                      false,
                      0
                      )
                     );
                throw f;
            }
            certificate_chain = new X509Cert[certs.length];
            for (int i = 0; i < certificate_chain.length; i++)
            {
                // Each certificate is cast to X509Certificate and its DER encoding is handed to
                // the ORB's factory, keeping the keystore's order.
                certificate_chain[i] = certFactory.create_x509_certificate_from_der(((X509Certificate)certs[i]).getEncoded());
            }
        }
        catch (Exception excp)
        {
            // The failure reason is the exception's toString, which includes its class name.
            String error = excp.toString();
            Failure f = new Failure
                (new FailureData
                 (10,			// ATLI2_GENERAL_FAILURE_TYPE
                  excp,
                  1230244162,
                  error,
                  false,
                  0));
            throw f;
        }

        return new IdentityImpl(keystore, alias, pass, certificate_chain);
    }

    /**
     * Tries location as a file path first, then as a URL through URLFactory; if both fail, the
     * file-open exception is thrown, not the URL one.
     */
    private InputStream open_location(String location) throws Exception {
       InputStream key_stream = null; 
       try {
            key_stream = new FileInputStream(location);
       } catch(Exception fnfe) {
            try {
                key_stream = URLFactory.createURL(location).openStream();
            } catch (Exception e) {
                throw fnfe;
            }
       }
       return key_stream;
    }
}
