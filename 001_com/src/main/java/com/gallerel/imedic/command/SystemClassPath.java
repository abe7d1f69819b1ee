package com.gallerel.imedic.command;

import com.gallerel.imedic.Constants;

import java.util.StringTokenizer;

/**
 * This class encapsulates the <b><em>singleton</em></b> representation of the
 * class path of the JVM used to run the Medic application.
 *
 * <p>The <b><em>singleton</em></b> pattern ensures that there is exactly one
 * instance of this class within the JVM.</p>
 *
 * <p>To create or reuse a <b><em>singleton</em></b>, users of this class must
 * call:</p>
 * <pre><code>
	ClassPath jvmClassPath = SystemClassPath.createInstance().getClassPath();
 * </code></pre>
 *
 */
public class SystemClassPath
{
    private ClassPath path;

    /**
     * Creates a new instance of SystemClassPath.
     */
    private SystemClassPath()
    {
        this.path = new ClassPath();
        this.loadPath();
    }

    private void loadPath()
    {
        // The class path property is read once, when the singleton is built; later changes to it
        // are never seen by this instance.
        String systemPath = System.getProperty("java.class.path");
        // Tokens are split on Constants.PATH_SEPARATOR, and StringTokenizer drops empty entries,
        // so "a::b" adds only two locations.
        StringTokenizer tokenizer = new StringTokenizer(systemPath, Constants.PATH_SEPARATOR);
        while (tokenizer.hasMoreTokens())
        {
            String element = tokenizer.nextToken();

            this.path.addLocation(element);
        }
    }

    /**
     * Returns the class path of the JVM used to run the Medic application.
     *
     * @return class path of the JVM used to run the Medic application.
     */
    public ClassPath getClassPath()
    {
        return this.path;
    }

    /**
     * Returns the <b><em>singleton</em></b> instance of this class.
     *
     * <p>If the <b><em>singleton</em></b> does not exist, it is created. If it
     * does exist, it is reused.</p>
     *
     * <p>The <b><em>singleton</em></b> pattern ensures that there is exactly one
     * instance of this class within the JVM.</p>
     *
     * @return the <b><em>singleton</em></b> instance of this class
     */
    public static synchronized SystemClassPath createInstance()
    {
        if (singleton == null)
        {
            singleton = new SystemClassPath();
        }

        return singleton;
    }

    private static SystemClassPath singleton = null;
}
