package com.gallerel.corba.art.configuration.art_config_file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_ConfigPDK.RootConfigScope;
import com.gallerel.corba.art.configuration.config.ConfigurationImpl;
import com.gallerel.corba.art.configuration.config_pdk.DomainURLImpl;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.StringHolder;

/**
 * Domain files read through the file configuration plug-in and looked up through the ORB's
 * configuration: scopes searched from the ORB name outward, includes, lists, "+" and %{var}.
 */
public class ConfigurationFileTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * newFile fails if the name already exists, so each test uses its own file names.
     */
    private RootConfigScope read(String name, String text) throws Exception
    {
        File f = dir.newFile(name);
        Files.writeString(f.toPath(), text);
        return new ArtConfigFilePlugInImpl().get_repository(
            new DomainURLImpl("file://" + f.getAbsolutePath()), null, "test");
    }

    private static String string(ConfigurationImpl config, String name) throws Exception
    {
        StringHolder value = new StringHolder();
        // Returns null when the setting does not exist.
        return config.get_string(name, value) ? value.value : null;
    }

    @Test
    public void scopesIncludesListsAndSubstitution() throws Exception
    {
        File common = dir.newFile("common.cfg");
        Files.writeString(common.toPath(),
            "# shared settings\n"
            + "base_dir = \"/opt/app\";\n"
            + "plugins:demo:ClassName = \"demo.PlugIn\";\n");
        // common.cfg is included at the top of this file, so its settings are visible from every
        // ORB name.
        RootConfigScope root = read("domain.cfg",
            "include \"" + common.getAbsolutePath() + "\";\n"
            + "greeting = \"top\";\n"
            + "log_dir = %{base_dir} + \"/log\";\n"
            + "orb_plugins = [\"iiop_profile\", \"giop\"] + [\"iiop\"];\n"
            + "empty_entry = [\"\"];\n"
            + "quoted = \"say \\\"hi\\\"\";\n"
            + "server {\n"
            + "    greeting = \"server\";\n"
            + "    naming { greeting = \"naming\"; port = \"%{base_dir}\"; };\n"
            + "};\n");

        // These are three configurations over one file, differing only in ORB name.
        ConfigurationImpl naming = new ConfigurationImpl("server.naming");
        naming.add_repository(root);
        ConfigurationImpl server = new ConfigurationImpl("server");
        server.add_repository(root);
        ConfigurationImpl other = new ConfigurationImpl("client");
        other.add_repository(root);

        // the innermost scope of the ORB name wins, then each enclosing one, then the file's top
        assertEquals("naming", string(naming, "greeting"));
        assertEquals("server", string(server, "greeting"));
        assertEquals("top", string(other, "greeting"));
        // included settings and ':'-separated names
        assertEquals("demo.PlugIn", string(other, "plugins:demo:ClassName"));
        // "+" joins, %{var} is substituted when read, also from an enclosing scope
        assertEquals("/opt/app/log", string(other, "log_dir"));
        // base_dir comes from the included file's top scope, and it is still found from inside
        // server.naming.
        assertEquals("/opt/app", string(naming, "port"));
        assertEquals("say \"hi\"", string(other, "quoted"));
        assertFalse(other.get_string("no_such_setting", new StringHolder()));

        ConfigListHolder list = new ConfigListHolder();
        assertTrue(other.get_list("orb_plugins", list));
        assertArrayEquals(new String[] { "iiop_profile", "giop", "iiop" }, list.value);
        // The holder is reused, and the second lookup replaces its value.
        assertTrue(other.get_list("empty_entry", list));
        // [""] is a list of one empty string, not an empty list.
        assertArrayEquals(new String[] { "" }, list.value);
    }

    @Test
    public void syntaxErrorNamesTheLine() throws Exception
    {
        try {
            read("broken.cfg", "a = \"1\";\nb = \"2\"\nc = \"3\";\n");
            fail("a missing ';' must not parse");
        } catch (INITIALIZE e) {
            assertTrue(e.getMessage(), e.getMessage().contains("line 3"));
        }
    }

    @Test
    public void missingIncludeIsAnError() throws Exception
    {
        try {
            // The included file never exists in the temporary folder.
            read("incl.cfg", "include \"" + new File(dir.getRoot(), "none.cfg").getAbsolutePath() + "\";\n");
            fail("an include of a missing file must fail");
        } catch (INITIALIZE e) {
            // The message names the missing file.
            assertTrue(e.getMessage(), e.getMessage().contains("none.cfg"));
        }
    }
}
