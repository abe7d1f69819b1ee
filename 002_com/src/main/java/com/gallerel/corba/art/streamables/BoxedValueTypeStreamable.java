/*
 * Marshals a boxed valuetype either through a BoxedValueHelper or, when the repository id begins
 * with "RMI", by reading the value by its repository id. The helper may be given at construction
 * or through helper(); otherwise the first _read or _write tries to load one from the repository
 * id and keeps it in m_helper for later calls. A failed load is handled differently on each side:
 * _read falls back to dummyHelper, while _write throws MARSHAL.
 */
package com.gallerel.corba.art.streamables;

import com.gallerel.corba.art.dii.RepositoryId;
import com.gallerel.corba.art.dii.RepositoryIdFactory;

import java.io.Serializable;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.BoxedValueHelper;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Streamable for boxed valuetypes, marshalled through a
 * BoxedValueHelper or, for RMI repository ids, by repository id.
 */
public final class BoxedValueTypeStreamable implements Streamable
{
    // 
    // Streamable value.
    //
    public Serializable m_value;

    private BoxedValueHelper m_helper;
    private final boolean m_is_rmi;
    private GenericStreamable m_gs;
    private String m_repid;
    
    public BoxedValueTypeStreamable(Serializable v, BoxedValueHelper h) {
        m_value = v;
        m_helper = h;
        m_repid = null;
        m_is_rmi = false;
    }

    /**
     * The repository id must not be null, because startsWith is called on it here.
     */
    public BoxedValueTypeStreamable(String repid) {
        m_repid = repid;
        m_value = null;
        m_helper = null;
        // Only an id that begins with "RMI" selects the repository-id read path; any other id
        // reads through the helper.
        m_is_rmi = m_repid.startsWith("RMI");
    }

    public void helper(BoxedValueHelper value) {
        m_helper = value;
    }
    
    public void _read(InputStream is) {
        if (m_helper == null) {
            m_helper = retrieve_box_helper();
            if (m_helper == null) {
                // Fall back to a generic helper so that reading
                // can proceed without a specific helper being
                // installed.
                //
                m_helper = new dummyHelper(m_repid);
            }
        }

        // On the RMI path the helper just resolved is not used for reading, and the value is found
        // by m_repid alone.
        if ( m_is_rmi ) {
            // The stream must be a CORBA_2_3 InputStream, or the cast throws ClassCastException.
            org.omg.CORBA_2_3.portable.InputStream cis =
                (org.omg.CORBA_2_3.portable.InputStream)is;
            m_value = cis.read_value(m_repid);
        } else {
            m_value = ((org.omg.CORBA_2_3.portable.InputStream)is).read_value(m_helper);
        }
    }

    public void _write(OutputStream os) {
        if (m_helper == null) {
            m_helper = retrieve_box_helper();
            if (m_helper == null) {
                throw new MARSHAL("No helper method available to unmarshal boxed valuetype",
                                                1230242083, 
                                                CompletionStatus.COMPLETED_NO);
            }
        }
        ((org.omg.CORBA_2_3.portable.OutputStream)os).write_value(m_value, m_helper);
    }

    private BoxedValueHelper retrieve_box_helper() {
        BoxedValueHelper helper = null;
        RepositoryId id = RepositoryIdFactory.create(m_repid);
        // Any failure to resolve or instantiate the helper class is swallowed, so callers see only
        // a null result.
        try {
            helper = (BoxedValueHelper) id.load_helper().newInstance();
        } catch (Exception e) {
            // Fall through to return null helper
        }
        return helper;
    }

    public TypeCode _type() {
        // No TypeCode is provided for boxed valuetypes
        return null;
    }
}
