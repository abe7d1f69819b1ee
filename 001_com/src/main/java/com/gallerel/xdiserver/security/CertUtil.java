package com.gallerel.xdiserver.security;

import com.gallerel.security.CertID;
import com.gallerel.security.Certificate;
import com.gallerel.security.KeyStore;
import com.gallerel.security.PEMContainer;
import com.gallerel.security.SecurityUtil;
import com.gallerel.services.security.CertificateManager;
import com.gallerel.tp.TPResourceID;
import com.gallerel.xdi.XDIProp;

import java.io.File;

/**
 * Certificate utilities.
 */
public class CertUtil
{
  /**
   * Returns the HTML with information about
   * the certificate.
   * @param cMgr the certificate manager
   * @param id the certificate identifier
   * @param format the certificate format
   * @exception Exception in case of failure
   */
  public static String toHTML(
    CertificateManager cMgr, CertID id, String format) throws Exception
  {
    byte[] cert = null;
    KeyStore _store = cMgr.getKeyStore();
    // The format string is compared case-sensitively, and a null format throws
    // NullPointerException.
    if(format.equals("PKCS12"))
    {
      Certificate[] c = _store.getCredential(id,format);
      
      String dbPas     = XDIProp.getProp().getProperty("pk.password");
      String tmpDir    = XDIProp.getProp().getProperty("xdi.tmp.dir.absolute.path");
      // The file name joins the thread hash code and the current millis, for example 12345 and
      // 1700000000000 give 123451700000000000.p12. The aim is to keep concurrent calls from
      // sharing a file.
      String fileName  = tmpDir + File.separator+
        Thread.currentThread().hashCode()+
        System.currentTimeMillis()+".p12";
      
      // The PKCS12 parser reads from a file, so the first credential's encoding is written out to
      // disk before parsing.
      try
      {
        SecurityUtil.transferData(c[0].getEncoded(),
          new File(fileName));

        PEMContainer cont = SecurityUtil.getInstance().parsePKCS12ToPEM(fileName, dbPas);
        cert = SecurityUtil.getPublicCertFromPem(cont);
      }
      finally
      {
        new File(fileName).delete();
      }
    }
    else if(format.equals("PEM_CRED"))
    {
      Certificate[] c = _store.getCredential(id,format);
      String pemcert = new String(c[0].getEncoded());
      int beginindex = pemcert.indexOf("-----BEGIN CERTIFICATE-----"); 
      int endindex = pemcert.indexOf("-----END CERTIFICATE-----"); 
      // Keeps only the public certificate block, from the BEGIN marker up to the END marker, and
      // then re-appends the END marker and CRLF. If either marker is missing, indexOf returns -1
      // and substring throws.
      String publiccert = pemcert.substring(beginindex, endindex)+"-----END CERTIFICATE-----\r\n";
      cert = publiccert.getBytes();
    }
    else
    {
      Certificate c = _store.getCertificate(id);
      cert = c.getEncoded();
    }
    
    if(cert != null){
      return SecurityUtil.toHTML(cert);
    }else{
      return null;
    }
  }
  public static String toHTML(
    CertificateManager cMgr, String tpName, 
    int certType, String format) throws Exception
  {
    // This overload always throws, so callers must use the TPResourceID or CertID variants.
    throw new RuntimeException(
      "SecurityUtil.toHTML(CertificateManager,String,int,String) is deprecated!");
  }
  /** 
   * Returns the HTML with information about
   * the certificate 
   * @param cMgr the certificate manager
   * @param id the certificate identifier
   * @param certType the certificate type
   * @param format the certificate format 
   */
  public static String toHTML(
    CertificateManager cMgr, TPResourceID id, 
    int certType, String format) throws Exception 
  {
    CertID[] idAr = cMgr.getCertificateIDs(id, certType);
    CertID certId = null;
    // Only the first certificate ID is used. When there are none, an empty string is returned
    // instead of null.
    if(idAr != null && idAr.length != 0)
      certId = idAr[0];
    else
      return "";
    return toHTML(cMgr, certId, format);
  }
}
