/*
 * Splits a character stream into selector tokens, one token per getNextToken call. Each token is
 * matched in two passes. First jjMoveStringLiteralDfa0_0 and its chain of step methods try fixed
 * operators and case-insensitive keywords, reading one character per step. Every path then ends in
 * jjMoveNfa_0, which rescans the same characters with a state machine for tokens whose text
 * varies, and the longer of the two matches wins. The methods share the current character, the
 * best kind and end offset found so far, and two state arrays held in fields, so calls on one
 * instance have to be serialized.
 */
package com.gallerel.jms.selector;

import java.io.IOException;

public class SelectorParserTokenManager implements SelectorParserConstants
{
    /**
     * Bit tables for character codes above 127. Each array holds four 64-bit words, so one array
     * covers 256 values. jjCanMove_0 and jjCanMove_1 pick a word by index and a bit by shift.
     */
    static final long[] jjbitVec0;
    static final long[] jjbitVec2;
    static final long[] jjbitVec3;
    static final long[] jjbitVec4;
    static final long[] jjbitVec5;
    static final long[] jjbitVec6;
    static final long[] jjbitVec7;
    static final long[] jjbitVec8;
    /**
     * Flattened successor lists for the state machine. A call such as jjCheckNAddStates(7, 9) adds
     * entries 7, 8 and 9, both ends inclusive, so every range used in jjMoveNfa_0 has to keep
     * lining up with this array.
     */
    static final int[] jjnextStates;
    /**
     * Fixed text for each token kind, indexed by kind. A null entry means the text varies, and
     * jjFillToken copies it from the stream instead. For example, kind 13 maps to ">=", which is
     * what jjMoveStringLiteralDfa1_0 records after '>' and then '='.
     */
    public static final String[] jjstrLiteralImages;
    /**
     * Only one lexical state exists, which is why SwitchTo accepts 0 alone.
     */
    public static final String[] lexStateNames;
    /**
     * Holds one bit per token kind, read at word kind >> 6 and bit kind & 63. getNextToken returns
     * a Token only for kinds whose bit is set and discards the rest.
     */
    static final long[] jjtoToken;
    static final long[] jjtoSkip;
    /**
     * Source of characters. ReInit replaces it, so one manager can scan several inputs in turn.
     */
    private ASCII_UCodeESC_CharStream input_stream;
    /**
     * For each of the 36 states, the round in which it was last queued. jjCheckNAdd compares it
     * with jjround so that a state is added at most once per character.
     */
    private final int[] jjrounds;
    /**
     * Two halves of 36 slots each. One half holds the states live for the current character while
     * the other collects states for the next one, and jjMoveNfa_0 swaps the roles after every
     * character.
     */
    private final int[] jjstateSet;
    /**
     * Last character read. Every matching method shares it, and getNextToken's error report uses
     * it as the offending character.
     */
    protected char curChar;
    int curLexState;
    int defaultLexState;
    /**
     * Next free slot in jjstateSet for states queued for the next character.
     */
    int jjnewStateCnt;
    /**
     * Stamp for the character being processed in jjMoveNfa_0. It goes up once per character and is
     * compared against jjrounds.
     */
    int jjround;
    /**
     * Zero-based offset of the last character of the best match so far, so a three-character match
     * has jjmatchedPos 2.
     */
    int jjmatchedPos;
    /**
     * Kind of the best match so far; Integer.MAX_VALUE means nothing has matched yet.
     */
    int jjmatchedKind;
    
    private final int jjStopAtPos(final int pos, final int kind) {
        jjmatchedKind = kind;
        jjmatchedPos = pos;
        return pos + 1;
    }
    
    /**
     * Dispatches on the first character of a token. Single-character operators set their kind at
     * once and hand off to jjMoveNfa_0 at offset 0. A letter that can start a keyword, in either
     * case, passes a mask with one bit per candidate kind to the next step without setting any
     * kind. For example, 'I' or 'i' passes bits 24 and 25, the two kinds that
     * jjMoveStringLiteralDfa1_0 finishes on 'N' or 'S'.
     */
    private final int jjMoveStringLiteralDfa0_0() {
        switch (curChar) {
            case '\t': {
                jjmatchedKind = 2;
                return jjMoveNfa_0(0, 0);
            }
            case '\n': {
                jjmatchedKind = 3;
                return jjMoveNfa_0(0, 0);
            }
            case '\f': {
                jjmatchedKind = 5;
                return jjMoveNfa_0(0, 0);
            }
            case '\r': {
                jjmatchedKind = 4;
                return jjMoveNfa_0(0, 0);
            }
            case ' ': {
                jjmatchedKind = 1;
                return jjMoveNfa_0(0, 0);
            }
            case '(': {
                jjmatchedKind = 27;
                return jjMoveNfa_0(0, 0);
            }
            case ')': {
                jjmatchedKind = 28;
                return jjMoveNfa_0(0, 0);
            }
            case '*': {
                jjmatchedKind = 8;
                return jjMoveNfa_0(0, 0);
            }
            case '+': {
                jjmatchedKind = 6;
                return jjMoveNfa_0(0, 0);
            }
            case ',': {
                jjmatchedKind = 39;
                return jjMoveNfa_0(0, 0);
            }
            case '-': {
                jjmatchedKind = 7;
                return jjMoveNfa_0(0, 0);
            }
            case '/': {
                jjmatchedKind = 9;
                return jjMoveNfa_0(0, 0);
            }
            case '=': {
                jjmatchedKind = 10;
                return jjMoveNfa_0(0, 0);
            }
            // '<' alone is kind 14 and stays the match unless the next character completes a
            // candidate: '>' gives kind 11 and '=' gives kind 15.
            case '<': {
                jjmatchedKind = 14;
                return jjMoveStringLiteralDfa1_0(34816L);
            }
            // '>' alone is kind 12; bit 13 lets a following '=' raise it to kind 13.
            case '>': {
                jjmatchedKind = 12;
                return jjMoveStringLiteralDfa1_0(8192L);
            }
            case 65:
            case 97: {
                return jjMoveStringLiteralDfa1_0(1048576L);
            }
            case 66:
            case 98: {
                return jjMoveStringLiteralDfa1_0(4194304L);
            }
            case 69:
            case 101: {
                return jjMoveStringLiteralDfa1_0(67108864L);
            }
            case 70:
            case 102: {
                return jjMoveStringLiteralDfa1_0(262144L);
            }
            case 73:
            case 105: {
                return jjMoveStringLiteralDfa1_0(50331648L);
            }
            case 76:
            case 108: {
                return jjMoveStringLiteralDfa1_0(8388608L);
            }
            case 79:
            case 111: {
                return jjMoveStringLiteralDfa1_0(2097152L);
            }
            // 'N' starts two candidates at once, bits 16 and 19, which the next step separates on
            // 'U' versus 'O'.
            case 78:
            case 110: {
                return jjMoveStringLiteralDfa1_0(589824L);
            }
            case 84:
            case 116: {
                return jjMoveStringLiteralDfa1_0(131072L);
            }
            // Any other character, a digit or a quote for instance, has no literal candidate, so
            // only the state machine can match it.
            default: {
                return jjMoveNfa_0(0, 0);
            }
        }
    }
    
    /**
     * Reads the second character and narrows active0, the candidate bits from the first step. A
     * two-character match is recorded at offset 1, but longer candidates are still tried. For
     * example, after 'I' and 'S', kind 25 is recorded; 'S' then tests bit 26, which 'I' never set,
     * so jjMoveStringLiteralDfa2_0 falls back at once.
     */
    private final int jjMoveStringLiteralDfa1_0(final long active0) {
        try {
            curChar = input_stream.readChar();
        }
        catch (IOException e) {
            return jjMoveNfa_0(0, 0);
        }
        switch (curChar) {
            case '=': {
                // Bits 13 and 15 are the '>' and '<' candidates, so '=' can finish at most one of
                // them.
                if ((active0 & 0x2000L) != 0x0L) {
                    jjmatchedKind = 13;
                    jjmatchedPos = 1;
                    break;
                }
                if ((active0 & 0x8000L) != 0x0L) {
                    jjmatchedKind = 15;
                    jjmatchedPos = 1;
                    break;
                }
                break;
            }
            case '>': {
                if ((active0 & 0x800L) != 0x0L) {
                    jjmatchedKind = 11;
                    jjmatchedPos = 1;
                    break;
                }
                break;
            }
            case 69:
            case 101: {
                return jjMoveStringLiteralDfa2_0(active0, 4194304L);
            }
            case 73:
            case 105: {
                return jjMoveStringLiteralDfa2_0(active0, 8388608L);
            }
            // 'R' both ends kind 21 (after 'O') and continues bit 17 (after 'T'); the mask from
            // the first step decides which of these applies.
            case 82:
            case 114: {
                if ((active0 & 0x200000L) != 0x0L) {
                    jjmatchedKind = 21;
                    jjmatchedPos = 1;
                }
                return jjMoveStringLiteralDfa2_0(active0, 131072L);
            }
            case 65:
            case 97: {
                return jjMoveStringLiteralDfa2_0(active0, 262144L);
            }
            case 83:
            case 115: {
                if ((active0 & 0x2000000L) != 0x0L) {
                    jjmatchedKind = 25;
                    jjmatchedPos = 1;
                }
                return jjMoveStringLiteralDfa2_0(active0, 67108864L);
            }
            case 78:
            case 110: {
                if ((active0 & 0x1000000L) != 0x0L) {
                    jjmatchedKind = 24;
                    jjmatchedPos = 1;
                }
                return jjMoveStringLiteralDfa2_0(active0, 1048576L);
            }
            case 79:
            case 111: {
                return jjMoveStringLiteralDfa2_0(active0, 524288L);
            }
            case 85:
            case 117: {
                return jjMoveStringLiteralDfa2_0(active0, 65536L);
            }
        }
        // No branch continued. Offset 1 tells jjMoveNfa_0 that two characters were read.
        return jjMoveNfa_0(0, 1);
    }
    
    /**
     * Each later step follows the same pattern. old1 is ANDed with the candidates that the coming
     * character could extend; if none survive, the scan falls back to the state machine at the
     * offset of the last character read, and no further character is read. For example,
     * 'A','N','D' carries bit 20 from the first step through to kind 20 here.
     */
    private final int jjMoveStringLiteralDfa2_0(final long active0, long old1) {
        if ((old1 &= active0) == 0x0L) {
            return jjMoveNfa_0(0, 1);
        }
        try {
            curChar = input_stream.readChar();
        }
        catch (IOException e) {
            return jjMoveNfa_0(0, 1);
        }
        switch (curChar) {
            case 67:
            case 99: {
                return jjMoveStringLiteralDfa3_0(old1, 67108864L);
            }
            case 84:
            case 116: {
                if ((old1 & 0x80000L) != 0x0L) {
                    jjmatchedKind = 19;
                    jjmatchedPos = 2;
                }
                return jjMoveStringLiteralDfa3_0(old1, 4194304L);
            }
            case 75:
            case 107: {
                return jjMoveStringLiteralDfa3_0(old1, 8388608L);
            }
            // 'L' keeps bits 16 and 18 alive together, because both the 'N','U' path and the
            // 'F','A' path continue with 'L' at this step.
            case 76:
            case 108: {
                return jjMoveStringLiteralDfa3_0(old1, 327680L);
            }
            case 85:
            case 117: {
                return jjMoveStringLiteralDfa3_0(old1, 131072L);
            }
            case 68:
            case 100: {
                if ((old1 & 0x100000L) != 0x0L) {
                    jjmatchedKind = 20;
                    jjmatchedPos = 2;
                    break;
                }
                break;
            }
        }
        return jjMoveNfa_0(0, 2);
    }
    
    /**
     * Fourth character: it either ends kinds 16, 17 and 23 or carries bits 18, 22 and 26 onward.
     * For example, 'T','R','U','E' reaches 'E' with bit 17 still set and records kind 17 at offset
     * 3.
     */
    private final int jjMoveStringLiteralDfa3_0(final long old1, long active1) {
        if ((active1 &= old1) == 0x0L) {
            return jjMoveNfa_0(0, 2);
        }
        try {
            curChar = input_stream.readChar();
        }
        catch (IOException e) {
            return jjMoveNfa_0(0, 2);
        }
        switch (curChar) {
            case 69:
            case 101: {
                if ((active1 & 0x20000L) != 0x0L) {
                    jjmatchedKind = 17;
                    jjmatchedPos = 3;
                    break;
                }
                if ((active1 & 0x800000L) != 0x0L) {
                    jjmatchedKind = 23;
                    jjmatchedPos = 3;
                    break;
                }
                break;
            }
            case 76:
            case 108: {
                if ((active1 & 0x10000L) != 0x0L) {
                    jjmatchedKind = 16;
                    jjmatchedPos = 3;
                    break;
                }
                break;
            }
            case 65:
            case 97: {
                return jjMoveStringLiteralDfa4_0(active1, 67108864L);
            }
            case 83:
            case 115: {
                return jjMoveStringLiteralDfa4_0(active1, 262144L);
            }
            case 87:
            case 119: {
                return jjMoveStringLiteralDfa4_0(active1, 4194304L);
            }
        }
        return jjMoveNfa_0(0, 3);
    }
    
    /**
     * Fifth character. 'E' can end kind 18 or, for bit 22, continue to the sixth step. The two
     * bits come from different first letters, so at most one of them is present.
     */
    private final int jjMoveStringLiteralDfa4_0(final long old1, long active2) {
        if ((active2 &= old1) == 0x0L) {
            return jjMoveNfa_0(0, 3);
        }
        try {
            curChar = input_stream.readChar();
        }
        catch (IOException e) {
            return jjMoveNfa_0(0, 3);
        }
        switch (curChar) {
            case 80:
            case 112: {
                return jjMoveStringLiteralDfa5_0(active2, 67108864L);
            }
            case 69:
            case 101: {
                if ((active2 & 0x40000L) != 0x0L) {
                    jjmatchedKind = 18;
                    jjmatchedPos = 4;
                }
                return jjMoveStringLiteralDfa5_0(active2, 4194304L);
            }
        }
        return jjMoveNfa_0(0, 4);
    }
    
    /**
     * Sixth character. 'E' ends kind 26 at offset 5 and also passes bit 22 on; only the path that
     * started with 'B' can still hold that bit.
     */
    private final int jjMoveStringLiteralDfa5_0(final long old2, long active3) {
        if ((active3 &= old2) == 0x0L) {
            return jjMoveNfa_0(0, 4);
        }
        try {
            curChar = input_stream.readChar();
        }
        catch (IOException e) {
            return jjMoveNfa_0(0, 4);
        }
        switch (curChar) {
            case 69:
            case 101: {
                if ((active3 & 0x4000000L) != 0x0L) {
                    jjmatchedKind = 26;
                    jjmatchedPos = 5;
                }
                return jjMoveStringLiteralDfa6_0(active3, 4194304L);
            }
        }
        return jjMoveNfa_0(0, 5);
    }
    
    /**
     * Seventh character. Only bit 22 reaches this step, and 'N' ends it at offset 6, the longest
     * keyword in the chain.
     */
    private final int jjMoveStringLiteralDfa6_0(final long old3, long active4) {
        if ((active4 &= old3) == 0x0L) {
            return jjMoveNfa_0(0, 5);
        }
        try {
            curChar = input_stream.readChar();
        }
        catch (IOException e) {
            return jjMoveNfa_0(0, 5);
        }
        switch (curChar) {
            case 78:
            case 110: {
                if ((active4 & 0x400000L) != 0x0L) {
                    jjmatchedKind = 22;
                    jjmatchedPos = 6;
                    break;
                }
                break;
            }
        }
        return jjMoveNfa_0(0, 6);
    }
    
    /**
     * Queues state for the next character unless it was already queued in this round. The stamp in
     * jjrounds avoids clearing a set before every character.
     */
    private final void jjCheckNAdd(final int state) {
        if (jjrounds[state] != jjround) {
            jjstateSet[jjnewStateCnt++] = state;
            jjrounds[state] = jjround;
        }
    }
    
    /**
     * Appends jjnextStates[start] through jjnextStates[end], both inclusive, without the
     * once-per-round check, so a state may be queued twice. start must not exceed end, or the loop
     * walks past the range.
     */
    private final void jjAddStates(int start, final int end) {
        do {
            jjstateSet[jjnewStateCnt++] = SelectorParserTokenManager.jjnextStates[start];
        } while (start++ != end);
    }
    
    private final void jjCheckNAddTwoStates(final int state1, final int state2) {
        jjCheckNAdd(state1);
        jjCheckNAdd(state2);
    }
    
    /**
     * Same inclusive range walk as jjAddStates, but through jjCheckNAdd, so duplicates within a
     * round are dropped.
     */
    private final void jjCheckNAddStates(int start, final int end) {
        do {
            jjCheckNAdd(SelectorParserTokenManager.jjnextStates[start]);
        } while (start++ != end);
    }
    
    /**
     * Queues only the two entries at start and start + 1.
     */
    private final void jjCheckNAddStates(final int start) {
        jjCheckNAdd(SelectorParserTokenManager.jjnextStates[start]);
        jjCheckNAdd(SelectorParserTokenManager.jjnextStates[start + 1]);
    }
    
    /**
     * Runs the state machine from the first character of the token and reconciles its result with
     * the literal match the caller already recorded; curPos is the offset of the last character
     * the literal steps read. For each character, every live state tests it and queues successors.
     * The smallest accepting kind at that character becomes the match, so after the loop
     * jjmatchedPos is the last offset where any state accepted. The return value is the number of
     * characters consumed, which getNextToken compares with jjmatchedPos.
     */
    private final int jjMoveNfa_0(final int startState, final int curPos) {
        // Saved so the literal match can win back if the state machine finds nothing longer.
        final int strKind = jjmatchedKind;
        final int strPos = jjmatchedPos;
        final int seenUpto = curPos + 1;
        // rewind to the token start so the NFA rescans what the literal matcher read
        input_stream.backup(seenUpto);
        try {
            curChar = input_stream.readChar();
        }
        catch (IOException e) {
            throw new Error("Internal Error");
        }
        int pos = 0;
        int startsAt = 0;
        // New states go into the upper half first, starting at slot 36. The start state sits alone
        // in slot 0 of the lower half and is read with i counting down from 1 to startsAt.
        jjnewStateCnt = 36;
        int i = 1;
        jjstateSet[0] = startState;
        // Integer.MAX_VALUE marks that no state accepted at this character. Each accepting state
        // can only lower it, so the smallest kind wins a tie.
        int kind = Integer.MAX_VALUE;
        while (true) {
            // Once the stamp would reach Integer.MAX_VALUE all stamps are reset; otherwise an old
            // stamp could equal a new round and keep a state from being queued.
            if (++jjround == Integer.MAX_VALUE) {
                ReInitRounds();
            }
            // Below 64 the character code itself is the bit position in l, so each mask constant
            // below lists its accepted codes as set bits.
            if (curChar < '@') {
                final long l = 1L << curChar;
                do {
                    switch (jjstateSet[--i]) {
                        // State 0 is the start state. The two if-chains are independent, so one
                        // character may queue states from both.
                        case 0: {
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                jjCheckNAddStates(0, 6);
                            }
                            else if (curChar == '$') {
                                if (kind > 36) {
                                    kind = 36;
                                }
                                jjCheckNAdd(16);
                            }
                            else if (curChar == '\'') {
                                // A quote queues states 10, 12 and 14, entries 7 to 9 of
                                // jjnextStates. For example, a quote, then 'x', then a quote: 'x'
                                // passes state 10, which requeues the group, and the closing quote
                                // reaches state 14, giving kind 35 at offset 2.
                                jjCheckNAddStates(7, 9);
                            }
                            else if (curChar == '.') {
                                // A leading '.' queues state 4, whose accepting branch sets kind
                                // 33.
                                jjCheckNAdd(4);
                            }
                            if ((0x3FE000000000000L & l) != 0x0L) {
                                if (kind > 29) {
                                    kind = 29;
                                }
                                jjCheckNAddTwoStates(1, 2);
                            }
                            else if (curChar == '0') {
                                if (kind > 29) {
                                    kind = 29;
                                }
                                jjCheckNAddStates(10, 12);
                            }
                            continue;
                        }
                        case 1: {
                            if ((0x3FF000000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 29) {
                                kind = 29;
                            }
                            jjCheckNAddTwoStates(1, 2);
                            continue;
                        }
                        case 3: {
                            if (curChar == '.') {
                                jjCheckNAdd(4);
                                continue;
                            }
                            continue;
                        }
                        case 4: {
                            if ((0x3FF000000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 33) {
                                kind = 33;
                            }
                            jjCheckNAddStates(13, 15);
                            continue;
                        }
                        case 6: {
                            if ((0x280000000000L & l) != 0x0L) {
                                jjCheckNAdd(7);
                                continue;
                            }
                            continue;
                        }
                        case 7: {
                            if ((0x3FF000000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 33) {
                                kind = 33;
                            }
                            jjCheckNAddTwoStates(7, 8);
                            continue;
                        }
                        case 9: {
                            if (curChar == '\'') {
                                jjCheckNAddStates(7, 9);
                                continue;
                            }
                            continue;
                        }
                        case 10: {
                            if ((0xFFFFFF7FFFFFFFFFL & l) != 0x0L) {
                                jjCheckNAddStates(7, 9);
                                continue;
                            }
                            continue;
                        }
                        case 11: {
                            if (curChar == '\'') {
                                jjCheckNAddStates(16, 18);
                                continue;
                            }
                            continue;
                        }
                        case 12: {
                            if (curChar == '\'') {
                                // Added directly rather than through jjCheckNAdd; state 11 then
                                // requeues states 12, 13 and 14 on a second quote.
                                jjstateSet[jjnewStateCnt++] = 11;
                                continue;
                            }
                            continue;
                        }
                        case 13: {
                            if ((0xFFFFFF7FFFFFFFFFL & l) != 0x0L) {
                                jjCheckNAddStates(16, 18);
                                continue;
                            }
                            continue;
                        }
                        case 14: {
                            if (curChar == '\'' && kind > 35) {
                                kind = 35;
                                continue;
                            }
                            continue;
                        }
                        case 15: {
                            if (curChar != '$') {
                                continue;
                            }
                            if (kind > 36) {
                                kind = 36;
                            }
                            jjCheckNAdd(16);
                            continue;
                        }
                        case 16: {
                            if ((0x3FF001000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 36) {
                                kind = 36;
                            }
                            jjCheckNAdd(16);
                            continue;
                        }
                        case 17: {
                            if ((0x3FF000000000000L & l) != 0x0L) {
                                jjCheckNAddStates(0, 6);
                                continue;
                            }
                            continue;
                        }
                        case 18: {
                            if ((0x3FF000000000000L & l) == 0x0L) {
                                continue;
                            }
                            jjCheckNAddTwoStates(18, 19);
                            continue;
                        }
                        case 19: {
                            if (curChar != '.') {
                                continue;
                            }
                            if (kind > 33) {
                                kind = 33;
                            }
                            jjCheckNAddStates(19, 21);
                            continue;
                        }
                        case 20: {
                            if ((0x3FF000000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 33) {
                                kind = 33;
                            }
                            jjCheckNAddStates(19, 21);
                            continue;
                        }
                        case 22: {
                            if ((0x280000000000L & l) != 0x0L) {
                                jjCheckNAdd(23);
                                continue;
                            }
                            continue;
                        }
                        case 23: {
                            if ((0x3FF000000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 33) {
                                kind = 33;
                            }
                            jjCheckNAddTwoStates(23, 8);
                            continue;
                        }
                        case 24: {
                            if ((0x3FF000000000000L & l) == 0x0L) {
                                continue;
                            }
                            jjCheckNAddTwoStates(24, 25);
                            continue;
                        }
                        case 26: {
                            if ((0x280000000000L & l) != 0x0L) {
                                jjCheckNAdd(27);
                                continue;
                            }
                            continue;
                        }
                        case 27: {
                            if ((0x3FF000000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 33) {
                                kind = 33;
                            }
                            jjCheckNAddTwoStates(27, 8);
                            continue;
                        }
                        case 28: {
                            if ((0x3FF000000000000L & l) == 0x0L) {
                                continue;
                            }
                            jjCheckNAddStates(22, 24);
                            continue;
                        }
                        case 30: {
                            if ((0x280000000000L & l) != 0x0L) {
                                jjCheckNAdd(31);
                                continue;
                            }
                            continue;
                        }
                        case 31: {
                            if ((0x3FF000000000000L & l) == 0x0L) {
                                continue;
                            }
                            jjCheckNAddTwoStates(31, 8);
                            continue;
                        }
                        case 32: {
                            if (curChar != '0') {
                                continue;
                            }
                            if (kind > 29) {
                                kind = 29;
                            }
                            jjCheckNAddStates(10, 12);
                            continue;
                        }
                        case 34: {
                            if ((0x3FF000000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 29) {
                                kind = 29;
                            }
                            jjCheckNAddTwoStates(34, 2);
                            continue;
                        }
                        case 35: {
                            if ((0xFF000000000000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 29) {
                                kind = 29;
                            }
                            jjCheckNAddTwoStates(35, 2);
                            continue;
                        }
                    }
                } while (i != startsAt);
            }
            else if (curChar < '\u0080') {
                // From 64 to 127 the low six bits give the position, so bit n of these masks
                // stands for code 64 + n.
                final long l = 1L << (curChar & 0x3F);
                do {
                    switch (jjstateSet[--i]) {
                        case 0:
                        case 16: {
                            if ((0x7FFFFFE87FFFFFEL & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 36) {
                                kind = 36;
                            }
                            jjCheckNAdd(16);
                            continue;
                        }
                        // States 10 and 13 accept every character in this range without a mask
                        // test.
                        case 10: {
                            jjCheckNAddStates(7, 9);
                            continue;
                        }
                        case 13: {
                            jjCheckNAddStates(16, 18);
                            continue;
                        }
                        case 2: {
                            if ((0x100000001000L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 29) {
                                kind = 29;
                                continue;
                            }
                            continue;
                        }
                        case 34: {
                            if ((0x7E0000007EL & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 29) {
                                kind = 29;
                            }
                            jjCheckNAddTwoStates(34, 2);
                            continue;
                        }
                        case 5: {
                            if ((0x2000000020L & l) != 0x0L) {
                                jjAddStates(25, 26);
                                continue;
                            }
                            continue;
                        }
                        case 21: {
                            if ((0x2000000020L & l) != 0x0L) {
                                jjAddStates(27, 28);
                                continue;
                            }
                            continue;
                        }
                        case 25: {
                            if ((0x2000000020L & l) != 0x0L) {
                                jjAddStates(29, 30);
                                continue;
                            }
                            continue;
                        }
                        case 29: {
                            if ((0x2000000020L & l) != 0x0L) {
                                jjAddStates(31, 32);
                                continue;
                            }
                            continue;
                        }
                        case 33: {
                            if ((0x100000001000000L & l) != 0x0L) {
                                jjCheckNAdd(34);
                                continue;
                            }
                            continue;
                        }
                        case 8: {
                            if ((0x5000000050L & l) == 0x0L) {
                                continue;
                            }
                            if (kind > 33) {
                                kind = 33;
                                continue;
                            }
                            continue;
                        }
                    }
                } while (i != startsAt);
            }
            else {
                // Above 127 the code splits into a high byte and a low byte. i1 and i2 pick one of
                // four 64-bit words for each byte, and l1 and l2 pick the bit within that word;
                // jjCanMove_0 and jjCanMove_1 then look them up in the bit tables.
                final int hiByte = curChar >> 8;
                final int i1 = hiByte >> 6;
                final long l1 = 1L << (hiByte & 0x3F);
                final int i2 = (curChar & 0xFF) >> 6;
                final long l2 = 1L << (curChar & 0x3F);
                do {
                    switch (jjstateSet[--i]) {
                        case 0:
                        case 16: {
                            if (!jjCanMove_1(hiByte, i1, i2, l1, l2)) {
                                continue;
                            }
                            if (kind > 36) {
                                kind = 36;
                            }
                            jjCheckNAdd(16);
                            continue;
                        }
                        case 10: {
                            if (jjCanMove_0(hiByte, i1, i2, l1, l2)) {
                                jjCheckNAddStates(7, 9);
                                continue;
                            }
                            continue;
                        }
                        case 13: {
                            if (jjCanMove_0(hiByte, i1, i2, l1, l2)) {
                                jjCheckNAddStates(16, 18);
                                continue;
                            }
                            continue;
                        }
                    }
                } while (i != startsAt);
            }
            // Records the match at this offset if any state accepted. This runs after every
            // character, so a later acceptance overwrites an earlier one and the longest match
            // wins.
            if (kind != Integer.MAX_VALUE) {
                jjmatchedKind = kind;
                jjmatchedPos = pos;
                kind = Integer.MAX_VALUE;
            }
            ++pos;
            // Swaps the halves. i becomes the end of the states just queued, jjnewStateCnt moves
            // to the start of the other half, and startsAt moves to the start of the queued half.
            // If nothing was queued, i equals startsAt and the scan stops. For example, after the
            // first character with two states queued, i is 38, jjnewStateCnt is 0 and startsAt is
            // 36.
            if ((i = jjnewStateCnt) == (startsAt = 36 - (jjnewStateCnt = startsAt))) {
                break;
            }
            try {
                curChar = input_stream.readChar();
            }
            catch (IOException e) {
                // End of input ends the token with whatever match was already recorded.
                break;
            }
        }
        // The state machine matched further than the literal steps, so its kind and end offset
        // stand, and pos, the count of characters it read, is returned.
        if (jjmatchedPos > strPos) {
            return pos;
        }
        // Otherwise the stream must end up as far as the literal steps had read, seenUpto
        // characters, so that the caller's backup arithmetic covers both scans. For example, with
        // seenUpto 3 and pos 1, two more characters are read and 3 is returned.
        final int toRet = Math.max(pos, seenUpto);
        if (pos < toRet) {
            // skip forward over the characters the literal matcher had already consumed
            for (int remaining = toRet - Math.min(pos, seenUpto); remaining-- > 0; ) {
                try {
                    curChar = input_stream.readChar();
                }
                catch (IOException e2) {
                    throw new Error("Internal Error : Please send a bug report.");
                }
            }
        }
        // A longer literal match replaces the state machine's result. At equal length the smaller
        // kind wins, the same rule used inside the loop.
        if (jjmatchedPos < strPos) {
            jjmatchedKind = strKind;
            jjmatchedPos = strPos;
        }
        else if (jjmatchedPos == strPos && jjmatchedKind > strKind) {
            jjmatchedKind = strKind;
        }
        return toRet;
    }
    
    /**
     * Character test used by states 10 and 13 for codes above 127. High byte 0 is decided by the
     * low-byte bit in jjbitVec2. Any other high byte is decided by its own bit in jjbitVec0, so
     * all 256 codes sharing that high byte are accepted or rejected together.
     */
    private static final boolean jjCanMove_0(final int hiByte, final int i1, final int i2, final long l1, final long l2) {
        switch (hiByte) {
            case 0: {
                return (SelectorParserTokenManager.jjbitVec2[i2] & l2) != 0x0L;
            }
            default: {
                return (SelectorParserTokenManager.jjbitVec0[i1] & l1) != 0x0L;
            }
        }
    }
    
    /**
     * Character test used by states 0 and 16 for codes above 127. High bytes 0, 48, 49, 51 and 61
     * have their own low-byte tables, so acceptance there is per character; every other high byte
     * is decided as a whole by jjbitVec3. For example, code 0x3042 has high byte 48, i2 = 1 and l2
     * = 1L << 2, so it is tested against bit 2 of jjbitVec5[1].
     */
    private static final boolean jjCanMove_1(final int hiByte, final int i1, final int i2, final long l1, final long l2) {
        switch (hiByte) {
            case 0: {
                return (SelectorParserTokenManager.jjbitVec4[i2] & l2) != 0x0L;
            }
            case 48: {
                return (SelectorParserTokenManager.jjbitVec5[i2] & l2) != 0x0L;
            }
            case 49: {
                return (SelectorParserTokenManager.jjbitVec6[i2] & l2) != 0x0L;
            }
            case 51: {
                return (SelectorParserTokenManager.jjbitVec7[i2] & l2) != 0x0L;
            }
            case 61: {
                return (SelectorParserTokenManager.jjbitVec8[i2] & l2) != 0x0L;
            }
            default: {
                return (SelectorParserTokenManager.jjbitVec3[i1] & l1) != 0x0L;
            }
        }
    }
    
    /**
     * Binds the manager to a stream in lexical state 0. jjrounds starts all zero and jjround
     * starts at 0, so the first round's stamp of 1 differs from every entry without calling
     * ReInitRounds.
     */
    public SelectorParserTokenManager(final ASCII_UCodeESC_CharStream stream) {
        curLexState = 0;
        defaultLexState = 0;
        jjrounds = new int[36];
        jjstateSet = new int[72];
        input_stream = stream;
    }
    
    /**
     * Any lexState other than 0 makes SwitchTo throw after the stream is already bound.
     */
    public SelectorParserTokenManager(final ASCII_UCodeESC_CharStream stream, final int lexState) {
        this(stream);
        SwitchTo(lexState);
    }
    
    /**
     * Points the manager at a new stream and resets the match bookkeeping and the round stamps, so
     * that no stamp left over from the previous input can suppress a state.
     */
    public void ReInit(final ASCII_UCodeESC_CharStream stream) {
        jjmatchedPos = (jjnewStateCnt = 0);
        curLexState = defaultLexState;
        input_stream = stream;
        ReInitRounds();
    }
    
    /**
     * Sets every stamp to Integer.MIN_VALUE and the round to one above it. The next increment then
     * gives a round that no stamp can equal.
     */
    private final void ReInitRounds() {
        jjround = -2147483647;
        for (int i = 36; i-- > 0; jjrounds[i] = Integer.MIN_VALUE) {}
    }
    
    public void ReInit(final ASCII_UCodeESC_CharStream stream, final int lexState) {
        ReInit(stream);
        SwitchTo(lexState);
    }
    
    /**
     * Only 0 passes, matching the single entry in lexStateNames. Any other value throws, and
     * curLexState keeps its old value.
     */
    public void SwitchTo(final int lexState) {
        if (lexState < 1 && lexState >= 0) {
            curLexState = lexState;
            return;
        }
        throw new TokenMgrError("Error: Ignoring invalid lexical state : " + lexState + ". State unchanged.", 2);
    }
    
    /**
     * Builds a Token for jjmatchedKind. The image, when not fixed, and all four positions come
     * from the stream, so this must run after getNextToken has pushed back any characters read
     * past the match.
     */
    private final Token jjFillToken() {
        final Token t = Token.newToken(jjmatchedKind);
        t.kind = jjmatchedKind;
        final String im = SelectorParserTokenManager.jjstrLiteralImages[jjmatchedKind];
        t.image = ((im == null) ? input_stream.GetImage() : im);
        t.beginLine = input_stream.getBeginLine();
        t.beginColumn = input_stream.getBeginColumn();
        t.endLine = input_stream.getEndLine();
        t.endColumn = input_stream.getEndColumn();
        return t;
    }
    
    /**
     * Returns the next token that jjtoToken marks for output. Each pass starts a token at the
     * stream's current position, runs the literal and state-machine scans, and pushes back
     * characters read past the match. It then either returns a Token or, for an unmarked kind,
     * loops to scan the next one. Characters that no rule matches raise TokenMgrError.
     */
    public final Token getNextToken() {
        Token matchedToken = null;
        int curPos = 0;
        while (true) {
            // An IOException from BeginToken is treated as end of input and reported as an
            // ordinary kind 0 token.
            try {
                curChar = input_stream.BeginToken();
            }
            catch (IOException e) {
                jjmatchedKind = 0;
                matchedToken = jjFillToken();
                return matchedToken;
            }
            jjmatchedKind = Integer.MAX_VALUE;
            jjmatchedPos = 0;
            curPos = jjMoveStringLiteralDfa0_0();
            if (jjmatchedKind != Integer.MAX_VALUE) {
                // Characters read past the end of the match go back to the stream. For example,
                // curPos 4 with jjmatchedPos 2 means a three-character match followed by one extra
                // character, so one character is backed up.
                if (jjmatchedPos + 1 < curPos) {
                    input_stream.backup(curPos - jjmatchedPos - 1);
                }
                // A clear bit for the kind means the matched text is dropped and the while loop
                // scans again from the next character.
                if ((SelectorParserTokenManager.jjtoToken[jjmatchedKind >> 6] & 1L << (jjmatchedKind & 0x3F)) != 0x0L) {
                    matchedToken = jjFillToken();
                    return matchedToken;
                }
            }
            else {
                // No kind matched at all. The error location starts from the end of the text read
                // so far.
                int error_line = input_stream.getEndLine();
                int error_column = input_stream.getEndColumn();
                String error_after = null;
                boolean EOFSeen = false;
                // Probes one character ahead to learn whether the failure happened at end of
                // input; if the read succeeds, the probe is undone.
                try {
                    input_stream.readChar();
                    input_stream.backup(1);
                }
                catch (IOException e2) {
                    EOFSeen = true;
                    error_after = ((curPos <= 1) ? "" : input_stream.GetImage());
                    // At end of input the position moves past the last character; a line break
                    // moves it to column 0 of the next line.
                    if (curChar == '\n' || curChar == '\r') {
                        ++error_line;
                        error_column = 0;
                    }
                    else {
                        ++error_column;
                    }
                }
                if (!EOFSeen) {
                    // Steps back over the character no state accepted, so error_after holds only
                    // the text before it, and no text at all when curPos is at most 1.
                    input_stream.backup(1);
                    error_after = ((curPos <= 1) ? "" : input_stream.GetImage());
                }
                throw new TokenMgrError(EOFSeen, curLexState, error_line, error_column, error_after, curChar, 0);
            }
        }
    }
    
    static {
        // Filled once when the class loads. The character tables, successor lists and kind bits
        // must stay consistent with the state numbers and kinds used in the matching methods.
        jjbitVec0 = new long[] { -2L, -1L, -1L, -1L };
        jjbitVec2 = new long[] { 0L, 0L, -1L, -1L };
        jjbitVec3 = new long[] { 2301339413881290750L, -16384L, 4294967295L, 432345564227567616L };
        jjbitVec4 = new long[] { 0L, 0L, 0L, -36028797027352577L };
        jjbitVec5 = new long[] { 0L, -1L, -1L, -1L };
        jjbitVec6 = new long[] { -1L, -1L, 65535L, 0L };
        jjbitVec7 = new long[] { -1L, -1L, 0L, 0L };
        jjbitVec8 = new long[] { 70368744177663L, 0L, 0L, 0L };
        // Ranges passed to jjAddStates and jjCheckNAddStates index into this list. For example,
        // the range 7 to 9 yields states 10, 12 and 14.
        jjnextStates = new int[] { 18, 19, 24, 25, 28, 29, 8, 10, 12, 14, 33, 35, 2, 4, 5, 8, 12, 13, 14, 20, 21, 8, 28, 29, 8, 6, 7, 22, 23, 26, 27, 30, 31 };
        jjstrLiteralImages = new String[] { "", null, null, null, null, null, "+", "-", "*", "/", "=", "<>", ">", ">=", "<", "<=", null, null, null, null, null, null, null, null, null, null, null, "(", ")", null, null, null, null, null, null, null, null, null, null, "," };
        lexStateNames = new String[] { "DEFAULT" };
        jjtoToken = new long[] { 662498705345L };
        jjtoSkip = new long[] { 62L };
    }
}
