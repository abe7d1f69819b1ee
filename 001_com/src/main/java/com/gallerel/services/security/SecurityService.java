package com.gallerel.services.security;

import com.gallerel.services.Service;
import com.gallerel.tp.TPResourceID;

/**
 * Well-known names and constants for the security service; the envelope codes below are
 * case-sensitive.
 */
public interface SecurityService extends Service{

	 /** the well known name for this service when bound to the service manager, value  = "XDI.SECURITY"*/
	 public static final String serviceName = "XDI.SECURITY";

        /**
         * Lower case d marks Base64 and upper case D marks binary; a trailing c means the
         * certificate is included.
         */
        public static final String DETACHED_BASE64 = "dc";
        public static final String DETACHED_BASE64_NOCERT = "d";
                
        public static final String DETACHED_BINARY = "Dc";
        public static final String DETACHED_BINARY_NOCERT = "D";
        
        /**
         * These single-letter codes are passed as enveloperType to the encrypt, sign and decrypt
         * methods.
         */
        public static final String ENCAPSULATED_BASE64 = "e";        
        
        public static final String ENCAPSULATED_SMIME = "m";        
        
        public static final String ROSETTANET_OBJECT = "r";        

           /**
            * Certificate-use codes shared with CertificateManager; values are stored by number, so
            * existing numbers must not be reassigned.
            */
           public final static int CERT_USE_V_ENCRYPT          = 0;
           public final static int CERT_USE_V_VERIFY           = 1;
           public final static int CERT_USE_V_ENCRYPT_TCA      = 2;
           public final static int CERT_USE_V_VERIFY_TCA       = 3;
           public final static int CERT_USE_V_TP_SSL_CLIENT    = 4;
           public final static int CERT_USE_V_TP_SSL_CLIENT_TCA = 5;
           public final static int CERT_USE_V_SSL_CLIENT       = 6;
           public final static int CERT_USE_V_TP_SSL_SERVER_TCA = 7;
           public final static int CERT_USE_V_SIGNER           = 8;
           public final static int CERT_USE_V_VERIFY_ENCRYPT  = 9;

	/**
	 * Trading partner is identified by name here; the TPResourceID overloads below identify it by
	 * resource ID.
	 */
	public byte[] encryptAndSign(String tradingPartnerID,
				byte[] xmlStringByteArray,
				String enveloperType);

	public byte[] encrypt(String tradingPartnerID,
				byte[] xmlStringByteArray,
				String enveloperType);

	public byte[] encrypt(TPResourceID tradingPartnerID,
				byte[] xmlStringByteArray,
				String enveloperType);

	public byte[] sign(String tradingPartnerID,
				byte[] xmlStringByteArray,
				String enveloperType);

	public byte[] sign(TPResourceID tradingPartnerID,
				byte[] xmlStringByteArray,
				String enveloperType);

	public byte[] decrypt(String tradingPartnerID,
				byte[] xmlStringByteArray,
				String enveloperType);

	public byte[] decrypt(TPResourceID tradingPartnerID,
				byte[] xmlStringByteArray,
				String enveloperType);

	public byte[] verifyAndDecrypt(String tradingPartnerID,
				byte[] xmlStringByteArray,
				String enveloperType);

	public byte[] verifyAndDecrypt(TPResourceID tradingPartnerID,
				byte[] xmlStringByteArray,
				String enveloperType);

    /**
     * Verifies signature of data
     * @param tpidString string form of the TPResourceID
     * @param dataBytes the data to verify
     * @param signatureBytes the bytes of the signature to check against the data
     * @param contentType for future use to indicate the type of content in the data wrapper
     * @return CertID bytes for certificate that was used to verify against
     */
    public byte[] verify(String tpidString, byte[] dataBytes, byte[] signatureBytes, String contentType);

    /**
     * Verifies signature of data
     * @param tpidString TPResourceID for the trading partner certificate that signed and the data belongs to
     * @param dataBytes the data to verify
     * @param signatureBytes the bytes of the signature to check against the data
     * @param contentType for future use to indicate the type of content in the data wrapper
     * @return CertID bytes for certificate that was used to verify against
     */
    public byte[] verify(TPResourceID tpidString, byte[] dataBytes, byte[] signatureBytes, String contentType);



	/**
	 * certUse takes one of the CERT_USE_V values above.
	 */
	public String getTradingPartner(byte[] data, int certUse); 

    /**
     * Returns one encoded certificate per inner array.
     */
    public byte[][] getCertificate(String tradingPartnerID, int certUse);

    public byte[][] getCertificate(TPResourceID tradingPartnerID, int certUse);
        

    /**
     * Returns an address carrying the partner's certificates so getConnection can open an HTTPS
     * connection with them.
     */
    public HttpsURLAddress getSecureAddress(String tradingPartnerID, String contentType);

    public HttpsURLAddress getSecureAddress(TPResourceID tpid, String contentType);


}
