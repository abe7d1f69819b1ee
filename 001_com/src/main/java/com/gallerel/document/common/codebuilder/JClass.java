/*
 * Holds the description of one generated class or interface and renders it through a CodeWriter:
 * header lines, package, imports, javadoc, declaration line, then an indented body. The body is
 * built from JVariable fields, a JCode static initializer and JMethod constructors and methods.
 * compile writes that source to a .java file in the directory returned by Util.getTempClassDir,
 * runs the configured compiler as a child process and captures its output. It also records the
 * expected .class path. getCompiledClass and removeCompiledClass only find a file after compile
 * has run.
 */
package com.gallerel.document.common.codebuilder;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.TreeSet;

public class JClass
{

    public static final int TYPE_CLASS = 0;
    public static final int TYPE_INTERFACE = 1;
    /**
     * Rendered as a class named name plus "Impl" that implements an interface named name.
     */
    public static final int TYPE_INTERFACEIMPL = 2;
    public static final String CLASS_EXT = ".class";

    private String[] m_header;
    private String m_pkgname;
    private int m_modifiers;
    private String m_clsname;
    private String[] m_javadoc;
    private String m_supercls;
    private int m_type;
    /**
     * Imports are kept sorted and deduplicated. m_localImports is printed as a second block after
     * this one.
     */
    private TreeSet m_imports;
    private TreeSet m_localImports;
    private TreeSet m_interfaces;
    /**
     * Keyed by field name, so fields print in name order and adding a field with an existing name
     * replaces the earlier one.
     */
    private TreeMap m_fields;
    private JCode m_initializer;
    /**
     * Constructors and methods print in the order they were added.
     */
    private ArrayList m_constructors;
    private ArrayList m_methods;

    /**
     * First element of the compiler command line; it defaults to "javac".
     */
    private String m_javac;
    private ArrayList m_javacArgs;
    /**
     * Set by compile to the path of the expected .class file. It is null before compile runs.
     */
    private File m_compiledClass;
    /**
     * When true, which is the default, compile deletes the .java file after the compiler finishes.
     */
    private boolean m_removeSource;


    public JClass(int type, String pkgname, int modifiers,
                            String name, String[] javadoc)
    {
        m_type = type;
        m_pkgname = pkgname;
        m_modifiers = modifiers;
        m_clsname = name;
        m_javadoc = javadoc;
        m_supercls = null;
        m_initializer = new JCode();
        m_imports = new TreeSet();
        m_localImports = new TreeSet();
        m_interfaces = new TreeSet();
        m_fields = new TreeMap();
        m_constructors = new ArrayList();
        m_methods = new ArrayList();
        m_javac = "javac";
        m_javacArgs = new ArrayList();
        m_removeSource = true;
    }

    public void setHeader(String[] header) { m_header = header; }

    public void addImport(String importStr) {
        m_imports.add(importStr);
    }

    public void addImports(String[] importArray) {
        for (int i=0; i<importArray.length; i++) {
            m_imports.add(importArray[i]);
        }
    }


    public void addLocalImport(String importStr) {
        m_localImports.add(importStr);
    }

    public void addLocalImports(String[] importArray) {
        for (int i=0; i<importArray.length; i++) {
            m_localImports.add(importArray[i]);
        }
    }

    public void addInterface(String name) {
        m_interfaces.add(name);
    }

    public void addInterfaces(String[] names) {
        for (int i=0; i<names.length; i++) {
            m_interfaces.add(names[i]);
        }
    }


    public void setSuperClass(String name) { m_supercls = name; }
    public void addField(JVariable field) {
        m_fields.put(field.getName(), field);
    }

    public void addFields(JVariable[] fields) {
        for (int i=0; i<fields.length; i++) {
            m_fields.put(fields[i].getName(), fields[i]);
        }
    }
    public void addConstructor(JMethod constructor) {
        m_constructors.add(constructor);
    }
    public void addMethod(JMethod method) { m_methods.add(method); }

    public void setJavaC(String javac) { m_javac = javac; }
    public void addJavaCArg(String arg) { m_javacArgs.add(arg); }
    /**
     * Adds two separate command-line elements; for example, "-d" and "out" become two arguments.
     */
    public void addJavaCArg(String arg, String value) {
        m_javacArgs.add(arg);
        m_javacArgs.add(value);
    }

    public void addJavaCArgs(String[] args) {
        for (int i=0; i<args.length; i++) {
            m_javacArgs.add(args[i]);
        }
    }

    public void setRemoveSource(boolean remove) {
        m_removeSource = remove;
    }

    public String getClassName() { return m_clsname; }
    public String getPkgName() { return m_pkgname; }
    public int getClassType() { return m_type; }
    public int getModifiers() { return m_modifiers; }
    public String getSuperClass() { return m_supercls; }
    public Iterator getFields() {
        return m_fields.values().iterator();
    }
    public Iterator getConstructors() {
        return m_constructors.iterator();
    }
    public Iterator getMethods() { return m_methods.iterator(); }

    public JCode getClassInitializer() { return m_initializer; }

    public String getJavaC() { return m_javac; }


    /**
     * Returns true only when the compiler process exits with code 0. Either buffer may be null, in
     * which case that stream is read and discarded. An IOException is thrown when the process
     * cannot be started.
     */
    public boolean compile(StringBuffer output, StringBuffer error)
        throws IOException, InterruptedException
    {
        boolean ret = true;

        m_compiledClass = null;

        // create the source files to be compiled
        File file = createSourceFile();
        if (file == null) {
            return false;
        }

        StringBuffer strbuf = new StringBuffer(file.getPath());
        int len = strbuf.length();
        // Replaces the trailing "java" with "class", so ".../xdiclasses/Foo.java" becomes
        // ".../xdiclasses/Foo.class". This matches javac's default of writing the class next to
        // its source file.
        strbuf.replace(len-4, len, "class");
        System.out.println("strbuf = " + strbuf.toString());
        m_compiledClass = new File(strbuf.toString());

        Process child = null;

        ArrayList cmd = new ArrayList();

        // The compiler and its configured arguments go on the command line, followed by the
        // source file path.
        cmd.add(m_javac);
        // Order is compiler, then configured arguments, then the source path. Each entry is passed
        // as one argument without shell splitting.
        cmd.addAll(m_javacArgs);
        cmd.add(file.getPath());


        child = Runtime.getRuntime().exec((String[])cmd.toArray(
                                        new String[cmd.size()]));

        // Standard error is read on a separate thread while standard output is read here, so
        // neither pipe can fill and block the child.
        final InputStream errStream = child.getErrorStream();
        final StringBuffer errBuf = error;
        Thread errThread = new Thread() {
            public void run() {
                try { copyStream(errStream, errBuf); } catch (IOException e) { }
            }
        };
        errThread.start();
        copyStream(child.getInputStream(), output);
        // Joining the reader thread makes sure the error buffer is complete. waitFor must come
        // before exitValue, which throws while the process is still running.
        errThread.join();
        child.waitFor(); // Wait till its done
        int exitValue = child.exitValue();
        if (exitValue != 0) { ret = false; }


        if (m_removeSource) {
            file.delete();
        }

        return ret;
    }



    private void copyStream(InputStream in, StringBuffer buf)
        throws IOException
    {
        BufferedReader inReader =
            new BufferedReader(new InputStreamReader(in));
        String s;

        // Each line is appended with '\n', so the captured text uses '\n' line endings whatever
        // the child wrote. The stream is drained even when buf is null.
        while ( (s = inReader.readLine()) != null) {
            if (buf != null) { buf.append(s + '\n'); }
        }
    }

    private File createSourceFile() throws IOException {

        File file = null;
        String tempDir = Util.getTempClassDir();
        if (tempDir != null) {
            // The path contains only the class name, never the package. When no temp directory is
            // available, the file goes into the working directory.
            file = new File(tempDir + File.separator + m_clsname + ".java");
        }
        else {
            file = new File(m_clsname + ".java");
        }

        // remove the source file when the JVM exits
        file.deleteOnExit();

        if (file.exists()) {
            file.delete();
        }
        // The CodeWriter starts at indent level 0, so the top-level declarations are not indented.
        FileWriter fw = new FileWriter(file);
        CodeWriter cw = new CodeWriter(new BufferedWriter(fw));

        print(cw);
        cw.close();
        fw.close();

        return file;
    }

    public InputStream getCompiledClass() throws FileNotFoundException {

        // The caller owns and must close the returned stream. If the compiler produced no file,
        // FileInputStream throws FileNotFoundException.
        if (m_compiledClass != null) {
            return new BufferedInputStream(new FileInputStream(m_compiledClass));
        }
        else {
            return null;
        }
    }

    public void removeCompiledClass() {
        if (m_compiledClass != null && m_compiledClass.exists()) {
            m_compiledClass.delete();
        }
    }


    public void print(CodeWriter out)
    {
        printHeader(out);
        printClassDef(out);
        printCodeBody(out);
    }


    private void printHeader(CodeWriter out)
    {

        // Header lines are written verbatim before the package statement.
        if (m_header != null) {
            out.println(m_header);
        }
        if (m_pkgname != null) {
            out.println("package " + m_pkgname + ";");
            out.println();
        }

        printImports(out, m_imports);
        printImports(out, m_localImports);

        if (m_javadoc != null) {
            out.println("/**");
            for (int i=0; i<m_javadoc.length; i++) {
                out.println(" * " + m_javadoc[i]);
            }
            out.println(" */");
        }
    }


    private void printImports(CodeWriter out, TreeSet importlist)
    {
        // A blank line follows an import block only when that block has entries.
        if (!importlist.isEmpty()) {
            Iterator imports = importlist.iterator();
            while (imports.hasNext()) {
                out.println("import " + imports.next() + ";");
            }
            out.println();
        }
    }


    private void printClassDef(CodeWriter out)
    {
        // For PUBLIC, TYPE_INTERFACEIMPL, name "Foo", superclass "Base" and interface
        // "Serializable", the output is "public class FooImpl extends Base implements Foo,
        // Serializable{". An unknown type prints no keyword.
        out.print(JModifiers.stringValue(m_modifiers));
        switch(m_type) {
            case TYPE_CLASS:
                out.print("class " + m_clsname + ' ');
                break;
            case TYPE_INTERFACE:
                out.print("interface " + m_clsname + ' ');
                break;
            case TYPE_INTERFACEIMPL:
                out.print("class " + m_clsname + "Impl ");
                break;
            default:
                break;
        }

        if (m_supercls != null) {
            out.print("extends " + m_supercls + ' ');
        }


        Iterator items = m_interfaces.iterator();
        boolean first = true;
        // Marks the implemented interface as already written, so any further interfaces follow it
        // after ", " instead of a second "implements".
        if (m_type == TYPE_INTERFACEIMPL) {
            out.print("implements " + m_clsname);
            first = false;
        }
        while (items.hasNext()) {
            if (first) {
                out.print("implements ");
                first = false;
            }
            else {
                out.print(", ");
            }
            out.print((String)items.next());
        }
        out.println('{');
    }







    private void printCodeBody(CodeWriter out)
    {
        // Everything between the class braces is printed one level deeper. The blank line after
        // the fields is written even when there are no fields.
        out.indent();

        // print the fields
        Iterator items = getFields();
        while (items.hasNext()) {
            ((JVariable)items.next()).print(out);
        }

        out.println();


        // print class initializer
        if (!m_initializer.isEmpty()) {
            // The initializer's text is split again by out, so each of its lines gets the body
            // indent plus one more level.
            out.println("static {");
            out.indent();
            m_initializer.print(out);
            out.unindent();
            out.println('}');
            out.println();
        }

        // print the constructors
        items = getConstructors();
        while(items.hasNext()) {
            ((JMethod)items.next()).print(out);
        }

        items = getMethods();
        while(items.hasNext()) {
            ((JMethod)items.next()).print(out);
        }

        out.unindent();
        out.println('}');

    }


}
