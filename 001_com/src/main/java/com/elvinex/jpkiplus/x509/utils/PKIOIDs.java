package com.elvinex.jpkiplus.x509.utils;

import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.pkcs.AlgorithmIdentifier;
import com.elvinex.jcrypto.utils.OIDException;
import com.elvinex.jcrypto.utils.OIDs;
import com.elvinex.jpkiplus.pkcs12.SafeBag;
import com.elvinex.jpkiplus.pkcs7.content.Content;
import com.elvinex.jpkiplus.x509.extensions.Extension;

import java.util.Vector;

/**
 *  This class stores various Object Identifier values used in X509v3 certificates
 *  and CRLs. The OIDs are used to identify X509v3 Extensions, PKCS7 ContentInfo
 *  Types and PKCS12 SafeBag contents, which are stored in certificates, CRLs, PKCS7
 *  Messages and PKCS12 SafeContents.<p>
 *  Also, if required, other class types can also be added to the OID lookup class,
 *  such as PKCS10 Attributes etc.
 *
 */

public class PKIOIDs{
	/**
	 * The single registry used by every static method, built when the class loads. A PKIOIDs made
	 * through the public constructor has its own table, which those methods never see.
	 */
	private static PKIOIDs instance = null;	// internal storage class instance
	/**
	 * oidKeys and oidValues are parallel: the class name for the key at index i sits at index i of
	 * oidValues, so both must always grow together.
	 */
	private Vector oidKeys;		// storage used to hold configured oid's
	private Vector oidValues;	// values/interface names of the oid's

	// static constructor
	static {
		instance = new PKIOIDs();
	}

	/**
	 *  Constructor. Creates the storage objects.
	 *
	 */
	public PKIOIDs()
	{
		// vectors to hold values - store OIDs as keys
		oidKeys = new Vector(20, 10);
		oidValues = new Vector(20, 10);

		// All registrations share one try. The first failure, such as a duplicate key, stops every
		// later registration and is only printed, so those OIDs later fail in getInstance as not
		// available.
		try{
			// add the oids and their respective class objects

			/**
			 *  version 3 extensions
			 */

			addOid(OIDs.kpAuthorityInfoAccess,
				"com.elvinex.jpkiplus.x509.extensions.AuthorityInformationAccess");

			// Several OIDs may map to one class; only the keys must be unique.
			addOid(OIDs.authorityKeyIdentifier,
				"com.elvinex.jpkiplus.x509.extensions.AuthorityKeyIdentifier");

			addOid(OIDs.authorityKeyIdentifierOld,
				"com.elvinex.jpkiplus.x509.extensions.AuthorityKeyIdentifier");

			addOid(OIDs.basicConstraints,
				"com.elvinex.jpkiplus.x509.extensions.BasicConstraints");

			addOid(OIDs.basicConstraintsOld0,
				"com.elvinex.jpkiplus.x509.extensions.BasicConstraints");

			addOid(OIDs.basicConstraintsOld1,
				"com.elvinex.jpkiplus.x509.extensions.BasicConstraints");

			addOid(OIDs.certificatePolicies,
				"com.elvinex.jpkiplus.x509.extensions.CertificatePolicies");

			addOid(OIDs.cRLDistributionPoints,
				"com.elvinex.jpkiplus.x509.extensions.CRLDistributionPoints");

			addOid(OIDs.cRLNumber,
				"com.elvinex.jpkiplus.x509.extensions.CRLNumber");

			addOid(OIDs.deltaCRLIndicator,
				"com.elvinex.jpkiplus.x509.extensions.DeltaCRLIndicator");

			addOid(OIDs.extKeyUsage,
				"com.elvinex.jpkiplus.x509.extensions.ExtendedKeyUsage");

			addOid(OIDs.issuerAltName,
				"com.elvinex.jpkiplus.x509.extensions.IssuerAltName");

			addOid(OIDs.issuingDistributionPoint,
				"com.elvinex.jpkiplus.x509.extensions.IssuingDistributionPoint");

			addOid(OIDs.keyUsage,
				"com.elvinex.jpkiplus.x509.extensions.KeyUsage");

			addOid(OIDs.policyMappings,
				"com.elvinex.jpkiplus.x509.extensions.PolicyMappings");

			addOid(OIDs.privateKeyUsagePeriod,
				"com.elvinex.jpkiplus.x509.extensions.PrivateKeyUsagePeriod");

			addOid(OIDs.reasonCode,
				"com.elvinex.jpkiplus.x509.extensions.ReasonCode");

			addOid(OIDs.subjectAltName,
				"com.elvinex.jpkiplus.x509.extensions.SubjectAltName");

			addOid(OIDs.subjectDirectoryAttributes,
				"com.elvinex.jpkiplus.x509.extensions.SubjectDirectoryAttributes");

			addOid(OIDs.subjectKeyIdentifier,
				"com.elvinex.jpkiplus.x509.extensions.SubjectKeyIdentifier");

			addOid(OIDs.nameConstraints,
				"com.elvinex.jpkiplus.x509.extensions.NameConstraints");

			addOid(OIDs.netscapeBaseUrl,
				"com.elvinex.jpkiplus.x509.extensions.NetscapeBaseURL");

			addOid(OIDs.netscapeCaPolicyUrl,
				"com.elvinex.jpkiplus.x509.extensions.NetscapeCAPolicyURL");

			addOid(OIDs.netscapeCaRevocationUrl,
				"com.elvinex.jpkiplus.x509.extensions.NetscapeCARevocationURL");

			addOid(OIDs.netscapeCertRenewalUrl,
				"com.elvinex.jpkiplus.x509.extensions.NetscapeCertRenewalURL");

			addOid(OIDs.netscapeCertType,
				"com.elvinex.jpkiplus.x509.extensions.NetscapeCertType");

			addOid(OIDs.netscapeRevocationUrl,
				"com.elvinex.jpkiplus.x509.extensions.NetscapeRevocationURL");

			addOid(OIDs.netscapeSslServerName,
				"com.elvinex.jpkiplus.x509.extensions.NetscapeSSLServerName");

			addOid(OIDs.netscapeComment,
				"com.elvinex.jpkiplus.x509.extensions.NetscapeComment");

			/**
			 *  PKCS#7 Content types
			 */

			addOid(OIDs.data,
			    	"com.elvinex.jpkiplus.pkcs7.content.Data");

			addOid(OIDs.signedData,
				"com.elvinex.jpkiplus.pkcs7.content.SignedData");

			addOid(OIDs.envelopedData,
				"com.elvinex.jpkiplus.pkcs7.content.EnvelopedData");

			addOid(OIDs.encryptedData,
				"com.elvinex.jpkiplus.pkcs7.content.EncryptedData");

			addOid(OIDs.digestedData,
				"com.elvinex.jpkiplus.pkcs7.content.DigestedData");

			/**
			 *  PKCS#12 Bag Contents
			 */
			addOid(OIDs.keyBag,
				"com.elvinex.jpkiplus.pkcs12.safebagcontent.KeyBag");

			addOid(OIDs.pkcs_8ShroudedKeyBag,
				"com.elvinex.jpkiplus.pkcs12.safebagcontent.PKCS8ShroudedKeyBag");

			addOid(OIDs.certBag,
				"com.elvinex.jpkiplus.pkcs12.safebagcontent.CertBag");

			addOid(OIDs.crlBag,
				"com.elvinex.jpkiplus.pkcs12.safebagcontent.CRLBag");

			addOid(OIDs.secretBag,
				"com.elvinex.jpkiplus.pkcs12.safebagcontent.SecretBag");

			addOid(OIDs.safeContentsBag,
				"com.elvinex.jpkiplus.pkcs12.safebagcontent.SafeContentsBag");

			addOid(OIDs.id_pkix_ocsp_nonce,
				"com.elvinex.jpkiplus.ocsp.extensions.Nonce");

			addOid(OIDs.id_pkix_ocsp_crl,
				"com.elvinex.jpkiplus.ocsp.extensions.CrlID");

			addOid(OIDs.id_pkix_ocsp_archive_cutoff,
				"com.elvinex.jpkiplus.ocsp.extensions.ArchiveCutoff");

			addOid(OIDs.id_pkix_ocsp_service_locator,
				"com.elvinex.jpkiplus.ocsp.extensions.ServiceLocator");



		}catch(Exception e){
			System.out.println("OIDException:: " + e.getMessage());
		}
	}

	/**
	 *  Allows external classes to add their own classnames and corresponding OIDs.
	 *  This is so that custom extensions can be managed and used with the library
	 *  and the caller must ensure the class does <em>not</em> generate an error.
	 *  If it does there is no ``Defense'' the library does <em>not</em> handle any
	 *  errors or exceptions. <em>The caller must ensure no irregularities in the
	 *  Interface objects or their classes.</em>
	 *
	 *  @param	oid	    The ASN1ObjectIdentifier that contains the OID of the
	 *			extension, content type or attribute to be added.
	 *  @param	className   The name of the class interface to instantiate.
	 *			Has to be of the form "com.elvinex.jpkiplus.x509.extensions.Extension"
	 *			for example which (after reflection takes place) &lt;return
	 *			value&gt; instanceof Extension evaluates to true!
	 *  @see com.elvinex.jpkiplus.pkcs7.content.Content
	 *  @see com.elvinex.jpkiplus.pkcs12.SafeBag
	 *  @see com.elvinex.jpkiplus.x509.extensions.Extension
	 *
	 */
	public static void addExtensionHandler(ASN1ObjectIdentifier oid, String className)
			throws OIDException
	{
		// Built-in OIDs cannot be replaced, because registering an OID that already exists throws
		// OIDException from addOid.
		if (instance != null){
			instance.addOid(oid, className);
		}
	}

	/**
	 *  Adds the opaque reference to storage. An exception is thrown if the reference
	 *  already exists.
	 *
	 *  @param oid	        The OID to add as an ASN1Object.
	 *  @param className	The name of the class which can be instantiated as a new
	 *			object during later lookups.
	 *
	 */
	private void addOid(ASN1ObjectIdentifier oid, String className)
			throws OIDException
	{
		// Keys stay unique across the table, so the first match in lookup is the only match.
		if (lookup(oid) != null){
			throw new OIDException("OIDs::addOID() - ASN1 Key '" + oid.toString() + "' already exists.");
		}
		oidKeys.addElement(oid.clone());
		oidValues.addElement(new String(className));
	}

	/**
	 *  Adds the opaque reference to storage. An exception is thrown if the reference
	 *  already exists.
	 *
	 *  @param oid	    The OID to add as an String.
	 *  @param className	The name of the class which can be instantiated as a new
	 *			object during later lookups.
	 *
	 */
	private void addStringKey(String oid, String className)
			throws OIDException
	{
		if (lookup(oid) != null){
			throw new OIDException("OIDs::addOID() - Key '" + oid + "' already exists.");
		}
		oidKeys.addElement(new String(oid));
		oidValues.addElement(new String(className));
	}

	/**
	 * @param oid	The OID to check for in the storage.
	 *
	 * @return  The opaque object reference, or else NULL if the reference could not
	 *	    be located (which would then mean the string passed has no meaningful
	 *	    name associated with it.)
	 *
	 */
	private Object lookup(Object oid)
	{
		int i;	 // counter
		int len; // length of storage Vector
		Object retVal = null;  // return value

		// A linear scan over all keys. String keys match only String queries. OID keys match an
		// ASN1ObjectIdentifier or the algorithm of an AlgorithmIdentifier. Any other query type,
		// or null, gives null.
		if (null != oid){
			len = oidKeys.size();
			for (i = 0; i < len; i++){
				Object loop = oidKeys.elementAt(i);

				if ((loop instanceof String) && (oid instanceof String)){
					if (((String)loop).equals((String)oid)){
						return ((String)oidValues.elementAt(i));
					}
				}
				else if ((loop instanceof ASN1ObjectIdentifier) &&
					 (oid instanceof ASN1ObjectIdentifier)){
					if (((ASN1ObjectIdentifier)loop).equals((ASN1ObjectIdentifier)oid)){
						return ((String)oidValues.elementAt(i));
					}
				}
				else if ((loop instanceof ASN1ObjectIdentifier) &&
				  (oid instanceof AlgorithmIdentifier)){
					if (((ASN1ObjectIdentifier)loop).equals(
						((AlgorithmIdentifier)oid).getAlgorithm())){
						return ((String)oidValues.elementAt(i));
					}
				}
			}
		}

		return retVal;
	}

	/**
	 *  Reverse looks up the registered classname for the OID and instantiates it
	 *  before returning it. If the class cannot be found an OIDException is thrown.
	 *  It can be also thrown in the event of a ClassNotFound, InstantionException,
	 *  IllegalAccessException. Valid type values include Content, Extension,
	 *  SafeBag.
	 *
	 *  @param oid		The OID to check for.
	 *  @param type		A string reference to the instance required. i.e.
	 *			"extension", "content", "safebag". Any other value
	 *			causes an exception.
	 *
	 *  @return An instance of the registered class. The class should then be cast
	 *	    into the appropriate type.
	 *
	 */
	public static Object getInstance(Object oid, String type)
			throws OIDException
	{
		Object tmpObj = null;

		if (instance == null) {
			new PKIOIDs();
		}

		// A null or unregistered oid is reported as not available before type is examined.
		Object retVal = instance.lookup(oid);

		if (retVal == null){
			throw new OIDException("PKIOIDs::getInstance - OID type " + type + " not available.");
		}

		tmpObj = null;

		try{

			// type is compared case-insensitively; a null type throws inside the try and surfaces
			// as OIDException.
			if ((type.toLowerCase().equals("extension")) ||
			    (type.toLowerCase().equals("content")) ||
			    (type.toLowerCase().equals("safebag"))){

				// The registered class needs an accessible no-argument constructor, and a new
				// object is created on every call.
				tmpObj = Class.forName((String)retVal).newInstance();

				if ((type.toLowerCase().equals("extension")) &&
			    	    (tmpObj instanceof Extension)){
					return tmpObj;
				}
				else if ((type.toLowerCase().equals("content")) &&
				  	    (tmpObj instanceof Content)){
					return tmpObj;
				}
				else if ((type.toLowerCase().equals("safebag")) &&
					    (tmpObj instanceof SafeBag)){
					return tmpObj;
				}
				return tmpObj;
			}

			// The catch below rewraps every failure, including this one, so callers only see
			// OIDException carrying the message text, with no cause attached.
			throw new OIDException("PKIOIDs::getInstance() - class instance not of type `" + type + "'.");

		}catch(Exception e) {
				throw new OIDException("PKIOIDs::getInstance() - " + e.getMessage());
		}
	}

	/**
	 *  Returns the string associated with the oid reference.
	 *
	 *  @param oid The ASN1Object to lookup the string of.
	 *
	 *  @return Either the string reference, or else null if the reference
	 *	    cannot be located.
	 *
	 */
	public String getString(ASN1ObjectIdentifier oid)
	{
		int i;	// counter
		int len;  // length of the storage Vector.

		len = oidKeys.size();

		// Only ASN1ObjectIdentifier keys are searched, and the value returned is the registered
		// class name.
		for (i = 0; i < len; i++){
			Object temp = oidKeys.elementAt(i);

			if ((temp instanceof ASN1ObjectIdentifier) &&
			    (oid instanceof ASN1ObjectIdentifier)){

				if (((ASN1ObjectIdentifier)temp).equals(oid)){

					return ((String)oidValues.elementAt(i));
				}
			}
		}

		return null;
	}

	/**
	 *  Returns the string associated with the OID reference.
	 *
	 *  @param oid The ASN1ObjectIdentifier containing the OID to be looked up in
	 *	       storage.
	 *
	 *  @return Either the string reference, or else null if the reference
	 *	    cannot be located.
	 *
	 */
	public static String getStringFromOID(ASN1ObjectIdentifier oid)
	{
		if (instance == null) {
			new PKIOIDs();
		}
		return instance.getString(oid);
	}

	/**
	 *  Allows internal classes to check if the OIDs are initialised or not.
	 *
	 *  @return true or false, whether the OIDs have been initialised.
	 *
	 */
	public static boolean initialised()
	{
		// instance is assigned in the static initialiser and never cleared, so this is true once
		// the class has loaded.
		return(instance != null);
	}

}
