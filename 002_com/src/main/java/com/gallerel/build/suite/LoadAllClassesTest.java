package com.gallerel.build.suite;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

/**
 * Loads every class below the test classes base directory (test.classes.base, else
 * test.classes.dir), so that a class that can't be loaded fails the suite before its tests run.
 */
public class LoadAllClassesTest extends TestCase {

    public LoadAllClassesTest(String name) {
        super(name);
    }

    public void testLoadAllClasses() {
        // test.classes.base wins over test.classes.dir. If neither is set, new File(null) throws
        // NullPointerException.
        String base = System.getProperty("test.classes.base", System.getProperty("test.classes.dir"));
        File root = new File(base);
        List failed = new ArrayList();
        load(root, root, failed);
        assertTrue("classes that can't be loaded: " + failed, failed.isEmpty());
    }

    private void load(File root, File directory, List failed) {
        File[] files = directory.listFiles();
        // Sorted so the failures are listed in the same order on every run.
        Arrays.sort(files);
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                load(root, files[i], failed);
            } else if (files[i].getName().endsWith(".class")) {
                String name = TestHelper.getClazzName(root, files[i]).replace('/', '.').replace('\\', '.');
                try {
                    // Passing false loads each class without running its static initializers.
                    Class.forName(name, false, getClass().getClassLoader());
                } catch (Throwable t) {
                    failed.add(name + " (" + t + ")");
                }
            }
        }
    }
}
