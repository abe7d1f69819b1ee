package com.gallerel.security;

import com.gallerel.util.AppProperties;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Security;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Session;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.RecipientInfoGenerator;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.SignerInfoGenerator;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientId;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.mail.smime.SMIMEEnveloped;
import org.bouncycastle.mail.smime.SMIMEEnvelopedGenerator;
import org.bouncycastle.mail.smime.SMIMESigned;
import org.bouncycastle.mail.smime.SMIMESignedGenerator;
import org.bouncycastle.mail.smime.SMIMEUtil;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.bouncycastle.operator.OutputEncryptor;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.pkcs.PKCS8EncryptedPrivateKeyInfo;
import org.bouncycastle.pkcs.jcajce.JcePKCSPBEInputDecryptorProviderBuilder;

/**
 * Signs, encrypts, verifies and decrypts the documents exchanged with trading partners, file to
 * file, as CMS (PKCS #7) or S/MIME. The format is the envelope code of SecurityService: "d"/"dc"
 * a detached signature in base64 ("D"/"Dc" in binary; with "c" the signer's certificate goes
 * along), "e" the signed or encrypted document itself in base64, "m" S/MIME (and "r", the
 * RosettaNet object, which travels as S/MIME). The own credential is a PEM_CRED file (the
 * certificate and its private key, encrypted with the credential's password); a partner's
 * certificate is a DER or PEM file.
 */
public class NFSignDoc
{
    private static NFSignDoc _instance = null;
    private static AppProperties _props = null;

    private static final String SMIME = "m";
    private static final String ROSETTANET = "r";

    /**
     * Must run before any signing or encryption, since bc() looks the Bouncy Castle provider up by
     * name.
     */
    public static synchronized void initialize(AppProperties props)
    {
        _props = props;
        if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null)
            Security.addProvider(new BouncyCastleProvider());
    }

    public static synchronized NFSignDoc getInstance()
    {
        if (_props == null)
            throw new IllegalStateException("NFSignDoc is not initialized");
        if (_instance == null)
            _instance = new NFSignDoc();
        return _instance;
    }

    private static boolean isSMIME(String format)
    {
        return SMIME.equals(format) || ROSETTANET.equals(format);
    }

    /** Binary formats start with an upper case D; the others are base64 (or S/MIME text). */
    private static boolean isBinary(String format)
    {
        return format != null && format.startsWith("D");
    }

    private static boolean isDetached(String format)
    {
        // Null counts as neither detached nor binary, so it is handled as an attached base64
        // format carrying the certificate.
        return format != null && (format.startsWith("d") || format.startsWith("D"));
    }

    /** The detached formats name whether the certificate goes along; the others always carry it. */
    private static boolean withCert(String format)
    {
        // Example: "d" and "D" leave the certificate out, "dc" and "Dc" add it, and "e" always
        // adds it.
        return !isDetached(format) || format.endsWith("c");
    }

    private static byte[] read(String file) throws IOException
    {
        return Files.readAllBytes(new File(file).toPath());
    }

    private static void write(String file, byte[] data) throws IOException
    {
        SecurityUtil.transferData(data, new File(file));
    }

    private static byte[] encode(String format, byte[] der)
    {
        // The MIME encoder breaks lines at 76 characters with CRLF, and the MIME decoder skips
        // line breaks, so wrapped input decodes.
        return isBinary(format) ? der : Base64.getMimeEncoder().encode(der);
    }

    private static byte[] decode(String format, byte[] data)
    {
        return isBinary(format) ? data : Base64.getMimeDecoder().decode(data);
    }

    private static Session session()
    {
        return Session.getInstance(new Properties());
    }

    private static byte[] toBytes(MimeMessage msg) throws Exception
    {
        msg.saveChanges();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        msg.writeTo(out);
        return out.toByteArray();
    }

    private static MimeBodyPart document(byte[] content) throws Exception
    {
        MimeBodyPart part = new MimeBodyPart();
        part.setDataHandler(new DataHandler(new ByteArrayDataSource(content, "application/octet-stream")));
        part.setHeader("Content-Type", "application/octet-stream");
        // Forcing base64 keeps the binary document intact inside the MIME text that the signature
        // or encryption covers.
        part.setHeader("Content-Transfer-Encoding", "base64");
        return part;
    }

    private static byte[] contentOf(MimeBodyPart part) throws Exception
    {
        // getInputStream undoes the transfer encoding, so the bytes are the document as it was
        // before wrapping.
        try (InputStream in = part.getInputStream()) {
            return in.readAllBytes();
        }
    }

    private static X509Certificate certificate(String certFile) throws Exception
    {
        return SecurityUtil.getPublicCert(read(certFile));
    }

    private static Provider bc()
    {
        return Security.getProvider(BouncyCastleProvider.PROVIDER_NAME);
    }

    private static PrivateKey privateKey(PEMContainer cred, String pass) throws Exception
    {
        // An encrypted PKCS #8 key is tried first, then a plain PRIVATE KEY block; a key under any
        // other PEM label ends in the IOException.
        byte[] enc = cred.get("ENCRYPTED PRIVATE KEY");
        PrivateKeyInfo info;
        if (enc != null) {
            // A null password is used as an empty one rather than failing before decryption.
            info = new PKCS8EncryptedPrivateKeyInfo(enc).decryptPrivateKeyInfo(
                new JcePKCSPBEInputDecryptorProviderBuilder().setProvider(bc())
                    .build(pass == null ? new char[0] : pass.toCharArray()));
        } else {
            byte[] plain = cred.get("PRIVATE KEY");
            if (plain == null)
                throw new IOException("the credential holds no private key");
            info = PrivateKeyInfo.getInstance(plain);
        }
        return new JcaPEMKeyConverter().setProvider(bc()).getPrivateKey(info);
    }

    /** Encrypts inFile for the holder of the certificate in certFile into outFile. */
    public void encryptMessage(String certFile, String format, String inFile, String outFile) throws Exception
    {
        X509Certificate cert = certificate(certFile);
        byte[] content = read(inFile);
        // Key transport: the content key is encrypted with the public key of cert, so only that
        // certificate's private key can decrypt.
        RecipientInfoGenerator recipient = new JceKeyTransRecipientInfoGenerator(cert).setProvider(bc());
        OutputEncryptor encryptor = new JceCMSContentEncryptorBuilder(CMSAlgorithm.AES128_CBC).setProvider(bc()).build();
        // The S/MIME form writes just the enveloped body part, without the message headers that
        // signMessage adds.
        if (isSMIME(format)) {
            SMIMEEnvelopedGenerator gen = new SMIMEEnvelopedGenerator();
            gen.addRecipientInfoGenerator(recipient);
            MimeBodyPart enc = gen.generate(document(content), encryptor);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            enc.writeTo(out);
            write(outFile, out.toByteArray());
            return;
        }
        CMSEnvelopedDataGenerator gen = new CMSEnvelopedDataGenerator();
        gen.addRecipientInfoGenerator(recipient);
        CMSEnvelopedData data = gen.generate(new CMSProcessableByteArray(content), encryptor);
        // Formats starting with "D" write the DER as is; the other non-S/MIME formats write it in
        // base64.
        write(outFile, encode(format, data.getEncoded()));
    }

    /** Signs inFile with the credential (PEM_CRED file, its key encrypted with pass) into outFile. */
    public void signMessage(String credentialFile, String pass, String format, String inFile, String outFile) throws Exception
    {
        PEMContainer cred = new PEMContainer(new File(credentialFile));
        X509Certificate cert = SecurityUtil.getPublicCert(SecurityUtil.getPublicCertFromPem(cred));
        PrivateKey key = privateKey(cred, pass);
        // The algorithm follows the key: RSA gives SHA256withRSA, EC gives SHA256withECDSA, and a
        // DSA key gives SHA256withDSA.
        String alg = "RSA".equals(key.getAlgorithm()) ? "SHA256withRSA"
            : "EC".equals(key.getAlgorithm()) ? "SHA256withECDSA" : "SHA256with" + key.getAlgorithm();
        byte[] content = read(inFile);
        SignerInfoGenerator signer = new JcaSignerInfoGeneratorBuilder(
            new JcaDigestCalculatorProviderBuilder().setProvider(bc()).build())
            .build(new JcaContentSignerBuilder(alg).setProvider(bc()).build(key), cert);
        // S/MIME always adds the signer certificate and writes a multipart/signed message,
        // whatever the format suffix.
        if (isSMIME(format)) {
            SMIMESignedGenerator gen = new SMIMESignedGenerator();
            gen.addSignerInfoGenerator(signer);
            gen.addCertificates(new JcaCertStore(java.util.Collections.singletonList(cert)));
            MimeMultipart mm = gen.generate(document(content));
            MimeMessage msg = new MimeMessage(session());
            // The multipart's content type carries the boundary; setting the message type from it
            // keeps the parts readable.
            msg.setContent(mm, mm.getContentType());
            write(outFile, toBytes(msg));
            return;
        }
        CMSSignedDataGenerator gen = new CMSSignedDataGenerator();
        gen.addSignerInfoGenerator(signer);
        if (withCert(format))
            gen.addCertificates(new JcaCertStore(java.util.Collections.singletonList(cert)));
        // Detached formats write the signature alone; all others enclose the document in the
        // signed data.
        CMSSignedData signed = gen.generate(new CMSProcessableByteArray(content), !isDetached(format));
        write(outFile, encode(format, signed.getEncoded()));
    }

    /** Decrypts inFile, encrypted for the credential's certificate, into outFile. */
    public void decryptMessage(String credentialFile, String pass, String format, String inFile, String outFile) throws Exception
    {
        PEMContainer cred = new PEMContainer(new File(credentialFile));
        X509Certificate cert = SecurityUtil.getPublicCert(SecurityUtil.getPublicCertFromPem(cred));
        PrivateKey key = privateKey(cred, pass);
        RecipientInformation recipient;
        if (isSMIME(format)) {
            MimeBodyPart part = new MimeBodyPart(new ByteArrayInputStream(read(inFile)));
            // The recipient entry is looked up by the issuer and serial number of the credential's
            // certificate, so the sender must have used this same certificate.
            recipient = new SMIMEEnveloped(part).getRecipientInfos().get(new JceKeyTransRecipientId(cert));
        } else {
            recipient = new CMSEnvelopedData(decode(format, read(inFile))).getRecipientInfos()
                .get(new JceKeyTransRecipientId(cert));
        }
        if (recipient == null)
            throw new SignatureException("the document is not encrypted for " + cert.getSubjectX500Principal());
        byte[] content = recipient.getContent(new JceKeyTransEnvelopedRecipient(key).setProvider(bc()));
        // The S/MIME plaintext is the MIME part encryptMessage built; only its body goes to
        // outFile.
        if (isSMIME(format))
            content = contentOf(SMIMEUtil.toMimeBodyPart(content));
        write(outFile, content);
    }

    /**
     * Verifies the signature of a document signed by the holder of the certificate in tpCertFile,
     * itself issued under the CA certificate in caCertFile, and writes the signed document to
     * outFile. The signature is in sigFile (detached, the document in inFile) or, with sigFile
     * null, in inFile together with the document.
     * @return the DER encoding of the certificate the signature was verified against
     */
    public byte[] verifyMessage(String tpCertFile, String caCertFile, String format, String sigFile,
                                String outFile, String inFile) throws Exception
    {
        X509Certificate tpCert = certificate(tpCertFile);
        X509Certificate caCert = certificate(caCertFile);
        // When both files hold the same certificate, no signature check is made on it; otherwise
        // verify throws unless caCert's key signed tpCert.
        if (!tpCert.equals(caCert))
            tpCert.verify(caCert.getPublicKey());

        CMSSignedData signed;
        byte[] content;
        // S/MIME input is a whole multipart/signed message, so sigFile is not read here.
        if (isSMIME(format)) {
            MimeMessage msg = new MimeMessage(session(), new ByteArrayInputStream(read(inFile)));
            SMIMESigned smime = new SMIMESigned((MimeMultipart) msg.getContent());
            signed = smime;
            content = contentOf(smime.getContent());
        } else if (sigFile != null) {
            content = read(inFile);
            // The signature file holds no document, so the bytes of inFile are supplied as the
            // content it signs.
            signed = new CMSSignedData(new CMSProcessableByteArray(content), decode(format, read(sigFile)));
        } else {
            signed = new CMSSignedData(decode(format, read(inFile)));
            // Without sigFile the signature must enclose the document; a detached signature read
            // here has none and is rejected.
            if (signed.getSignedContent() == null)
                throw new SignatureException("a detached signature needs the signed document");
            content = (byte[]) signed.getSignedContent().getContent();
        }

        // Every signer must be the partner and must verify; one foreign or failing signer rejects
        // the document, as does having none.
        Collection signers = signed.getSignerInfos().getSigners();
        if (signers.isEmpty())
            throw new SignatureException("the document carries no signature");
        JcaX509CertificateHolder holder = new JcaX509CertificateHolder(tpCert);
        for (Iterator i = signers.iterator(); i.hasNext();) {
            SignerInformation signer = (SignerInformation) i.next();
            // The signer id names a certificate by issuer and serial or key identifier; a mismatch
            // is rejected before the costlier signature check.
            if (!signer.getSID().match(holder))
                throw new SignatureException("the document is not signed by " + tpCert.getSubjectX500Principal());
            if (!signer.verify(new JcaSimpleSignerInfoVerifierBuilder().setProvider(bc()).build(tpCert)))
                throw new SignatureException("the signature of the document does not verify");
        }
        // Written only after all checks pass, so a rejected document leaves outFile untouched.
        write(outFile, content);
        return tpCert.getEncoded();
    }
}
