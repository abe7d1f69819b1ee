/*
 * Receives CFR variable-change events as a CORBA servant and forwards each one to a PDK
 * VariableListener. push unpacks the event and joins the multi-part variable name with colons. It
 * picks the listener callback from the event type and, for changes, from the value's type code
 * after aliases are stripped.
 */
package com.gallerel.corba.config_repository.domain_handler;

import com.gallerel.corba.IT_CFR.ListenerPOA;
import com.gallerel.corba.IT_CFR.VariableEvent;
import com.gallerel.corba.IT_CFR.VariableEventHelper;
import com.gallerel.corba.IT_Config.ConfigListHelper;
import com.gallerel.corba.IT_Config.VariableListener;

import org.omg.CORBA.Any;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;

public class CFRListenerImpl extends ListenerPOA
{
    private VariableListener m_pdk_listener;
    private static final String SEPARATOR = ":";

    public CFRListenerImpl(VariableListener pdk_listener)
    {
        m_pdk_listener = pdk_listener;
    }
    public String toString()
    {
        return "CFRListenerImpl";
    }
    
    public void push(Any any)
    {
        VariableEvent event = VariableEventHelper.extract(any);

        // Type 0 reports new_name and type 3 reports old_name; any other type value produces no
        // callback.
        switch (event.type.value())
        {
        case 0:
            m_pdk_listener.variable_added(concatenateName(event.new_name));
            break;
            
        case 1:
            TypeCode old_tc = get_tcode_content(event.old_value.type());
            TypeCode new_tc = get_tcode_content(event.new_value.type());
            // Both type codes are unaliased first, so an alias of long and a plain long match;
            // when the kinds still differ, the change is dropped without notifying the listener.
            if (old_tc.kind().value() != new_tc.kind().value())
                return;

            // Only long, double, boolean, string and sequence values are forwarded, each passing
            // the new value before the old one; a sequence is read as a ConfigList.
            switch (old_tc.kind().value())
            {
            case TCKind._tk_long:
                m_pdk_listener.long_changed(concatenateName(event.old_name),
                                            event.new_value.extract_long(), event.old_value.extract_long());
                break;
            case TCKind._tk_double:
                m_pdk_listener.double_changed(concatenateName(event.old_name),
                                              event.new_value.extract_double(), event.old_value.extract_double());
                break;
            case TCKind._tk_boolean:
                m_pdk_listener.boolean_changed(concatenateName(event.old_name),
                                               event.new_value.extract_boolean(), event.old_value.extract_boolean());
                break;
            case TCKind._tk_string:
                m_pdk_listener.string_changed(concatenateName(event.old_name),
                                              event.new_value.extract_string(), event.old_value.extract_string());
                break;
            case TCKind._tk_sequence:
                m_pdk_listener.list_changed(concatenateName(event.old_name),
                                            ConfigListHelper.extract(event.new_value), ConfigListHelper.extract(event.old_value));
                break;
            }
            break;
            
        case 3:
            m_pdk_listener.variable_removed(concatenateName(event.old_name));
            break;
        }
    }

    /**
     * Puts SEPARATOR between parts but not after the last: {"a","b","c"} gives "a:b:c" and a
     * single part gives just that part.
     */
    private String concatenateName(String[] name)
    {
        StringBuffer  sb = new StringBuffer();
        
        for (int i=0; i<name.length; i++)
        {
            sb.append(name[i]);
            
            if (i < name.length-1)
                sb.append(SEPARATOR);
        }
        return sb.toString();
    }


    /**
     * Follows content_type while the kind is tk_alias, so an alias of an alias of long returns the
     * long type code; if BadKind stops the loop on an alias, the original tc is returned.
     */
    private TypeCode get_tcode_content(TypeCode tc)
    {
        TypeCode tc1 = tc;
        
        
        // remove any aliases
        if (tc1.kind() == TCKind.tk_alias)
        {
            while (tc1.kind() == TCKind.tk_alias)
            {
                try
                {
                    tc1 = tc1.content_type();
                }
                catch (BadKind itx)
                {
                    // should not happen
                    break;
                }
            }

            if (tc1.kind() != TCKind.tk_alias)
                tc = tc1;
        }

        return tc;
    }


}
