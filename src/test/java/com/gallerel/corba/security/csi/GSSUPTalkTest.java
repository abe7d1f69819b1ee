package com.gallerel.corba.security.csi;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The CSI plug-in in two processes on 127.0.0.1: the client's GSSUP user name and password
 * travel in the CSI service context, the server's authentication service checks them and the
 * servant sees the caller's name; a wrong password is refused with NO_PERMISSION.
 */
public class GSSUPTalkTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    static final String SCOPES =
        "\ncsi_server\n{\n"
        + "    orb_plugins = [\"local_log_stream\", \"iiop_profile\", \"giop\", \"iiop\", \"portable_interceptor\", \"csi\"];\n"
        + "    binding:server_binding_list = [\"CSI\", \"\"];\n"
        + "    policies:iiop:server_address_mode_policy:port_range = \"21520:21529\";\n"
        + "    policies:csi:auth_over_transport:target_supports = [\"EstablishTrustInClient\"];\n"
        + "    policies:csi:auth_over_transport:target_requires = [\"EstablishTrustInClient\"];\n"
        + "    policies:csi:auth_over_transport:server_domain_name = \"DEMO\";\n"
        + "    policies:csi:auth_over_transport:authentication_service = \"" + GSSUPTalk.Passwords.class.getName() + "\";\n"
        + "};\n"
        + "csi_client\n{\n"
        + "    orb_plugins = [\"local_log_stream\", \"iiop_profile\", \"giop\", \"iiop\", \"portable_interceptor\", \"csi\"];\n"
        + "    binding:client_binding_list = [\"POA_Coloc\", \"CSI+GIOP+IIOP\", \"GIOP+IIOP\"];\n"
        + "    policies:csi:auth_over_transport:client_supports = [\"EstablishTrustInClient\"];\n"
        + "    principal_sponsor:csi:use_principal_sponsor = \"true\";\n"
        + "    principal_sponsor:csi:auth_method_id = \"GSSUPMech\";\n"
        + "    principal_sponsor:csi:auth_method_data = [\"username=alice\", \"password=wonderland\", \"domain=DEMO\"];\n"
        + "    wrong\n    {\n"
        + "        principal_sponsor:csi:auth_method_data = [\"username=alice\", \"password=guess\", \"domain=DEMO\"];\n"
        + "    };\n"
        + "};\n";

    @Test
    public void gssupCallerNameReachesTheServer() throws Exception
    {
        String domain;
        try (InputStream in = getClass().getResourceAsStream("/default-domain.cfg")) {
            domain = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Files.writeString(new File(dir.getRoot(), "csi.cfg").toPath(), domain + SCOPES);
        File ior = new File(dir.getRoot(), "whoami.ior");
        Process server = java("server.log", "server", "csi_server");
        try {
            for (int i = 0; i < 300 && !ior.exists(); i++) {
                Thread.sleep(100);
            }
            assertTrue("no IOR", ior.exists());
            String good = client("csi_client");
            assertTrue(good, good.contains("server says: alice"));
            String wrong = client("csi_client.wrong");
            assertTrue(wrong, wrong.contains("refused: org.omg.CORBA.NO_PERMISSION"));
        } finally {
            server.destroy();
            server.waitFor(10, TimeUnit.SECONDS);
        }
    }

    private String client(String orb_name) throws Exception
    {
        Process p = java(orb_name + ".log", "client", orb_name);
        assertTrue("client did not end", p.waitFor(60, TimeUnit.SECONDS));
        return Files.readString(new File(dir.getRoot(), orb_name + ".log").toPath());
    }

    private Process java(String log, String role, String orb_name) throws Exception
    {
        return new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"),
            GSSUPTalk.class.getName(), role, "whoami.ior",
            "-ORBconfig_domains_dir", dir.getRoot().getPath(), "-ORBdomain_name", "csi",
            "-ORBname", orb_name)
            .directory(dir.getRoot())
            .redirectErrorStream(true)
            .redirectOutput(new File(dir.getRoot(), log))
            .start();
    }
}
