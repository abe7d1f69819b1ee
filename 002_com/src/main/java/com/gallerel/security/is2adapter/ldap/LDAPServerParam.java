/*
 * Holds everything needed to reach one LDAP server: host, port, SSL flag, principal user and
 * password, CA certificate location, client certificate file and its password, and a connect
 * timeout. The Properties constructor fills these from one property set, taking each password
 * first from the password manager under a key suffixed with the server index and falling back to
 * the plain property. The connection pool reads host, port and principal credentials to connect
 * and bind, and the SSL socket factory reads the certificate settings.
 */
package com.gallerel.security.is2adapter.ldap;

import com.gallerel.security.common.PasswordManager;
import com.gallerel.security.common.PasswordManagerFactory;
import com.gallerel.security.util.LogUtils;

import java.util.Properties;

import org.apache.log4j.Category;

/**
 * This class is a basic type object for keeping information required for
 * connecting to an LDAP server.
 */
public class LDAPServerParam {
    private String host;
    private int port;
    private boolean sslEnabled;
    private String principalUser;
    private String password;
    private String caCertDir;
    private String clientCertFile;
    private String pkpassword;
    
    /**
     * Default of 10 also applies to objects built with the no-argument constructor or with null
     * properties.
     */
    private int timeout = 10;
    static Class ldapServerParamClass;
    private static Category LOG = Category.getInstance(
        (ldapServerParamClass == null ? ldapServerParamClass = loadClass("com.gallerel.security.is2adapter.ldap.LDAPServerParam") : ldapServerParamClass).getName());

    public LDAPServerParam(){
    }

    /**
     * With null properties nothing is set, so host and credentials stay null, port is 0, SSL is
     * off and timeout stays 10.
     */
    public LDAPServerParam(Properties ps, int index){
        if(ps == null){ return;}
        this.setHost(ps.getProperty(LdapAdapter.LDAP_SERVER_HOST));
        // A missing or non-numeric port property makes parseInt throw NumberFormatException, so
        // the whole construction fails.
        this.setPort(Integer.parseInt(ps.getProperty(LdapAdapter.LDAP_SERVER_PORT)));
        // Only the text "yes" in any letter case turns SSL on; "true", "1" or an absent property
        // all leave it off.
        this.setSSLEnabled(getBoolean(ps.getProperty(LdapAdapter.LDAP_SSL_ENABLED)));
        this.setCACertDir(ps.getProperty(LdapAdapter.LDAP_ROOT_CERTIFICATE_DIR));
        this.setClientCertFile(ps.getProperty(LdapAdapter.LDAP_CLIENT_CERTIFICATE));

        //Get password for Client certificate.
        String key = PasswordManager.LDAP_CLIENT_CERTIFICATE_PASSWORD + "." + index;
        // The key is the constant plus "." plus index, so index 2 looks up the constant followed
        // by ".2"; a value found here wins and the property is read only when the manager returns
        // null.
        this.pkpassword=PasswordManagerFactory.getInstance().getManager().getPasswordAsString(key);
        // Only whether a password was found is logged, never the password itself.
        LogUtils.debug(LOG,"Client certificate password from PasswordManager: " + (pkpassword == null ? "not found" : "found"));
        if(pkpassword == null){
            pkpassword = ps.getProperty(LdapAdapter.LDAP_CLIENT_CERTIFICATE_PASSWORD);
            LogUtils.debug(LOG,"Client certificate password from is2 properties: " + (pkpassword == null ? "not found" : "found"));
        }

        this.setPrincipalUser(ps.getProperty(LdapAdapter.LDAP_PRINCIPAL_USER_DN));

        //Get password for principal user.
        key = PasswordManager.LDAP_PRINCIPAL_USER_PASSWORD + "." + index;
        // Same lookup order as the client certificate password, using the principal-password key
        // for this index.
        this.password = PasswordManagerFactory.getInstance().getManager().getPasswordAsString(key);
        LogUtils.debug(LOG,"Principal user password got from PasswordManager: " + (password == null ? "not found" : "found"));
        if(password == null){
            password = ps.getProperty(LdapAdapter.LDAP_PRINCIPAL_USER_PASSWORD);
            LogUtils.debug(LOG,"Principal user password got from is2 properties: " + (password == null ? "not found" : "found"));
        }
         
        String ts = ps.getProperty(LdapAdapter.LDAP_CONNECT_TIMEOUT);
        // An absent timeout property keeps 10, while a non-numeric one throws
        // NumberFormatException.
        this.timeout = ts == null ? 10 : Integer.parseInt(ts);
    }

    public String getHost(){
        return this.host;
    }

    public void setHost(String host){
        this.host = host;
    }

    public int getPort(){
        return this.port;
    }

    public void setPort(int port){
        this.port = port;
    }

    public boolean isSSLEnabled(){
        return this.sslEnabled;
    }

    public void setSSLEnabled(boolean sslEnabled){
        this.sslEnabled = sslEnabled;
    }

    public String getPrincipalUser(){
        return this.principalUser;
    }

    public void setPrincipalUser(String principalUser){
        this.principalUser = principalUser;
    }

    public String getPrincipalUserPassword(){
        return this.password;
    }

    public void setPrincipalUserPassword(String password){
        this.password = password;
    }

    public String getCACertDir(){
        return this.caCertDir;
    }
    
    public void setCACertDir(String CACertDir){
        this.caCertDir = CACertDir;
    }

    public String getClientCertFile(){
        return this.clientCertFile;
    }

    public void setClientCertFile(String clientCertFile){
        this.clientCertFile = clientCertFile;
    }

    public String getClientCertPassword(){
        return this.pkpassword;
    }

    public void setClientCertPassword(String pkPassword){
        this.pkpassword = pkPassword;
    }

    public void setTimeout(int timeout){
        this.timeout = timeout;
    }

    public int getTimeout(){
        return this.timeout;
    }

    private boolean getBoolean(String value){
        // Null is handled separately so that equalsIgnoreCase is always called on the literal.
        if(value == null){ return false;}
        else return "yes".equalsIgnoreCase(value);
    }

    /**
     * Loads the class for the given name
     * @param name class name
     * @return Class object
     */
    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException cnfe)
        {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
