/*
 * Holds a union value that is either a sequence of byte arrays (label 0) or a sequence of
 * BiDirStrongOffer (label 1). A short discriminator selects the branch and a single Object slot
 * stores whichever branch value is set. Setters choose the label, and getters check it before
 * casting the slot. BAD_OPERATION is thrown when the wrong branch is read or when a label does not
 * fit the chosen branch.
 */
package org.omg.GIOP;

public final class BiDirOfferContext implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * Defaults to 0, so a new instance reports the weakSeq branch with a null value.
     */
    private short ___discriminator;
    /**
     * Holds a byte[][], a BiDirStrongOffer[] or, after __default(), a ShortHolder, depending on
     * the discriminator.
     */
    private Object ___value;

    public short discriminator ()
    {
        return ___discriminator;
    }

    /**
     * Only label 0 selects weakSeq; every other short selects no weakSeq.
     */
    private boolean is_weakSeq (short d)
    {
        switch (d)
        {
            case 0 :
                return true;
            default :
                return false;
        }
    }

    public boolean is_weakSeq ()
    {
        return is_weakSeq (___discriminator);
    }

    /**
     * Reading a branch other than the active one throws instead of returning a wrongly cast value.
     */
    public byte[][] weakSeq () throws org.omg.CORBA.BAD_OPERATION
    {
        if (!is_weakSeq ())
            throw new org.omg.CORBA.BAD_OPERATION (12245,
                    org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        return (byte[][])___value;
    }

    /**
     * Always sets the label to 0, so the union switches branches even if strongSeq was active.
     */
    public void weakSeq (byte[][] value)
    {
        ___discriminator = (short)0;
        ___value = value;
    }

    /**
     * Lets the caller pass the label explicitly, but only a label valid for weakSeq, which here is
     * only 0; for example a label of 1 throws.
     */
    public void weakSeq (byte[][] value, short discriminator)
    {
        if (!is_weakSeq (discriminator))
            throw new org.omg.CORBA.BAD_OPERATION (12227,
                    org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        ___discriminator = discriminator;
        ___value = value;
    }

    /**
     * Only label 1 selects strongSeq.
     */
    private boolean is_strongSeq (short d)
    {
        switch (d)
        {
            case 1 :
                return true;
            default :
                return false;
        }
    }

    public boolean is_strongSeq ()
    {
        return is_strongSeq (___discriminator);
    }

    public org.omg.GIOP.BiDirStrongOffer[] strongSeq ()
            throws org.omg.CORBA.BAD_OPERATION
    {
        if (!is_strongSeq ())
            throw new org.omg.CORBA.BAD_OPERATION (12245,
                    org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        return (BiDirStrongOffer[])___value;
    }

    public void strongSeq (org.omg.GIOP.BiDirStrongOffer[] value)
    {
        ___discriminator = (short)1;
        ___value = value;
    }

    public void strongSeq (org.omg.GIOP.BiDirStrongOffer[] value,
            short discriminator)
    {
        if (!is_strongSeq (discriminator))
            throw new org.omg.CORBA.BAD_OPERATION (12227,
                    org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        ___discriminator = discriminator;
        ___value = value;
    }

    public BiDirOfferContext ()
    {
    }

    /**
     * Sets a label of 32767, which neither branch accepts, and stores that label in a ShortHolder
     * as the value.
     */
    public void __default ()
    {
        ___discriminator = 32767;
        ___value = new org.omg.CORBA.ShortHolder (___discriminator);
    }

    /**
     * Changes only the label; the value slot keeps whatever it held, which is null on an instance
     * created by read.
     */
    public void __default (short discriminator)
    {
        ___discriminator = discriminator;
    }
}
