package com.gallerel.services.persistence;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The integration server's shipped properties in a temporary directory, pointed at an in-memory
 * HSQLDB, and the shipped schema script.
 */
public class XdiTestDatabase
{
    public static final String JDBC_URL = "jdbc:hsqldb:mem:xditest;user=SA";
    static final String RESOURCES = "001_com/src/main/resources/xdiserver/";

    public static String script()
    {
        return new File(RESOURCES + "sql/xdi-hsqldb.sql").getPath();
    }

    /** A directory holding properties/workflow.properties, bootstrap.properties and xdierrors.en. */
    public static File root() throws IOException
    {
        File root = File.createTempFile("xdiserver", "");
        root.delete();
        File dir = new File(root, "properties");
        dir.mkdirs();
        Properties wf = load("workflow.properties");
        wf.setProperty("cdai.hsqldb.driverType", "jdbc:hsqldb:mem");
        wf.setProperty("cdai.hsqldb.dbname", "xditest");
        // RunScript keeps its connection to the end of the program; each test runs it once
        wf.setProperty("cdai.hsqldb.connectionMax", "40");
        store(wf, new File(dir, "workflow.properties"));
        Properties boot = load("bootstrap.properties");
        boot.setProperty("xdi.root.dir", root.getPath());
        store(boot, new File(dir, "bootstrap.properties"));
        store(load("xdierrors.en"), new File(dir, "xdierrors.en"));
        return root;
    }

    /** Drops the system properties the tools set, so later tests in this JVM do not see them. */
    public static void restore()
    {
        System.clearProperty("IONA_DIR");
        System.clearProperty("com.gallerel.common.util.ResourceResolverFactory");
    }

    static Properties load(String name) throws IOException
    {
        Properties p = new Properties();
        FileInputStream in = new FileInputStream(RESOURCES + "properties/" + name);
        p.load(in);
        in.close();
        return p;
    }

    static void store(Properties p, File f) throws IOException
    {
        FileOutputStream out = new FileOutputStream(f);
        p.store(out, null);
        out.close();
    }
}
