/*
 * Converts a CORBA system exception name and minor code into a "subsystem:name" string. to_string
 * picks a table class from the top 16 bits of the minor code, loads and instantiates it by
 * reflection, and asks it through to_string_impl. The static to_string_impl does the lookup in one
 * subsystem's arrays of exception names and per-exception name rows. main parses command-line
 * arguments and prints the result.
 */
package com.gallerel.corba.util;

/**
 * Standalone program to provide string for minor codes. 
 * Usage is:
 * USAGE: java com.gallerel.corba.util.MinorCodeStringifier
 *           <system-exception> <minor code>
 */
public
abstract class MinorCodeStringifier
{
    /**
     * Get minor code name for a system exception. Consults tables in
     * the classes of the com.gallerel.corba.minor_code_names package.
     * <p>If no table to deal with the given minor code is found the
     * return value is
     * <tt>"missing subsystem:missing name"</tt>. 
     */
    public static String to_string (String system_exception, int minor)
    {
        String impl_class_name;
        // Only the top 16 bits select the family; any value other than the two prefixes gives the
        // missing-name result without loading a class.
        switch (minor & 0xFFFF0000) {
        case 0x4F4D0000: // OM prefix
            impl_class_name = "com.gallerel.corba.minor_code_names.OMG";
            break;
        case 0x49540000: // IT prefix
            {
                int more_bits = minor & 0x0000FFFF;
                // Rounds the low 16 bits down to a multiple of 0x40, so each table class covers a
                // block of 64 codes, matching the 0 to 63 index range the static lookup accepts.
                int less_bits = more_bits % 0x00000040;
                more_bits -= less_bits;
                // Example: 0x49541045 has low bits 0x1045, remainder 5, block 0x1040; it is above
                // 0x1000, so it becomes 0x40 + 0x40 = 0x80, giving class IT0080. For 0x49540101
                // the block is 0x100, which is left alone and gives IT0100.
                if (more_bits > 0x00002000) {
                    more_bits -= 0x00002000;
                    more_bits += 0x00000080;
                } else if (more_bits > 0x00001000) {
                    more_bits -= 0x00001000;
                    more_bits += 0x00000040;
                }
                String impl_name =  Integer.toHexString(more_bits);
                // Zero-pads the hex block to four digits so the class suffix has a fixed width.
                switch (impl_name.length()) {
                case 1: impl_name = "000" + impl_name; break;
                case 2: impl_name = "00" + impl_name; break;
                case 3: impl_name = "0" + impl_name; break;
                default:
                }
                impl_class_name = "com.gallerel.corba.minor_code_names.IT" + impl_name;
            }
            break;
        default:
            return "missing subsystem:missing name";
        }

        // Any failure here, such as a missing class, no public no-argument constructor, a failed
        // cast or an exception thrown by the lookup, is reported as the missing-name string.
        try {
            Class impl_class = Class.forName(impl_class_name);
            MinorCodeStringifier msc = (MinorCodeStringifier) impl_class.newInstance();
            return msc.to_string_impl(system_exception, minor);
        } catch (Exception ext) {
            return "missing subsystem:missing name";
        }
    }

    protected
    abstract 
    String to_string_impl (String system_exception, int minor_code);

    /**
     * Throws IndexOutOfBoundsException unless minor_code - subsys_code is between 0 and 63. The
     * first matching exception name decides the result: an index past its row or an empty entry
     * gives "subsys_name:missing name", as does no match at all.
     */
    protected static
    String to_string_impl (String exception_name,
                           int minor_code,
                           int subsys_code,
                           String subsys_name,
                           String[] exception_names,
                           String[][] names)
    {
        int ndx = minor_code - subsys_code;
        if (ndx >= 0 && ndx <= 63) {
            for (int i = 0; i < exception_names.length; i++) {
                if (!exception_name.equals(exception_names[i])) {
                    continue;
                } else {
                    if (ndx >= names[i].length || names[i][ndx].length() <= 0)
                            break;
                    return subsys_name + ":" + names[i][ndx];
                }
            }
            return subsys_name + ":missing name";
        } else {
            throw new IndexOutOfBoundsException();
        }
    }
    
    public static void main (String args[])
    {
        if (args.length != 2) {
            usage();
        } else {
            try {
                // hex?
                int minor = 0;
                String temp = args[1];
                // Only a lowercase "0x" prefix is treated as hex; values above 0x7FFFFFFF overflow
                // parseInt and print the usage text.
                if (temp.startsWith("0x")) {
                    minor = Integer.parseInt(temp.substring(2), 16);
                } else {
                    minor = Integer.parseInt(temp);
                }
                System.out.println(to_string(args[0], minor));
            } catch (Exception e) {
                usage();
            }
        }
    }
    
    private static void usage ()
    {
        System.out.println("USAGE: java com.gallerel.corba.util.MinorCodeStringifier <system-exception> <minor code>");
        System.out.println("for example: java com.gallerel.corba.util.MinorCodeStringifier INITIALIZE 0x49540101");
    }
 }
