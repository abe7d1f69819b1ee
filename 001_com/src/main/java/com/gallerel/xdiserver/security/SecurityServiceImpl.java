/*
 * Signs, encrypts, decrypts and verifies byte payloads by combining a native signing engine with a
 * database-backed certificate store, and builds HTTPS addresses that carry trust material. init
 * must run first. It registers the service, copies settings into a security property set, fixes
 * the temp-file prefixes and obtains the engine and certificate manager that the operations use.
 * Each operation writes its input bytes and looked-up certificates to uniquely named temp files,
 * passes those paths to the engine, reads the result file back and deletes the files in a finally
 * block. Failures in those operations are printed and returned as null, while each name-based
 * overload throws at every call.
 */
package com.gallerel.xdiserver.security;

import com.gallerel.common.util.Debug;
import com.gallerel.security.Certificate;
import com.gallerel.exception.CertificateNotFoundException;
import com.gallerel.security.InvalidCertificateException;
import com.gallerel.security.NFSignDoc;
import com.gallerel.security.NativeUtil;
import com.gallerel.security.PEMContainer;
import com.gallerel.security.SecurityUtil;
import com.gallerel.services.ServiceManager;
import com.gallerel.services.security.CertificateManager;
import com.gallerel.services.security.HttpsURLAddress;
import com.gallerel.services.security.SecurityService;
import com.gallerel.tp.TPResourceID;
import com.gallerel.util.AppProperties;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.security.SecureRandom;
import java.util.Properties;

public
class SecurityServiceImpl implements SecurityService {
 /**
  * Read once per instance from the system debug setting. When true it adds trace output and also
  * makes deleteFiles keep every temp file on disk.
  */
 private boolean _debug = Debug.getSysDebugValue("com.gallerel.security");

 private static String sep = File.separator;
 /**
  * Shared by all instances; the static block draws one value from it when the class loads.
  */
 private final static SecureRandom seed = new SecureRandom();

 /**
  * Private-key password copied from the pk.password property in init and handed to the engine for
  * signing and decrypting. shutdown clears it, so later calls pass null.
  */
 private transient String pass = null;

 protected NFSignDoc signdoc = null;

 protected CertificateManager certman = null;

 private String rootDir = null;
 private String tmpDir = null;
 private String tmpInFile = null;
 private String tmpOutFile = null;

 /**
  * Process-wide counter appended to every temp file name, so two names built in the same
  * millisecond by the same thread still differ.
  */
 private static long fileIndex;
 private static Object fileIndexLock;
 
 static {
  seed.nextInt();
  fileIndex = 0;
  fileIndexLock = new Object();
 }

 /**
  * Replaced in init by the properties passed there.
  */
 AppProperties _props = new AppProperties();

 public
 SecurityServiceImpl() {
 }

 public
 void init(ServiceManager mgr,AppProperties props) {
  init(mgr, (Properties) props);
 }

 /**
  * props is cast to AppProperties, so an object that is not an AppProperties makes the cast fail
  * with ClassCastException.
  */
 public
 void init(ServiceManager mgr,Properties props) {
  mgr.registerService("XDI.SECURITY",this);
  _props = (AppProperties)props;
  // Security settings come from a separate set loaded through the xdi.security.properties key. The
  // puts that follow copy the password, temp and root dirs and the native properties file name
  // into it, so the engine and certificate manager see them.
  AppProperties secProps = SecurityUtil.getProperties(props,"xdi.security.properties");
  HttpsURLAddress.initialize(props);

  // setProperties the keypaswd
  secProps.put("pk.password",props.getProperty("pk.password"));

  // setProperties the abolute path in secProps
  if(props.getProperty("xdi.tmp.dir.absolute.path")!=null){
           secProps.put("xdi.tmp.dir.absolute.path",props.getProperty("xdi.tmp.dir.absolute.path"));
  }

  secProps.put("xdi.tmp.dir",props.getProperty("xdi.tmp.dir"));
  secProps.put("xdi.root.dir",props.getProperty("xdi.root.dir"));
  secProps.put(NativeUtil.SECURITY_PROPERTIES_FILE,
      props.getProperty(NativeUtil.SECURITY_PROPERTIES_FILE));

  // Read back from secProps right after it was filled from props, so both values match the
  // xdi.root.dir and xdi.tmp.dir entries of props.
  rootDir = secProps.getProperty("xdi.root.dir");
  tmpDir = secProps.getProperty("xdi.tmp.dir");

  if(_debug)
  {
   Debug.println(rootDir);
   Debug.println(tmpDir);
  }

  // With rootDir /data, tmpDir tmp and a "/" separator, tmpInFile becomes /data/tmp/iss and
  // tmpOutFile /data/tmp/oss. Operations append a tag, the thread hash, the time in millis and the
  // counter, e.g. /data/tmp/issenc12345_1700_7.
  tmpInFile = rootDir + sep + tmpDir + sep + "iss";
  tmpOutFile = rootDir + sep + tmpDir + sep + "oss";

  // Save the password for later use in signMessage and decrypt
  pass = secProps.getProperty("pk.password");

  // The engine and the certificate manager are initialized with secProps before their getInstance
  // calls. Until init runs, signdoc and certman stay null, so an operation reaching them fails
  // with NullPointerException.
  NFSignDoc.initialize(secProps);

  signdoc = NFSignDoc.getInstance();

  DBCertificateManager.initialize(secProps);

  certman = DBCertificateManager.getInstance();

  // NativeUtil, like HttpsURLAddress above, receives the full props rather than secProps.
  NativeUtil.initialize(props);

 }

 public
 void ready() {
 }

 /**
  * Only the password is released; the engine, certificate manager and paths stay set.
  */
 public
 void shutdown() {
  // Remove the password from memory
  pass = null;
 }

 /**
  * Pre-increments the shared counter, so the first call returns 1. encrypt calls it twice, giving
  * its input and output names consecutive numbers such as 5 and 6.
  */
 public long getFileIndex()
 {
  fileIndex += 1;
  return fileIndex;
 }

 /**
  * Debug helper that prints the length, then each byte both as a char and as its signed numeric
  * value, e.g. byte 65 prints A(65).
  */
 private void printBytes(byte[] buf)
 {
  System.out.println( "--" + buf.length);
  for(int i=0; i<buf.length; i++)
  {
   System.out.print((char)buf[i]);
   System.out.print("(" +buf[i]+")");
  }

  System.out.println("--");
 }

 /**
  * Creates or truncates the file, so writing twice to one name keeps only the last buffer.
  */
 private void writeToFile(byte[] buf, String filename) throws IOException
 {

  FileOutputStream fout = new FileOutputStream(filename);

  fout.write(buf);

  fout.flush();
  fout.close();
 }


 /**
  * Reads in 1024-byte chunks until end of stream and returns the whole content as one array. A
  * missing file raises an IOException from the stream constructor.
  */
 private byte[] readFromFile(String filename) throws IOException
 {
  File f = new File(filename);
  FileInputStream fin = new FileInputStream(filename);

  ByteArrayOutputStream bout = new ByteArrayOutputStream();

  int count = -1;
  byte[] buf = new byte[1024];

  while((count = fin.read(buf)) != -1) {
   bout.write(buf, 0, count);
  }

  fin.close();

  return bout.toByteArray();
 }

 /**
  * Looks up the partner's certificates for the given usage through getCertificate, including its
  * fallback to generalized IDs. It concatenates their encodings into one temp file and returns its
  * path; null means no certificates were found.
  */
 protected String getCertFile(TPResourceID rid,int usage)
 {
  String certFileName = tmpInFile + "certfile" +
                     Thread.currentThread().hashCode() + "_" +
                     System.currentTimeMillis() + "_" + getFileIndex();

  try
  {
   byte[][] certs = getCertificate(rid,usage);

   if (certs != null && certs.length != 0)
   {
    ByteArrayOutputStream allCerts = new ByteArrayOutputStream();
    // Encodings are written back to back with no separator, e.g. two certificates of 800 and 900
    // bytes give a 1700-byte file.
    for(int i=0; i<certs.length; i++)
    {
     allCerts.write(certs[i], 0, certs[i].length);
    }
    writeToFile(allCerts.toByteArray(), certFileName);
    return certFileName;
   }
   return null;
  }
  catch (Exception e)
  {
   if (_debug)
    e.printStackTrace();
  }

  //file name returned if writing the certs failed
  return certFileName;
 }

 /**
  * Works like getCertFile but is fixed to usage 3, giving the CA file that verify passes beside
  * the partner certificate.
  */
 protected String getCACertFile(TPResourceID rid)
 {
  String certFileName = tmpInFile + "cacertfile" +
                     Thread.currentThread().hashCode() + "_" +
                     System.currentTimeMillis() + "_" + getFileIndex();

  try
  {
   byte[][] certs = getCertificate(rid, 3);
   if (certs != null && certs.length != 0)
   {
    ByteArrayOutputStream allCerts = new ByteArrayOutputStream();
    for(int i=0; i<certs.length; i++)
    {
     allCerts.write(certs[i], 0, certs[i].length);
    }
    writeToFile(allCerts.toByteArray(), certFileName);
    return certFileName;
   }
   return null;
  }
  catch (Exception e)
  {
   if (_debug)
    e.printStackTrace();
  }

  //file name returned if writing the certs failed
  return certFileName;
 }

 /**
  * Fetches usage-8 certificates from the certificate manager without a partner ID, writes their
  * encodings to one temp path and returns that path, or null when none exist. sign, decrypt and
  * verifyAndDecrypt later read this file as PEM.
  */
 protected String getCredentialFile(int usage)
 {
  String credFile = tmpInFile + "credfile" +
                    Thread.currentThread().hashCode() + "_" +
                    System.currentTimeMillis() + "_" + getFileIndex();
  int i;
  try
  {
   Certificate[] certs = certman.getCertificate(8);

   if (certs != null && certs.length != 0)
   {
    byte signerCerts[][] = new byte[certs.length][];

    for (i = 0; i < certs.length; i++)
    {
     signerCerts[i] = certs[i].getEncoded();
     writeToFile(signerCerts[i], credFile);
    }
    return credFile;
   }
   return null;
  }
  catch (Exception e)
  {
   if (_debug)
    e.printStackTrace();
  }

  return credFile;
 }

 /**
  * Each name-based overload throws at every call; callers use the TPResourceID form.
  */
 public byte[] encryptAndSign(String tpName, byte[] content, String format)
 {
  throw new RuntimeException("encryptAndSign(String tpName, byte[] content, String format) is deprecated!");
 }

 /**
  * Writes content to a temp file, resolves the partner's usage-0 certificate file and rejects it
  * when expired. The engine then encrypts into the output file, whose bytes are returned; the
  * result is null on any failure.
  */
 public byte[] encrypt(TPResourceID rid, byte[] content, String format)
 {
  byte[] retVal = null;

  String infile = tmpInFile + "enc" + Thread.currentThread().hashCode() + "_"
                    + System.currentTimeMillis() + "_" + getFileIndex();
  String outfile = tmpOutFile + "enc" + Thread.currentThread().hashCode() + "_"
                    + System.currentTimeMillis() + "_" + getFileIndex();
  String tpCertFile = null;
  try
  {
   writeToFile(content, infile);

   //get the trading partner's certiticate

   tpCertFile = getCertFile(rid,0);

   // CertificateNotFoundException is caught below, so the caller only sees a null result.
   if(tpCertFile == null) {
    throw new CertificateNotFoundException("No encryption certificate available for: " + rid.toString());
   }


   // Checked before the engine call, so an expired certificate ends the operation with null and no
   // ciphertext is produced.
   boolean expired = SecurityUtil.getInstance().isExpired(readFromFile(tpCertFile));
   if(expired)
    throw new InvalidCertificateException(" Expired Encrypt Certificate ");

   signdoc.encryptMessage(tpCertFile, format, infile, outfile);

   retVal = readFromFile(outfile);

  }catch(CertificateNotFoundException cnfex) {
   cnfex.printStackTrace();
  }catch(Exception ex) {
   ex.printStackTrace();
  } finally
  {
   // Runs on success and on failure, so the plaintext input and ciphertext output leave the temp
   // directory unless debug is on.
   String[] files = {infile, outfile, tpCertFile};
   deleteFiles(files);
  }
  return retVal;
 }

 public byte[] encrypt(String tpName, byte[] content, String format)
 {
  throw new RuntimeException("encrypt(String tpName, byte[] content, String format) is deprecated!");
 }


 /**
  * Signs with the local credential. It writes content, builds the usage-8 credential file and
  * extracts the public certificate from it as PEM to reject an expired signer. It then calls the
  * engine with the stored password and returns the signed output, or null on failure.
  */
 public byte[] sign(TPResourceID rid, byte[] content, String format)
 {
  byte[] retVal = null;

  String infile = tmpInFile + "sign" + Thread.currentThread().hashCode() + "_"
                    + System.currentTimeMillis() + "_" + getFileIndex();
  String outfile = tmpOutFile + "sign" + Thread.currentThread().hashCode() + "_"
                    + System.currentTimeMillis() + "_" + getFileIndex();


  String signerCertFile = null;
  try
  {
   writeToFile(content, infile);


   signerCertFile = getCredentialFile(8);

   if(signerCertFile == null) {
    throw new CertificateNotFoundException("Unable to find signer credential!");
   }

   // retrieve univeral chain from signer cred
   PEMContainer cont = new PEMContainer(new File(signerCertFile));

   byte[] publiccertbytes = SecurityUtil.getPublicCertFromPem(cont);

   if(SecurityUtil.getInstance().isExpired(publiccertbytes))
    throw new InvalidCertificateException(" Expired Signer Certificate ");
   // pass is the value saved in init; after shutdown it is null.
   signdoc.signMessage(signerCertFile,pass, format, infile, outfile);

   retVal = readFromFile(outfile);

  }catch(CertificateNotFoundException cnfex) {
   cnfex.printStackTrace();
  }catch(Exception ex) {
   ex.printStackTrace();
  } finally
  {
   String[] tmpfiles = {infile, signerCertFile, outfile};
   deleteFiles(tmpfiles);
  }
  return retVal;
 }

 public byte[] sign(String tpName, byte[] content, String format)
 {
  throw new RuntimeException("encryptAndSign(String tpName, byte[] content, String format) is deprecated!");
 }

 /**
  * Fetches the local credential before the try block and checks its public certificate for expiry.
  * It then writes content and has the engine decrypt it with the stored password, returning the
  * output bytes or null on failure.
  */
 public byte[] verifyAndDecrypt(TPResourceID rid, byte[] content, String format)
 {
  byte[] retVal = null;

  String infile = tmpInFile +  Thread.currentThread().hashCode() + "_"
                    + System.currentTimeMillis() + "_" + getFileIndex();

  String outfile = tmpOutFile + Thread.currentThread().hashCode() + "_"
                    + System.currentTimeMillis() + "_" + getFileIndex();
  String credentialFile = getCredentialFile(8);

  try
  {
   if (credentialFile == null) {
    throw new CertificateNotFoundException("Unable to find signer credential!");
   }

   // retrieve univeral chain from signer cred
   PEMContainer cont = new PEMContainer(new File(credentialFile));

   byte[] publiccertbytes = SecurityUtil.getPublicCertFromPem(cont);

   if(SecurityUtil.getInstance().isExpired(publiccertbytes))
    throw new InvalidCertificateException(" Expired Verify&Decrypt Certificate ");

   // Content is written only after the credential checks pass, so a missing or expired credential
   // leaves no input file behind.
   writeToFile(content, infile);

   signdoc.decryptMessage(credentialFile,this.pass, format, infile, outfile);

   retVal = readFromFile(outfile);

  }catch(CertificateNotFoundException cnfex) {
   cnfex.printStackTrace();
  }catch(Exception ex) {
   ex.printStackTrace();
  } finally
  {
   String[] tmpfiles = {infile, credentialFile, outfile};
   deleteFiles(tmpfiles);
  }

  return retVal;
 }

 public byte[] verifyAndDecrypt(String tpName, byte[] content, String format)
 {
  throw new RuntimeException("verifyAndDecrypt(String tpName, byte[] content, String format) is deprecated!");
 }


 /**
  * Follows the same steps as verifyAndDecrypt; only the "dec" tag in temp names and the exception
  * texts differ.
  */
 public byte[] decrypt(TPResourceID rid, byte[] content, String format)
 {
  byte[] retVal = null;

  String infile = tmpInFile + "dec" + Thread.currentThread().hashCode() + "_"
                    + System.currentTimeMillis() + "_" + getFileIndex();
  String outfile = tmpOutFile + "dec" + Thread.currentThread().hashCode() + "_"
                    + System.currentTimeMillis() + "_" + getFileIndex();

  String credentialFile = getCredentialFile(8);

  try
  {
   if (credentialFile == null)
   {
    throw new CertificateNotFoundException("Unable to find signer credential!");
   }

   // retrieve univeral chain from signer cred
   PEMContainer cont = new PEMContainer(new File(credentialFile));

   byte[] publiccertbytes = SecurityUtil.getPublicCertFromPem(cont);

   if(SecurityUtil.getInstance().isExpired(publiccertbytes))
    throw new InvalidCertificateException(" Expired Decrypt Certificate ");

   writeToFile(content, infile);

   signdoc.decryptMessage(credentialFile, this.pass, format, infile, outfile);

   retVal = readFromFile(outfile);

  }catch (CertificateNotFoundException cnfex) {
   cnfex.printStackTrace();
  }catch(Exception ex) {
   ex.printStackTrace();
  } finally
  {
   String[] tmpfiles = {infile, credentialFile, outfile};
   deleteFiles(tmpfiles);
  }

  return retVal;
 }

 public byte[] decrypt(String tpName, byte[] content, String format)
 {
  throw new RuntimeException("decrypt(String tpName, byte[] content, String format) is deprecated!");
 }


 /**
  * Checks content against the partner's usage-1 certificate and its CA file, both of which must
  * exist and be unexpired. With a null signature the engine gets null as the signature path;
  * otherwise the signature goes to its own file. The returned bytes are the content of the
  * engine's output file.
  */
 public byte[] verify(TPResourceID rid, byte[] content, byte[] signature, String format)
 {
  byte[] retVal = null;

  String infile1 = tmpInFile + "ver1" + Thread.currentThread().hashCode() + "_"
                    + System.currentTimeMillis() + "_" + getFileIndex();
  String infile2 = tmpInFile + "ver2" + Thread.currentThread().hashCode() + "_"
                    + System.currentTimeMillis() + "_" + getFileIndex();
  String outfile = tmpOutFile + Thread.currentThread().hashCode() + "_"
                    + System.currentTimeMillis() + "_" + getFileIndex();
  String caCertFile = null;
  String tpCertFile = null;

  try
  {
   tpCertFile = getCertFile(rid,1);

   if(tpCertFile == null) {
    throw new CertificateNotFoundException("No verification certificate available for: " + rid.toString());
   }

   // Looked up only after the partner certificate is found, so a missing partner certificate is
   // reported first.
   caCertFile = getCACertFile(rid);

   if(caCertFile == null) {
    throw new CertificateNotFoundException("No signature verification CA certificate available for " + rid.toString());
   }

   // Both files are read and checked before content is written, so either one being expired ends
   // with null before any input file exists.
   boolean expiredTp = SecurityUtil.getInstance().isExpired(readFromFile(tpCertFile));
   boolean expiredRoot = SecurityUtil.getInstance().isExpired(readFromFile(caCertFile));

   if(expiredTp || expiredRoot)
    throw new InvalidCertificateException(" Expired Verification Certificate ");

   writeToFile(content, infile1);

   if(signature == null)
   {
    retVal = signdoc.verifyMessage(tpCertFile, caCertFile,format, null, outfile,infile1);
   }
   else
   {
    writeToFile(signature, infile2);
    retVal = signdoc.verifyMessage(tpCertFile, caCertFile,format, infile2, outfile,infile1);
   }

   retVal = readFromFile(outfile);

  }catch(CertificateNotFoundException cnfex) {
   cnfex.printStackTrace();
  }catch(Exception ex) {
   ex.printStackTrace();
  } finally
  {
   // infile2 is listed even when no signature was written; deleteFiles skips paths that do not
   // exist.
   String[] tmpfiles = {infile1, infile2, caCertFile, tpCertFile, outfile};
   deleteFiles(tmpfiles);
  }

  return retVal;

 }

 public byte[] verify(String tpName, byte[] content, byte[] signature, String format)
 {
  throw new RuntimeException("verify(String tpName, byte[] content, byte[] signature, String format) is deprecated!");
 }

 /**
  * Maps a certificate back to a trading partner name through the certificate manager; any
  * exception yields null.
  */
 public String getTradingPartner(byte[] cert,int usage)
 {
  String retVal = null;
  try
  {
   retVal = certman.getUser(cert,usage);
  }catch(Exception ex)
  {
   ex.printStackTrace();
   retVal = null;
  }
  return retVal;
 }

 /**
  * Returns the encoded forms of the certificates stored for rid and usage, or null. On an empty
  * result with a non-skeleton business protocol, it retries once with both protocols generalized.
  * An exception in that retry returns null without a stack trace.
  */
 public byte[][] getCertificate(TPResourceID rid,int usage)
 {
  Certificate[] certs = null;

  try
  {
   certs = certman.getCertificate(rid,usage);
  }
  catch(Exception e)
  {
   e.printStackTrace();
   return null;
  }
  if (certs == null || certs.length == 0)
  {
   // Skeleton IDs get no fallback; an empty first lookup returns null at once.
   if (rid.businessProtocolIsSkeleton())
    return null;

   if (_debug)
   {
    Debug.println("Unable to find certificate for " + rid.toString() +
       " looking for defaults");
   }
   // Both generalizations are applied before a single retry, with no attempt that generalizes only
   // the business protocol, unlike getSecureAddress.
   rid = rid.generalizeBusinessProtocol();
   rid = rid.generalizeTransportProtocol();
   try
   {
    certs = certman.getCertificate(rid,usage);
   }
   catch(Exception e)
   {
    return null;
   }
   if (certs == null || certs.length == 0)
   {
    return null;
   }
  }
  // Each certificate is converted with getEncoded, giving one byte array per certificate in lookup
  // order.
  byte[][] retVal = new byte[certs.length][];
  for(int i=0; i<certs.length; i++)
  {
   retVal[i] = certs[i].getEncoded();
  }
  return retVal;
 }

 /**
  * Deletes each existing path. With debug on it returns at once and keeps the files for
  * inspection. An exception stops the loop, so later paths in the array stay.
  */
 private void deleteFiles(String[] files)
 {
  if(_debug) return;
  File file = null;
  try
  {
   for(int i=0; i<files.length; i++)
   {
    file = new File(files[i]);
    if(file.exists())
    {
     file.delete();
    }
   }
  } catch (Exception e)
  {
   if(file != null)
   {
    if(_debug)
    {
     Debug.println("Could not delete temp file " + file.getName());
    }
   }
   if(_debug) e.printStackTrace();
  }
 }

 public byte[][] getCertificate(String tpName, int usage)
 {
  throw new RuntimeException("getCertificate(String tpName, int usage) is deprecated!");
 }

 /**
  * Builds an HTTPS address. It rejects non-https URLs, then loads usage-7 CA certificates with a
  * business-protocol fallback, requires all to be unexpired and sets them on the address. If
  * usage-6 client certificates exist, it checks the usage-14 PEM entry for expiry and sets the
  * first client certificate as credential and the whole list as chain. Any failure returns null.
  */
 public HttpsURLAddress getSecureAddress(TPResourceID rid, String url)
 {
  String certFileName = null;

  try{

   if(url == null)
    return null;

   if (!url.toLowerCase().startsWith("https"))
   {
    throw new MalformedURLException(url);
   }

   HttpsURLAddress addr = new HttpsURLAddress(url);
   Certificate[] certs = certman.getCertificate(rid,7);

   if (certs == null || certs.length == 0)
   {
    if (rid.businessProtocolIsSkeleton())
    {
     throw new CertificateNotFoundException("No trusted CA certs available for " + rid.toString());
    }

    if (_debug)
    {
     Debug.println("Unable to find SSL CA certificate for " + rid.toString() +
        " looking for defaults");
    }

    // Only the business protocol is generalized here before the single retry; a second empty
    // result throws and the method returns null.
    rid = rid.generalizeBusinessProtocol();

    certs = certman.getCertificate(rid,7);
    if (certs == null || certs.length == 0)
    {
     throw new CertificateNotFoundException("No trusted CA certs available for " + rid.toString());
    }
   }

   // One expired certificate fails the whole address even if the others are valid.
   for (int i=0; i<certs.length; i++)
   {
    boolean expiredRoot = SecurityUtil.getInstance().isExpired(certs[i].getEncoded());

    if (expiredRoot)
     throw new InvalidCertificateException(" Expired Trusted CA Certificate ");
   }

   //getBytes for all certs
   byte[][] cacerts = new byte[certs.length][];
   for (int i=0; i<certs.length; i++)
    cacerts[i] = certs[i].getEncoded();

   addr.setCACerts(cacerts);

   // rid may already be the generalized ID from the CA fallback, so client certificates are looked
   // up under the same ID that supplied the CA certificates.
   certs = certman.getCertificate(rid,6);

   if(certs==null || certs.length==0)
   {
    if(_debug)
    {
     Debug.println("SecurityServiceImpl.getSecureAddress: No SSL Client cert was configured for " +
                       rid.toString());
    }
    //SSL client cert is not always needed...
   }
   else
   {
    //check for commo validity period
    Certificate[] pemCerts = certman.getCertificate(rid, 14);
    // The PEM entry is written to a temp file only to extract its public certificate for the
    // expiry check. Without a usage-14 entry, the client credential is set with no expiry check.
    if (pemCerts != null && pemCerts.length > 0)
    {
     certFileName = tmpInFile + "sslclient" +
                  Thread.currentThread().hashCode() + "_" +
                  System.currentTimeMillis() + "_" + getFileIndex();

     writeToFile(pemCerts[0].getEncoded(), certFileName);
     PEMContainer cont = new PEMContainer(new File(certFileName));

     byte[] publiccertbytes = SecurityUtil.getPublicCertFromPem(cont);

     boolean isExp = SecurityUtil.getInstance().isExpired(publiccertbytes);
     if(isExp)
      throw new InvalidCertificateException(" SSL Client Certificate is expired. ");
    }

    // certs[0] is passed as the credential together with the stored password. cacerts is reused to
    // hold the re-encoded client list, which becomes the chain.
    addr.setClientCredential(certs[0],this.pass);
    cacerts = new byte[certs.length][];
    for(int i=0; i<certs.length; i++)
     cacerts[i] = certs[i].getEncoded();
    addr.setCertChain(cacerts);
   }
   return addr;
  }catch (CertificateNotFoundException cnfex) {
   cnfex.printStackTrace();
   return null;
  }catch(Exception ex){
   ex.printStackTrace();
   return null;
  } finally
  {
   // Only the PEM temp file needs removing, and it is set only when the usage-14 entry was
   // written.
   if (certFileName != null)
   {
    String[] tmpFiles = {certFileName};
    deleteFiles(tmpFiles);
   }
  }
 }

 public HttpsURLAddress getSecureAddress(String tpName, String url)
 {
  throw new RuntimeException("getSecureAddress(String tpName, String url) is deprecated!");
 }
}
