/*
 * Builds a search path of existing directories from a class path and prints it to stderr. On Mac
 * OS the class path is built from the folder returned by MagicFolder.get(996) and its MRJClasses
 * and lib subfolders. On other platforms it comes from the lax.nl.env.classpath property.
 * resolvePath then keeps only the entries that exist, each reduced to a canonical directory.
 */
package com.zerog.ia.installer.util.magicfolders.priv;

import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.io.File;
import java.util.StringTokenizer;

import unnamed.FileUtil;
import unnamed.Platform;

public class ClassPathStringMF extends MagicFolder
{
	private static final String pathSeparator = System.getProperty("path.separator");
	private static final String fileSeparator = System.getProperty("file.separator");

	public ClassPathStringMF()
	{
		super.folderId = -1;
		super.variableName = "";
		super.shortVisualName = "Environment CLASSPATH";
		super.platforms = 0;
		super.path = "";
	}

	public void resolvePath()
	{
		if (Platform.isMacOS) {
			super.path = MagicFolder.get(996).getPath();
            if (super.path != null)
                super.path = new StringBuffer().append(super.path).append(pathSeparator).append(super.path).append(fileSeparator).append("MRJClasses").append(pathSeparator).append(super.path).append(fileSeparator).append("lib").toString();
			else
				super.path="/dev/null";
		} else {
			super.path = System.getProperty("lax.nl.env.classpath");
			if(super.path==null) super.path = "/dev/null";
		}

		// Splits on the path separator and skips the separators themselves. An existing file is
		// replaced by its parent directory, so "/lib/a.jar:/lib/b" gives "/lib:/lib/b" when both
		// entries exist.
		StringTokenizer tok = new StringTokenizer(super.path, pathSeparator, false);
		super.path="";
		while (tok.hasMoreTokens())
		{
			File file = new File(tok.nextToken());
			if (file.exists()) {
				if (file.isDirectory()) {
					super.path = new StringBuffer().append(super.path).append(FileUtil.getCanonicalPath(file)).toString();
				} else {
					super.path = new StringBuffer().append(super.path).append(FileUtil.getCanonicalPath(file.getAbsoluteFile().getParentFile())).toString();
				}
				// A separator is added only while tokens remain, so the last entry gets none.
				if (tok.hasMoreTokens()) {
					super.path = new StringBuffer().append(super.path).append(pathSeparator).toString();
				}
			}
		}
		System.err.println(new StringBuffer().append("Final Classpath for Search = ").append(super.path).toString());
	}

	public void update(Object obj)
	{
	}

}
