package com.gallerel.jdo.tool.enjar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gallerel.jdo.ExampleJar;
import com.gallerel.jdo.pc.PersistenceCapableInternal;

import java.io.File;

import javax.jdo.spi.JDOImplHelper;

import org.junit.Test;

public class MainTest {
    @Test
    public void enhancesTheExampleClassInItsJar() throws Exception {
        File jar = ExampleJar.build(false);
        // The jar is built without enhancement, so the class must not implement
        // PersistenceCapableInternal yet.
        assertFalse(PersistenceCapableInternal.class.isAssignableFrom(ExampleJar.load(jar)));

        Main.main(new String[] {jar.getPath()});

        // A new loader reads the rewritten jar.
        Class employee = ExampleJar.load(jar);
        assertTrue(PersistenceCapableInternal.class.isAssignableFrom(employee));
        Object e = employee.getConstructor(String.class, int.class).newInstance("Ann", 100);
        // Creating the instance initializes the enhanced class, whose registration makes its field
        // names known to JDOImplHelper.
        assertArrayEquals(new String[] {"name", "salary"}, JDOImplHelper.getInstance().getFieldNames(employee));
        assertTrue(e.toString(), employee.getMethod("getSalary").invoke(e).equals(100));
    }
}
