package com.gallerel.security;

import com.gallerel.util.DBConnectionPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;

/**
 * The key store in the server's database: one XDI_CERT_INFO row per certificate id, with its
 * description and the DER certificate (CERT_DER), PKCS12 credential (CRED_PKCS12) and PEM_CRED
 * credential (CRED_PEM) it was stored in. Certificates are read as XMLKeyStore reads them.
 */
public class DBKeyStore extends XMLKeyStore
{
    private static DBKeyStore _instance = null;

    /** The rows live in the server's connection pool (DBConnectionPool), which is set up with the server; no further settings. */
    public static synchronized void initialize(Properties props)
    {
    }

    public static synchronized KeyStore getInstance()
    {
        if (_instance == null)
            _instance = new DBKeyStore();
        return _instance;
    }

    private static String column(String ext)
    {
        // Any extension other than ".cer" and ".p12", null included, selects CRED_PEM.
        return ".cer".equals(ext) ? "CERT_DER" : ".p12".equals(ext) ? "CRED_PKCS12" : "CRED_PEM";
    }

    protected void save(CertID id, String ext, byte[] data) throws KeyStoreException
    {
        DBConnectionPool pool = DBConnectionPool.getInstance();
        Connection conn = null;
        PreparedStatement ps = null;
        try {
            conn = pool.getConnection();
            // Only one of three fixed column names is concatenated into the SQL; ids and data
            // always go in as bound parameters.
            ps = conn.prepareStatement("update XDI_CERT_INFO set " + column(ext) + "=?, CERT_DESC=? where CERT_ID=?");
            ps.setBytes(1, data);
            ps.setString(2, id.getDesc());
            ps.setString(3, id.getID());
            // No row updated means the id is new; the inserted row holds only this column, and the
            // others stay null until saved.
            if (ps.executeUpdate() == 0) {
                // Closed here because the finally block frees only the statement ps holds last.
                ps.close();
                ps = conn.prepareStatement("insert into XDI_CERT_INFO (CERT_ID, CERT_DESC, " + column(ext) + ") values (?, ?, ?)");
                ps.setString(1, id.getID());
                ps.setString(2, id.getDesc());
                ps.setBytes(3, data);
                ps.executeUpdate();
            }
        } catch (Exception e) {
            throw new KeyStoreException(e.getMessage());
        } finally {
            pool.safeFree(null, ps, conn);
        }
    }

    protected byte[] load(CertID id, String ext) throws KeyStoreException
    {
        DBConnectionPool pool = DBConnectionPool.getInstance();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = pool.getConnection();
            ps = conn.prepareStatement("select " + column(ext) + " from XDI_CERT_INFO where CERT_ID=?");
            ps.setString(1, id.getID());
            rs = ps.executeQuery();
            // A missing row and a null column both end in the KeyStoreException below.
            byte[] data = rs.next() ? rs.getBytes(1) : null;
            if (data == null)
                throw new KeyStoreException("no " + column(ext) + " stored for certificate " + id.getID());
            return data;
        } catch (KeyStoreException e) {
            throw e;
        } catch (Exception e) {
            throw new KeyStoreException(e.getMessage());
        } finally {
            pool.safeFree(rs, ps, conn);
        }
    }
}
