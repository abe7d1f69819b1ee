package com.gallerel.transaction.manager;

import java.util.Arrays;

//Simple wrapper for dealing with a transaction id
class tidWrapper
{
    /**
     * The array is held by reference and not copied. Changing it after insertion breaks lookup in
     * JTAXidRegister.
     */
    tidWrapper(byte[] tid)
    {
        m_tid = tid;
    }

    //Overwrite equals so that we can test the value of the objects properly
    public boolean equals(Object o)
    {
        boolean result = false;
        if (o instanceof tidWrapper)
        {
            if (o == this)
            {
                result = true;
            }
            else
            {
                //Cast and return the test value
                tidWrapper other = (tidWrapper)o;
                // Compares contents, so two separate arrays with the same bytes are the same key.
                result = Arrays.equals(m_tid, other.m_tid);
            }
        }

        //Return the result
        return result;
    }

    //We also need to overwrite the hashcode value to provide a meaningful
    //value for a lookup operation
    public int hashCode()
    {
        // The hash uses only the last four bytes, so a tid shorter than 4 throws
        // ArrayIndexOutOfBoundsException. The shift for i=4 is 32, which Java reduces to 0, so
        // that byte is added unshifted. Bytes are sign-extended before shifting. Equal arrays
        // still hash equally, so the hash stays consistent with equals.
        int global_length = m_tid.length;
        int hash_val = 0;

        //
        // Unpleasant hash value generation...
        // ...shifts the last four bytes into place and adds to existing value
        //
        for (int i=4; i> 0; i--)
        {
            int j = (global_length - i);
            hash_val += (m_tid[j] << (i * 8));
        }

        //Return the correct value
        return hash_val;
    }

    byte[] m_tid;
}
