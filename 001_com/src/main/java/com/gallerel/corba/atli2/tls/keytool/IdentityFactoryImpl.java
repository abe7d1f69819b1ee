/*
 * Builds toolkit identities for TLS from a PKCS#12 file, a PKCS#11 token, or a DER certificate
 * chain plus an encoded private key. Each source is first loaded into a JSSL identity, then
 * create_atli_identity_object requires at least one certificate, converts each one through the
 * IT_X509 factory resolved from the ORB and settles the chain order before wrapping both in an
 * IdentityImpl. Load errors are reported as IT_ATLI2 Failure objects carrying a message, the cause
 * where there is one, and a code per failure kind. The PKCS#11 path changes the process-wide
 * security provider list.
 */
package com.gallerel.corba.atli2.tls.keytool;

import com.elvinex.jcrypto.provider.JCRYPTO;
import com.elvinex.jssl.jcrypto.JSSLIdentity;
import com.elvinex.jssl.jcrypto.JSSLPrivateKey;
import com.elvinex.pkcs11.provider.JCRYPTO_PKCS11;
import com.elvinex.pkcs11.provider.PKCS11X509Certificate;
import com.elvinex.pkcs11.provider.dataprovider.CertificateProvider;
import com.elvinex.pkcs11.provider.session.pkcs11Session;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_Certificate.X509CertificateFactory;

import java.io.IOException;
import java.security.Security;
import java.util.Vector;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * IdentityFactoryImpl provides a collection of methods to
 * load a ToolkitIdentity into an application.
 * @see com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory
 */
public class IdentityFactoryImpl extends LocalObject implements ToolkitIdentityFactory
{
	/**
	 * Used only to resolve the IT_X509 certificate factory when identities are built.
	 */
	private ORB m_orb;
	/**
	 * Creates a factory bound to the given ORB.
	 */
	public IdentityFactoryImpl(ORB orb)
	{
		this.m_orb = orb;
	}

	/**
	 * @see com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory#create_identity_from_pkcs12(String,String)
	 */
	public ToolkitIdentity
	create_identity_from_pkcs12(String pkcs12FileName,String password) throws com.gallerel.corba.IT_ATLI2.Failure
	{
	    com.elvinex.jssl.jcrypto.JSSLIdentity ident = null;

		try
		{
			// The file name and password go straight to the JSSL loader; only an IOException is
			// turned into a Failure here, and its message names the file.
			ident = com.elvinex.jssl.jcrypto.JSSLIdentity.loadPKCS12(pkcs12FileName,password);
		}
		catch(IOException e)
		{
			String error_message = "Error loading \"" + pkcs12FileName + 
					                "\", reason: " + e.getMessage();

			Exception inner = e;
			com.gallerel.corba.IT_ATLI2.FailureData data =
				new com.gallerel.corba.IT_ATLI2.FailureData((short)10,inner,1230244161,error_message,false,0);
			com.gallerel.corba.IT_ATLI2.Failure failure = new com.gallerel.corba.IT_ATLI2.Failure(data);
			throw failure;
		}

		return create_atli_identity_object(ident);
	}

	/**
	 * @see com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory#create_identity_from_pkcs11(String,String,String)
	 */
	public ToolkitIdentity
	create_identity_from_pkcs11(String id, String pkcs11Info,String password)throws com.gallerel.corba.IT_ATLI2.Failure
	{
	    com.elvinex.jssl.jcrypto.JSSLIdentity jsslIdentity = new com.elvinex.jssl.jcrypto.JSSLIdentity();

	    // The provider list is captured before any change so the finally block can put the
	    // original JCRYPTO provider back at its old position.
	    java.security.Provider[] oldProviders = Security.getProviders();

	    // Remove conflict with our own jcrypto provider
	    Security.removeProvider("JCRYPTO");

	    try
	    {
	        JCRYPTO_PKCS11 jcryptoPKCS11 = new JCRYPTO_PKCS11();

	        // Remove conflict with JSSL internal "DES" cipher
	        jcryptoPKCS11.remove("Cipher.DES");
	        jcryptoPKCS11.remove("Cipher.DES3");
	        jcryptoPKCS11.remove("Cipher.Triple-DES");
	        jcryptoPKCS11.remove("Cipher.DESede");
	        jcryptoPKCS11.remove("KeyGenerator.DES");
	        jcryptoPKCS11.remove("KeyGenerator.DES3");
	        jcryptoPKCS11.remove("KeyGenerator.Triple-DES");

			// Loading the native PKCS#11 library can fail with UnsatisfiedLinkError, which is an
			// Error and not an Exception, so it needs the separate catch below.
			System.loadLibrary("JCRYPTOKI");

			// pkcs11Info must be a decimal integer; otherwise parseInt throws
			// NumberFormatException, which reaches the general catch and becomes a Failure.
			pkcs11Session jcryptoSession = jcryptoPKCS11.startSession(id, Integer.parseInt(pkcs11Info));

	        // Log in to the token
	        jcryptoSession.login(password,false);

	        // Add PKCS11 provider
	        Security.insertProviderAt (jcryptoPKCS11, 1);

	        // Add jcrypto provider
	        // Remove conflict with PKCS11 provider certificate factory:
	        JCRYPTO jcryptoProvider = new JCRYPTO ();
	        jcryptoProvider.remove ("CertificateFactory.X.509");
	        // Inserting at position 1 puts this JCRYPTO instance, without its X.509 certificate
	        // factory, ahead of the PKCS#11 provider just added, which moves down to position 2.
	        Security.insertProviderAt (jcryptoProvider, 1);

	        // Insert another instance of jcrypto provider for Cipher etc
	        jcryptoProvider = new JCRYPTO ();
	        Security.insertProviderAt (jcryptoProvider, 2);

	        // Only the private key at index 0 on the token is used.
	        java.security.PrivateKey privateKey = jcryptoSession.getKeyProvider().getPrivateKeyAt(0);

	        CertificateProvider certProvider = jcryptoSession.getCertificateProvider();
	        certProvider.getCertificateForPrivateKey(privateKey);
	        
	        jsslIdentity.setPrivateKey(new com.elvinex.jssl.jcrypto.JSSLPrivateKey(privateKey));
	      
	        Vector v = certProvider.getAllCertificates();
	      
	        
	        // Every certificate the token holds is added in the order the provider returns it, not
	        // only those belonging to the chosen key; each element must be a PKCS11X509Certificate
	        // or the cast throws ClassCastException, which ends in the general catch.
	        for (int i = 0; i < v.size(); ++i)
	        {

				jsslIdentity.addCertificate(com.elvinex.jssl.jcrypto.JSSLCertificate.from(((PKCS11X509Certificate)v.get(i)).getEncoded()));

			}
	    }
	    catch (UnsatisfiedLinkError ule)
	    {
	        String error_message = "Error using PKCS11 smart card. " +
	        					   "JCRYPTOKI.DLL not specified in PATH. " +
	        					   ule.toString();
 			// A new Exception holding the message becomes the Failure's cause, because the caught
 			// Error is not an Exception.
 			Exception inner = new java.lang.Exception(error_message);
			com.gallerel.corba.IT_ATLI2.FailureData data =
				new com.gallerel.corba.IT_ATLI2.FailureData((short)10,inner,1230244166,error_message,false,0);
			com.gallerel.corba.IT_ATLI2.Failure failure = new com.gallerel.corba.IT_ATLI2.Failure(data);
			throw failure;
	    }
	    catch (com.elvinex.pkcs11.exception.IncorrectPINException ipin)
	    {
	        // The PIN-specific exceptions are caught ahead of the general PKCS11Exception so they
	        // keep their own message and code.
	        String error_message = "Error using PKCS11 smart card. " +
			                               "Incorrect PIN. " +
									       ipin.toString();
 			Exception inner = ipin;
			com.gallerel.corba.IT_ATLI2.FailureData data =
				new com.gallerel.corba.IT_ATLI2.FailureData((short)10,inner,1230244163,error_message,false,0);
			com.gallerel.corba.IT_ATLI2.Failure failure = new com.gallerel.corba.IT_ATLI2.Failure(data);
			throw failure;
	    }
	    catch (com.elvinex.pkcs11.exception.UserPINNotInitializedException upinni)
	    {
	        String error_message = "Error using PKCS11 smart card." +
			                               "PIN is blocked or smart card not initialized. " +
									       upinni.toString();
 			Exception inner = upinni;
			com.gallerel.corba.IT_ATLI2.FailureData data =
				new com.gallerel.corba.IT_ATLI2.FailureData((short)10,inner,1230244164,error_message,false,0);
			com.gallerel.corba.IT_ATLI2.Failure failure = new com.gallerel.corba.IT_ATLI2.Failure(data);
			throw failure;
	    }
	    catch (com.elvinex.pkcs11.exception.PKCS11Exception p11exc)

	    {
	        String error_message = "Error using PKCS11 smart card. " +
	        					   "Could not contact smart card. " +
	        					    p11exc.toString();
 			Exception inner = p11exc;
			com.gallerel.corba.IT_ATLI2.FailureData data =
				new com.gallerel.corba.IT_ATLI2.FailureData((short)10,inner,1230244165,error_message,false,0);
			com.gallerel.corba.IT_ATLI2.Failure failure = new com.gallerel.corba.IT_ATLI2.Failure(data);
			throw failure;
	    }
	    catch (Exception ex)
	    {
	        String error_message = "Error using PKCS11 smart card. " +
	        					   ex.toString();
 			Exception inner = ex;
			com.gallerel.corba.IT_ATLI2.FailureData data =
				new com.gallerel.corba.IT_ATLI2.FailureData((short)10,inner,1230244162,error_message,false,0);
			com.gallerel.corba.IT_ATLI2.Failure failure = new com.gallerel.corba.IT_ATLI2.Failure(data);
			throw failure;
	    }
	    finally
	    {
	        // The original is put back only when no JCRYPTO provider is installed at this point,
	        // as after a failure before the new one was inserted; after success the providers
	        // inserted above stay installed.
	        if (Security.getProvider("JCRYPTO") == null)
	        {
	            for (int i = 0; i < oldProviders.length; ++i)
	            {
	                if ("JCRYPTO".equals(oldProviders[i].getName()))
	                {
	                    // Provider positions are 1-based, so array index i maps to position i+1; a
	                    // JCRYPTO provider that was third in the old list (index 2) returns at
	                    // position 3.
	                    Security.insertProviderAt(oldProviders[i], i + 1);
	                }
	            }
	        }
	    }

		// The identity still holds every token certificate in provider order; the order is settled
		// in create_atli_identity_object.
		return create_atli_identity_object(jsslIdentity);

	}

	/**
	 * @see com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory#create_identity_from_cert_key_pair(String,String,String)
	 */
	public ToolkitIdentity
	create_identity_from_cert_key_pair(String password, String publicKeyFileName, String privateKeyFileName) throws com.gallerel.corba.IT_ATLI2.Failure
	{
		return null;
	}

	/**
	 * @see com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory#create_identity_from_cert_chain(X509Cert[],byte[],String)
	 */
	public ToolkitIdentity
	create_identity_from_cert_chain(X509Cert[] x509CertChain, byte[] privateKeyByteArray,String password)throws com.gallerel.corba.IT_ATLI2.Failure
	{
		// Certificates are added in the order given; a null array or a null entry causes a
		// NullPointerException rather than a Failure.
		com.elvinex.jssl.jcrypto.JSSLIdentity jsslIdentity = new com.elvinex.jssl.jcrypto.JSSLIdentity();

		// Load the X.509 cert chain into the SSL Identity

		for (int i = 0; i < x509CertChain.length; ++i)
		{
			com.elvinex.jssl.jcrypto.JSSLCertificate jsslCert = null;
			try
			{
				// Each certificate's encoded form is decoded by JSSL; a decoding error becomes a
				// Failure with the same code as the other load errors in this method.
				jsslCert = com.elvinex.jssl.jcrypto.JSSLCertificate.from(x509CertChain[i].encoded_form());
			}
			catch (com.elvinex.jssl.impl.SSLException e)
			{
				String error_message = "Error loading the certificate chain. " +
				                  e.toString();
	 			Exception inner = e;
				com.gallerel.corba.IT_ATLI2.FailureData data =
					new com.gallerel.corba.IT_ATLI2.FailureData((short)10,inner,1230244161,error_message,false,0);
				com.gallerel.corba.IT_ATLI2.Failure failure = new com.gallerel.corba.IT_ATLI2.Failure(data);
				throw failure;
			}
			int result = -1;
			try
			{
				result = jsslCert.checkValidity();
			}
			catch (com.elvinex.jssl.impl.SSLException e)
			{
				String error_message = "Error loading the certificate chain. " +
				                  e.toString();
	 			Exception inner = e;
				com.gallerel.corba.IT_ATLI2.FailureData data =
					new com.gallerel.corba.IT_ATLI2.FailureData((short)10,inner,1230244161,error_message,false,0);
				com.gallerel.corba.IT_ATLI2.Failure failure = new com.gallerel.corba.IT_ATLI2.Failure(data);
				throw failure;
			}
			// Any nonzero result from checkValidity rejects the whole chain; this Failure has no
			// cause because no exception was thrown.
			if (result != 0)
			{
				String error_message = "X509 certificate in chain not valid";

				com.gallerel.corba.IT_ATLI2.FailureData data =
				new com.gallerel.corba.IT_ATLI2.FailureData((short)10,null,1230244161,error_message,false,0);
				com.gallerel.corba.IT_ATLI2.Failure failure = new com.gallerel.corba.IT_ATLI2.Failure(data);
				throw failure;
			}
			// A certificate is added only after both checks pass; a failure at any index abandons
			// the whole identity.
			jsslIdentity.addCertificate(jsslCert);
		}
 
		// Load the private key into the SSL Identity 
		com.elvinex.jssl.jcrypto.JSSLPrivateKey jsslKey = null;

		// A null or empty password selects unencrypted PKCS#1 key decoding; any other password
		// selects PKCS#8 decoding with that password.
		if (password == null || password.length() == 0)
		{
			try
			{
   	    		jsslKey = com.elvinex.jssl.jcrypto.JSSLPrivateKey.fromPKCS1(privateKeyByteArray);
 			}
			catch (com.elvinex.jssl.impl.SSLException e)
			{
				String error_message = "Error loading the specified private key. " +
				                  e.toString();
	 			Exception inner = e;
				com.gallerel.corba.IT_ATLI2.FailureData data =
					new com.gallerel.corba.IT_ATLI2.FailureData((short)10,inner,1230244161,error_message,false,0);
				com.gallerel.corba.IT_ATLI2.Failure failure = new com.gallerel.corba.IT_ATLI2.Failure(data);
				throw failure;
			}
		} 
		else 
		{
			try
			{
	   	    	jsslKey = com.elvinex.jssl.jcrypto.JSSLPrivateKey.fromPKCS8
	   	    		(privateKeyByteArray, password);
  			}
			catch (com.elvinex.jssl.impl.SSLException e)
			{
				String error_message = "Error loading the specified private key. " +
				                  e.toString();
	 			Exception inner = e;
				com.gallerel.corba.IT_ATLI2.FailureData data =
					new com.gallerel.corba.IT_ATLI2.FailureData((short)10,inner,1230244161,error_message,false,0);
				com.gallerel.corba.IT_ATLI2.Failure failure = new com.gallerel.corba.IT_ATLI2.Failure(data);
				throw failure;
			}
		}


		
		jsslIdentity.setPrivateKey(jsslKey);
		
		return create_atli_identity_object(jsslIdentity);

	}
	
	private IdentityImpl  create_atli_identity_object(com.elvinex.jssl.jcrypto.JSSLIdentity jsslIdentity) 
	throws com.gallerel.corba.IT_ATLI2.Failure{
		
		int cntr = jsslIdentity.getCertificateCount();

		// An identity without certificates is rejected, so the indexing below can rely on at least
		// one entry.
		if (cntr<1)
		{
			String error_message = "No certificates in certificate chain";
			com.gallerel.corba.IT_ATLI2.FailureData data =
			new com.gallerel.corba.IT_ATLI2.FailureData((short)10,null,1230244161,error_message,false,0);
			com.gallerel.corba.IT_ATLI2.Failure failure = new com.gallerel.corba.IT_ATLI2.Failure(data);
			throw failure;
		} 

  
		com.gallerel.corba.IT_Certificate.X509Cert[] x509CertChain = null;

		x509CertChain = new com.gallerel.corba.IT_Certificate.X509Cert[cntr];
        
		try
		{
			// The factory is resolved from the ORB on every call; a missing reference or a wrong
			// type throws, and the catch below turns that into a Failure.
			com.gallerel.corba.IT_Certificate.X509CertificateFactoryOperations certFactory =
			    (X509CertificateFactory) m_orb.resolve_initial_references("IT_X509");
			
			//Extract the certificates from JSSLIdentity using toDER() method
			if(cntr > 1)
			{
				// Only the first two certificates decide the order: if certificate 0 checks
				// against certificate 1 as its issuer, the stored order is kept; nothing beyond
				// index 1 is compared.
				if(jsslIdentity.getCertificate(0).checkIssuer(jsslIdentity.getCertificate(1)))
				{
			        for (int i = 0; i < cntr; i++)
			        {
			
			            x509CertChain[i] = certFactory.create_x509_certificate_from_der
			                                   (jsslIdentity.getCertificate(i).toDER());
			        }
				}
				else
				{
			        // Chain is stored in reverse order; flip it
			        com.elvinex.jssl.jcrypto.JSSLIdentity jsslIdentity2 = new
			                  JSSLIdentity();
			        
			        for (int i = 0; i < cntr; i++)
			        {
			
			            // Reversal example with three certificates: slot 0 gets certificate 2,
			            // slot 1 gets certificate 1, slot 2 gets certificate 0.
			            x509CertChain[i] = certFactory.create_x509_certificate_from_der
			                                   (jsslIdentity.getCertificate(cntr-i-1).toDER());
			            // A second identity is filled in the same reversed order so the JSSL
			            // identity and the X509Cert array given to IdentityImpl agree.
			            jsslIdentity2.addCertificate(jsslIdentity.getCertificate(cntr-i-1));
			        }
			        // The private key is carried across, and the cast requires it to be a
			        // JSSLPrivateKey.
			        jsslIdentity2.setPrivateKey((JSSLPrivateKey)jsslIdentity.getPrivateKey());
			        jsslIdentity = jsslIdentity2;   
				}
			}
			else 
			{
		        // A single certificate needs no ordering check.
		        x509CertChain[0] = certFactory.create_x509_certificate_from_der
		          (jsslIdentity.getCertificate(0).toDER());
		    }
		}
		catch(Exception e)
		{
			// Any exception from resolution or conversion, runtime ones included, is reported with
			// its own toString as the message.
			String err = e.toString();
			com.gallerel.corba.IT_ATLI2.FailureData data =
			new com.gallerel.corba.IT_ATLI2.FailureData((short)10,e,1230244161,err,false,0);
			com.gallerel.corba.IT_ATLI2.Failure failure = new com.gallerel.corba.IT_ATLI2.Failure(data);
			throw failure;
		}

		return new IdentityImpl(jsslIdentity,x509CertChain);
	}

	
	public ToolkitIdentity
	create_identity_from_security_label(String securityLabel)throws com.gallerel.corba.IT_ATLI2.Failure
	{
		throw new RuntimeException("NOT IMPLEMENTED");
	}
}
