package com.gallerel.corba.IT_BiDirPolicy;

/** Policy type ID of the BidirectionalGen3AcceptPolicy.
 */
public interface BI_DIR_GEN3_ACCEPT_POLICY_ID{
    /**
     * Compared against a policy's policy_type(), so it must stay distinct from every other policy
     * type ID.
     */
    public static final int value = 1230266242;
}
