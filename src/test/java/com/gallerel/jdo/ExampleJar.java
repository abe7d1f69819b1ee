package com.gallerel.jdo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

/**
 * Builds the jar of the example persistent class (src/test/resources/jdoexample): compiles
 * Employee.java and packs it with its metadata Employee.jdo, optionally enhanced by enjar.Main.
 */
public class ExampleJar {
    /**
     * Each call uses a fresh temporary directory. When enhanced is true, enjar.Main rewrites the
     * returned jar at the same path.
     */
    public static File build(boolean enhanced) throws Exception {
        File dir = Files.createTempDirectory("jdoexample").toFile();
        File src = new File(dir, "Employee.java");
        copy("jdoexample/example/Employee.java", src);
        File classes = new File(dir, "classes");
        classes.mkdirs();
        // A compiler exit code other than 0 means compilation failed. getSystemJavaCompiler gives
        // null on a runtime without a compiler.
        if (ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.getPath(), src.getPath()) != 0) {
            throw new IllegalStateException("example does not compile");
        }
        File jar = new File(dir, "example.jar");
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
        // Entry names must follow the package path, so the loader finds example.Employee and the
        // metadata lies beside its class.
        out.putNextEntry(new JarEntry("example/Employee.class"));
        out.write(Files.readAllBytes(new File(classes, "example/Employee.class").toPath()));
        out.putNextEntry(new JarEntry("example/Employee.jdo"));
        out.write(read("jdoexample/example/Employee.jdo"));
        out.close();
        if (enhanced) {
            com.gallerel.jdo.tool.enjar.Main.main(new String[] {jar.getPath()});
        }
        return jar;
    }

    /**
     * Each call makes a new loader, so a class loaded before enhancement is never reused
     * afterwards. The parent is the test loader, so javax.jdo classes resolve from the test
     * classpath.
     */
    public static Class load(File jar) throws Exception {
        return new URLClassLoader(new URL[] {jar.toURI().toURL()}, ExampleJar.class.getClassLoader())
            .loadClass("example.Employee");
    }

    static byte[] read(String resource) throws Exception {
        // A missing resource gives null here, and the next line then throws NullPointerException.
        InputStream in = ExampleJar.class.getClassLoader().getResourceAsStream(resource);
        try {
            return in.readAllBytes();
        } finally {
            in.close();
        }
    }

    static void copy(String resource, File to) throws Exception {
        Files.write(to.toPath(), read(resource));
    }
}
