package com.gallerel.services.security;

import com.gallerel.security.CertID;
import com.gallerel.security.Certificate;
import com.gallerel.security.KeyStore;
import com.gallerel.system.TradingPartnerID;
import com.gallerel.tp.TPResourceID;

import java.io.File;
import java.io.InputStream;

/**
 * CertificateManager is an interface to the service designed for 
 * trading partner certificate management.
 * 
 */
public interface CertificateManager {

	/**
	 * Add a certificate to the Certificate Manager given a Trading Partner
	 * and a certificate name
	 *
	 * @param tradingPartnerName - String specifing the trading partner's name
	 * @param certName - String that contains fully qualifed path and name of the
	 *   resource or the name of the resource contained in a package or class path.
	 * @param certUse  - The certificateUse id representing the type of certificate.
	 * @param password  - The certificate password.
	 * @param alias	 - The certificate alias within the keystore.
	 * @return CertID object containing the certificate name and certificate use type
	 * @see CertID
	 * @see CERT_USE_XXXXX 
	 */
	public CertID addCertificate(String tradingPartnerName, 
			 String certName, int certUse, String password, String alias)
		throws Exception;


  	/**
	* Add a certificate SSL only
	* 
	* @param tpid TP Resource ID  
	* @param inputCertificate  - InputStream containing the bytes of the certificate.
	* @param CERT_USE_XXXXX certificate use. only CERT_USE_V_TP_SSL_CLIENT supported
	* @param password certificate password if not null
	* @return CertID getCertID returns the certificate in a wrapper with COMMON name and certUse
	* @see CertID
	* @throws Exception
	*/
	public CertID addCertificate(TPResourceID tpid,
			                InputStream inputCertificate,
			                int CERT_USE_XXXXX,
			                String password
	                        ) throws Exception;
  	/**
   	* Add a certificate SSL only  wrapper
   	* 
   	* @param tpid TP Resource ID  
   	* @param filename  - path to certificate
   	* @param CERT_USE_XXXXX certificate use. only CERT_USE_V_TP_SSL_CLIENT supported
   	* @param password certificate password if not null
   	* @return CertID - getCertID returns the certificate in a wrapper with COMMON name and certUse
   	* @see CertID
   	* @throws Exception
   	*/
   	public CertID addCertificate(TPResourceID tpid,
                        String fileName,
                        int CERT_USE_XXXXX,
                        String password
                        ) throws Exception; 
 
  	/**
   	* Add a certificate SSL only wrapper
   	* 
   	* @param inputCertificate  - InputStream containing the bytes of the certificate.
   	* @param CERT_USE_XXXXX certificate use. only CERT_USE_V_SSL_CLIENT supported
   	* @param password certificate password if not null
   	* @return CertID - getCertID
   	* @see CertID
   	* @throws Exception
   	*/
 	public CertID addCertificate(InputStream inputCertificate,
                        int CERT_USE_XXXXX,
                        String password
                        ) throws Exception;
  	/**
   	* Add a certificate SSL only wrapper
   	* 
   	* @param filename  - path to certificate
   	* @param CERT_USE_XXXXX certificate use. only CERT_USE_V_SSL_CLIENT supported, cert_use_v_signer
   	* @param password certificate password if not null
   	* @return CertID
   	* @see CertID
   	* @throws Exception
   	*/
	public CertID addCertificate(String fileName,
                        int CERT_USE_XXXXX,
                        String password
                        ) throws Exception;

  	/** sets or adds a credential to the certstore given a trading partner id
   	* 
   	* @param certificate
   	* @param password
   	* @param useFlag
   	* @throws Exception
   	* @return CertID add private key, signer or both to certificate store. returns commonName and CertUse
   	* @see CertID
   	*/
	public CertID addCredential(InputStream certificate, String password, int useFlag)
			throws Exception;

  	/** sets or adds a credential to the certstore given a trading partner id
   	* 
   	* @param certificate
   	* @param password
   	* @param useFlag
   	* @throws Exception
   	* @return CertID add private key, signer or both to certificate store. returns commonName and CertUse
   	* @see CertID
   	*/
	public CertID addCredential(String certificate, String password, int useFlag)
			throws Exception;

  	/** sets or adds a credential to the certstore given a trading partner id
   	* 
   	* @param TPResourceID
   	* @param certificate
   	* @param password
   	* @param useFlag
   	* @throws Exception
   	* @return CertID add private key, signer or both to certificate store. returns commonName and CertUse
   	* @see CertID
   	*/
	public CertID addCredential(TPResourceID account, InputStream certificate, String password,
			int useFlag) throws Exception;

  	/** sets or adds a credential to the certstore given a trading partner id
   	* 
   	* @param TPResourceID
   	* @param filename
   	* @param password
   	* @param useFlag
   	* @throws Exception
   	* @return CertID add private key, signer or both to certificate store. returns commonName and CertUse
   	* @see CertID
   	*/
	public CertID addCredential(TPResourceID account, String filename, 
								String password, int useFlag) throws Exception;

  	/** 
	 *  Add a certificate given a certificate Id
	 * 
	 * @param tradingPartnerName
	 * @param certId
 	 * @param certUse one of the CERT_USE_V XXXXX values
	 * @see CertID
	 * @see CERT_USE_XXXXX 
	 * @throws Exception
	 */
	public void setCertificate(String tradingPartnerName, 
			CertID certId, int certUse) throws Exception;

  	/** 
	 * Add a certificate given a certificate Id and TPResourceID
	 * 
	 * @param tpid
	 * @param certId
	 * @param certUse one of the CERT_USE_V XXXXX values
	 * @see CertID
	 * @see CERT_USE_XXXXX 
	 * @throws Exception
	 */
	public void setCertificate(TPResourceID tpid, 
			CertID certId, int certUse) throws Exception;
	
  	/**
   	*  Add certificates given an array of certificate Ids.
   	* 
   	* @param tradingPartnerName
   	* @param certIdArray
   	* @param certUse one of the CERT_USE_XXXXX values
   	* @return void
   	* @see CERT_USE_V
   	* @throws Exception
   	*/
	public void setCertificate(String tradingPartnerName, 
							   CertID[] certIdArray, int certUse)
						throws Exception;

  	/**
   	* Add certificates to the Certificate Manager given a Trading Partner
   	* and an array of certificate IDs
   	* 
   	* @param tradingPartner_id: ID of the Trading Partner
   	* @param certIdArray: CertID's to the associated Trading Partner
   	* @param CERT_USE_XXXXX: The certificate use.
  	* @return void
   	* @see CertID
   	* @see CERT_USE_XXXXX
   	* @throw Exception
   	*/
	public void setCertificate(TPResourceID tradingPartner_id, 
							   CertID[] certIdArray, int certUse)
						throws Exception;

  	/**
   	* Get a certificate id from its Common Name and use type.
   	*
   	* @param trading_partner_name: Trading Partner's name whose certificate ID is to be retrieved.
   	* @param certUse: Certificate use type.
   	* @return CertID
   	* @see CertID
   	* @see CERT_USE_XXXXX
   	* @return CertID
   	* @throws Exception of object is no found 
   	*/
	public CertID getCertificateID(String trading_partner_name, int certUse)
		throws Exception;


  	/**
   	* Get a certificate id from its Common Name and use type.
   	*
   	*@param TPResourceID 
   	* @param certUse - Certificate use type.
   	* @return CertID
   	* @see CertID
   	* @see CERT_USE_XXXXX
   	* @throws Exception of object is no found 
   	*/
	public CertID getCertificateID(TPResourceID tradingPartner_id, int certUse)
		throws Exception;
	
  	/**
   	* Get a certificates ids from its Common Name and use type.
   	*
   	* @param trading_partner_name - Trading Partner's name.
   	* @param certUse - Certificate use type.
   	* @return array of CertIDs
   	* @see CertID
   	* @see CERT_USE_XXXXX
   	* @throws Exception if certificate is not found
   	*/
	public CertID[] getCertificateIDs(String trading_partner_name, int certUse) 
		throws Exception;

  	/**
   	* Get a certificate ids from its trading partner ID and use type.
   	*
   	* @param TPResourceID 
   	* @param CERT_USE_XXXXX-Certificate use type.
   	* @return array of CertIDs
   	* @see CertID
   	* @see CERT_USE_XXXXX
   	* @throws Exception if object is not found
   	*/
	public CertID[] getCertificateIDs(TPResourceID tpid, int certUse)
		throws Exception;

	/**
	 * Get the certificate given a Trading Partner name and certificate use
	 *
	 * @param trading_partner_name
	 * @param certUse one of the CERT_USE_XXXXX values 
	 * @see CERT_USE_XXXXX
	 * @throws Exception
	 */
	public Certificate[] getCertificate(String trading_partner_name, int certUse)
					   throws Exception;

	/**
	 * Get the certificate for a TrdaingPartnerID using trading partner id and certificate use
	 *
	 * @param trading_partner_id
 	 * @param certUse one of the CERT_USE_XXXXX values 
	 * @see CERT_USE_XXXXX
	 * @throws Exception
	 */
	public Certificate[] getCertificate(TPResourceID trading_partner_id, int certUse)
					   throws Exception;

	/**
	 * Get a certificate from DEFAULT TRADING PARTNER using cert type and certificate use
	 *
	 * @param certUse
	 * @throws Exception
	 * @see CERT_USE_XXXXX
	 * @return CertID
	 */
	public CertID getCertificateID(int certUse)
		throws Exception;

	/**
	 * get certificate IDs for DEFAULT TRADING PARTNER using the  cert use
	 *
	 * @param certUse
	 * @throws Exception
	 * @see CERT_USE_XXXXX
	 * @return array of CertIDs
	 */
	public CertID[] getCertificateIDs(int certUse)
		throws Exception;


	/**
	 * Get the certificates of the DEFAULT TRADING PARTNER given a certificate use
	 *
	 * @param certUse one of the CERT_USE_XXXXX values
	 * @see CERT_USE_XXXXX
	 * @return array of Certificates
	 * @throws Exception if object is not found
	 */
	public Certificate[] getCertificate(int certUse)
					   throws Exception;

  	/**
   	* Delete a certificate given a Trading Partner name and certificate type
   	*
   	* @param trading_partner_name 
   	* @param CERT_USE_XXXXX
   	* @see CERT_USE_XXXXX
   	* @rturn void
   	* @throws Exception
   	*/
	public void deleteCertificate(String trading_partner_name, int certUse) throws Exception;
	
  	/**
  	* Delete all certificates associated with a Trading Partner.
  	*
  	* @param tradingPartnerID The Trading Partner's ID.
  	* @return void
  	* @throws Exception
  	*/
	public void deleteAllCertificates(TradingPartnerID tradingPartnerID) throws Exception;

	/**
	 * Delete a certificate given a TPResourceID and a certificate type
	 *
	 * @param tradingPartnerID 
	 * @param CERT_USE_XXXXX 
	 * @see CERT_USE_XXXXX
	 * @return void
	 * @throws Exception
	 */
	public void deleteCertificate(TPResourceID tradingPartnerID, int certUse) throws Exception;

	/**
	 * Delete a certificate with a certificate id and certificate type
	 *
	 * @param cert_id 
         * @param CERT_USE_XXXXX 
	 * @see CertID
	 * @see CERT_USE_XXXXX 
	 * @return void
	 * @throws Exception
	 */
	public void deleteCertificate(CertID cert_id, int certUse) throws Exception;

	/**
	 * Export Framework signer certificate as PEM to a file to be imported into Trading Partner
	 * certificate store as Signer (CERT_USE_V_VERIFY)
	 * 
	 * @return File containing the signer certificate.
	 */
	public File exportSignerCertificate();
	
	/**
	 * return the default Keystore used by CertificateManager
	 */
	public KeyStore getKeyStore();

  	/**
   	* Get the trading partner name from the certificate based on its use value.
   	*
   	* @param certBytes 
   	* @param certUse
   	* @see CERT_USE_XXXXX 
   	* @throws Exception
   	* @return String of User associated with the certificate
   	*/
	public String getUser( byte[] certBytes, int certUse )
		throws Exception;

	/**
	 * Returns the user associated with the certificate given a CertID and certificate use
	 *
	 * @param certID 
	 * @param certUse 
	 * @see CERT_USE_XXXXX
	 * @throws Exception
	 * @return String  
	 */
	public String getUser( CertID certID, int certUse )
		throws Exception;
}
