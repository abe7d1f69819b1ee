package com.gallerel.util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileClassLoaderTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test(expected = ClassNotFoundException.class)
    public void classWithoutFileIsNotFound() throws Exception
    {
        new FileClassLoader(dir.getRoot().getPath()).loadClass("example.Missing");
    }
}
