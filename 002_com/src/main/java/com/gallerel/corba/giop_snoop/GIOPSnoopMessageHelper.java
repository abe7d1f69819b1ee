package com.gallerel.corba.giop_snoop;

/**
 * class GIOPSnoopMessageHelper
 *
 * This class provides a few convenience read methods for the incoming
 * AnyBuffer.  As many of the GIOP protocol messages contain OctetSequence
 * and byte arrays these methods extract and disregard the data as only the
 * length is used in building the GIOPSnoop message
 *
 */
class GIOPSnoopMessageHelper
{

    /**
     * Four byte GIOP magic; valid_magic assumes an array of at least four bytes and throws
     * otherwise.
     */
    private static final byte[] GIOP_MAGIC_BYTES = {'G', 'I', 'O', 'P'};

    /*
     * The following two constants define the limits on reading octet sequences
     * and the like.  The SNOOP_MAX_CONTEXTS define a limit of received bogus
     * max request contexts.  The SNOOP_MAX_LENGTH defines a read limit on
     * octet sequences.
     */
    public static final int SNOOP_MAX_CONTEXTS = 100;
    /**
     * The same 4096 byte limit as GIOPSnoopHelper.SNOOP_MAX_LENGTH; the two must stay equal for
     * consistent behaviour.
     */
    public static final int SNOOP_MAX_LENGTH = 4096;


    public String toString()
    {
        return "GIOPSnoopMessageHelper";
    }


    /*****************************
      *** public methods
      *****************************/

    public static final void consume_octet_seq(GIOPSnoopInStream stream)
    {
       /*
        * read in the ulong length; if it is beyond SNOOP_MAX_LENGTH
        * the sequence is not consumed
        */

        int read_len = stream.read_ulong();
        // A ulong above 2^31-1 reads as negative in Java, hence the check for below zero;
        // oversized or negative lengths leave the stream positioned after the length only.
        if (read_len < 0 || read_len > SNOOP_MAX_LENGTH) return;

        // Data is read into a scratch array and dropped, because only the stream position matters
        // here.
        byte[] byte_array = new byte[read_len];

        stream.read_octet_array(byte_array, 0, read_len);
        return;
    }

    public static final boolean valid_magic(byte[] incoming_magic_bytes)
    {
        return (incoming_magic_bytes[0] == GIOP_MAGIC_BYTES[0] &&
                incoming_magic_bytes[1] == GIOP_MAGIC_BYTES[1] &&
                incoming_magic_bytes[2] == GIOP_MAGIC_BYTES[2] &&
                incoming_magic_bytes[3] == GIOP_MAGIC_BYTES[3]);
    }
}
