// Stand-in for a utility class of the installer host (com.zerog), another company's program that
// is not part of the project: only the members its launcher (com.zerog.lax.LAX) calls.
package com.zerog.common.java.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/** Reading, merging and listing property sets. */
public class PropertiesUtil {
    public static Properties loadProperties(File file) throws IOException {
        Properties props = new Properties();
        InputStream in = new FileInputStream(file);
        try {
            props.load(in);
        } finally {
            in.close();
        }
        return props;
    }

    /** Copies every entry of source into target; source wins. */
    public static void mergeIntoProps(Properties target, Properties source) {
        target.putAll(source);
    }

    /** Prints name=value lines, sorted by name. */
    public static void listProperties(PrintStream out, Properties props) {
        Iterator i = new TreeMap(props).entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry e = (Map.Entry)i.next();
            out.println(e.getKey() + "=" + e.getValue());
        }
    }
}
