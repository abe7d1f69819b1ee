/*
 * Static helpers for the message store: Java serialization of objects to and from byte arrays, and
 * encoding of a batch of topic or queue messages plus acknowledgement lists into one byte array
 * through the project's OutputStream. Each batch encoder writes a message count, then fixed header
 * fields and the body of each message, then an ack count and each ack group, and updates a
 * LongHolder with message numbers seen along the way. AckWork holds one consumer's acknowledged
 * numbers and writes them.
 */
package com.gallerel.jms.store;

import com.gallerel.jms.core.OutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import javax.jms.JMSException;

import org.omg.CORBA.LongHolder;

public class Util {
    
    /**
     * Any IOException is rethrown as an unchecked RuntimeException carrying only its message text,
     * so callers need no throws clause.
     */
    public static byte[] objectToBytes(Serializable obj) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            oos.flush();
            bos.flush();
            bos.close();
            return bos.toByteArray();
        }
        catch (IOException ioex) { throw new RuntimeException(ioex.getMessage()); }
    }

    public static Object bytesToObject(byte[] bytes) {
        Object rc;
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            rc = ois.readObject();
        }
        catch (Exception ex) {
            // Catches every failure, including a missing class, and reports the array length, or
            // null when no array was given, in the message.
            throw new RuntimeException("failed to convert "
              + (null == bytes ? "null" : Integer.toString(bytes.length))
              + " bytes to Object: " + ex.getMessage());
        }
        return rc;
    }


    /*
     * Acknowledged message numbers of one consumer.
     */
    public static class AckWork {
        private final long _consumerNum;
        private final long[] /*num*/ _msgNums;

        public AckWork(long consNum, long[] msgNums)
        { _consumerNum = consNum; _msgNums = msgNums; }

        public int getNumAcks() { return _msgNums.length; }

        public long write(OutputStream os) {
            // Writes consumer number, count, then each number, and returns the smallest number
            // written; for 7, 3, 9 it returns 3, and Long.MAX_VALUE for an empty array.
            long minNum = Long.MAX_VALUE;
            os.write_longlong(_consumerNum);
            os.write_long(_msgNums.length);

            for (int i = 0; i < _msgNums.length; ++i) {
                if (_msgNums[i] < minNum)
                    minNum = _msgNums[i];
                os.write_longlong(_msgNums[i]);
            }
            return minNum;
        }
    }

    public static byte[] createTMsgsAndAcks(MessageList messages,
                                            ArrayList /*AckWork*/ acks,
                                            LongHolder holder) // set this to max msgNum
      throws JMSException
    {
        // Starts at Long.MIN_VALUE so any number raises it; with no messages and no acks the
        // holder keeps Long.MIN_VALUE.
        holder.value = Long.MIN_VALUE;
        int size;
        OutputStream os = new OutputStream();
        
        size = messages.size();
        os.write_long(size);
        for (int i = 0; i < size; i++) {
            TopicMessageDesc tmd = (TopicMessageDesc)messages.elementAt(i);            
            if (tmd.getNumber() > holder.value)
                holder.value = tmd.getNumber();
            os.write_longlong(tmd.getNumber());
            os.write_long(tmd.getPriority());
            os.write_longlong(tmd.getExpiration());
            os.write_longlong(tmd.getTimestamp());
            os.write_longlong(tmd.getDestinationId());
            tmd.writeMessage(os);
        }

        // write acks
        os.write_long(acks.size());
        long ackMaxNum;
        for (Iterator itr = acks.iterator();
             itr.hasNext();
             /* */)
        {
			AckWork ackWork = (AckWork) itr.next();
            ackMaxNum = ackWork.write(os);
            if (ackMaxNum > holder.value)
                holder.value = ackMaxNum;
        }
    
        // Copies only the first getCursor() bytes of the stream's buffer, the part actually
        // written, into the returned array.
        byte[] dbData = new byte[os.getCursor()];
        System.arraycopy(os.getBuffer(), 0, dbData, 0, dbData.length);

        return dbData;
    }

    /**
     * Writes messages in the same layout as the topic variant; acks are plain long arrays with no
     * consumer number, each written as its length then its entries, and every entry counts toward
     * holder.value.
     */
    public static byte[] createQMsgsAndAcks(MessageList messages,
                                            ArrayList /*long[]*/ acks,
                                            LongHolder holder) // set this to max msgNum
      throws JMSException
    {
        holder.value = Long.MIN_VALUE;
        int messageCount;
        OutputStream os = new OutputStream();
            
        messageCount = messages.size();
        os.write_long(messageCount);
        for (int i = 0; i < messageCount; i++) {
            QueueMessageDesc qmd = (QueueMessageDesc)messages.elementAt(i);
            if (qmd.getNumber() > holder.value)
                holder.value = qmd.getNumber();
            os.write_longlong(qmd.getNumber());
            os.write_long(qmd.getPriority());
            os.write_longlong(qmd.getExpiration());
            os.write_longlong(qmd.getTimestamp());
            os.write_longlong(qmd.getDestinationId());
            qmd.writeMessage(os);
        }

        // write ack lists:
        // - holder.value tracks max of the entries in each list
        os.write_long(acks.size());
        for (Iterator /*long[]*/ itr = acks.iterator();
             itr.hasNext();
             /* */)
        {
            // For lists {4,8} and {6} this writes 2, then 2,4,8, then 1,6, leaving holder.value at
            // least 8.
            long[] md = (long[])itr.next();           
            os.write_long(md.length);
            for (int i = 0; i < md.length; ++i) {
                if (md[i] > holder.value)
                    holder.value = md[i];
                os.write_longlong(md[i]);
            }
        }

        byte[] dbData = new byte[os.getCursor()];
        System.arraycopy(os.getBuffer(), 0, dbData, 0, dbData.length);

        return dbData;
    }

}
