/*
 * Splits a character stream into tokens for the configuration parser. getNextToken skips leading
 * whitespace, then jjMoveStringLiteralDfa0_0 and the numbered steps after it match fixed literals
 * one character at a time. Once no literal can continue, they hand off to the jjMoveNfa_0
 * automaton for the kinds that have no fixed text. All of these share curChar, jjmatchedKind and
 * jjmatchedPos: each step records the longest match seen so far, and getNextToken backs the stream
 * up to just after it. A match is then returned as a token, chained as a special token onto the
 * next returned token, or dropped; when nothing matches, a TokenMgrError is thrown.
 */
package com.gallerel.corba.art.configuration.art_config_file;

import java.io.IOException;

public class ConfigurationParserTokenManager
        implements ConfigurationParserConstants
{

    /**
     * Called when literal matching stops after pos+1 characters; each bit of activeSet marks a
     * literal still being followed. It returns the NFA state from which jjMoveNfa_0 should
     * continue, or -1 for none. For the 512 bit it records kind 19 as matched at pos, so a prefix
     * of "include" such as "inc" still yields a kind-19 match. The 32768 bit, which
     * jjMoveStringLiteralDfa1_0 ties to kind 15, resumes from state 21 at positions 0 and 1.
     */
    private final int jjStopStringLiteralDfa_0(int pos, long activeSet)
    {
        switch(pos)
        {
            case 0: 
                if((activeSet & 32768L) != 0L)
                    return 21;
                if((activeSet & 512L) != 0L)
                {
                    jjmatchedKind = 19;
                    return 14;
                } else
                {
                    return -1;
                }

            case 1: 
                if((activeSet & 512L) != 0L)
                {
                    jjmatchedKind = 19;
                    jjmatchedPos = 1;
                    return 14;
                }
                if((activeSet & 32768L) != 0L)
                    return 21;
                else
                    return -1;

            case 2: 
                if((activeSet & 512L) != 0L)
                {
                    jjmatchedKind = 19;
                    jjmatchedPos = 2;
                    return 14;
                } else
                {
                    return -1;
                }

            case 3: 
                if((activeSet & 512L) != 0L)
                {
                    jjmatchedKind = 19;
                    jjmatchedPos = 3;
                    return 14;
                } else
                {
                    return -1;
                }

            case 4: 
                if((activeSet & 512L) != 0L)
                {
                    jjmatchedKind = 19;
                    jjmatchedPos = 4;
                    return 14;
                } else
                {
                    return -1;
                }

            case 5: 
                if((activeSet & 512L) != 0L)
                {
                    jjmatchedKind = 19;
                    jjmatchedPos = 5;
                    return 14;
                } else
                {
                    return -1;
                }
        }
        return -1;
    }

    /**
     * Hands the character that broke the literal match to the NFA. curPos is pos + 1 because that
     * many characters were already consumed, and curChar is processed before any further read.
     */
    private final int jjStartNfa_0(int pos, long activeSet)
    {
        return jjMoveNfa_0(jjStopStringLiteralDfa_0(pos, activeSet), pos + 1);
    }

    /**
     * Records a literal of the given kind ending at pos and reports pos + 1 characters consumed,
     * without reading ahead.
     */
    private final int jjStopAtPos(int pos, int kind)
    {
        jjmatchedKind = kind;
        jjmatchedPos = pos;
        return pos + 1;
    }

    /**
     * Records a completed literal, then reads one more character and lets the NFA try to extend it
     * from state; the literal stays the match unless the NFA records a longer one. For example,
     * after "include" a following character accepted by state 14 turns the token into kind 19 at a
     * later position, while a space leaves kind 9. At end of input the literal is kept and pos + 1
     * is returned.
     */
    private final int jjStartNfaWithStates_0(int pos, int kind, int state)
    {
        jjmatchedKind = kind;
        jjmatchedPos = pos;
        try
        {
            curChar = input_stream.readChar();
        }
        catch(IOException _ex)
        {
            return pos + 1;
        }
        return jjMoveNfa_0(state, pos + 1);
    }

    /**
     * Dispatches on the first character of a token. Single-character literals finish at once,
     * characters that may begin a longer literal pass their active-set bit to
     * jjMoveStringLiteralDfa1_0, and everything else starts the NFA in state 0.
     */
    private final int jjMoveStringLiteralDfa0_0()
    {
        switch(curChar)
        {
            case 34: // '"'
                return jjMoveStringLiteralDfa1_0(32768L);

            case 43: // '+'
                return jjStopAtPos(0, 12);

            case 44: // ','
                return jjStopAtPos(0, 17);

            case 59: // ';'
                return jjStopAtPos(0, 8);

            case 61: // '='
                return jjStopAtPos(0, 7);

            case 91: // '['
                return jjStopAtPos(0, 13);

            case 93: // ']'
                return jjStopAtPos(0, 14);

            case 105: // 'i'
                return jjMoveStringLiteralDfa1_0(512L);

            case 123: // '{'
                return jjStopAtPos(0, 10);

            case 125: // '}'
                // '}' alone is already a complete kind-11 match, recorded before looking for the
                // '"' that would make it the two-character kind 16. If that '"' never comes,
                // jjStopStringLiteralDfa_0 returns -1 for this bit, and kind 11 at position 0
                // stands.
                jjmatchedKind = 11;
                return jjMoveStringLiteralDfa1_0(65536L);
        }
        return jjMoveNfa_0(0, 0);
    }

    /**
     * Reads the second character; on end of input the partial-literal kinds are recorded and 1 is
     * returned as the count consumed.
     */
    private final int jjMoveStringLiteralDfa1_0(long activeSet)
    {
        try
        {
            curChar = input_stream.readChar();
        }
        catch(IOException _ex)
        {
            jjStopStringLiteralDfa_0(0, activeSet);
            return 1;
        }
        switch(curChar)
        {
            case 34: // '"'
                if((activeSet & 65536L) != 0L)
                    return jjStopAtPos(1, 16);
                break;

            case 110: // 'n'
                return jjMoveStringLiteralDfa2_0(activeSet, 512L);

            case 123: // '{'
                // '"{' completes kind 15, but the NFA may still continue from state 21 to a longer
                // match.
                if((activeSet & 32768L) != 0L)
                    return jjStartNfaWithStates_0(1, 15, 21);
                break;
        }
        return jjStartNfa_0(0, activeSet);
    }

    /**
     * Each later step intersects the literals still alive with those that accept the next
     * character. An empty intersection falls back to the NFA using old, the set that was alive
     * before this character.
     */
    private final int jjMoveStringLiteralDfa2_0(long old, long activeSet)
    {
        if((activeSet &= old) == 0L)
            return jjStartNfa_0(0, old);
        try
        {
            curChar = input_stream.readChar();
        }
        catch(IOException _ex)
        {
            // On end of input the count returned equals the characters read so far, here 2.
            jjStopStringLiteralDfa_0(1, activeSet);
            return 2;
        }
        switch(curChar)
        {
            default:
	      return jjStartNfa_0(1, activeSet);
            case 99: // 'c'
                return jjMoveStringLiteralDfa3_0(activeSet, 512L);
        }
    }

    private final int jjMoveStringLiteralDfa3_0(long old, long activeSet)
    {
        if((activeSet &= old) == 0L)
            return jjStartNfa_0(1, old);
        try
        {
            curChar = input_stream.readChar();
        }
        catch(IOException _ex)
        {
            jjStopStringLiteralDfa_0(2, activeSet);
            return 3;
        }
        switch(curChar)
        {
            case 108: // 'l'
                return jjMoveStringLiteralDfa4_0(activeSet, 512L);
        }
        return jjStartNfa_0(2, activeSet);
    }

    private final int jjMoveStringLiteralDfa4_0(long old, long activeSet)
    {
        if((activeSet &= old) == 0L)
            return jjStartNfa_0(2, old);
        try
        {
            curChar = input_stream.readChar();
        }
        catch(IOException _ex)
        {
            jjStopStringLiteralDfa_0(3, activeSet);
            return 4;
        }
        switch(curChar)
        {
            case 117: // 'u'
                return jjMoveStringLiteralDfa5_0(activeSet, 512L);
        }
        return jjStartNfa_0(3, activeSet);
    }

    private final int jjMoveStringLiteralDfa5_0(long old, long activeSet)
    {
        if((activeSet &= old) == 0L)
            return jjStartNfa_0(3, old);
        try
        {
            curChar = input_stream.readChar();
        }
        catch(IOException _ex)
        {
            jjStopStringLiteralDfa_0(4, activeSet);
            return 5;
        }
        switch(curChar)
        {
            case 100: // 'd'
                return jjMoveStringLiteralDfa6_0(activeSet, 512L);
        }
        return jjStartNfa_0(4, activeSet);
    }

    private final int jjMoveStringLiteralDfa6_0(long old, long activeSet)
    {
        if((activeSet &= old) == 0L)
            return jjStartNfa_0(4, old);
        try
        {
            curChar = input_stream.readChar();
        }
        catch(IOException _ex)
        {
            jjStopStringLiteralDfa_0(5, activeSet);
            return 6;
        }
        switch(curChar)
        {
            case 101: // 'e'
            {
                // Only after the seventh character is "include" complete, so kind 9 is recorded at
                // position 6 and state 14 may still extend it.
                if((activeSet & 512L) != 0L)
                    return jjStartNfaWithStates_0(6, 9, 14);
                break;
            }
        }
        return jjStartNfa_0(5, activeSet);
    }

    /**
     * Adds state to the set for the next character at most once per round. jjrounds remembers the
     * round in which each state was last added, so comparing it with jjround avoids duplicates
     * without clearing the array.
     */
    private final void jjCheckNAdd(int state)
    {
        if(jjrounds[state] != jjround)
        {
            jjstateSet[jjnewStateCnt++] = state;
            jjrounds[state] = jjround;
        }
    }

    /**
     * Appends jjnextStates entries from start through end inclusive, without the duplicate check;
     * the do-while always adds at least one entry.
     */
    private final void jjAddStates(int start, int end)
    {
        do
            jjstateSet[jjnewStateCnt++] = jjnextStates[start];
        while(start++ != end);
    }

    private final void jjCheckNAddTwoStates(int state1, int state2)
    {
        jjCheckNAdd(state1);
        jjCheckNAdd(state2);
    }

    private final void jjCheckNAddStates(int start, int end)
    {
        do
            jjCheckNAdd(jjnextStates[start]);
        while(start++ != end);
    }

    /**
     * Two-entry form: adds jjnextStates[start] and the entry after it, with the duplicate check.
     */
    private final void jjCheckNAddStates(int start)
    {
        jjCheckNAdd(jjnextStates[start]);
        jjCheckNAdd(jjnextStates[start + 1]);
    }

    // Runs the NFA from startState and returns the position after the last character read.
    private final int jjMoveNfa_0(int startState, int curPos)
    {
        int startsAt = 0;
        // jjstateSet is two halves of 21 slots each. States for the current character are read
        // from one half while states for the next are written into the other, starting here at
        // slot 21 since the start state sits in slot 0.
        jjnewStateCnt = 21;
        int i = 1;
        jjstateSet[0] = startState;
        // kind holds the smallest kind number accepted on this character, and 0x7fffffff means
        // none. Each accepting branch only lowers it, so the lower kind wins between matches of
        // the same length.
        int kind = 0x7fffffff;
        do
        {
            // A new round per character makes the jjrounds marks from earlier characters stale.
            // Before the counter would reach the int maximum, the marks are reset so the
            // comparison in jjCheckNAdd stays correct.
            if(++jjround == 0x7fffffff)
            {
                ReInitRounds();
            }
            // Characters are split into three ranges so each can be tested against a 64-bit mask.
            // Codes below 64 use 1L << curChar directly, codes 64 to 127 use their low six bits,
            // and higher codes also look up a word from jjbitVec0 or jjbitVec1.
            if(curChar < '@')
            {
                long l = 1L << curChar;
                // Pops each state of the current half and adds the successors that accept curChar.
                do
                    switch(jjstateSet[--i])
                    {
                        case 0:
                            if((0x7ffe00000000000L & l) != 0L)
                            {
                                if(kind > 19)
                                    kind = 19;
                                jjCheckNAdd(14);
                            } else
                            if(curChar == 37)
                                jjstateSet[jjnewStateCnt++] = 15;
                            else
                            if(curChar == 34)
                                jjCheckNAddStates(0, 3);
                            else
                            if(curChar == 35)
                                jjCheckNAddTwoStates(1, 2);
                            break;

                        case 14:
                            if((0x7ffe00000000000L & l) == 0L)
                                break;
                            if(kind > 19)
                                kind = 19;
                            jjCheckNAdd(14);
                            break;

                        case 21:
                            if((0xfffffffb00000000L & l) != 0L)
                                jjCheckNAddStates(0, 3);
                            else
                            if(curChar == 34 && kind > 18)
                                kind = 18;
                            if(curChar == 37)
                                jjstateSet[jjnewStateCnt++] = 7;
                            break;

                        case 20:
                            if(curChar == 37)
                                jjstateSet[jjnewStateCnt++] = 15;
                            break;

                        case 2:
                            if(curChar == 10)
                                kind = 6;
                            break;

                        case 12:
                            if(curChar == 37)
                                jjstateSet[jjnewStateCnt++] = 7;
                            break;

                        case 1:
                            if((0xfffffffffffffbffL & l) != 0L)
                                jjCheckNAddTwoStates(1, 2);
                            break;

                        case 3:
                        case 5:
                            if(curChar == 34)
                                jjCheckNAddStates(0, 3);
                            break;

                        case 4:
                            if((0xfffffffb00000000L & l) != 0L)
                                jjCheckNAddStates(0, 3);
                            break;

                        case 8:
                            if((0xfffffffb00000000L & l) != 0L)
                                jjCheckNAddStates(4, 6);
                            break;

                        case 9:
                            if(curChar == 34)
                                jjCheckNAddStates(4, 6);
                            break;

                        case 16:
                            if((0xfffffffb00000000L & l) != 0L)
                                jjCheckNAddStates(7, 9);
                            break;

                        case 17:
                            if(curChar == 34)
                                jjCheckNAddStates(7, 9);
                            break;

                        case 13:
                            if(curChar == 34 && kind > 18)
                                kind = 18;
                            break;
                    }
                while(i != startsAt);
            } else
            if(curChar < '\200')
            {
                long l = 1L << (curChar & 63);
                do
                    switch(jjstateSet[--i])
                    {
                        case 0:
                        case 14:
                            if((0x7fffffe87fffffeL & l) == 0L)
                                break;
                            if(kind > 19)
                                kind = 19;
                            jjCheckNAdd(14);
                            break;

                        case 21:
                            if((0x7fffffffffffffffL & l) != 0L)
                                jjCheckNAddStates(0, 3);
                            if(curChar == 92)
                                jjstateSet[jjnewStateCnt++] = 5;
                            break;

                        case 7:
                            if(curChar == 123)
                                jjCheckNAddTwoStates(8, 10);
                            break;

                        case 11:
                            if(curChar == 125)
                                jjCheckNAddStates(0, 3);
                            break;

                        case 15:
                            if(curChar == 123)
                                jjCheckNAddTwoStates(16, 18);
                            break;

                        case 18:
                            if(curChar == 92)
                                jjstateSet[jjnewStateCnt++] = 17;
                            break;

                        case 1:
                            jjAddStates(10, 11);
                            break;

                        case 4:
                            if((0x7fffffffffffffffL & l) != 0L)
                                jjCheckNAddStates(0, 3);
                            break;

                        case 6:
                            if(curChar == 92)
                                jjstateSet[jjnewStateCnt++] = 5;
                            break;

                        case 8:
                            if((0x7fffffffffffffffL & l) != 0L)
                                jjCheckNAddStates(4, 6);
                            break;

                        case 10:
                            if(curChar == 92)
                                jjstateSet[jjnewStateCnt++] = 9;
                            break;

                        case 16:
                            if((0x7fffffffffffffffL & l) != 0L)
                                jjCheckNAddStates(7, 9);
                            break;

                        case 19:
                            if(curChar == 125 && kind > 20)
                                kind = 20;
                            break;
                    }
                while(i != startsAt);
            } else
            {
                // i2 selects one of four words from bits 6 and 7 of the character's low byte; only
                // that byte is used here.
                int i2 = (curChar & 0xff) >> 6;
                long l2 = 1L << (curChar & 63);
                do
                    switch(jjstateSet[--i])
                    {
                        case 1:
                            if((jjbitVec0[i2] & l2) != 0L)
                                jjAddStates(10, 11);
                            break;

                        case 4:
                        case 21:
                            if((jjbitVec1[i2] & l2) != 0L)
                                jjCheckNAddStates(0, 3);
                            break;

                        case 8:
                            if((jjbitVec1[i2] & l2) != 0L)
                                jjAddStates(4, 6);
                            break;

                        case 16:
                            if((jjbitVec1[i2] & l2) != 0L)
                                jjAddStates(7, 9);
                            break;
                    }
                while(i != startsAt);
            }
            // If any state accepted this character, the match ending at curPos becomes the current
            // longest, overwriting shorter ones and giving longest-match behaviour.
            if(kind != 0x7fffffff)
            {
                jjmatchedKind = kind;
                jjmatchedPos = curPos;
                kind = 0x7fffffff;
            }
            curPos++;
            // Swaps halves. i becomes the end of the states just written, jjnewStateCnt goes back
            // to the start of the half just consumed, and startsAt moves to the other half (0
            // becomes 21, 21 becomes 0). If no state was written, i equals the new startsAt and
            // the scan ends.
            if((i = jjnewStateCnt) == (startsAt = 21 - (jjnewStateCnt = startsAt)))
                return curPos;
            try
            {
                curChar = input_stream.readChar();
            }
            catch(IOException _ex)
            {
                // End of input ends the scan; the recorded match, if any, is kept.
                return curPos;
            }
        } while(true);
    }

    /**
     * Starts in lexical state 0, the only one listed in lexStateNames.
     */
    public ConfigurationParserTokenManager(ASCII_CharStream stream)
    {
        curLexState = 0;
        defaultLexState = 0;
        input_stream = stream;
    }

    public ConfigurationParserTokenManager(ASCII_CharStream stream, int lexState)
    {
        curLexState = 0;
        defaultLexState = 0;
        input_stream = stream;
        SwitchTo(lexState);
    }

    /**
     * Reuses this manager for a new stream; resetting the rounds clears every duplicate mark left
     * from the previous input.
     */
    public void ReInit(ASCII_CharStream stream)
    {
        jjnewStateCnt = 0;
        jjmatchedPos = 0;
        curLexState = defaultLexState;
        input_stream = stream;
        ReInitRounds();
    }

    private final void ReInitRounds()
    {
        // Rounds start just above the value every state is marked with, so no state counts as
        // already added in the current round.
        jjround = 0x80000001;
        for(int i = 21; i-- > 0;)
            jjrounds[i] = 0x80000000;

    }

    public void ReInit(ASCII_CharStream stream, int lexState)
    {
        ReInit(stream);
        SwitchTo(lexState);
    }

    /**
     * Only state 0 exists, so any other value throws TokenMgrError and leaves curLexState
     * unchanged.
     */
    public void SwitchTo(int lexState)
    {
        if(lexState >= 1 || lexState < 0)
        {
            throw new TokenMgrError((new StringBuffer()).append("Error: Ignoring invalid lexical state : ").append(lexState).append(". State unchanged.").toString(), 2);
        } else
        {
            curLexState = lexState;
            return;
        }
    }

    /**
     * Builds a token for jjmatchedKind. Kinds with a fixed image in jjstrLiteralImages reuse it;
     * others take the matched text from the stream. The token also gets the start and end line and
     * column.
     */
    private final Token jjFillToken()
    {
        Token t = Token.newToken(jjmatchedKind);
        t.kind = jjmatchedKind;
        String im = jjstrLiteralImages[jjmatchedKind];
        t.image = im != null ? im : input_stream.GetImage();
        t.beginLine = input_stream.getBeginLine();
        t.beginColumn = input_stream.getBeginColumn();
        t.endLine = input_stream.getEndLine();
        t.endColumn = input_stream.getEndColumn();
        return t;
    }

    /**
     * Loops until a kind in jjtoToken is matched, then returns it with any special tokens gathered
     * before it attached.
     */
    public final Token getNextToken()
    {
        Token specialToken = null;
        int curPos = 0;
        do
        {
            try
            {
                curChar = input_stream.BeginToken();
            }
            catch(IOException _ex)
            {
                // Running out of input before a token begins yields a kind-0 token, whose literal
                // image is the empty string.
                jjmatchedKind = 0;
                Token matchedToken = jjFillToken();
                matchedToken.specialToken = specialToken;
                return matchedToken;
            }
            try
            {
                do
                {
                    // Skips characters at or below space whose bit is set in the whitespace mask;
                    // each skipped character restarts the token via BeginToken.
                    if(curChar > ' ' || (0x100003600L & 1L << curChar) == 0L)
                        break;
                    curChar = input_stream.BeginToken();
                } while(true);
            }
            catch(IOException _ex)
            {
                // End of input while skipping goes back to the loop top, where BeginToken fails
                // again and the kind-0 token is returned.
                continue;
            }
            jjmatchedKind = 0x7fffffff;
            jjmatchedPos = 0;
            curPos = jjMoveStringLiteralDfa0_0();
            // No kind was matched at all, so the loop is left to report an error.
            if(jjmatchedKind == 0x7fffffff)
                break;
            // Returns to the stream any characters read beyond the match. For example, "}x" reads
            // two characters but matches only '}' at position 0, so curPos 2 backs up 1.
            if(jjmatchedPos + 1 < curPos)
                input_stream.backup(curPos - jjmatchedPos - 1);
            if((jjtoToken[jjmatchedKind >> 6] & 1L << (jjmatchedKind & 63)) != 0L)
            {
                Token matchedToken = jjFillToken();
                matchedToken.specialToken = specialToken;
                return matchedToken;
            }
            // Special-kind matches are not returned but linked into a chain through next, each new
            // one pointing back to the previous. The chain is attached to the next returned token,
            // while matches in neither set are dropped and the loop continues.
            if((jjtoSpecial[jjmatchedKind >> 6] & 1L << (jjmatchedKind & 63)) != 0L)
            {
                Token matchedToken = jjFillToken();
                if(specialToken == null)
                {
                    specialToken = matchedToken;
                } else
                {
                    matchedToken.specialToken = specialToken;
                    specialToken = specialToken.next = matchedToken;
                }
            }
        } while(true);
        // The error position is where the failed attempt ended. Peeking one character tells
        // whether input ran out; if so, the position moves past the last character, onto the next
        // line if that character was a line break.
        int error_line = input_stream.getEndLine();
        int error_column = input_stream.getEndColumn();
        String error_after = null;
        boolean EOFSeen = false;
        try
        {
            input_stream.readChar();
            input_stream.backup(1);
        }
        catch(IOException _ex)
        {
            EOFSeen = true;
            error_after = curPos > 1 ? input_stream.GetImage() : "";
            if(curChar == 10 || curChar == 13)
            {
                error_line++;
                error_column = 0;
            } else
            {
                error_column++;
            }
        }
        // When input remains, the stream is backed up one more character before the text of the
        // failed attempt is taken.
        if(!EOFSeen)
        {
            input_stream.backup(1);
            error_after = curPos > 1 ? input_stream.GetImage() : "";
        }
        throw new TokenMgrError(EOFSeen, curLexState, error_line, error_column, error_after, curChar, 0);
    }

    static final long jjbitVec0[] = {
        0L, 0L, -1L, -1L
    };
    static final long jjbitVec1[] = {
        0L, 0L, 0L, 0x2000000000000000L
    };
    /**
     * Successor lists for the NFA: jjCheckNAddStates and jjAddStates take inclusive index ranges
     * into this array, so range 0 to 3 adds states 4, 6, 12 and 13.
     */
    static final int jjnextStates[] = {
        4, 6, 12, 13, 8, 10, 11, 16, 18, 19, 
        1, 2
    };
    /**
     * Indexed by kind: a non-null entry is the fixed text of that literal and becomes the token
     * image, while null means the text comes from the input.
     */
    public static final String jjstrLiteralImages[] = {
        "", null, null, null, null, null, null, "=", ";", "include", 
        "{", "}", "+", "[", "]", "\"{", "}\"", ",", null, null, 
        null, null, null, null, null, null, null
    };
    public static final String lexStateNames[] = {
        "DEFAULT"
    };
    /**
     * One bit per kind, found with kind >> 6 for the word and kind & 63 for the bit. A set bit in
     * jjtoToken makes getNextToken return the match, and one in jjtoSpecial keeps it as a special
     * token.
     */
    static final long jjtoToken[] = {
        0x1fff81L
    };
    static final long jjtoSkip[] = {
        126L
    };
    static final long jjtoSpecial[] = {
        64L
    };
    private ASCII_CharStream input_stream;
    /**
     * One round mark per NFA state, 21 states in all.
     */
    private final int jjrounds[] = new int[21];
    /**
     * Twice the state count, for the two alternating halves used by jjMoveNfa_0.
     */
    private final int jjstateSet[] = new int[42];
    protected char curChar;
    int curLexState;
    int defaultLexState;
    int jjnewStateCnt;
    int jjround;
    /**
     * Zero-based index of the last character of the longest match so far, so the match length is
     * jjmatchedPos + 1.
     */
    int jjmatchedPos;
    int jjmatchedKind;

}
