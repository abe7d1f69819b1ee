/*
 * Holds the credentials for a CORBA security link as given at construction and resolves the CSIv2
 * password lazily. Only that password is ever computed. When none was supplied, it is read from
 * the configured password file on request and kept in the field. Every other getter returns its
 * constructor argument unchanged.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import java.io.File;
import java.io.FileInputStream;

import org.apache.log4j.Logger;

/**
 * Container for settings about a CORBA security link: CSIv2 user
 * credentials and TLS certificate details.
 *
 */

public class LinkSecuritySettings {
    public LinkSecuritySettings(String csiv2UserName,
                                String csiv2UserPassword,
                                String csiv2UserDomain,
                                String csiv2UserPasswordFile,
                                String tlsCertFileName,
                                String tlsCertPassword,
                                String tlsCertPasswordFileName
                                ) {
        super();
        this.csiv2UserName = csiv2UserName;
        this.csiv2UserPassword = csiv2UserPassword;
        this.csiv2UserDomain = csiv2UserDomain;
        this.csiv2UserPasswordFile = csiv2UserPasswordFile;
        this.tlsCertFileName = tlsCertFileName;
        this.tlsCertPassword = tlsCertPassword;
        this.tlsCertPasswordFileName = tlsCertPasswordFileName;
    }

    public String getCsiv2Domain() {
        return csiv2UserDomain;
    }

    /**
     * A non-empty supplied or previously read password is returned at once. Otherwise the file is
     * consulted, and an empty result is not kept, so the file is read again on the next call.
     */
    public String getCsiv2Password() {
        if (csiv2UserPassword != null && !csiv2UserPassword.equals("")) {
            return csiv2UserPassword;
        } else {
            // Cleared first so that a missing file name or a failed read yields an empty string
            // rather than null.
            csiv2UserPassword = "";
            if (csiv2UserPasswordFile == null ||
                csiv2UserPasswordFile.equals("")) {
                return "";
            }

            FileInputStream fis = null;
            try {
                File f = new File(csiv2UserPasswordFile);
                fis = new FileInputStream (f);
                byte[] input = new byte [fis.available()];
                fis.read(input);
                // Decodes with the platform default charset and does no trimming, so a trailing
                // newline in the file becomes part of the password.
                csiv2UserPassword = new String (input);
            }
            catch (Exception ex) {
                // Failures are logged only at debug level, and the caller gets an empty password.
                logger.debug ("Error reading csiv2 password file. Error is "
                              +ex.getMessage());
            }
            finally {
                if (fis != null) {
                    // Errors from closing are ignored, since the content has already been read or
                    // the failure already logged.
                    try {
                        fis.close ();
                    }
                    catch(Exception inner_ex) {
                    }
                }
            }
        }
        return csiv2UserPassword;
    }

    public String getCsiv2UserName() {
        return csiv2UserName;
    }

    public String getCsiv2UserPasswordFile() {
        return csiv2UserPasswordFile;
    }

    public String getTlsCertFileName() {
        return tlsCertFileName;
    }

    public String getTlsCertPassword() {
        return tlsCertPassword;
    }

    public String getTlsCertPasswordFileName() {
        return tlsCertPasswordFileName;
    }


    private String csiv2UserName;
    private String csiv2UserPassword;
    private String csiv2UserDomain;
    private String csiv2UserPasswordFile;
    private String tlsCertFileName;
    private String tlsCertPassword;
    private String tlsCertPasswordFileName;

    private static Logger logger = Logger.getLogger(
      LinkSecuritySettings.class.getName());

} // public class LinkSecuritySettings {
