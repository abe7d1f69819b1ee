/*
 * Checks the application's own TLS credentials against configuration and logs warnings through an
 * event logger, without changing the credentials. The constructor obtains the configuration
 * helper, the logger and the SecurityManager from the ORB. Each check reads its config keys,
 * fetches own_credentials() from the manager and inspects each credential that narrows to
 * TLSCredentials. One check warns when a certificate's notAfter date falls within a configured
 * number of days. The other warns when a credential's chain satisfies configured constraints.
 */
package com.gallerel.corba.atli2.tls;

import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_TLS.CertChainErrorInfo;
import com.gallerel.corba.IT_TLS_API.TLSCredentials;
import com.gallerel.corba.IT_TLS_API.TLSCredentialsHelper;
import com.gallerel.corba.atli_protocol.EventLogger;
import com.gallerel.corba.atli_protocol.EventLoggerImpl;
import com.gallerel.corba.tls.cert.CertValidatorImpl;

import java.security.cert.X509Certificate;
import java.util.Date;

import org.omg.CORBA.ORB;
import org.omg.SecurityLevel2.Credentials;

public final class TLSUtilCertValidator
{

  public static String CERT_EXPIRATION_WARN1_MSG =
                                              "WARNING : The X.509 credentials for this application will expire in"  ;

  public static String CERT_EXPIRATION_WARN2_MSG =
                                      "days.\n. If you wish to disable this message set " ;

  public static String OWN_CREDENTIALS_WARNING_MSG1 =
               "WARNING!!! :  Please check that you are currently using appropriate " +
               "X.509 certificates. The certificate that you are using did not pass the check specified"+
               " by the own_credentials_warning_cert_constraints configuration value of" ;

  public static String OWN_CREDENTIALS_WARNING_MSG2 =
                                  ". Note: This warning may typically be triggered by using the insecure"  +
                                  " demonstration certificates provided by Orbix - these can NOT "  +
                                  " be used for live systems." ;



  private static String WARNING_FOR_APPROACHING_CERT_EXPIRATION =
                                                           "plugins:iiop_tls:enable_warning_for_approaching_cert_expiration" ;

  private static String CERT_EXPIRATION_WARNING_DAYS = "plugins:iiop_tls:cert_expiration_warning_days" ;

  private static String OWN_CREDENTIALS_WARNING_CERT_CONSTRAINTS =
      "plugins:iiop_tls:own_credentials_warning_cert_constraints" ;

  org.omg.SecurityLevel2.SecurityManager manager;
  /**
   * Static, so each new instance overwrites the ORB shared by all instances.
   */
  private static ORB m_orb;
  private TLSConfigHelper     m_config;
  private EventLogger m_logger;

   /**
    * Every exception is discarded, so a failed step leaves that field and the ones after it null.
    * A null m_config makes each check throw to its caller, because the config reads sit outside
    * the try blocks.
    */
   public TLSUtilCertValidator(ORB orb)   throws Exception
    {
       try{
             m_orb = orb;
           m_config = new TLSConfigHelper(m_orb);
          m_logger = new EventLoggerImpl(m_orb,"IT_TLS");
          manager = (org.omg.SecurityLevel2.SecurityManager)m_orb.resolve_initial_references("SecurityManager");
       }catch (Exception e){}
    }

/**
 * Truncates the millisecond difference to whole days, then subtracts one. For example, 10 days 5
 * hours apart gives 10 - 1 = 9. A second date 2.5 days before the first gives -2 - 1 = -3, since
 * long division truncates toward zero.
 */
public static long diffDate(Date first, Date second)
{
    long diff = ((second.getTime() - first.getTime())/1000/60/60/24) - 1;
    return diff;
}

  public boolean warn_on_cert_expiration() throws Exception{

    // The method returns the config flag itself, true whenever the warning is enabled, whether or
    // not any certificate produced a message.
    boolean ok=false;
    int i  = 1;
    // Placeholder threshold, replaced by the configured day count. If reading that count throws,
    // the catch skips the whole scan, so 31 is never compared.
    int minimum_expiration_time = 31;

     ok = m_config.getBoolean(WARNING_FOR_APPROACHING_CERT_EXPIRATION);

      if (ok){
          try{

                int warn_cert_expiration_days =
                      m_config.getInt(CERT_EXPIRATION_WARNING_DAYS);

                minimum_expiration_time = warn_cert_expiration_days;

                 Credentials[] creds = manager.own_credentials();

                 for(i=0;i<creds.length;i++){
                             TLSCredentials tls_creds2 = TLSCredentialsHelper.narrow(creds[i]);
                             if (tls_creds2 != null){
                                          X509Cert cert = tls_creds2.get_x509_cert();
                                          if(cert !=null) {
                                                byte[] encoded = cert.encoded_form();
                                                // CertHelper decodes the certificate's encoded form
                                                // into a JDK X509Certificate so its notAfter date
                                                // can be read.
                                                X509Certificate valid_cert = (X509Certificate)CertHelper.bytearray_to_cert(encoded);
                                                Date notAfter = valid_cert.getNotAfter();
                                                int diff_num_days = (int)diffDate(new Date(),notAfter);
                                                // With a threshold of 30, a certificate 9 days from
                                                // expiry by diffDate is reported. An already expired
                                                // one gives a negative count, which is also below
                                                // the threshold.
                                                if(diff_num_days < minimum_expiration_time){
                                                       // The message ends by naming the config key and
                                                       // telling the reader to set it to false.
                                                       String message=CERT_EXPIRATION_WARN1_MSG +" "+diff_num_days+" " +CERT_EXPIRATION_WARN2_MSG +WARNING_FOR_APPROACHING_CERT_EXPIRATION+
                                                                        " to false" ;
                                                       m_logger.log_message(501,(short)16,message);
                                                }
                                          }
                              }
             }
          }catch (Exception e){}
      }
     return ok;
  }

    public boolean warn_on_matching_own_credentials_cert_constraints()throws Exception {
    boolean ok = false;

    String[] cert_constraints =
      m_config.getString(OWN_CREDENTIALS_WARNING_CERT_CONSTRAINTS);

    // A missing setting, or an empty first entry, returns false before any credentials are
    // fetched.
    if((cert_constraints )==  null || cert_constraints[0].equals("" )) {
      return ok;
    } else {

      try{

        Credentials[] creds = manager.own_credentials();

                /*
         *  Only log a warning for a certificate that satisfies the warningCertConstraints.
         */
      for (int i=0; i<creds.length;i++){

        // A fresh validator is built from the same constraints for each credential.
        CertValidatorImpl m_validator =
          new CertValidatorImpl(cert_constraints);

        TLSCredentials tls_creds = TLSCredentialsHelper.narrow(creds[i]);

         if (tls_creds != null) {

           CertChainErrorInfo errorDetail= new CertChainErrorInfo();

           // ok is overwritten for every TLS credential, so the return value reflects the last one
           // validated. A true result means the chain met the constraints, and that is the case
           // that logs the warning.
           ok = m_validator.validate_cert_chain(true,
                                                tls_creds.get_x509_cert_chain(), errorDetail);

          if (ok) {

             String  warningCertConstraints = "";

              // Wraps each constraint in double quotes followed by a space, so constraints A and B
              // become "A" "B" with a trailing space inside the brackets.
              for (int j= 0; j < cert_constraints.length; ++j) {

                    warningCertConstraints = warningCertConstraints + '\"';
                    warningCertConstraints = warningCertConstraints + cert_constraints[j] + '\"';
                    warningCertConstraints = warningCertConstraints + " ";

              }

              String message = OWN_CREDENTIALS_WARNING_MSG1 +
                               "[ " + warningCertConstraints + " ]"
                               +OWN_CREDENTIALS_WARNING_MSG2
                               ;

            m_logger.log_message(502,(short)16,message);
         }


      }

        }


      }catch(Exception e){return ok;}
    }
  return ok;
  }





}
