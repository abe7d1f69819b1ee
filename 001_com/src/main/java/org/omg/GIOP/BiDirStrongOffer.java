/*
 * Holds one strong bidirectional offer: an index plus two byte arrays whose wire lengths, 20 and
 * 128, are set by BiDirStrongOfferHelper.
 */
package org.omg.GIOP;

public final class BiDirStrongOffer implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * Carried as an unsigned long on the wire but stored as a Java int, so values above 2147483647
     * appear negative.
     */
    public int index = 0;
    public byte id[] = null;
    public byte modulus[] = null;

    public BiDirStrongOffer ()
    {
    }

    public BiDirStrongOffer (int _index, byte[] _id, byte[] _modulus)
    {
        index = _index;
        id = _id;
        modulus = _modulus;
    }

}
