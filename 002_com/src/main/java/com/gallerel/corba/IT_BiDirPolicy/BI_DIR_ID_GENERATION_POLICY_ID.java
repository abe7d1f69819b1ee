package com.gallerel.corba.IT_BiDirPolicy;

/** Policy ID for choosing between repeatable and random generation of Bidir IDs.
 */
public interface BI_DIR_ID_GENERATION_POLICY_ID{
    /**
     * Compared against a policy's policy_type(), so changing it breaks lookup of existing
     * policies.
     */
    public static final int value = 1230266239;
}
