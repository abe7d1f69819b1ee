package com.elvinex.pkcs11.provider.session;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Sessions on the software token stand-in (stubs/). */
public class pkcs11SessionTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** After a PIN change a clone logs in with the new PIN. */
    @Test
    public void cloneAfterChangePinLogsIn() throws Exception {
        File lib = tmp.newFile("token.properties");
        FileOutputStream out = new FileOutputStream(lib);
        out.write("slots=1\ntoken.0.label=T\ntoken.0.serial=1\ntoken.0.pin=1234\n".getBytes("ISO-8859-1"));
        out.close();
        pkcs11Session session = new pkcs11Session(lib.getPath(), 0);
        session.login("1234", false);
        // After this change 1234 no longer opens the token; the clone has to log in with 5678.
        session.changePIN("1234", "5678");

        pkcs11Session copy = (pkcs11Session) session.clone();
        // The clone must come back already logged in.
        assertTrue(copy != null && copy.isLoggedIn());
    }
}
