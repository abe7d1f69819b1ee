package com.gallerel.common.classloading;

import com.gallerel.common.misc.URLToFileDecoder;

import java.io.File;

/**
 * Factory for creating instances that satisfy the CELibraryResolver interface
 */
class CELibraryResolverFactory
{
	static Class factoryClass; // cached Class object for this class

	/**
	 * Bootstrap and return a CELibraryResolver to deal with finding library jars. Basically, find the root
	 * that contains the class file of this class, and return an instance of CELibraryResolver that can
	 * find the library jars. The implementations here are only intended to function in the in-house
	 * build environment, and other users will need to provide their own implementations of CELibraryResolver.
	 * @return the above.
	 */
	static CELibraryResolver getLibraryResolver()
	{
		// Get our Class object by any means possible.
		String path = ((factoryClass == null) ? (factoryClass = classForName("com.gallerel.common.classloading.CELibraryResolverFactory")) : factoryClass).getName().replace('.','/');
		// factoryClass was set by the previous statement, so this reuses the cached Class.
		ClassLoader rootCL = ((factoryClass == null) ? (factoryClass = classForName("com.gallerel.common.classloading.CELibraryResolverFactory")) : factoryClass).getClassLoader();
		String classPath = rootCL.getResource(path+".class").toString();

		// loaded from inside a JAR file: check for the .../common/classloading/<number>/<name>.jar layout
    		if(classPath.indexOf("!/") != -1)
    		{
    			String jarUrl = FireWallClassLoaderTools.classURLtoJARURL(classPath);

				File jarFile = new File(URLToFileDecoder.convertURLToFile(jarUrl));
				if (jarFile.getName().toLowerCase().endsWith(".jar"))
				{
					File file1 = jarFile.getParentFile();
					boolean isInteger = true;
					try
					{
						// The JAR's directory must have a numeric name, as in
						// ".../common/classloading/3/x.jar".
						Integer.parseInt(file1.getName());
					}
					catch(Exception e)
					{
						isInteger = false;
						// ignore
					}
					if (isInteger)
					{
						file1 = file1.getParentFile();
						if (file1.getName().equals("classloading"))
						{
							file1 = file1.getParentFile();
							if (file1.getName().equals("common"))
							{
								// For "/opt/lib/common/classloading/3/x.jar" the resolver root is
								// "/opt/lib".
								return new XSumeLibraryResolver(file1.getParentFile());
							}
						}
					}
				}
    		}

    		// "jar:" is stripped before "file:" because a JAR URL wraps a file URL:
    		// "jar:file:/a/b" becomes "/a/b".
    		if(classPath.startsWith("jar:"))
    		{
    			classPath = classPath.substring(4);
    		}

    		if(classPath.startsWith("file:"))
    		{
    			classPath = classPath.substring(5);
    		}

    		// now do the split in-vob etc
    		int index = classPath.indexOf("/vob/");
    		File root = null;
    		if (index != -1)
    		{
    			// root is everything up to and including "/vob/"
    			String vobRoot = classPath.substring(0, index + 5);
    			// For "/vob/tools/x" the index is 0 and the root is "/vob/".
    			root = new File(vobRoot);
    		}
    		else
    		{
    			// otherwise use the first three characters of the path as the root
    			if (classPath.startsWith("/"))
    			{
    				classPath = classPath.substring(1);
    			}
    			// After dropping a leading '/', the root is the first three characters:
    			// "/C:/dir/x.class" gives "C:/".
    			classPath = classPath.substring(0,3);
    			root = new File(classPath);
    		}

    		return new InVobLibraryResolver(root);
	}

	/*
	 * Looks up a class by name, turning ClassNotFoundException into NoClassDefFoundError.
	 */
	static Class classForName(String name)
	{
		try { return Class.forName(name); }
		catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
	}

	
}
