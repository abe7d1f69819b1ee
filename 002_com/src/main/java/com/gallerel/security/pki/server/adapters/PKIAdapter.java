package com.gallerel.security.pki.server.adapters;

import com.gallerel.security.common.PKIException;
import com.gallerel.security.common.PKIObject;

import java.security.Key;
import java.security.cert.X509Certificate;
import java.util.Properties;

/**
 * The PKIAdapter represents an object that provides access to THE PKI.
 *
 */
public interface PKIAdapter {

    /**
     * Initialize this PKI adapter. It can use the configuration parameters defined in the
     * properties object, <code>props</code>.
     *
     * @param props the configuration parameters to be used to initialize this adapter
     * @exception PKIException PKI server engine has failed to initialize the PKI adapter
     */
    void initialize(Properties props) throws PKIException;

    /**
     * <code>Locate</code> providers that look up based on a X500 Distinguished Name and desired
     * query. Typically <code>locate</code> returns a certificate based on X500 distinguished name.
     *
     * @param dn the X500 Distinguished Name
     * @param query desired query
     * @return PKI objects that matches the query
     * @exception PKIException PKI server engine has failed to locate the object
     */
    PKIObject locate(String dn, String query[]) throws PKIException;

    /**
     * <code>Locate</code> providers that look up based on key binding and desired query. Typically
     * <code>locate</code> returns a certificate based on public key.
     *
     * @param key the key used for identifying the PKI object
     * @param query the desired query
     * @return PKI objects that matches the query
     * @exception PKIException PKI server engine has failed to locate the object
     */
    PKIObject locate(Key key, String query[]) throws PKIException;

    /**
     * <code>Locate</code> providers that look up based on an X.509 certificate and desired query.
     *
     * @param cert the X.509 certificate used for identifying the PKI object
     * @param query the desired query
     * @return PKI objects that matches the query
     * @exception PKIException PKI server engine has failed to locate the object
     */
    PKIObject locate(X509Certificate cert, String query[]) throws PKIException;

    /**
     * <code>validate</code> providers that validate based on X500 Distinguished Name and desired
     * query. Typically <code>validate</code> returns a certificate based on X500 distinguished
     * name.
     *
     * @param dn the X500 Distinguished Name
     * @param query desired query
     * @return PKI objects that matches the query
     * @exception PKIException PKI server engine has failed to validate the object
     */
    PKIObject validate(String dn, String query[]) throws PKIException;

    /**
     * <code>validate</code> providers that validate based on key binding and desired query.
     * Typically <code>validate</code> returns a certificate based on public key.
     *
     * @param key the key used for identifying the PKI object
     * @param query the desired query
     * @return PKI objects that matches the query
     * @exception PKIException PKI server engine has failed to validate the object
     */
    PKIObject validate(Key key, String query[]) throws PKIException;

    /**
     * <code>validate</code> providers that validate based on an X.509 certificate and desired
     * query.
     *
     * @param cert the X.509 certificate used for identifying the PKI object
     * @param query the desired query
     * @return PKI objects that matches the query
     * @exception PKIException PKI server engine has failed to validate the object
     */
    PKIObject validate(X509Certificate cert, String query[]) throws PKIException;
}
