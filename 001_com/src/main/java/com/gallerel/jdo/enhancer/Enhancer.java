/*
 * Turns the bytes of a class into the bytes of its enhanced form. The class is parsed with BCEL; a
 * class that already implements com.gallerel.jdo.pc.PersistenceCapableInternal comes back
 * unchanged. Otherwise that interface is added and each enhancer in the array runs in turn on one
 * shared ClassGen, so each sees the fields and methods added before it. An optional
 * serialVersionUID is then added, and ASM rebuilds the stack map frames before the result is
 * returned as a stream.
 */
package com.gallerel.jdo.enhancer;

import com.gallerel.jdo.enhancer.metadata.Metadata;
import com.gallerel.jdo.enhancer.metadata.MetadataSingleton;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.bcel.Constants;
import org.apache.bcel.classfile.ClassParser;
import org.apache.bcel.classfile.JavaClass;
import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.FieldGen;
import org.apache.bcel.generic.Type;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.xml.sax.SAXException;

public class Enhancer {

    /**
     * Null when built with the no-argument constructor, in which case no serialVersionUID field is
     * added.
     */
    final Long serialVersionUID;

    /**
     * Applied in array order by applyEnhancers; each Enhancer gets its own instances.
     */
    final ByteCodeEnhancer[] enhancers = {
                                             new ReplacePutOrGetFieldWithJdoDelegate(),
                                             new AddPersistenceCapableGeneratedFields(),
                                             new ClassDollar(),
                                             new StaticConstructor(),
                                             new PersistenceCapableFieldAccessor(),
                                             new PersistenceCapableFieldMutator(),
                                             new JdoReplaceStateManager(),
                                             new DelegateToStateManager(),
                                             new JdoReplaceFlags(),
                                             new JdoNewInstance(),
                                             new JdoProvideField(),
                                             new JdoReplaceField(),
                                             new JdoCopy(),
                                             new JdoIonaGetObjectKey(),
                                             new JdoIonaSetObjectKey(),
                                             new JdoIonaGetInstance(),
                                             new JdoIonaSetInstance(),
                                             new JdoGetManagedFieldCount(),
                                             new WriteObject(),
                                             new JdoNewObjectIdInstance(),
                                             new JdoPreSerialize()
                                         };

    public Enhancer() {
        serialVersionUID = null;
    }

    public Enhancer(long serialVersionUID) {
        this.serialVersionUID = new Long(serialVersionUID);
    }

    public InputStream enhance(InputStream clazz, Metadata meta) throws ParserConfigurationException, TransformerException, SAXException, IOException {

        ClassParser cp = new ClassParser(clazz, "foo");
        // Parse, enhance, serialize, then rebuild frames; the returned stream reads from the
        // in-memory result.
        return new ByteArrayInputStream(computeFrames(modifyClass(cp.parse(), meta).getBytes()));
    }

    /**
     * The generated methods carry no stack map frames, which class files of version 50 and later
     * must have: ASM recomputes the frames of every method, so the class keeps its version. A type
     * that can't be loaded here (the class being enhanced, say) merges as Object.
     */
    static byte[] computeFrames(byte[] classFile) {
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES) {
            protected String getCommonSuperClass(String type1, String type2) {
                try {
                    return super.getCommonSuperClass(type1, type2);
                } catch (RuntimeException ex) {
                    return "java/lang/Object";
                }
            }
        };
        // SKIP_FRAMES discards whatever frames the input carries, so every frame written comes
        // from COMPUTE_FRAMES.
        new ClassReader(classFile).accept(writer, ClassReader.SKIP_FRAMES);
        return writer.toByteArray();
    }

    /**
     * The metadata stream is parsed first, so its exceptions propagate before any class bytes are
     * read.
     */
    public InputStream enhance(InputStream clazz, InputStream meta) throws ParserConfigurationException, TransformerException, SAXException, IOException {

        return enhance(clazz, MetadataSingleton.getMetadata(meta));
    }

    void applyEnhancers(ClassGen cg, Metadata jdoMetadata) {
        for (int i = 0; i < enhancers.length; ++i)
            enhancers[i].enhance(cg, jdoMetadata);
    }

    protected JavaClass modifyClass(JavaClass javaClass, Metadata jdoMetadata) {
        String[] interfaces = javaClass.getInterfaceNames();

        // An already marked class returns as is, so enhancing a class twice neither duplicates
        // generated members nor adds serialVersionUID.
        for (int i = 0;
                i < interfaces.length;
                ++i)
            if (interfaces[i].equals("com.gallerel.jdo.pc.PersistenceCapableInternal")) {
                return javaClass;
            }

        ClassGen cg = new ClassGen(javaClass);
        // The interface is added before any enhancer runs, so all of them work on a class that
        // already declares it.
        cg.addInterface("com.gallerel.jdo.pc.PersistenceCapableInternal");
        applyEnhancers(cg, jdoMetadata);
        // A given serialVersionUID is declared on the class, unless the class declares its own.
        if (serialVersionUID != null && cg.containsField("serialVersionUID") == null) {
            // Declared private static final long with a constant initial value, the form Java
            // serialization reads.
            FieldGen fg = new FieldGen(Constants.ACC_PRIVATE | Constants.ACC_STATIC | Constants.ACC_FINAL, Type.LONG,
                                       "serialVersionUID", cg.getConstantPool());
            fg.setInitValue(serialVersionUID.longValue());
            cg.addField(fg.getField());
        }
        return cg.getJavaClass();
    }
}
