package com.gallerel.security.is2AzAdapter.multifile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ACL data served by the multi-file adapter from a list of ACL files.
 */
public class MultiFileAzAdapterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File write(String name, String text) throws Exception {
        File f = tmp.newFile(name);
        try (Writer w = new FileWriter(f)) {
            w.write(text);
        }
        return f;
    }

    /** An application, interface and operation give that operation's action-role entry. */
    @Test
    public void operationDataOfNamedInterface() throws Exception {
        File acl = write("bank.xml", "<?xml version=\"1.0\"?>\n<secure-system>\n<action-role-mapping>"
                + "<server-name>BankApp</server-name>\n<interface><name>IDL:Bank:1.0</name>\n"
                + "<action-role><action-name>deposit</action-name><role-name>teller</role-name></action-role>\n"
                + "</interface>\n</action-role-mapping>\n</secure-system>\n");
        // The list maps the name bank to the ACL file's path, one name=path per line.
        File list = write("list.txt", "bank=" + acl.getPath() + "\n");
        MultiFileAzAdapter adapter = new MultiFileAzAdapter();
        Properties props = new Properties();
        props.setProperty("filelist", list.getPath());
        adapter.initialize(props);

        StringBuffer data = new StringBuffer();
        // True when the operation is found. data then receives the contents of its action-role,
        // without the action-role tags or the whitespace around them.
        assertTrue(adapter.get_acl_policy_data("orbix", "BankApp", "IDL:Bank:1.0", "deposit", data, null));
        assertEquals("<action-name>deposit</action-name><role-name>teller</role-name>", data.toString());
    }
}
