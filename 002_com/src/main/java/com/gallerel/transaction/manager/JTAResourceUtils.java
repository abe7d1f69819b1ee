package com.gallerel.transaction.manager;

import com.gallerel.transaction.manager.xa.XidImpl;

import javax.transaction.xa.Xid;

/**
 * Static helpers that pack an XID, a resource name and a sequence number into one object id and
 * unpack it again; toObjectId and fromObjectId must keep the same field order.
 */
class JTAResourceUtils
    {

        /**
         * This method converts a XID and resource name into a byte array which
         * be used as the object id for the recoverable server object.  The XID
         * is comprised of five fields:-
         * <ul>
         * <li> the format id
         * <li> the number of bytes comprising the branch qualifier
         * <li> the branch qualifier
         * <li> the number of bytes comprising the global transaction id
         * <li> the global transaction id
         * </ul>
         * The data size (in 4 bytes) is added to each array so that we can
         * de-serialize the object.  In addition, we add the number of bytes
         * comprising the resource name, and the branch'es sequence number, in
         * order to cater for multiple resources of the same type enlisting
         * with the transaction.
         *
         */

        public static byte[] toObjectId (Xid xid,
                                         int sequence_number,
                                         String resource_name)
            {
                // we have to cater for the situation where the implementation
                // of a resource did not fill in the name of the resource

                if ((resource_name == null) || (resource_name.equals (""))) resource_name = "it_dummy";

                // Every length and integer field is four bytes, least significant byte first, so
                // the total size is 16 plus the branch qualifier, global id and name lengths.
                byte[] bytes1 = intToBytes (xid.getFormatId ());
                byte[] bytes2 = xid.getBranchQualifier ();
                byte[] bytes3 = intToBytes (bytes2.length);
                byte[] bytes4 = xid.getGlobalTransactionId ();
                byte[] bytes5 = intToBytes (bytes4.length);
                // The name is encoded with the platform default charset, so fromObjectId must
                // decode it with the same default for the name to come back unchanged.
                byte[] bytes6 = resource_name.getBytes ();
                byte[] bytes7 = intToBytes (bytes6.length);
                byte[] bytes8 = intToBytes (sequence_number);
                
                // Example: a 6 byte qualifier, an 8 byte global id and the 8 byte dummy name give
                // 16 + 6 + 8 + 8 = 38 bytes.
                int count = bytes1.length + bytes2.length + bytes3.length + bytes4.length +
                            bytes5.length + bytes6.length + bytes7.length + bytes8.length;
                int position = 0;
                
                byte[] xid_array = new byte[count];
                System.arraycopy (bytes1, 0, xid_array, position, bytes1.length);
                position += bytes1.length;
                // The written order is format id, qualifier length, qualifier, global id length,
                // global id, name length, name, sequence number, which is not the order the arrays
                // were built in above.
                System.arraycopy (bytes3, 0, xid_array, position, bytes3.length);
                position += bytes3.length;
                System.arraycopy (bytes2, 0, xid_array, position, bytes2.length);
                position += bytes2.length;
                System.arraycopy (bytes5, 0, xid_array, position, bytes5.length);
                position += bytes5.length;
                System.arraycopy (bytes4, 0, xid_array, position, bytes4.length);
                position += bytes4.length;
                System.arraycopy (bytes7, 0, xid_array, position, bytes7.length);
                position += bytes7.length;
                System.arraycopy (bytes6, 0, xid_array, position, bytes6.length);
                position += bytes6.length;
                // The sequence number is the last four bytes, so no position update is needed
                // after it.
                System.arraycopy (bytes8, 0, xid_array, position, bytes8.length);

                return xid_array;
            }


       /**
        * This method de-serializes the tx object id used by recoverable
        * server application objects.
        *
        */

        public static JTABranch fromObjectId (byte[] object_id)
            {
                Xid xid = null;
                int resource_number = 0;
                byte[] xid_field = null;
                String resource_name = null;
                int position = 0, length = 0, format_id = 0;
                // One four byte buffer is reused for every integer field; each read overwrites all
                // four bytes, so nothing carries over from the previous field.
                byte[] scratch = new byte[4];

                // extract the format id

                System.arraycopy (object_id, position, scratch, 0, 4);
                position += 4;
                format_id = bytesToInt (scratch);
                
                // extract the branch qualifier

                System.arraycopy (object_id, position, scratch, 0, 4);
                position += 4;
                length = bytesToInt (scratch);
                // The length comes from the id itself, so an id that was not produced by
                // toObjectId can give a negative or oversized length and make the allocation or
                // copy throw.
                byte[] branch_id = new byte[length];
                System.arraycopy (object_id, position, branch_id, 0, length);
                position += length;
                
                // extract the global transaction id

                System.arraycopy (object_id, position, scratch, 0, 4);
                position += 4;
                length = bytesToInt (scratch);
                byte[] global_id = new byte[length];
                System.arraycopy (object_id, position, global_id, 0, length);
                position += length;
                
                // extract the resource name

                System.arraycopy (object_id, position, scratch, 0, 4);
                position += 4;
                length = bytesToInt (scratch);
                byte[] resource_bytes = new byte[length];
                System.arraycopy (object_id, position, resource_bytes, 0, length);
                position += length;
                
                // extract the resource's sequence number

                System.arraycopy (object_id, position, scratch, 0, 4);
                // The sequence number is read last and the position is not advanced, matching the
                // layout written by toObjectId.
                resource_number = bytesToInt (scratch);

                // create the XID object

                xid = new XidImpl (branch_id, format_id, global_id);

                return new JTABranch (xid, resource_number, new String (resource_bytes));
            }


        /**
         * This method converts an int into four bytes and returns the
         * result in a byte array.
         */

        private static byte[] intToBytes (int value)
            {
                byte bytes[] = new byte[4];
                // Little endian: for 0x01020304 the array is {0x04, 0x03, 0x02, 0x01}.
                bytes[0] = (byte)value;
                bytes[1] = (byte)(value >>> 8);
                bytes[2] = (byte)(value >>> 16);
                bytes[3] = (byte)(value >>> 24);

                return bytes;
            }
        

        /**
         * This method is used to convert four bytes into an integer
         */

        private static int bytesToInt (byte bytes[])
            {
                int value = 0;
                // Each byte is masked because Java bytes are signed; without the mask a byte such
                // as 0x80 would sign extend and set every higher bit.
                value |= 0xff & bytes[0];
                value |= 0xff00 & bytes[1] << 8;
                value |= 0xff0000 & bytes[2] << 16;
                // The top mask keeps only bits 24 to 31, so a negative int written by intToBytes
                // reads back with the same value.
                value |= 0xff000000 & bytes[3] << 24;
                return value;
            }


    }
