package com.gallerel.jdo.enhancer;

import static org.junit.Assert.assertEquals;

import com.gallerel.jdo.ExampleJar;

import java.io.InputStream;
import java.util.jar.JarFile;

import org.apache.bcel.classfile.ClassParser;
import org.apache.bcel.classfile.Field;
import org.apache.bcel.classfile.JavaClass;
import org.junit.Test;

public class EnhancerTest {
    @Test
    public void enhancedClassDeclaresTheGivenSerialVersionUID() throws Exception {
        JarFile jar = new JarFile(ExampleJar.build(false));
        InputStream enhanced = new Enhancer(42L).enhance(jar.getInputStream(jar.getEntry("example/Employee.class")),
                                                         jar.getInputStream(jar.getEntry("example/Employee.jdo")));
        JavaClass cls = new ClassParser(enhanced, "Employee.class").parse();
        jar.close();
        String value = null;
        Field[] fields = cls.getFields();
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getName().equals("serialVersionUID")) {
                value = fields[i].getConstantValue().toString();
            }
        }
        assertEquals("42", value);
    }
}
