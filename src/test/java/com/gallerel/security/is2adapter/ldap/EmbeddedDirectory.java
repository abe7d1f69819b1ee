package com.gallerel.security.is2adapter.ldap;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.io.File;
import java.net.InetAddress;

/**
 * The embedded directory the LDAP adapter is tried against: an in-memory server under
 * dc=example,dc=com on 127.0.0.1, loaded from an LDIF file.
 * {@code EmbeddedDirectory <ldif> <port> <seconds>} serves for that many seconds, then stops.
 */
public final class EmbeddedDirectory {

    private EmbeddedDirectory() {
    }

    /**
     * The caller owns the returned server and has to shut it down.
     */
    public static InMemoryDirectoryServer start(File ldif, int port) throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap",
                InetAddress.getByName("127.0.0.1"), port, null));
        // With no schema, the LDIF entries are not checked against one.
        config.setSchema(null);
        InMemoryDirectoryServer ds = new InMemoryDirectoryServer(config);
        // true clears any existing entries before the LDIF is loaded.
        ds.importFromLDIF(true, ldif);
        ds.startListening();
        return ds;
    }

    public static void main(String[] args) throws Exception {
        InMemoryDirectoryServer ds = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("directory listening on 127.0.0.1:" + args[1]);
        // Seconds to milliseconds: 30 becomes 30000.
        Thread.sleep(Long.parseLong(args[2]) * 1000L);
        ds.shutDown(true);
    }
}
