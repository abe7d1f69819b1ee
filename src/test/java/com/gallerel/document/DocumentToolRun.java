package com.gallerel.document;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts a document tool's main in its own JVM the way the README does: xerces-1.4.4.jar first
 * on the classpath (the Xerces 1 validator needs its own DOMParser), then the build's classpath,
 * with JAXP pointed at the JDK's parsers. The transformer tools (built against Xalan 2.1) start
 * with target/xalan21/xalan-2.1.0.jar before it (runXalan2).
 */
public final class DocumentToolRun {

    public final int exitCode;
    public final String out;

    private DocumentToolRun(int exitCode, String out) {
        this.exitCode = exitCode;
        this.out = out;
    }

    public static DocumentToolRun run(File dir, String mainClass, String... args) throws Exception {
        return run(dir, null, mainClass, args);
    }

    public static DocumentToolRun runXalan2(File dir, String mainClass, String... args) throws Exception {
        File xalan2 = new File(System.getProperty("basedir", "."), "target/xalan21/xalan-2.1.0.jar");
        if (!xalan2.isFile()) throw new IllegalStateException(xalan2 + " is missing (mvn generate-sources)");
        return run(dir, xalan2.getAbsolutePath(), mainClass, args);
    }

    private static DocumentToolRun run(File dir, String firstJar, String mainClass, String... args) throws Exception {
        // under Surefire the JVM's own class path is a manifest-only jar; the real one is here
        String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        String xerces1 = null;
        for (String e : cp.split(File.pathSeparator)) {
            if (e.endsWith("xerces-1.4.4.jar")) xerces1 = e;
        }
        if (xerces1 == null) throw new IllegalStateException("xerces-1.4.4.jar is not on the classpath");
        List<String> cmd = new ArrayList<String>();
        cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        cmd.add("-Xmx256m");
        cmd.add("-Djavax.xml.parsers.SAXParserFactory=com.sun.org.apache.xerces.internal.jaxp.SAXParserFactoryImpl");
        cmd.add("-Djavax.xml.parsers.DocumentBuilderFactory=com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl");
        cmd.add("-cp");
        cmd.add((firstJar == null ? "" : firstJar + File.pathSeparator) + xerces1 + File.pathSeparator + cp);
        cmd.add(mainClass);
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = p.getInputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return new DocumentToolRun(p.waitFor(), buf.toString("UTF-8"));
    }
}
