/*
 * Reads a class file's bytes only as far as its own class name. It checks the magic number,
 * throwing ClassFormatError on a mismatch, then walks the constant pool, recording UTF-8 strings
 * and class entries by pool index. After the pool it reads the access flags and the this_class
 * index, and resolves that index through both maps to the name in slash form. All parsing happens
 * in the constructor; the getters only reshape the stored name or return the collected strings.
 */
package com.gallerel.common.bytecode;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ClassIntrospector
{
    // Constant pool information for a Constant Field Entry.
    private static final byte CONSTANT_Class             = 7;
    private static final byte CONSTANT_Fieldref          = 9;
    private static final byte CONSTANT_Methodref         = 10;
    private static final byte CONSTANT_InterfaceMethodref= 11;
    private static final byte CONSTANT_String            = 8;
    private static final byte CONSTANT_Integer           = 3;
    private static final byte CONSTANT_Float             = 4;
    private static final byte CONSTANT_Long              = 5;
    private static final byte CONSTANT_Double            = 6;
    private static final byte CONSTANT_NameAndType       = 12;
    private static final byte CONSTANT_Utf8              = 1;
    private static final byte CONSTANT_MethodHandle      = 15;
    private static final byte CONSTANT_MethodType        = 16;
    private static final byte CONSTANT_Dynamic           = 17;
    private static final byte CONSTANT_InvokeDynamic     = 18;
    private static final byte CONSTANT_Module            = 19;
    private static final byte CONSTANT_Package           = 20;

    /**
     * Maps the pool index of each CONSTANT_Utf8 entry to its decoded text.
     */
    private Map utf8Strings = new HashMap();
    /**
     * Maps the pool index of each CONSTANT_Class entry to the index of the Utf8 entry that holds
     * its name.
     */
    private Map classInfos = new HashMap();

    /**
     * Internal class name with slashes, such as com/gallerel/common/JUnixUtil; it stays null when
     * this_class does not lead to a recorded Utf8 entry.
     */
    private String name;

    /**
     * Indexed by tag value; positions 0 and 2 hold EMPTY because no tag has those values, and tags
     * above 12 are not covered.
     */
    public static final String[] CONSTANT_TYPE_NAMES = {
        "EMPTY",
        "CONSTANT_Utf8",
        "EMPTY",
        "CONSTANT_Integer",
        "CONSTANT_Float",
        "CONSTANT_Long",
        "CONSTANT_Double",
        "CONSTANT_Class",
        "CONSTANT_String",
        "CONSTANT_Fieldref",
        "CONSTANT_Methodref",
        "CONSTANT_InterfaceMethodref",
        "CONSTANT_NameAndType",
    };

    private short accessFlags;

    public ClassIntrospector(InputStream in) throws java.lang.Error, java.io.IOException
    {
        DataInputStream din = new DataInputStream (in);
    
        if (din.readInt() != 0xCAFEBABE)
        {
            throw new ClassFormatError("Invalid magic number");
        }

        // The version numbers are read only to move past them; they do not change how the pool is
        // parsed.
        short minor_version = din.readShort();
        short major_version = din.readShort();
        short constant_pool_count = din.readShort(); 
        
        // Constant pool indices run from 1 to count minus one.
        for (short i = 1; i < constant_pool_count; i++)
        {
            // Every tag must consume exactly the bytes of its entry, or each later read is
            // misaligned and the class name comes out wrong.
            byte tag = din.readByte();
            switch (tag)
            {
                case 0:
                    break;
                case CONSTANT_Utf8:
                {
                    short length = din.readShort();
                    byte[] buf = new byte[length];
                    din.readFully(buf);
                    String string = new String(buf, "UTF-8");
                    utf8Strings.put(new Short(i), string);
                    break;
                }

                case CONSTANT_Float: 
                case CONSTANT_Integer:
                    // skip value
                    din.readInt();
                    break;

                case CONSTANT_Long:
                case CONSTANT_Double:
                    // skip values
                    din.readInt();
                    din.readInt();

                    // Longs and Doubles take up 2 entries
                    i++;
                    break;

                case CONSTANT_Class:
                    short classIndex = din.readShort();
                    classInfos.put(new Short(i), new Short(classIndex));
                    break;

                case CONSTANT_String:
                    // skip string_index
                    din.readShort();
                    break;

                case CONSTANT_Fieldref:
                case CONSTANT_Methodref:
                case CONSTANT_InterfaceMethodref:
                    // skip class_index
                    din.readShort();

                    // skip name_and_type_index
                    din.readShort();
                    break;

                case CONSTANT_NameAndType:
                    // skip name_index
                    din.readShort();
                   
                    // skip descriptor_index
                    din.readShort();
                    break;

                // Entries of later class file versions (Java 7 and up), skipped by size so the
                // rest of the pool stays in step.
                case CONSTANT_MethodHandle:
                    // skip reference_kind and reference_index
                    din.readByte();
                    din.readShort();
                    break;

                case CONSTANT_MethodType:
                case CONSTANT_Module:
                case CONSTANT_Package:
                    // skip descriptor_index or name_index
                    din.readShort();
                    break;

                case CONSTANT_Dynamic:
                case CONSTANT_InvokeDynamic:
                    // skip bootstrap_method_attr_index and name_and_type_index
                    din.readShort();
                    din.readShort();
                    break;
            }
        }

        // access_flags, this_class and super_class follow the pool directly, in this order.
        accessFlags = din.readShort();
        
        short thisClassIndex = din.readShort();
        // this_class points at a Class entry, whose stored value points at the Utf8 entry holding
        // the name.
        name = (String)utf8Strings.get ((Short)classInfos.get(new Short(thisClassIndex)));

        short superClassIndex = din.readShort();
    }

    public String getClassName()
    {
        return name.replace('/', '.');
    }

    public String getPackageName()
    {
        // e.g. com/gallerel/common/awt/StackLayout gives com.gallerel.common.awt, while a name
        // with no slash is in the unnamed package and gives an empty string.
        int i = name.lastIndexOf("/");

        if (i < 0)
        {
            return "";
        }

        return name.substring(0, i).replace('/','.');
    }

    /**
     * Loads the class by name. Ought to be a last resort when the
     * bytecode based solution fails.
     */
     public Class getActualClass()
         throws ClassNotFoundException
    {
        // Class.forName loads and initializes the class through the caller's class loader, so its
        // static initializers run, unlike the byte reading above.
        return Class.forName(name.replace('/', '.'));
    }

    public String[] getUtf8Strings ()
    {
        // Values come out in HashMap order, not pool order, and include every Utf8 entry, such as
        // method names and descriptors, not only class names.
        String[] arrayStrings = new String[utf8Strings.size()];
        return (String[])utf8Strings.values().toArray(arrayStrings);
    }

    public static void main(String[] args) throws Exception
    {
        // Reads the class file named by the first argument and prints its package.
        ClassIntrospector ci = new ClassIntrospector(
            new FileInputStream(args[0]));
        System.out.println("Package of " + args[0] + " is " + ci.getPackageName());

    }
}
