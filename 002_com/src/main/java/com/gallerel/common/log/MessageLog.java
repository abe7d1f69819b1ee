package com.gallerel.common.log;

import com.gallerel.common.i18n.MessageDef;
import com.gallerel.common.i18n.ProductException;

/**
 * Message log
 *
 * The MessageLog interface is intended as a standard way to output, at
 * runtime, status and diagnostic information.  It should be smart enough to
 * handle both internationalized and non-internationalized messages.
 *
 * The MessageLog interface defines fairly basic operations intended to
 * centralize control over debugging and diagnostic information through a
 * single interface.
 */
public interface MessageLog {
        // Constants
        public static final short INFO_LOW = 1;
        /**
         * Lower values are less severe; SimpleMessageLog prints a message only when its priority
         * is at least the configured level.
         */
        public static final short INFO_MEDIUM = 2;
        public static final short INFO_HIGH = 3;
        public static final short INFO_ALL = 4;
        public static final short INFO = INFO_LOW;
        /**
         * WARNING works out to 2 * 8 = 16, between the INFO values (1 to 4) and ERROR (32).
         */
        public static final short WARNING = INFO_MEDIUM * 8;
        public static final short ERROR = 32;
        public static final short FATAL_ERROR = 48;

        // Methods
        public void log(MessageDef msg);
        /**
         * Overloads without a priority are logged at INFO_LOW by SimpleMessageLog.
         */
        public void log(MessageDef msg, Object arg);
        public void log(MessageDef msg, Object[] args);
        public void log(MessageDef msg, short priority);
        public void log(MessageDef msg, short priority, Object arg);
        public void log(MessageDef msg, short priority, Object[] args);

        /**
         * Exception overloads carry a throwable that the implementations shown print as a stack
         * trace or pass to listeners.
         */
        public void logException(MessageDef msg, short priority, Throwable detail, Object arg);
        public void logException(MessageDef msg, short priority, Throwable detail, Object[] args);
        public void logException(MessageDef msg, short priority, Throwable detail);
        public void logException(ProductException e, short priority);
        public void logException(ProductException e);
}
