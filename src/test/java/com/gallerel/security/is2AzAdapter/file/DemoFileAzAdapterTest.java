package com.gallerel.security.is2AzAdapter.file;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gallerel.security.common.Action;
import com.gallerel.security.common.ActionImpl;
import com.gallerel.security.common.AuthenticatedPrincipal;
import com.gallerel.security.common.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Action-role mapping files read by the demo file adapter.
 */
public class DemoFileAzAdapterTest {

    private static final String MAPPING =
        "<action-role-mapping><server-name>app</server-name><interface><name>IDL:Bank:1.0</name>"
        + "<action-role><action-name>transfer</action-name><role-name>clerk</role-name>"
        + "<parameter-control><parameter name=\"from\" value=\"A\"/><parameter name=\"to\" value=\"B\"/>"
        + "<role-name>teller</role-name></parameter-control></action-role></interface></action-role-mapping>";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File write(File f, String xml) throws Exception {
        try (Writer w = new OutputStreamWriter(new FileOutputStream(f), "UTF-8")) {
            w.write(xml);
        }
        return f;
    }

    private DemoFileAzAdapter adapter(File f) throws Exception {
        DemoFileAzAdapter adapter = new DemoFileAzAdapter();
        Properties props = new Properties();
        props.setProperty("filename", f.getPath());
        adapter.initialize(props);
        return adapter;
    }

    private AuthenticatedPrincipal user(String role) {
        AuthenticatedPrincipal p = new AuthenticatedPrincipal("u");
        p.addRealm(new Realm(AuthenticatedPrincipal.getGlobalRealmName(), null));
        p.addRole(role);
        return p;
    }

    private Action transfer(String from, String to) {
        Action action = new ActionImpl("transfer");
        action.setInterfaceName("IDL:Bank:1.0");
        HashMap params = new HashMap();
        params.put("from", from);
        params.put("to", to);
        action.setActionParams(params);
        return action;
    }

    /** A parameter-controlled role applies only when every parameter matches. */
    @Test
    public void parameterRuleNeedsAllParameters() throws Exception {
        DemoFileAzAdapter adapter = adapter(write(tmp.newFile("map.xml"),
                "<secure-system>" + MAPPING + "</secure-system>"));

        assertTrue(adapter.isAllowedToDoAs(user("teller"), null, transfer("A", "B"), "app"));
        assertFalse(adapter.isAllowedToDoAs(user("teller"), null, transfer("A", "C"), "app"));
    }

    /** The allow-unlisted flag removed from the file no longer applies after refresh. */
    @Test
    public void refreshDropsRemovedAllowFlag() throws Exception {
        File f = tmp.newFile("map.xml");
        DemoFileAzAdapter adapter = adapter(write(f,
                "<secure-system><allow-unlisted-interfaces>yes</allow-unlisted-interfaces>" + MAPPING + "</secure-system>"));
        Action other = new ActionImpl("close");
        other.setInterfaceName("IDL:Account:1.0");
        assertTrue(adapter.isAllowedToDoAs(user("clerk"), null, other, "app"));

        write(f, "<secure-system>" + MAPPING + "</secure-system>");
        adapter.refresh();
        assertFalse(adapter.isAllowedToDoAs(user("clerk"), null, other, "app"));
    }

    /** The allow-unlisted flag leaves a listed interface to its action-role mapping. */
    @Test
    public void allowFlagStillChecksListedInterface() throws Exception {
        DemoFileAzAdapter adapter = adapter(write(tmp.newFile("map.xml"),
                "<secure-system><allow-unlisted-interfaces>yes</allow-unlisted-interfaces>" + MAPPING + "</secure-system>"));

        assertFalse(adapter.isAllowedToDoAs(user("guest"), null, transfer("A", "B"), "app"));
    }
}
