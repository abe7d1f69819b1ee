package com.gallerel.xdiserver.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallerel.security.CertID;
import com.gallerel.services.persistence.XdiTestDatabase;
import com.gallerel.services.persistence.tools.RunScript;
import com.gallerel.util.AppProperties;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;

/** A CA certificate goes into the database key store and comes back by usage, with its subject. */
public class DBCertificateManagerTest
{
    @After
    public void restore()
    {
        XdiTestDatabase.restore();
    }

    @Test
    public void storesAndReturnsByUsage() throws Exception
    {
        System.setProperty("IONA_DIR", XdiTestDatabase.root().getPath());
        RunScript.main(new String[] { XdiTestDatabase.script() });
        // one certificate manager per server: start from none
        XDICertificateManager._props = null;
        DBCertificateManager._instance = null;
        DBCertificateManager.initialize(new AppProperties());
        DBCertificateManager mgr = DBCertificateManager.getInstance();

        String cer = Paths.get(getClass().getResource("/https/server.cer").toURI()).toString();
        // Usage 11 files the certificate and selects it again below; DER is the encoding of the
        // file.
        CertID id = mgr.addCertificate(cer, 11, "DER");
        CertID[] ids = mgr.getCertificateIDs(11);
        assertEquals(1, ids.length);
        // The id returned by addCertificate is the one listed under its usage.
        assertEquals(id, ids[0]);
        // The description carries the subject; it is also the failure message if the check fails.
        assertTrue(ids[0].getDesc(), ids[0].getDesc().contains("CN=127.0.0.1"));
        // The stored certificate encodes to exactly the bytes of the DER file.
        assertArrayEquals(Files.readAllBytes(Paths.get(cer)), mgr.getCertificate(11)[0].getEncoded());
    }
}
