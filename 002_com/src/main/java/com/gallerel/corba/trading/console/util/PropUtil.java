/*
 * Static helpers that classify and render CORBA trading properties. isDynamic compares an Any's
 * TypeCode against the DynamicProp type. isMandatory and isReadonly read a PropertyMode, and
 * PROP_MANDATORY_READONLY satisfies both. getValueAsString and describe send values through an
 * AnyWriter on a PrintWriter over a StringWriter, then read back the text it collected. describe
 * writes a header line into a FormattedText and, for dynamic values, adds an indented block of
 * three lines.
 */
package com.gallerel.corba.trading.console.util;

import com.gallerel.util.corba.AnyWriter;
import com.gallerel.util.corba.ORBManager;
import com.gallerel.util.gui.AppStandards;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TypeCode;
import org.omg.CosTrading.Property;
import org.omg.CosTradingDynamic.DynamicProp;
import org.omg.CosTradingDynamic.DynamicPropHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropertyMode;

/**
    Helper class for dealing with properties.
 */
public class PropUtil
{
    /**
     * Private so the class, which holds only static methods, is never instantiated.
     */
    private PropUtil()
    {
    }

    /**
        Is the property's value dynamic?
     */
    public static boolean isDynamic(Any value)
    {
        TypeCode tc = value.type();

        // TypeCode.equal compares whole type codes rather than references, so an Any holding a
        // DynamicProp matches even when its TypeCode is a separate instance.
        return tc.equal(DynamicPropHelper.type());
    }

    /**
        Is the property mandatory?
     */
    public static boolean isMandatory(PropertyMode mode)
    {
        return mode == PropertyMode.PROP_MANDATORY ||
               mode == PropertyMode.PROP_MANDATORY_READONLY;
    }

    /**
        Is the property readonly?
     */
    public static boolean isReadonly(PropertyMode mode)
    {
        return mode == PropertyMode.PROP_READONLY ||
               mode == PropertyMode.PROP_MANDATORY_READONLY;
    }

    /**
        Get the property value as a string.
     */
    public static String getValueAsString(Any any)
    {
        String result = null;

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        AnyWriter out = new AnyWriter(pw);
        out.printAny(any, false);
        // Flushed before reading so everything written through the PrintWriter reaches the
        // StringWriter.
        pw.flush();
        result = sw.toString();

        return result;
    }

    /**
        Format a text description of the property.
     */
    public static void describe(Property prop, FormattedText text)
    {
        StringBuffer buff = new StringBuffer();

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        AnyWriter out = new AnyWriter(pw);
        out.printName(prop.value.type());
        buff.append(sw.toString());
        buff.append(" ");
        buff.append(prop.name);
        buff.append(" = ");

        ORB orb = ORBManager.ORB();
        // A dynamic value is shown as a brace block: the header line ends with an opening brace at
        // level 1, then eval_if, returned_type and extra_info each get their own line at level 2,
        // and a closing brace follows at level 1.
        if (isDynamic(prop.value)) {
            buff.append("{");
            text.addLine(buff.toString(), 1);

            DynamicProp dp = DynamicPropHelper.extract(prop.value);
            buff.setLength(0);
            buff.append("eval_if = ");
            String evalIOR = null;
            if (dp.eval_if == null) {
                evalIOR = AppStandards.getString("NilKey");
            }
            else {
                // Preset to the InvalidKey text so that this text is shown if object_to_string
                // throws a SystemException; a nil eval_if shows the NilKey text instead.
                evalIOR = AppStandards.getString("InvalidKey");
                try {
                    evalIOR = orb.object_to_string(dp.eval_if);
                }
                catch (SystemException e) {
                    // ignore
                }
            }
            buff.append(evalIOR);
            text.addLine(buff.toString(), 2);

            buff.setLength(0);
            buff.append("returned_type = ");
            // Fresh writers for each line keep the earlier type name text out of this line's
            // output.
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            out = new AnyWriter(pw);
            out.printName(dp.returned_type);
            pw.flush();
            buff.append(sw.toString());
            text.addLine(buff.toString(), 2);

            buff.setLength(0);
            buff.append("extra_info = ");
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            out = new AnyWriter(pw);
            pw.print("(");
            out.printName(dp.extra_info.type());
            pw.print(") ");
            out.printAny(dp.extra_info, false);
            pw.flush();
            buff.append(sw.toString());
            text.addLine(buff.toString(), 2);

            text.addLine("}", 1);
        }
        else {
            // A static value is appended to the header, so type, name and value share one level 1
            // line.
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            out = new AnyWriter(pw);
            out.printAny(prop.value, false);
            pw.flush();
            buff.append(sw.toString());
            text.addLine(buff.toString(), 1);
        }
    }
}
