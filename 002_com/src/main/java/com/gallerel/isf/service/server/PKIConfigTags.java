package com.gallerel.isf.service.server;

/**
 * PKI configuration properties.
 **/
public interface PKIConfigTags
{
    /**
     * The URL of the web server that can be used by the servers.
     **/
    String PKI_SERVICE_URL = "com.gallerel.security.pki.remoteURL";
    
    /**
     * The directory that contains CA certificates.
     **/
    String PKI_SERVICE_CACERT_DIR = "com.gallerel.security.pki.caDir";
    
    /**
     * The location and name of the client certificate file
     **/
    String PKI_SERVICE_CLIENT_CERT_FILE = "com.gallerel.security.pki.clientCertFile";
    
    /**
     * The password for the client certificate file
     **/
    String PKI_SERVICE_CLIENT_CERT_PASSWORD = "com.gallerel.security.pki.clientCertPassword";
    
    /**
     * Whether to ignore host name varification.
     **/
    String PKI_SERVICE_IGNORE_HOST_NAME = "com.gallerel.security.pki.ignoreHostNameVerifier";
    
    /**
     * The location and name of the keystore file to be used when using a PKCS12
     **/
    String PKI_KEYSTORE_FILENAME = "com.gallerel.security.pki.keyStoreFileName";
    
    /**
     * The type of keystore to use for the keyStoreFileName
     **/
    String PKI_KEYSTORE_TYPE = "com.gallerel.security.pki.keyStoreType";
    
    /**
     * The keystore password
     **/
    String PKI_KEYSTORE_PASSWORD = "com.gallerel.security.pki.keyStorePassword";
}
