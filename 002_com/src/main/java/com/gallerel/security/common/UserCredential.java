package com.gallerel.security.common;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import java.util.Base64;

/**
This class encaptures information used to identify a user.
*/

public class UserCredential
{
  /** Realm
  */
  private String _realm = null;

  /** UserID
  */
  private String _userID = null;

  /** Password
  */
  private String _password = null;

  /**
   * The authentication token, used when the method is 2.
   */
  private String _authToken = null;

  /** Authentication method; 1 = Password, 2 = Security Token, 3 = Certificate
  */
  private int _authMethod = 1;

  /** Certificate 
   */	
  private String _cert = null;

  /** 
  Sole constructor
  */
  public UserCredential()
  {
  }

  /** 
  Creates credential via user id and password

  @param userID user id
  @param password password for the user
  */
  public UserCredential(String userID, String password)
  {
    _authMethod = 1; 
    _userID = userID;
    _password = password;
  }

  /** 
  Creates credential via realm, user id and password

  @param realm realm that user belongs to
  @param userID user id
  @param password password for the user
  */
  public UserCredential(String realm,
                        String userID, String password)
  {
    _authMethod = 1; 
    _realm = realm;
    _userID = userID;
    _password = password;
  }

  /** 
  Creates credential via token

  @param authToken authentication token
  */
  public UserCredential(String authToken)
  {
    _authMethod = 2;
    _authToken = authToken;
  }


  /** 
  Creates credential via certificate

  @param certificate user's certificate
  */
  public UserCredential(X509Certificate certificate)
	  throws CertificateEncodingException
  {
    _authMethod = 3;
    // The certificate is kept as base-64 text of its DER encoding, not as the object. equals and
    // hashCode compare that text.
    _cert = getEncodedCert(certificate);
  }

  /** 
  Creates credential via certificate and user id

  @param userID user ID
  @param certificate user's certificate
  */
  public UserCredential(String userID, X509Certificate certificate)
	  throws CertificateEncodingException
  {
    _authMethod = 3;
    _cert = getEncodedCert(certificate);
    _userID = userID;
  }

  /** 
  Creates credential via certificate, user id and realm

  @param realm realm that user belongs to
  @param userID user ID
  @param certificate user's certificate 
  */
  public UserCredential(String realm,
                        String userID, X509Certificate certificate)
	  throws CertificateEncodingException
  {
    _authMethod = 3;
    _cert = getEncodedCert(certificate);
    _userID = userID;
    _realm = realm;
  }

  /** 
  Get realm which user belongs to

  @return realm
  */
  public String getRealm()
  {
    return _realm;
  }

  /** 
  Get user ID 

  @return user ID
  */
  public String getUserID()
  {
    return _userID;
  }

  /** 
  Get password 

  @return password
  */
  public String getPassword()
  {
    return _password;
  }

  /** 
  Get authentication token 

  @return authentication token
  */
  public String getAuthToken()
  {
    return _authToken;
  }

  /** 
  Set realm

  @param realm user's realm 
  */
  public void setRealm(String realm)
  {
    _realm = realm;
  }

  /** 
  Set user's ID 

  @param userID user ID
  */
  public void setUserID(String userID)
  {
    // Setting the user ID or password switches the method to 1, and setting a token or certificate
    // switches it to 2 or 3. The last setter called decides which fields equals compares, while
    // the values of the other methods are kept.
    _authMethod = 1; 
    _userID = userID;
  }

  /** 
  Set password 

  @param password 
  */
  public void setPassword(String password)
  {
    _authMethod = 1; 
    _password = password;
  }

  /** 
  Set token

  @param authToken token
  */
  public void setAuthToken(String authToken) 
  {
    _authMethod = 2;
    _authToken = authToken;
  }

  public String getCertificateEncodedString() 
  {
    return _cert;
  }

  /** 
  Set certificate

  @param certificate X.509 certificate
  */
  public void setCertificate(X509Certificate certificate)
	 throws CertificateEncodingException
  {
    _authMethod = 3;
    _cert = getEncodedCert(certificate);
  }

  /** 
  Set certificate

  @param encodedCertificate base-64 encoded X.509 certificate
  */
  public void setCertificate(String encodedCertificate) 
	throws CertificateEncodingException
  {
    _authMethod = 3;
    // The string is stored without decoding or checking. A malformed value only fails later, in
    // getX509Certificate.
    _cert = encodedCertificate;
  }

  /** 
  Get authentication method

  @return authentication method:

	1 = user id and password
	2 = authentication token
	3 = certificate
  */
  public int getAuthMethod() 
  {
    return _authMethod;
  }

  /** 
  Set authentication method

  @param authMethod authentication method

	1 = user id and password
	2 = authentication token
	3 = certificate
  */
  public void setAuthMethod(int authMethod) 
  {
      // Any int is accepted here. Values other than 1, 2 or 3 make equals return false, even
      // against the same object.
      _authMethod = authMethod;
  }


  private String getEncodedCert(X509Certificate cert)
    throws CertificateEncodingException
  {
	  Base64.Encoder base = Base64.getMimeEncoder();
	  byte[] cert_bytes = cert.getEncoded();
	  return (base.encodeToString(cert_bytes));
  };


  public X509Certificate getX509Certificate()
    throws CertificateException, IOException
  {
	   CertificateFactory cf = CertificateFactory.getInstance("X.509");
	   Base64.Decoder base = Base64.getMimeDecoder();
	   // The decoded bytes may hold several certificates back to back. Each generateCertificate
	   // call consumes one of them, and the last one read is returned. The method returns null if
	   // the bytes are empty.
	   byte[] base_bytes = base.decode(_cert);
           X509Certificate cert = null;

	   // Reads every certificate in the data and keeps the last one

           ByteArrayInputStream certInputStream =
			new ByteArrayInputStream(base_bytes);

	   while (certInputStream.available() > 0)
	   {
			cert = (X509Certificate)cf.generateCertificate(certInputStream);
	   }
	   certInputStream.close();      
	   return cert;
   }

   
   /**
	* Compute the hash code
	*/
   public int hashCode()
   {
	   // Only the fields that equals compares for the current method count: user ID, realm and
	   // password for method 1, token and realm for method 2, certificate and realm for method 3.
	   // This keeps objects that are equal under equals on the same hash.
	   int hashValue = _authMethod;
	   if (_authMethod == 1 && _userID != null)
	   {
		   hashValue += _userID.hashCode();

		   if (_realm != null)
			   hashValue += _realm.hashCode();
					   
		   if (_password != null)
			   hashValue += _password.hashCode();

	   }
	   else if (_authMethod == 2 && _authToken != null)
	   {
		   hashValue += _authToken.hashCode();
		   if (_realm != null)
			   hashValue += _realm.hashCode();
	   }
	   else if (_authMethod == 3 && _cert != null)
	   {
		   hashValue += _cert.hashCode();		   
		   if (_realm != null)
			   hashValue += _realm.hashCode();
	   }

	   return hashValue;
   }

   /**
	* If the objects are equal or not
	*/
   public boolean equals(Object o)
   {
	   if ( ! ( o instanceof UserCredential)) return false;
	  
	   UserCredential c2 = (UserCredential) o;
	 
	   if (this._authMethod != c2.getAuthMethod())
	   {
		   return false;		   
	   }

	   // For method 1, user ID, realm and password must each be null on both sides or equal.
	   if (this._authMethod == 1)
	   {
		   // Compare the user id, realm and password
		   
		   if ((this.getUserID() == null && c2.getUserID() != null) ||
			   (this.getUserID() != null && c2.getUserID() == null))
		   {
			   return false;
		   }

		   
		   if ((this.getRealm() == null && c2.getRealm() != null) ||
			   (this.getRealm() != null && c2.getRealm() == null))
		   {
			   return false;
		   }
		   
		   if ((this.getPassword() == null && c2.getPassword() != null) ||
			   (this.getPassword() != null && c2.getPassword() == null))
		   {
			   return false;
		   }
			
		   if (this.getUserID() != null && !this.getUserID().equals(c2.getUserID()))
		   {
			   return false;
		   }
		   
		   // Password and Realm MAY be NULL
			// Check done on a case by case basis
			if ((this.getPassword() == null && c2.getPassword() == null) &&
				(this.getRealm() == null && c2.getRealm() == null))
			{
				return true;
			}
			
			if (this.getPassword() != null)
				if (!this.getPassword().equals(c2.getPassword()))
					return false;                       

			if (c2.getPassword() != null)
				if (!c2.getPassword().equals(this.getPassword()))
					return false;            
			
			if (this.getRealm() != null)
				if (!this.getRealm().equals(c2.getRealm()))
					return false;    

			if (c2.getRealm() != null)
				if (!c2.getRealm().equals(this.getRealm()))
					return false;    
	   }
	   else if (this._authMethod == 2)
	   {
		   // Compare the tokens and the realms
		   
		   if ((this.getAuthToken() == null && c2.getAuthToken() != null) ||
			   (this.getAuthToken() != null && c2.getAuthToken() == null))
		   {
			   return false;
		   }

		   if (this.getAuthToken() != null && !this.getAuthToken().equals(c2.getAuthToken()))
		   {
			   return false;
		   }

		   if ((this.getRealm() == null && c2.getRealm() != null) ||
			   (this.getRealm() != null && c2.getRealm() == null))
		   {
			   return false;
		   }

			// Both realms being null means that only the tokens mattered, and they have already
			// matched.
			if (this.getRealm() == null && c2.getRealm() == null)
			{
				return true;
			}

			if (!this.getRealm().equals(c2.getRealm()))
				return false;
		   
	   }
	   else if (this._authMethod == 3)
	   {
		   // Compare the certificate and the realms

		   if ((this.getCertificateEncodedString() == null && 
			   c2.getCertificateEncodedString() != null) ||

			   (this.getCertificateEncodedString() != null &&
			   c2.getCertificateEncodedString() == null))
		   {
			   return false;
		   }

		   if (this.getCertificateEncodedString() != null &&
			   !this.getCertificateEncodedString().equals(c2.getCertificateEncodedString()))
		   {
			   return false;
		   }

		   if ((this.getRealm() == null && c2.getRealm() != null) ||
			   (this.getRealm() != null && c2.getRealm() == null))
		   {
			   return false;
		   }

			if (this.getRealm() == null && c2.getRealm() == null)
			{
				return true;
			}

			if (!this.getRealm().equals(c2.getRealm()))
				return false;

	   }
	   else
	   {
		   // Invalid Credential
		   return false;
	   }

	   return true;	
   }

}
