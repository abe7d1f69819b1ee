package com.gallerel.corba.atli2.tls;

import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_Certificate.X509CertificateFactory;
import com.gallerel.corba.IT_Certificate.X509CertificateFactoryOperations;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.StringTokenizer;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * A factory for obtaining ToolkitIdentity objects.
 */
public class IdentityFactoryImpl
    extends LocalObject
    implements ToolkitIdentityFactory
{  
    public IdentityFactoryImpl(
        org.omg.CORBA.ORB       orb,
        PerORBStateImpl         per_orb_state
    )
    {
        m_orb            = orb;
        m_per_orb_state  = per_orb_state;
    }

    /////////////////////////////////////////////////////////////////
    // BEGIN ToolkitIdentityFactory implementation
    /////////////////////////////////////////////////////////////////
    

    /*
     * Create the Identity from a PKCS12 file.  
     * The passphrase is the password to the file.
     * <blockquote><pre>
     *    IT_TLS_API.ToolkitIdentity create_identity_from_pkcs12(java.lang.String
     *                                  filename, 
     *                                  java.lang.String passphrase) raises (
     *                                     Failure
     *                                  )
     * </pre></blockquote>
     * <p>
     * @filename    File containing the DER encoded certificate chain.  
     *              The chain must be complete, with the EE certificate (as 
     *              appropriate) at the start of the byte array and with the CA 
     *              (root) certificate at the end.
     * @passphrase  Password to the private key entry in the PKCS12 file.
     */
    public ToolkitIdentity create_identity_from_pkcs12(
        String filename, 
        String passphrase
    ) 
        throws com.gallerel.corba.IT_ATLI2.Failure    // Failure is defined in ATLI2.idl
    {

	Object             certchain[] = null;
        KeyStore           key_store;
        String             alias = "";

	// The following is just for tracing

        try 
	{
	    // The provider is chosen by KeyStore.getInstance, and its name is logged below for
	    // tracing.
	    key_store       = get_key_store_instance("PKCS12");
            String           sType   = "PKCS12 " + key_store.getProvider().getName();

            m_per_orb_state.log_tls_message(
		250,
                (short) 2, sType
		) ;
            
	    // load the file
	    
	    FileInputStream    fileInputStream = new FileInputStream(filename);
            DataInputStream    dataInputStream = new DataInputStream(fileInputStream);
	    // The file is read into memory using available() as its size, which assumes a local file
	    // reports its full length.
	    byte[]             encoded = new byte[dataInputStream.available()];
            dataInputStream.readFully(encoded);
            
              //Use the passphrase to the unencrypted key chain.  Load the keys and certs
              //into a KeyStore object.
            key_store.load(
		new ByteArrayInputStream(encoded), 
		passphrase.toCharArray()
		);
            
            // Get the private key and certificate chain. 
            for (Enumeration e = key_store.aliases(); e.hasMoreElements(); ) 
	    {
                // The first alias that holds a private key is used; if none does, alias is left as
                // the last alias seen, or empty when the store has no aliases.
                alias = e.nextElement().toString();
                if (key_store.isKeyEntry(alias)) 
		{
                    break;
                }
            }
            
            
        } 
	catch (KeyStoreException ex) 
        {
            // KeyStoreException is caught before the general handler, so a missing PKCS12 provider
            // gets its own message.
            String msg = "KeyStoreException loading \"" 
		+ filename
		+"\", reason: Possibly no PKCS12 provider registered such as "
		+ "(com.sun.net.ssl.internal.ssl.Provider)."
		+ ex.getMessage();
            FailureData  fd = new FailureData(10,
                                    ex,
                                    1230244162,
                                    msg,
                                    false,
                                    0L);
            throw  new Failure(fd);

        }
	catch (Exception ex) 
        {
	    String ex_msg = ex.getMessage();
	    String msg = "" ;
	    // Some parser messages get a hint about the default provider's limits; a null message
	    // gets no hint.
	    if (ex_msg != null && ((ex_msg.startsWith("DerInputStream.getLength()")) 
		||
		ex_msg.startsWith("EOC does not")))
	    {
		msg = "Error loading \"" 
		    + filename
		    + "\", reason: JDK PKCS12 provider cannot load many PKCS12 certificates such as those generated from openssl and IE. Recommend to try a commerical  provider. "
		    + ex.getMessage();
	    }
	    else
	    {
		msg = "Error loading \"" 
		    + filename
		    + "\", reason: "
		    + ex.getMessage();
	    }		
            FailureData  fd = new FailureData(10,
                                ex,
                                1230244162,
                                msg, 
                                false, 
                                0L);
            throw  new Failure(fd);
        }

	return  create_atli_identity_object(
		key_store,
		alias,
		passphrase
		);
    }


    /*
     * Create the Identity from a Cert Private Key pairs.  
     * The passphrase is the password to the private key.
     * <blockquote><pre>
     *    IT_TLS_API.ToolkitIdentity create_identity_from_cert_key_pair (
     *                                  java.lang.String certs_File, 
     *                                  java.lang.String private_key_file,
     *					  java.lang.String passphrase) 
     *					  raises (Failure)
     * <p>
     * @cert_file    File containing the DER encoded certificate chain.  
     *               The chain must be complete, with the EE certificate (as 
     *               appropriate) at the start of the byte array and with the CA 
     *		     (root) certificate at the end.
     * @private_key_file  
     *               File containing the private key.
     * @passphrase   Passphrase to the private key file
     */
    public ToolkitIdentity create_identity_from_cert_key_pair (
	String cert_file, 
	String private_key_file,
	String passphrase) 
	throws com.gallerel.corba.IT_ATLI2.Failure  // Failure is defined in ATLI2.idl
    {
	FailureData  fd = new FailureData(10,
					  null ,
					  1230244162,
					  "Not implemented" , 
					  false, 
					  0L);
	throw  new Failure(fd);
    }


    /*    
	* Create the Identity from an X509Cert[] and private key bytes
	* <blockquote><pre>
	*    ToolkitIdentity 
	*    create_identity_from_cert_chain(X509Cert[] certs,byte[] binary_key,String passphrase)
	* </pre></blockquote>
    */
    public ToolkitIdentity create_identity_from_cert_chain (
	final com.gallerel.corba.IT_Certificate.X509Cert[]  certs,
	byte[] binary_key,
	String passphrase) 
	throws com.gallerel.corba.IT_ATLI2.Failure  // Failure is defined in ATLI2.idl
    {
	
	
	X509Certificate[]   x509certs                = null;
	Key                 my_private_key           = null ;
	String              alias                    = "alias" ;  
	KeyStore            key_store;
	
	try 
	{  
	    Class tools_class ;
	    try 
	    {
		// The key utilities are loaded and their provider registered by reflection, so this class
		// still loads without them; if they are absent, the method fails with a Failure.
		tools_class = Class.forName("com.gallerel.corba.atli2.tls.keytool.KeyToolsUtils") ;
		tools_class.getDeclaredMethod("register_provider", new Class[] { } )
		    .invoke(null, new Object[] { } );
	    }
	    catch(Exception e)
	    {
                String  msg = "Error loading the specified private key using Keytools software. " + e.toString();
		FailureData  fd = new FailureData(10,
						  e,
						  1230244162,
						  msg,
						  false,
						  0L);
		throw  new Failure(fd); 
	    }

	    key_store = get_key_store_instance("PKCS12") ;
	    // A null passphrase is turned into an empty one so toCharArray and the key format choice
	    // below both work.
	    if (passphrase == null || passphrase.length() == 0)
	    {
		passphrase = "";
	    }
	    
	    // Loading with a null stream creates an empty in-memory store that the entries below are
	    // added to.
	    key_store.load(null, passphrase.toCharArray());
	    
	    // Create the certificates array
	    int certs_len = certs.length;
	    x509certs = new X509Certificate[certs_len];

	    for (int ii = 0; ii < certs_len; ii++)
	    {
		x509certs[ii] = 
		    (X509Certificate) CertHelper.bytearray_to_cert(
		     certs[ii].encoded_form()
		    );
	    }

	    // Change the order if all certificates received
	    // are in the wrong order
	    
	    if ( x509certs.length > 1){
		final String sub_dn = ( (X509Certificate)x509certs[0]).getSubjectDN().toString();
		final String iss_dn = ( (X509Certificate)x509certs[0]).getIssuerDN().toString();
		if (sub_dn.equals(iss_dn)) {
		    // we need to reverse the order !!!
		    X509Certificate[] tmp_certs = new X509Certificate[x509certs.length];
		    for (int i=0; i < x509certs.length; i++) {
			tmp_certs[i] = x509certs[x509certs.length-i-1];
		    }
		    x509certs = tmp_certs;
		}
	    }
	    
	    // The private key
	    
	    byte[] private_key_data = binary_key;
	    my_private_key = null;
	    // An empty passphrase means an unencrypted PKCS#1 key; otherwise the key is decrypted as
	    // PKCS#8 with the passphrase.
	    if (passphrase == null  ||  passphrase.length() == 0) 
	    {
		// PKCS#1 format - use KeyTools
		Class[] arg_types = new Class[] {
		    byte_array_class == null 
			? (byte_array_class = load_class("[B" )) 
			: byte_array_class
		} ;
		
		try
		{
		    Method m = (Method) tools_class
			.getDeclaredMethod("getPrivateKeyFromPKCS1", arg_types);
		    
		    my_private_key  = (Key) m.invoke(null, new Object[]{ private_key_data });
		}
		catch(Exception e)
		{
		    String  msg = "Error loading the specified private key. " + e.toString();
		    FailureData  fd = new FailureData(10, 
						      e,
						      1230244162,
						      msg, 
						      false, 
						      0L);
		    throw  new Failure(fd); 
		}
	    } 
	    else 
	    {
		// PKCS#8 format - use KeyTools
		
		Class[] arg_types = new Class[] {
		    byte_array_class == null 
			? (byte_array_class = load_class("[B" )) 
			: byte_array_class,
		    string_class == null 
			? (string_class = load_class("java.lang.String" )) 
			: string_class
		} ;
		
		try
		{
		    Method m = (Method) 
			tools_class.getDeclaredMethod(     "getPrivateKeyFromPKCS8", arg_types);
		    my_private_key = (Key) m.invoke(null, new Object[]{private_key_data, passphrase});
		}
		catch(Exception e)
		{
		    String  msg = "Error loading the specified private key. " + e.toString();
		    FailureData fd = new FailureData(10, 
						     e, 
						     1230244162,
						     msg,
						     false, 
						     0L);
		    throw  new Failure(fd); 
		}
	    }
	    // The JCRYPTO provider is removed after the key is parsed, whether or not it was
	    // registered.
	    Security.removeProvider("JCRYPTO");
	    
	    
	    // The CA Certificates
	    
	    // the last one will be the CA Certificate
	    X509Certificate ca_cert = x509certs[x509certs.length-1];
	    // The last certificate is stored as a trusted entry, under a "CN - O" alias built from its
	    // subject.
	    key_store.setCertificateEntry(
		obtain_certificate_entry_alias_from_dn(
		    ca_cert.getSubjectDN().toString()), 
		ca_cert
		) ;
	    
	    // get the identity's CN - this will be the alias
	    alias =
		obtain_cn_from_dn( x509certs[0].getSubjectDN().toString());	    
	    // The key entry carries the whole ordered chain, which create_atli_identity_object reads
	    // back by this alias.
	    key_store.setKeyEntry(
				  alias, 
				  my_private_key,
				  passphrase.toCharArray(),
				  x509certs
				  ) ;
	    
	}
	catch (KeyStoreException e)
	{
	    String msg = "KeyStoreException authenticating supplied certificate chain. Reason: "
		+ e.getMessage();
	    FailureData fd = new FailureData(
					     10,
					     e,
					     1230244162,
					     msg, 
					     false, 
					     0L);
	    throw  new Failure(fd);
	}
	catch (Exception e) 
	{
	    String err_msg = e.getMessage();
	    String msg = "" ;
	    msg = "Error authenticating supplied certificate chain, reason: "
	    	+ err_msg;
		
	    FailureData fd = new FailureData(
					     10,
					     e,
					     1230244162,
					     msg, 
					     false, 
					     0L);
	    
	    throw  new Failure(fd);
	}
	
	return  create_atli_identity_object(
	    key_store,
	    alias,
	    passphrase
	    );
	
    }


    /*
     * Create the Identity from a Security Label.  
     * The Security Label can be the token manufacturer's label, token number, 
     * or the geographical location to the token.  Examples include:
     * <ul>
     *   <li> Rainbow Technologies PCMCIA
     *   <li> 59000
     *   <li> Crypto Card in Slot 1
     * </ul>
     * The Security Label can sometimes be used as a wildcard so longer as it
     * is is unique.  For example, with a database approach, the Security Label
     * will be of form name=value at the time of creation.  An attacker will need
     * to know the name and value to know the label, but will only need to know
     * value if they want to use the label when the appropriate security device
     * will be just come online or subject to a short outage.
     * <p>
     * @label   The Security Label.
     */
    public ToolkitIdentity create_identity_from_security_label(
        String label 
    ) 
        throws com.gallerel.corba.IT_ATLI2.Failure  // Failure is defined in ATLI2.idl
    { 
	FailureData  fd = new FailureData(10, 
					  null, 
					  1230244162,
					  "Not implemented", 
					  false, 
					  0L);
	throw  new Failure(fd);
    }
                   

/*
 * Create the ToolkitIdentity from a PKCS11 keystore.
 * <blockquote><pre>
 *    IT_TLS_API.ToolkitIdentity create_identity_from_pkcs11 (
 *                java.lang.String pin
 * </pre></blockquote>
 * @pin This is the pin used to log in to the device
 */
    public ToolkitIdentity create_identity_from_pkcs11 (
	String login_prompt, 
	String pkcs11_library_name, 
	String pin)
	throws com.gallerel.corba.IT_ATLI2.Failure  // Failure is defined in ATLI2.idl
    {
	
	KeyStore            key_store;
	String              alias = "";
	Object              certchain[] = null;
	try 
	{
	    key_store       = get_key_store_instance("PKCS11");
	    String           sType   = "PKCS11 " + key_store.getProvider().getName();

	    m_per_orb_state.log_tls_message(
		250,
		(short) 2, sType);
	    
	    //Load the PKCS11 key store
	    key_store.load(null, pin.toCharArray());
	    
	    // Use the last alias that has a certificate chain.
	    for (Enumeration e = key_store.aliases(); e.hasMoreElements(); ) 
	    {
		String tmp_alias = e.nextElement().toString() ;
		// Aliases with a null chain, such as trusted certificate entries, are skipped.
		Certificate[] tmp_chain = key_store.getCertificateChain(tmp_alias);
		if (tmp_chain != null && tmp_chain.length > 0) {
		    alias = tmp_alias ;
		}
	    }
            
	    if(alias.equals("")){
		FailureData fd = new FailureData(10, 
						 null, 
						 1230244165,
						 "PKCS11 Exception. No cert chain found in the PKCS11 keystore. Is the token present? ", 
						 false, 
						 0L);
							  
		throw  new Failure(fd);
	    }
            
	} 
	catch (Failure fi){
	    
	    throw fi;

	}
        catch (KeyStoreException ex) 
        {
	    ex.printStackTrace();
            String msg = "PKCS11 KeyStoreException. Possibly no PKCS11 provider " 
		+ " registered such as IAIK."
		+ ex.getMessage();
	    
            FailureData  fd = new FailureData(10,
                                    ex,
                                    1230244162,
                                    msg,
                                    false,
                                    0L);
            throw  new Failure(fd);
        }
	catch (Exception ex) 
	{
	    String err_msg = ex.getMessage();
	    String msg = "Error loading PKCS11 keystore, reason: "
		+ err_msg;
	    FailureData fd = null ;
	    // A login failure gets its own minor code so callers can tell a wrong PIN from other
	    // errors.
	    if ("Failed to login the user.".equalsIgnoreCase(err_msg))
	    {
		fd = new FailureData(10,
				     ex,
				     1230244163,
				     msg,
				     false,
				     0L);
	    }
	    else
	    {
		fd = new FailureData(10,
				     ex,
				     1230244162,
				     msg,
				     false,
				     0L);
	    }
	    throw  new Failure(fd);
	}
	
	return  create_atli_identity_object(
					    key_store,
					    alias,
					    pin
					    );
	
    }


    /////////////////////////////////////////////////////////////////
    // END ToolkitIdentityFactory implementation
    /////////////////////////////////////////////////////////////////

    protected KeyStore get_key_store_instance(String type) 
	throws KeyStoreException
    {
	return KeyStore.getInstance(type);
    }
    
    
    
    private String obtain_certificate_entry_alias_from_dn(String dn)
    {
        // The DN is split on commas only, so commas inside a value would break it into the wrong
        // parts; both "CN=" and " CN=" forms are accepted.
        StringTokenizer st = new StringTokenizer(dn, ",");
	
        int         num_of_tokens       = st.countTokens();
        String      cn                  = null;
        String      organization        = null;
        String      tmp_str             = null;
	
	
        for(int i=0;i<num_of_tokens;i++)
        {
	    tmp_str = st.nextToken();
	    
	    if (tmp_str.startsWith("CN=")) 
	    {
		cn = tmp_str.substring(3);
	    }
	    else if (tmp_str.startsWith(" CN=")) 
	    {
		cn = tmp_str.substring(4);
	    }
	    else if (tmp_str.startsWith("O=")) 
	    {
		organization = tmp_str.substring(2);
	    }
	    else if (tmp_str.startsWith(" O=")) 
	    {
		organization = tmp_str.substring(3);
	    }
        }        
        // With no CN or O the result contains "null", for example "null - Acme".
        return cn + " - " + organization;
    }
    
    
    private String obtain_cn_from_dn(String dn)
    {
        StringTokenizer st = new StringTokenizer(dn, ",");	
        int         num_of_tokens =             st.countTokens();
        String      cn            =             null;
        String      tmp_str       =             null;
        for(int i=0;i<num_of_tokens;i++)
        {
	    tmp_str = st.nextToken();
	    if (tmp_str.startsWith("CN=")) 
	    {
		cn = tmp_str.substring(3);
	    }
	    else if (tmp_str.startsWith(" CN=")) 
	    {
		cn = tmp_str.substring(4);
	    }
        }        
        return cn;
    }
    
    

    /*
     * A helper which creates an Identity and returns that. It gathers together
     * the various common actions for all the create_identity_* methods.
     */
    private IdentityImpl create_atli_identity_object(
        KeyStore key_store,
        String alias,
	String passphrase
	) 
	throws com.gallerel.corba.IT_ATLI2.Failure    // Failure is defined in ATLI2.idl
    {
	
	//Create the X509Cert[] object.
        X509Cert   x509_cert_array[];
        try 
        {
	    X509CertificateFactoryOperations   cert_factory 
		= (X509CertificateFactory)m_orb.resolve_initial_references("IT_X509");
	    Certificate[]                      pkcs_cert_array = 
		key_store.getCertificateChain(alias);
	    
	    // An alias with no chain, or one never set, ends here with an explicit Failure instead of
	    // an empty identity.
	    if(pkcs_cert_array == null || pkcs_cert_array.length == 0)	
	    {
		FailureData  fd = new FailureData(10, 
						  null, 
						  1230244162,
						  "No certificates in certificate chain", 
						  false, 
						  0L);
		throw  new Failure(fd);
	    }
	    
	    int                                   certchain_len = pkcs_cert_array.length;
	    x509_cert_array = new X509Cert[certchain_len];
	    for (int ii = 0; ii < certchain_len; ii++) 
	    {
		
		// Converts the Java X509Certificate to a IT_X509 X509Cert
		x509_cert_array[ii] =   
		    cert_factory.create_x509_certificate_from_der(
		        ((X509Certificate) pkcs_cert_array[ii])
			    .getEncoded()
			);
	    }
        } 
	catch (Exception ex) 
        {
	    String msg = ex.toString() ;
            FailureData  fd = new FailureData(10, 
              			                ex, 
                                                1230244162,
                    	               	        msg, 
                        	              	false, 
                                    		0L);
            throw  new Failure(fd);
        }
        //Create the actual IdentityImpl object.
        return  new IdentityImpl(
            key_store,
	    alias,
	    passphrase,
	    x509_cert_array 
	    );
    }


    // Looks up a class by name; callers keep the result in the
    // static fields below.
    static Class load_class(String class_name) {
	try {
	    return Class.forName(class_name) ;
	}
	catch(ClassNotFoundException e) {
	    // A missing core class is raised as an Error, not a checked exception.
	    throw new NoClassDefFoundError(e.getMessage())	;
	}
    }
    
    static Class byte_array_class;
    static Class string_class;
    
    
    //
    // Private Instance Members
    //
    
    private ORB             m_orb                        = null;
    private PerORBStateImpl m_per_orb_state              = null;
}
