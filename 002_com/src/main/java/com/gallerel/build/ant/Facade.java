package com.gallerel.build.ant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.DataType;
import org.apache.tools.ant.types.FileList;
import org.apache.tools.ant.types.FileSet;
import org.apache.tools.ant.types.Path;
import org.apache.tools.ant.types.Reference;

/**
 *	 Creates a jar facade file.
 *	 Example: <facade jar="${dist.dir}/classes/trigger.jar"
 *		 rootdir=".">
 *  <fileset dir="${dist.dir}/classes">
 *	   <include name="**" />
 * </fileset>
 * <classpath><pathelement location="..."/></classpath>
 *</facade>
 * <p>
 * The jar attribute specifies the name of the facade jar file to be generated.
 * The fileset(s) specify the other jars or directories that the facade should
 * refer to.
 * <p>
 * If no <rootdir> is given, the directory that the facade is created in is
 * used as the base for relative paths.
 * The entries of any directories listed in the fileset(s) are included
 * individually.
 *
 * */
public class Facade extends Task
{
	/** Primary directory	path */
	private String rootdir = null;

	/** Vector of file sets */
	private Vector fileSets = new Vector();

	/**	Jar classpath	*/
	private Path classpath = null;

	/* Name of facade jar file to make (must be set) */
	private String jarFileName = null;

	public void setClasspath(Path c) {
		if(classpath == null)
			classpath = c;
		else
			classpath.append(c);
	}
	public Path getClasspath() { return classpath; }

	public Path createClasspath() {
		if (classpath == null) {
			classpath = new Path(getProject());
		}
		return classpath.createPath();
	}
	public void setClasspathRef(Reference r) {
		createClasspath().setRefid(r);
	}

	/**
	 * Sets the jar file to be created.
	 */
	public void setJarfile(String jfName) {
		jarFileName = jfName;
	}

	/**
	 * Sets the jar file to be created.
	 */
	public void setJar(String jfName) {
		jarFileName = jfName;
	}

	/**
	 * Digests the fileset(s) into an array.
	 */
	protected String[] digestFileSets() {
		Enumeration e = fileSets.elements();
		String [] results = {};
		ArrayList list = new ArrayList();
		while (e.hasMoreElements()) {
			list.addAll(digestFileSets((DataType) e.nextElement()));
		}
		if (!list.isEmpty()) {
		 results = (String[]) list.toArray(results);
		}
		return results;
	}

	/**
	 * Digests DataType into a list of files.
	 */
	protected List digestFileSets(DataType dt) {
		if(dt instanceof FileSet)
			return digestFileSets((FileSet)dt);
		if(dt instanceof FileList)
			return digestFileSets((FileList)dt);
		// Only FileSet and FileList are added; any other type would make addAll fail on null.
		return null; // not likely
	}

	/**
	 * Digests FileSet into a list.
	 */
	protected List digestFileSets(FileSet fs) {
		List l = new ArrayList();

		DirectoryScanner ds = fs.getDirectoryScanner(fs.getProject());
		String dirnames[] = ds.getIncludedDirectories();
		for (int i=0; i < dirnames.length; i++)
			l.add(new File(ds.getBasedir(), dirnames[i]).getAbsolutePath());
		String filenames[] = ds.getIncludedFiles();
		File file = ds.getBasedir();
		for (int i=0; i < filenames.length; i++) {
			try {
				// Files are canonicalised; included directories above are resolved
				// against the scanner base directory.
				String fname = new java.io.File(file,
				filenames[i]).getCanonicalFile().toString();
				l.add(fname);
			} catch (java.io.IOException ioe) {
				throw new BuildException(ioe.getMessage());
			}
		}
		return l;
	}

	/**
	 * Digests FileList into a list.
	 */
	protected List digestFileSets(FileList fl) {
		List l = new ArrayList();
		l.addAll(Arrays.asList(fl.getFiles(fl.getProject())));
		return l;
	}

	/**
	 * Sets the directory that the manifest entries are made relative to.
	 */
	public void setRootdir(String relativeDir) {
		rootdir = relativeDir;
	}

	/**
	 * Adds a set of files for the facade to refer to.
	 */
	public void addFileset(FileSet fs) {
		fileSets.add(fs);
	}

	public void addFilelist(FileList fl) {
		fileSets.add(fl);
	}

	/**
	 * Does the facade work.
	 */
	public void execute() throws BuildException {
		if (jarFileName == null)
			throw new BuildException("The jar attribute is required for the facade task.");
		if(rootdir == null) {
			// default to the directory the jar file is in
			File rootFile = new File(jarFileName);
			// A bare file name resolves against the working directory.
			rootdir = rootFile.getAbsoluteFile().getParent().toString();
			System.out.println("'rootdir' attribute for facade target is not set - assuming directory that jarFileName is in: " + rootdir);
		}
		else
			System.out.println("rootdir attribute is set: " + rootdir);
		System.out.println("Generating " + jarFileName + " ....");
		File manifest = null;
		try {
			// write out the manifest file
			manifest = File.createTempFile("manifest", ".mf");
			PrintWriter out = new PrintWriter(new FileOutputStream(manifest));
			ByteArrayOutputStream bao = new ByteArrayOutputStream();
			PrintWriter buffer = new PrintWriter(bao);
			buffer.print("Class-Path:");
			appendClassPath(buffer);
			appendFilesets(buffer);
			buffer.close();
			StringBuffer chunkable = new StringBuffer(bao.toString());
			// Manifest lines are wrapped to 72 characters with a one-space continuation indent.
			out.println(format(chunkable, 72, 1));
			out.close();

			// now use the manifest file when we make the jar file
			String[] cmdarray = {"jar", "cfm0",	jarFileName, manifest.getPath()};
			Process p = Runtime.getRuntime().exec(cmdarray);
			try {
				if (p.waitFor() != 0)
					throw new BuildException("Could not generate facade file: jar exited with code " + p.exitValue());
				System.out.println("finished with '" + jarFileName + "'");
			} catch (InterruptedException e) {
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw new BuildException("Could not generate facade file: " +
				ioe.toString());
		} finally {
			try {
				// manifest is still null if temp file creation failed; the catch swallows that.
				manifest.delete();
			} catch (Throwable ignore) {}
		}
	}
	public void appendFilesets(PrintWriter out) {
		String[] dirs = digestFileSets();
		if (dirs != null && dirs.length > 0) {
			ManifestBuilder m = new ManifestBuilder (dirs);
			out.print(m.getFacadeClasspathEntry());
		}
	}

	/**
	 * Appends to jar classpath attribute.
	 */
	private void appendClassPath(PrintWriter out)
	{
		if(classpath != null) {
			String[] classpathList = classpath.list();
			for(int i=0; i< classpathList.length; i++) {
				out.print(' ');
				String resource = classpathList[i];
				// added to deal with Windows path classpath entries
				if ((File.separator.equals("\\")) &&
						(resource.charAt(1)==':')) {
					out.print("/");
				}
				out.print(resource);
				// Entries not ending in "jar" or "/" are treated as directories and get a trailing
				// separator.
				if((!resource.endsWith("jar")) && (!resource.endsWith("/")))
					out.print(File.separator);
			}
			out.println(); // proper line separator
		}
	}

	class ManifestBuilder {

			String [] dirs;

			public ManifestBuilder(String [] dd) {
					this.dirs = dd;
			}

			public void createManifestFile(String facadeJarName,
														String classPathAttribute)
					throws IOException
			{
					FileWriter file;
					file = new FileWriter ( facadeJarName );
					file.write ( classPathAttribute );
					file.close();
			}

	/**
	 * Appends filesets, expanding directories into their entries.
	 */
			public String getFacadeClasspathEntry()
			{
					StringBuffer output = new StringBuffer();

					File file = null;
					for (int i=0; i< dirs.length; i++) {
							file = new File(dirs[i]);
							String relFile = null;
							// Directories are expanded one level into their direct children; each
							// child is canonicalised before being made relative to rootdir.
							if(file.isDirectory()) {
									String[] files = file.list();
									if (files != null) {
											//get rid of all ".."s
											for (int j=0; j< files.length; j++) {
													File subFiles = new File(file, files[j]);
													try {
															subFiles = subFiles.getCanonicalFile();
													} catch (java.io.IOException ioe) {
														throw new BuildException(ioe.getMessage());
													}
													relFile = makeRelativePath(new File(rootdir), subFiles);
													output.append(' ');
													output.append(relFile);
											}
									}
							} else {
									relFile = makeRelativePath(new File(rootdir), file);
									output.append(' ');
									output.append(relFile);
							}
					}
					output.append('\n');
					return output.toString();
			}

	}

	public String makeRelativePath(File root, File target) {
			if (root.isFile())
					root = new File(root.getParent());
			String rootName;	// Root name of this file.
			String leafName;
			try {
					rootName = root.getCanonicalPath();
					leafName = target.getCanonicalPath();
					System.out.println("rootName = " + rootName);
					System.out.println("target = "	+ leafName);
			} catch (java.io.IOException e) {
					// If canonical paths cannot be resolved, the absolute target path is used
					// instead of a relative one.
					return target.getAbsolutePath();
			}

			int rootLen = rootName.length();
			int leafLen = leafName.length();
			int maxlen = Math.min(rootLen, leafLen);

			// Calculate longest common prefix
			int index = 0;
			// Common prefix is counted character by character, so "/a/bc" and "/a/bd" share "/a/b"
			// until backed up to the separator below.
			while ( index < maxlen &&
						 rootName.charAt(index) == leafName.charAt(index) )
					index++;

			// A prefix of at most one character (e.g. only the leading "/") counts as unrelated,
			// and the absolute target path is returned.
			if (index <= 1) // No common prefix.
					return leafName; // Use full path

			// Build the relative path:
			StringBuffer output = new StringBuffer();

			// The root is not a whole-directory prefix, so back up to the last shared separator and add one
			// ".." per remaining root directory. Example: root /a/b, target /a/c/x.jar gives
			// ../c/x.jar.
			if (index != rootLen || (index < leafLen && leafName.charAt(index) != File.separatorChar
					&& rootName.charAt(index - 1) != File.separatorChar)) { // We hit fork in the roads - back up to
					// common parent directory.
					if (index == rootLen)
							index--;
					while ( index > 0 &&
								 rootName.charAt(index) != File.separatorChar )
							index--;
					index++; // Now points to start of first uncommon directory name.

					// For any directories remaining in 'path' we need to
					// pop back up a level.
					output.append("..").append(File.separatorChar);
					for (int dirs=index; dirs < rootLen; dirs++ )
							if (rootName.charAt(dirs) == File.separatorChar)
									output.append("..").append(File.separatorChar);
			} else
					index++; // Target lies below root

			if (index < leafLen) // Append directory path of target
					output.append(leafName.substring(index));
			return output.toString();
	}

	/*
	 * Inserts an indented line break every width characters.
	 */
	public static String format(StringBuffer input, int width, int indent)
	{
		// A new line (plus indent) is inserted at every width characters, matching the manifest
		// line limit of 72. Example: width 72, indent 1 puts breaks after 72 characters, then
		// after every 71 more.
		int index = width;

		width -= indent;

		StringBuffer cr = new StringBuffer("\n");

		for(int i = 0; i < indent; i++) {
			cr.append(' ');
		}

		while(index < input.length()) {
			input.insert(index, cr);
			// Each insert shifts the text right by cr.length(), so the step skips the inserted
			// break and then width - indent characters of content.
			index += width + cr.length();
		}

		// Backslashes become forward slashes because manifest Class-Path entries are URL-style
		// paths.
		return input.toString().replace('\\', '/');
	}
}
