package com.gallerel.system;

import static org.junit.Assert.assertTrue;

import com.gallerel.services.persistence.XdiTestDatabase;
import com.gallerel.services.persistence.tools.RunScript;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

public class XslConversionTest
{
    @After
    public void restore()
    {
        XdiTestDatabase.restore();
    }

    @Test
    public void queryReadsTheStoredStylesheets() throws Exception
    {
        // The test database root is placed in a system property before the script runs, so the
        // script and the query below work on the same files.
        System.setProperty("IONA_DIR", XdiTestDatabase.root().getPath());
        RunScript.main(new String[] { XdiTestDatabase.script() });

        // System.out is swapped for a buffer to capture what main prints.
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            XslConversion.main(new String[] { "org.hsqldb.jdbc.JDBCDriver", XdiTestDatabase.JDBC_URL, "q" });
        } finally {
            System.setOut(out);
        }
        String printed = buf.toString();
        assertTrue(printed, printed.contains("po2order:"));
        assertTrue(printed, printed.contains("<xsl:template match=\"/\"><order/></xsl:template>"));
    }
}
