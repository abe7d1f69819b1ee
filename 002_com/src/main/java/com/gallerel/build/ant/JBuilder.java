/*
 * Writes IDE metadata files from an Ant task. execute requires exactly one of the project and
 * library attributes. With project it writes "<name>.jpx", whose Libraries property names a
 * library with the same name, and then writes that library file. With library it writes only
 * "<name>.library", which lists the entries of the nested classpath.
 */
package com.gallerel.build.ant;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.Path;
import org.apache.tools.ant.types.Reference;

public class JBuilder extends Task {
    /**
     * Stays null until a classpath attribute or nested element is given; a null classpath produces
     * an empty class element in the library file.
     */
    private Path classpath = null;
    private String projectName = null;
    private String libraryName = null;
    /**
     * These defaults are relative paths, written into the project file exactly as given.
     */
    private String src = "src";
    private String test = null;
    private String backup = "build/bak";
    private String classes = "build/classes";
    private String basedir = ".";

    /**
     * Sets the classpath, or appends to it if one is already set.
     */
    public void setClasspath(Path cp) {
        // A second classpath attribute appends to the first rather than replacing it.
        if (classpath==null)
            classpath = cp;
        else classpath.append(cp);
    }

    public Path getClasspath() {
        return classpath;
    }

    public Path createClasspath() {
        if (classpath == null) {
            // Creates the root Path lazily and returns a new child of it, so several nested
            // classpath elements accumulate.
            classpath = new Path(project);
        }
        return classpath.createPath();
    }

    public void setClasspathRef(Reference r) {
        createClasspath().setRefid(r);
    }

    /**
     * Receives the project attribute as a string; it overloads Task.setProject, which takes a
     * Project object.
     */
    public void setProject(String pname) {
        projectName = pname;
    }

    public void setLibrary(String libname) {
        libraryName = libname;
    }

    public void setBackup(String b) {
        backup = b;
    }

    public void setSrc(String s) {
        src = s;
    }

    public void setTest(String t) {
        test = t;
    }

    public void setBasedir(String b) {
        basedir = b;
    }

    public void setClasses(String c) {
        classes = c;
    }

    public void execute() throws BuildException {
        // Rejects the case where both attributes are set and the case where neither is.
        if ( (projectName != null && libraryName != null) ||
             (projectName == null && libraryName == null)
            ) {
            throw new BuildException("Either the "
                                + " 'project' or 'library' attribute (not both) is required"
                                + " for the 'jbuilder' task.");
        }
        if (projectName != null) {
            generateProject();
            // The library file is named after the project, which matches the Libraries property
            // written into the .jpx.
            generateLibrary(projectName);
        }
        if (libraryName != null) {
            generateLibrary(libraryName);
        }
    }

    protected void generateProject() {
        System.out.println("Generating JBuilder " + projectName + " project files ....");
        // The file name is relative, so the file is written into the JVM's current directory, not
        // into basedir.
        String projectFileName = projectName + ".jpx";
        try {
            PrintWriter out = new PrintWriter(new FileOutputStream(projectFileName));
            out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            out.println("<!--JBuilder XML Project-->");
            out.println("<project>");
            // Attribute values are inserted into the XML exactly as given, while entries such as
            // CheckStable and JDK are fixed.
            out.println("  <property category=\"sys\" name=\"BackupPath\" value=\"" + backup + "\"/>");
            out.println("  <property category=\"sys\" name=\"CheckStable\" value=\"1\"/>");
            out.println("  <property category=\"sys\" name=\"DefaultPath\" value=\"" + src + "\"/>");
            out.println("  <property category=\"sys\" name=\"DocPath\" value=\"\"/>");
            out.println("  <property category=\"sys\" name=\"ExcludeClassEnabled\" value=\"0\"/>");
            out.println("  <property category=\"sys\" name=\"IncludeTestPath\" value=\"1\"/>");
            out.println("  <property category=\"sys\" name=\"JDK\" value=\"java 1.3.1-b24\"/>");
            out.println("  <property category=\"sys\" name=\"LastTag\" value=\"0\"/>");
            out.println("  <property category=\"sys\" name=\"Libraries\" value=\"" + projectName + "\"/>");
            out.println("  <property category=\"sys\" name=\"MakeStable\" value=\"0\"/>");
            out.println("  <property category=\"sys\" name=\"OutPath\" value=\"" + classes + "\"/>");
            out.println("  <property category=\"sys\" name=\"SourcePath\" value=\"" + src + "\"/>");
            out.println("  <property category=\"sys\" name=\"TestPath\" value=\"" + test + "\"/>");
            out.println("  <property category=\"sys\" name=\"WorkingDirectory\" value=\"" + basedir + "\"/>");
            out.println("  <property category=\"sys\" name=\"warn.auto.packages\" value=\"false\"/>");
            out.println("</project>");
            out.close();
        } catch (IOException ioe) {
            throw new BuildException("Couldn't create " + projectFileName + ": " + ioe.toString());
        }
    }

    protected void generateLibrary(String libname) {
        String libraryFileName = libname + ".library";
        System.out.println("Generating JBuilder " + libname + " library file ....");
        try {
            PrintWriter out = new PrintWriter(new FileOutputStream(libraryFileName));
            out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            out.println("<library>");
            out.println("  <!--JBuilder Library Definition File-->");
            out.println("  <fullname>" + libname + "</fullname>");
            out.println("  <class>");
            String [] classpathList  = null;
            if (classpath!=null) {
                classpathList = classpath.list();
            }
            if (classpathList != null) {
                for (int i = 0; i < classpathList.length; i++) {
                    out.print("    <path>");
                    // Entries ending in jar or zip are wrapped in brackets: "/lib/a.jar" becomes
                    // "<path>[/lib/a.jar]</path>", while "/build/classes" is written as it is.
                    if (classpathList[i].endsWith("jar") ||
                        classpathList[i].endsWith("zip")) {
                        out.print("[");
                        out.print(classpathList[i]);
                        out.print("]");
                    }
                    else {
                        out.print(classpathList[i]);
                    }
                    out.println("</path>");
                }
            }
            out.println("  </class>");
            out.println("</library>");
            out.close();
        } catch (IOException ioe) {
            throw new BuildException("Couldn't create " + libraryFileName + ": " + ioe.toString());
        }
    }
}
