/*
 * Implements PKIService on the client side by turning each locate or validate call into an XKMS
 * request sent over one XKMSTransport built in the constructor. Each public method wraps its
 * argument (a reference string, key or certificate) and the usage array in an XKMSLocateRequest or
 * XKMSValidateRequest. It then passes the request to process, which builds it, sends it, and
 * returns the PKIObject from the response. Any exception on that path reaches the caller as a
 * PKIException.
 */
package com.gallerel.security.pki.client;

import com.gallerel.security.common.PKIException;
import com.gallerel.security.common.PKIObject;
import com.gallerel.security.common.PKIService;
import com.gallerel.security.util.LogUtils;
import com.gallerel.security.xkms.XKMSLocateRequest;
import com.gallerel.security.xkms.XKMSRequest;
import com.gallerel.security.xkms.XKMSTransport;
import com.gallerel.security.xkms.XKMSValidateRequest;

import java.security.Key;
import java.security.cert.X509Certificate;
import java.util.Properties;

import org.apache.log4j.Category;

public class PKIClientService implements PKIService {
   private static Category log =
      LogUtils.getInstance(PKIClientService.class.getName());

   /**
    * Set once by either constructor and used by every request.
    */
   private XKMSTransport transport = null;

   /**
    * The transport gets only the URL here and none of the extra settings the Properties
    * constructor passes.
    */
   public PKIClientService(String url)
   {
      transport = new XKMSTransport(url);
   }

   /**
    * Copies the com.gallerel.security.pki.* settings onto the com.gallerel.security.common.* keys given to
    * the transport. Unset settings are left out, because Properties.setProperty rejects a null
    * value.
    */
   public PKIClientService(Properties properties)
   {
      // If remoteURL is unset, httpURL is null and goes to the transport as it is.
      String httpURL = 
                     properties.getProperty("com.gallerel.security.pki.remoteURL");
      String caDir = 
                     properties.getProperty("com.gallerel.security.pki.caDir");
      String clientCertFile = 
                     properties.getProperty("com.gallerel.security.pki.clientCertFile");
      String clientCertPassword = 
                     properties.getProperty("com.gallerel.security.pki.clientCertPassword");
      String ignoreHostnameVerifier = 
                     properties.getProperty("com.gallerel.security.pki.ignoreHostNameVerifier");

      Properties passedInProps = new Properties();
      if (caDir != null)
         passedInProps.setProperty("com.gallerel.security.common.caCertDir", caDir);
      if (clientCertFile != null)
         passedInProps.setProperty("com.gallerel.security.common.clientCertFileName", clientCertFile);
      if (clientCertPassword != null)
         passedInProps.setProperty("com.gallerel.security.common.clientCertPassword", clientCertPassword);
      if (ignoreHostnameVerifier != null)
         passedInProps.setProperty("com.gallerel.security.common.ignoreHostNameVerifier", ignoreHostnameVerifier);

      transport = new XKMSTransport(httpURL, passedInProps);
   }

   public PKIObject locate(String reference, String [] usage)
                                                     throws PKIException
   {
      // Locate asks the service to find key information for the subject; validate, below, asks it
      // to check that information.
      return process(new XKMSLocateRequest(reference, usage));
   }

   public PKIObject locate(Key key, String [] usage)
                                                     throws PKIException
   {
      return process(new XKMSLocateRequest(key, usage));
   }

   public PKIObject locate(X509Certificate cert, String [] usage)
                                                     throws PKIException
   {
      return process(new XKMSLocateRequest(cert, usage));
   }

   public PKIObject validate(String reference, String [] usage)
                                                     throws PKIException
   {
      return process(new XKMSValidateRequest(reference, usage));
   }

   public PKIObject validate(Key key, String [] usage)
                                                     throws PKIException
   {
      return process(new XKMSValidateRequest(key, usage));
   }

   public PKIObject validate(X509Certificate cert, String [] usage)
                                                     throws PKIException
   {
      return process(new XKMSValidateRequest(cert, usage));
   }

   /**
    * createRequest must run before sendRequest, because it builds the request content that is then
    * sent.
    */
   private PKIObject process(XKMSRequest request) throws PKIException
   {
      try
      {
         // Build and send the request, handling Exceptions here.
         request.createRequest();
         return request.sendRequest(transport).getPKIObject();
      }
      catch (Exception ex)
      {
         // Only the message is kept. The original exception's type and stack trace are dropped,
         // and the message is null if the cause had none.
         throw new PKIException(ex.getMessage());
      }
   }

   /**
    * The isDebugEnabled check skips the log call when debug logging is off.
    */
   private static void debug(String msg)
   {
      if (log.isDebugEnabled())
         log.debug(msg);
   }
}
