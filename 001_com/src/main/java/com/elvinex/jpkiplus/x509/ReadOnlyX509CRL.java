/*
 * Parses a DER-encoded X.509 CRL from a buffered stream in one forward pass, feeding the
 * to-be-signed part into SHA-1 and MD5 digests as it is read, so the signature can later be
 * checked without keeping the encoding. Revoked entries are kept only as raw DER byte arrays in a
 * hashtable keyed by serial number, and each is decoded into an entry object when it is looked up.
 * verify signs nothing itself: it hands the precomputed digest chosen by the signature OID to a
 * provider signature. Accessors that would need the whole entry list or the TBS bytes throw
 * instead.
 */
package com.elvinex.jpkiplus.x509;

import com.elvinex.jcrypto.asn1.ASN1BitString;
import com.elvinex.jcrypto.asn1.ASN1Exception;
import com.elvinex.jcrypto.asn1.ASN1Integer;
import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.asn1.ASN1UTCTime;
import com.elvinex.jcrypto.coders.CoderException;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jcrypto.pkcs.AlgorithmIdentifier;
import com.elvinex.jcrypto.provider.spec.NullwithRSASignatureSpec;
import com.elvinex.jcrypto.utils.ASN1Util;
import com.elvinex.jcrypto.utils.OIDs;
import com.elvinex.jpkiplus.x509.extensions.ExtensionsException;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CRLException;
import java.security.cert.Certificate;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLEntry;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

public class
        ReadOnlyX509CRL extends X509CRL
{
	private BufferedInputStream input = null;
	private byte[] encodedBytes;
	private int version = 1;
	Vector revokedEntries = new Vector(100000,500);
	/**
	 * Maps each revoked serial (a non-negative BigInteger) to the complete DER bytes of its entry,
	 * tag included.
	 */
	Hashtable revokedBySerial = new Hashtable(10000, (float)0.2);
	/**
	 * Digests of the TBSCertList, final once the constructor returns; verify picks one of them.
	 */
	private byte[] sha1Digest, md5Digest;
	private byte[] signatureValue;
	private AlgorithmIdentifier signatureAlgorithm = AlgorithmIdentifier.md5;
	private ASN1Object issuerName;
	private ASN1UTCTime thisUpdate;
	private ASN1UTCTime nextUpdate;
	private JCRYPTO_X509Extensions extensions;
	/**
	 * Number of entries read; a repeated serial is counted twice though the hashtable keeps only
	 * its last entry.
	 */
	int entryCount;

/**
 * Relies on mark/reset to peek ahead, so each peek must fit the mark limits of 25 or 100 bytes;
 * any failure is rethrown as IllegalArgumentException.
 */
public ReadOnlyX509CRL(BufferedInputStream in)
	{
	input = in;
	try
		{
		//Get over 30 82 tag and length
		int tag = (byte)input.read();
		int lenLen = DERCoder.getLengthOfLength(input);
		int len = DERCoder.getLength(input);

		MessageDigest sha1Digest = MessageDigest.getInstance("SHA1");
		MessageDigest md5Digest = MessageDigest.getInstance("MD5");
		int tmpInt;
		byte tmpByte; 
		ASN1Object asn1Object;

		//Get tag byte for TBSCertList (included in digest)
		tmpInt=input.read();
		sha1Digest.update((byte)tmpInt);
		md5Digest.update((byte)tmpInt);
		//and its length octets (included in digest)
		byte[] tmp = new byte[20];
		// Peeks at up to 20 bytes to size the TBSCertList length octets, then resets so the loop
		// below reads those same octets again into both digests.
		input.mark(25);
		ASN1Util.readFully(input, tmp);
		input.reset();
		len = DERCoder.getLength(tmp,0);
		lenLen = DERCoder.getLengthOfLength(tmp,0);
		while (lenLen-- > 0)
			{
			tmpByte = (byte)input.read();
			sha1Digest.update(tmpByte);
			md5Digest.update(tmpByte);
			}

		//decode Integer version
		asn1Object = DERCoder.decode(input);
		// The version field is optional; when absent the field keeps its default of 1 and the
		// decoded object is already the signature AlgorithmIdentifier.
		if (asn1Object instanceof ASN1Integer)
			{
			// Stored as encoded, so a present version INTEGER of 1 makes getVersion return 1.
			version = ((ASN1Integer)asn1Object).getIntValue();
			sha1Digest.update(DERCoder.encode(asn1Object));
			md5Digest.update(DERCoder.encode(asn1Object));
			asn1Object = DERCoder.decode(input);
			}
		//decode AlgorithmIdentifier signature
		signatureAlgorithm = new AlgorithmIdentifier(asn1Object);
		sha1Digest.update(DERCoder.encode(asn1Object));
		md5Digest.update(DERCoder.encode(asn1Object));

		//decode name issuer
		issuerName = DERCoder.decode(input);
		sha1Digest.update(DERCoder.encode(issuerName));
		md5Digest.update(DERCoder.encode(issuerName));

		//decode time thisUpdate
		thisUpdate = (ASN1UTCTime)DERCoder.decode(input);
		sha1Digest.update(DERCoder.encode(thisUpdate));
		md5Digest.update(DERCoder.encode(thisUpdate));
		//decode time nextUpdate
		nextUpdate = (ASN1UTCTime)DERCoder.decode(input);
		sha1Digest.update(DERCoder.encode(nextUpdate));
		md5Digest.update(DERCoder.encode(nextUpdate));

		//decode SEQUENCE of Revoked Certificates (optional)
		int count = 0;
		// Two peeks: the first learns how many length octets follow the tag, the second skips them
		// to read the first content octet.
		input.mark(100);
		input.read();
		int lengths = ASN1Util.getLengthOfLength(input);
		input.reset();
		input.mark(100);
		//peek at the tag and the first content octet
		int seqTag = input.read();
		tmp = new byte[lengths];
		ASN1Util.readFully (input, tmp);
		tmpInt = input.read();
		input.reset();
		// The revoked list is taken as present only when a SEQUENCE starts with another SEQUENCE;
		// an extensions block starts with 0xA0 and the outer signature AlgorithmIdentifier starts
		// with an OID tag, so neither matches.
		if (tmpInt == 0x30 && seqTag == 0x30)
			{
			tmpInt = input.read();
			//Add the SEQUENCE tag and length octets to the digest
			sha1Digest.update((byte)tmpInt);
			md5Digest.update((byte)tmpInt);
			int lenOfLen = DERCoder.getLengthOfLength(input);
			while (--lenOfLen>=0)
				{
				tmpByte = (byte)input.read();
				sha1Digest.update(tmpByte);
				md5Digest.update(tmpByte);
				}

			// Marking before each tag read lets the reset after the loop step back over the first
			// tag that is not 0x30.
			input.mark(100);
			int tag2 = input.read();
			while (tag2 == 0x30) //while there are 0x30 entries (its a Sequence)
				{
				lenOfLen = 1;
				lengths = DERCoder.getLengthOfLength(input);
				input.reset();
				input.read(); //skip the tag, already held in tag2
				input.mark(100);
				len = ASN1Util.getLength(input);
				input.reset();
				// Holds the whole entry: one tag byte, its length octets and its content.
				tmp = new byte[1+lengths+len];
				tmp[0] = (byte)tag2;
				ASN1Util.readFully (input, tmp, 1, tmp.length-1);
				sha1Digest.update(tmp);
				md5Digest.update(tmp);
				// Walks tmp to the serial: past the entry tag, its length octets, the INTEGER tag,
				// then the serial length octets. For 30 1E 02 03 01 02 03 the offset goes 1, 2, 3,
				// 4 and the serial bytes 01 02 03 give 66051.
				int lenLenOfSerial = ASN1Util.getLengthOfLength (tmp, lenOfLen);
				ASN1Util.getLengthOfLength (tmp, lenOfLen);
				lenOfLen+=lenLenOfSerial;
				lenOfLen++; //Now skip past integer tag indicator
				lenLenOfSerial = ASN1Util.getLengthOfLength (tmp, lenOfLen);
				len = ASN1Util.getLength (tmp, lenOfLen);
				lenOfLen += lenLenOfSerial;
				byte[] tmpSerial = new byte[len];
				System.arraycopy(tmp, lenOfLen, tmpSerial, 0, len);
				// Signum 1 makes the serial non-negative whatever its leading bit.
				BigInteger serialNumber = new BigInteger (1, tmpSerial);
				// A repeated serial replaces the earlier entry bytes.
				revokedBySerial.put(serialNumber, tmp);
				++count;
				input.mark(100);
				//go look for more entries in SEQUENCE
				tag2 = input.read();
				}
			input.reset();
			}
		entryCount = count;
		//decode crlExtensions (optional)
		input.mark(100);
		input.read();
		lengths = ASN1Util.getLengthOfLength(input);
		input.reset();
		input.mark(100);
		int extTag = input.read();
		tmp = new byte[lengths];
		ASN1Util.readFully (input, tmp);
		tmpInt = input.read();
		input.reset();
		// Extensions are recognised by a context-specific tag bit, or by a bare SEQUENCE whose
		// first element is itself a SEQUENCE.
		if ((extTag & 0x80) == 0x80 ||
			(tmpInt == 0x30 && extTag == 0x30))
		{
			asn1Object = DERCoder.decode(input);
			extensions = new JCRYPTO_X509Extensions();
			extensions.fromASN1Object(asn1Object);
			sha1Digest.update (asn1Object.getBERBytes());
			md5Digest.update (asn1Object.getBERBytes());
		}
		
		// Everything after this point, the outer algorithm and the signature, lies outside the
		// signed data.
		this.sha1Digest = sha1Digest.digest();
		this.md5Digest = md5Digest.digest();         
		//decode algId
		asn1Object = DERCoder.decode(input);
		
		// The outer AlgorithmIdentifier is optional here and is decoded only to move past it.
		if (asn1Object instanceof ASN1Sequence)
			{
			new AlgorithmIdentifier(asn1Object);
			asn1Object = DERCoder.decode(input);
			}

		// A non-BIT STRING here fails the cast and is reported as a parse failure.
		ASN1BitString asn1BitString = (ASN1BitString)asn1Object;
		signatureValue = asn1BitString.getValue();
		}
	catch(Exception e)
		{
		throw new IllegalArgumentException("Unable to parse CRL: " + e.getMessage(), e);
		}
	} 

	public ReadOnlyX509CRL(byte[] derBytes)
	{
	this(new BufferedInputStream(new ByteArrayInputStream(derBytes)));
	}
	
	/**
	 * Returns null, not an empty set, when the CRL has no extensions.
	 */
	@Override
	public Set getCriticalExtensionOIDs(){
		if (extensions == null){
			return null;
		}
		Vector oids = extensions.getCriticalExtensionOIDs();
		return new HashSet(oids);
	}
	
	@Override
	public byte[] getEncoded() throws CRLException{
		throw new CRLException ("This implementation is read-only");
	}
	
	@Override
	public byte[] getExtensionValue(String extensionOID){
		if (extensions == null){
			return null;
		}
		// Lookup or encoding failures are reported as null, the same as an absent extension.
		try{
			return extensions.getExtensionValue(extensionOID);
		} catch (ExtensionsException e){
			return null;
		} catch (CoderException e){
			return null;
		}
	}
	
	@Override
	public Principal getIssuerDN(){
		try{
			// A new Name is built from the stored issuer object on every call.
			return new Name(issuerName);
		} catch (ASN1Exception e){
			return null;
		}
	}
	
	@Override
	public Date getNextUpdate(){
		return nextUpdate.getTimeValue();
	}
	
	@Override
	public Set getNonCriticalExtensionOIDs(){
		if (extensions != null){
			return new HashSet(extensions.getNonCriticalExtensionOIDs());
		}
		return null;
	}
	
	@Override
	public X509CRLEntry getRevokedCertificate(BigInteger serialNumber){
		// Lookup depends on BigInteger equality, so the caller's serial must carry the same value
		// as the stored non-negative one.
		byte[] revokedCert = (byte[])revokedBySerial.get(serialNumber);
		if (revokedCert != null){
			X509CRLEntryImpl revokedImpl = new X509CRLEntryImpl();
			// A decode failure is only printed; the entry object is still returned.
			try{
				revokedImpl.fromASN1Object(DERCoder.decode(revokedCert));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return revokedImpl;
		} else {
			return null;
		}
	}
	
	@Override
	public Set getRevokedCertificates(){
		throw new RuntimeException ("CRLList too big to return");
	}
	
	@Override
	public String getSigAlgName(){
		return OIDs.getStringFromOID(signatureAlgorithm.getAlgorithm());
	}
	
	@Override
	public String getSigAlgOID(){
		return signatureAlgorithm.getAlgorithm().toString();
	}
	
	@Override
	public byte[] getSigAlgParams(){
		try{
			return (DERCoder.encode(signatureAlgorithm.getParameters())); 
		} catch (CoderException e){
			return null;
		} catch (ASN1Exception e){
			return null;
		}
	}
	
	@Override
	public byte[] getSignature(){
		return signatureValue;
	}
	
	@Override
	public byte[] getTBSCertList() throws CRLException{
		throw new RuntimeException ("CRLList too big to return");
	}
	
	@Override
	public Date getThisUpdate(){
		return thisUpdate.getTimeValue();
	}
	
	@Override
	public int getVersion(){
		return version;
	}
	
	@Override
	public boolean hasUnsupportedCriticalExtension(){
		throw new RuntimeException ("Not implemented");
	}
	
	/**
	 * Decodes the whole entry just to test presence.
	 */
	public boolean isRevoked(BigInteger serialNumber){
		if (getRevokedCertificate(serialNumber) != null)
			return true;
		else return false;
	}
	
	@Override
	public boolean isRevoked(Certificate cert){
		// A certificate that is not an X509Certificate throws ClassCastException.
		if (getRevokedCertificate (((X509Certificate)cert).getSerialNumber()) != null)
			return true;
		else return false;
	}

	/**
	 * For a v1 CRL with three entries this yields "X509 CRL (v1) Contains 3 entries".
	 */
	public String toString(){
		StringBuffer l_retBuffer;	// return buffer

		l_retBuffer = new StringBuffer("X509 CRL (v")
			.append(version)
			.append(") Contains ")
			.append((int)entryCount)
			.append(" entries");
		return l_retBuffer.toString();
	}

	@Override
	public void verify(PublicKey key) throws CRLException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException{
		// Uses the JCRYPTO provider by default.
		verify(key, "JCRYPTO");
	}

	@Override
	public void verify(PublicKey key, String sigProvider) throws CRLException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException {
		try {
			// The provider signature takes an already computed digest; the hash OID derived from
			// the signature OID goes in as a parameter.
			Signature sig = Signature.getInstance("NoDigestwithX509RSA", sigProvider);
			sig.setParameter(
					new NullwithRSASignatureSpec(OIDs.hashOIDFromSignatureOID(signatureAlgorithm.getAlgorithm())));
			sig.initVerify(key);
			// MD5 is used only for md5WithRSAEncryption; every other OID is checked against the
			// SHA-1 digest.
			if (signatureAlgorithm.getAlgorithm().equals(OIDs.md5WithRSAEncryption)) {
				sig.update(md5Digest);
			} else {
				sig.update(sha1Digest);
			}
			if (!sig.verify(signatureValue)) {
				throw new SignatureException("Signature does not verify");
			}
		} catch (InvalidAlgorithmParameterException iape) {
			throw new SignatureException("IAPE:" + iape.getMessage());
		} catch (ASN1Exception ae) {
			throw new SignatureException("EE:" + ae.getMessage());
		}
	}
}
