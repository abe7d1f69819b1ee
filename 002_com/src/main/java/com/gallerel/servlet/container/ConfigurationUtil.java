/*
 * Optional lookups on a Configuration. Each fills a holder and returns its value when the
 * configuration's getter reports the key was found; otherwise it returns a default. TypeMismatch
 * from the configuration passes on to the caller.
 */
package com.gallerel.servlet.container;

import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

public class ConfigurationUtil {

    public static String lookupOptionalStringEntry(Configuration config, String key)
        throws TypeMismatch
    {
        // A missing key yields null.
        return lookupOptionalStringEntry(config, key, null);
    }

    public static String lookupOptionalStringEntry(Configuration config, String key, String default_val)
        throws TypeMismatch
    {
        StringHolder the_string = new StringHolder("");

        if (config.get_string(key, the_string)) {
            return the_string.value;
        } else {
            return default_val;
        }
    }

    public static boolean lookupOptionalBoolEntry(Configuration config, String key, boolean default_val)
        throws TypeMismatch
    {
        // The default is turned into "true" or "false" and read back through the string lookup.
        // Only a case-insensitive "true" gives true, so a stored "yes" gives false. Example: a
        // missing key with default true gives "true", so the result is true.
        return lookupOptionalStringEntry(config, key, default_val + "").equalsIgnoreCase("true");
    }

    public static int lookupOptionalLongEntry(Configuration config, String key)
        throws TypeMismatch
    {
        // A missing key yields -1, so a stored -1 cannot be told apart from a missing key.
        return lookupOptionalLongEntry(config, key, -1);
    }

    public static int lookupOptionalLongEntry(Configuration config, String key, int default_val)
        throws TypeMismatch
    {
        IntHolder the_val = new IntHolder(0);

        if (config.get_long(key, the_val)) {
            return the_val.value;
        } else {
            return default_val;
        }
    }

    public static String [] lookupOptionalStringList(Configuration config, String key)
        throws TypeMismatch
    {
        // When the key is found, its entries are copied into a new array; otherwise the method
        // returns null, not an empty array.
        ConfigListHolder the_list = new ConfigListHolder();

        if (config.get_list(key, the_list)) {
            String [] str_list = new String[the_list.value.length];

            for (int i = 0; i < str_list.length; i++) {
                str_list[i] = the_list.value[i];
            }
            return str_list;
        }

        return null;
    }
}
