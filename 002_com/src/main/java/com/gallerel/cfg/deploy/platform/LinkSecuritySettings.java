package com.gallerel.cfg.deploy.platform;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

/**
 * Holds the configuration parameters which make a secure link work
 *
 */
public class LinkSecuritySettings {

    /**
     * for class-wide consumption only
     */
    private static Logger logger = Logger.getLogger(
            (LinkSecuritySettings.linkSecuritySettingsClass == null ?
                    (LinkSecuritySettings.linkSecuritySettingsClass = classForName("com.gallerel.cfg.deploy.platform.LinkSecuritySettings")) :
                    LinkSecuritySettings.linkSecuritySettingsClass).getName());

    /**
     * Constructs this with CSIv2 and TLS security settings.
     */
    public LinkSecuritySettings(String csiv2UserName,
                                String csiv2UserPassword,
                                String csiv2UserDomain,
                                String csiv2UserPasswordFile,
                                String tlsCertFileName,
                                String tlsCertPassword,
                                String tlsCertPasswordFileName) {
        this.csiv2UserName = csiv2UserName;
        this.csiv2UserPassword = csiv2UserPassword;
        this.csiv2UserDomain = csiv2UserDomain;
        this.csiv2UserPasswordFile = csiv2UserPasswordFile;
        this.tlsCertFileName = tlsCertFileName;
        this.tlsCertPassword = tlsCertPassword;
        this.tlsCertPasswordFileName = tlsCertPasswordFileName;
    }

    /**
     * Constructor for components that do not have TLS security
     */
    public LinkSecuritySettings(String csiv2UserName,
                                String csiv2UserPassword,
                                String csiv2UserDomain,
                                String csiv2UserPasswordFile) {
        this.csiv2UserName = csiv2UserName;
        this.csiv2UserPassword = csiv2UserPassword;
        this.csiv2UserDomain = csiv2UserDomain;
        this.csiv2UserPasswordFile = csiv2UserPasswordFile;
        // Null TLS fields mark a component that has no TLS security.
        this.tlsCertFileName = null;
        this.tlsCertPassword = null;
        this.tlsCertPasswordFileName = null;
    }


    /**
     * @return username for CSIv2
     */
    public String getCsiv2UserName() {
        return this.csiv2UserName;
    } // End getCsiv2UserName()


    /**
     * When no password is set, the first line of the password file is used.
     *
     * @return password for CSIv2
     */
    public String getCsiv2Password() {
        // A password that is null or empty is looked up in the file. A value found is cached in
        // the field. If the result is still "", the file is read again on the next call.
        if (csiv2UserPassword == null || csiv2UserPassword.equals("")) {
            csiv2UserPassword = "";
            if (csiv2UserPasswordFile != null && !csiv2UserPasswordFile.equals("")) {
                FileInputStream fis = null;
                try {
                    File file = new File(this.csiv2UserPasswordFile);
                    fis = new FileInputStream(file);
                    BufferedReader in = new BufferedReader(new InputStreamReader(fis));
                    // Only the first line is used, without its line terminator, decoded with the
                    // platform default charset.
                    String line = in.readLine();
                    if (line != null) {
                        csiv2UserPassword += line;
                    }
                } catch (Exception e) {
                    // Read errors are only logged at debug level, and the method then returns "".
                    logger.debug("Error reading csiv2 password file. Error is " + e.getMessage());
                } finally {
                    if (fis != null)
                        try {
                            fis.close();
                        } catch (Exception e) {
                        }
                }
            }
        }
        return csiv2UserPassword;
    } // End getCsiv2Password()


    /**
     * @return domain for CSIv2
     */
    public String getCsiv2Domain() {
        return this.csiv2UserDomain;
    } // End getCsiv2Domain()


    /**
     * @return name of the file holding the CSIv2 password
     */
    public String getCsiv2UserPasswordFile() {
        return this.csiv2UserPasswordFile;
    } // End getCsiv2UserPasswordFile()


    /**
     * @return TLS cert file name for TLS
     */
    public String getTlsCertFileName() {
        return this.tlsCertFileName;
    } // End getTlsCertFileName()


    /**
     * @return keystore password for TLS
     */
    public String getTlsCertPassword() {
        return this.tlsCertPassword;
    } // End getTlsCertPassword()


    /**
     * @return name of the file holding the TLS certificate password
     */
    public String getTlsCertPasswordFileName() {
        return this.tlsCertPasswordFileName;
    } // End getTlsCertPasswordFileName()

    //----- Convenience methods to make all this work

    private String csiv2UserName;
    private String csiv2UserPassword;
    private String csiv2UserDomain;
    private String csiv2UserPasswordFile;
    private String tlsCertFileName;
    private String tlsCertPassword;
    private String tlsCertPasswordFileName;

    static Class linkSecuritySettingsClass;

    /**
     * The checked exception is converted to an Error so this can be called from the static logger
     * initializer.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

} // End LinkSecuritySettings:
