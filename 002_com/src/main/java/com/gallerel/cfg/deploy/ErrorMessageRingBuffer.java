package com.gallerel.cfg.deploy;

/**
 * Simple utility class used to store sm messages.
 */  
class ErrorMessageRingBuffer
{
 	
 	/** The max number of sm error messages** */
 	static final int SM_RING_BUFFER_SIZE = 5;    
    /**
     * This is the index of the last message added; -1 means empty. It keeps growing after the
     * buffer is full, which is what signals that messages were dropped.
     */
    int current = -1;
    
    private String [] lastErrors;
    
    ErrorMessageRingBuffer()
    {
        lastErrors = new String [SM_RING_BUFFER_SIZE];
    }
    
    /**
     * Adds a message to the buffer. Only the first SM_RING_BUFFER_SIZE
     * messages are kept; later ones are only counted.
     * @param message the message to add
     */
    void addMessage(String message)
    {
        current ++;
        // Once five messages have been stored, later messages are dropped rather than overwriting
        // the oldest ones, so the modulo never wraps.
        if(current < SM_RING_BUFFER_SIZE)
        {
            lastErrors[current%SM_RING_BUFFER_SIZE] = message;
        }
    }
    
    /**
     * Writes the contents of the last error buffer in a printable format.
     */ 
    String getBufferAsString()
    {
        if (current < 0)
        {
            return null;
        }
        else
        {
            StringBuffer sb = new StringBuffer();
            for(int i=0;(i<=current) && (i<SM_RING_BUFFER_SIZE); i++)
            {
                int index = i % SM_RING_BUFFER_SIZE;
                // Null messages are skipped. If every stored message is null, the method returns
                // null.
                if(lastErrors[index] != null)
                {
                    if(sb.length() > 0)
                    {
                        sb.append("\n");
                    }
                    sb.append(lastErrors[index]);
                }
            }
            
            if(sb.length()>0)
            {
                // A trailing "..." line shows that more than SM_RING_BUFFER_SIZE messages were
                // added.
                if(current >= SM_RING_BUFFER_SIZE)
                {
                    sb.append("\n"); // FIXME:constantize
                    sb.append("..."); // FIXME:constantize
                }
                return sb.toString();
            }
            else
            {
                return null;
            }
        }        
    }
}
