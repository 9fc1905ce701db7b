/*
 * Turns a string with inline markup into plain text plus a list of nodes that mark ranges of that
 * text. It recognizes three forms: bracketed "[...]" runs, "<F>...</F>" blocks whose text before a
 * colon is kept and whose rest is captured, and "<#......>...</#......>" blocks that may nest. The
 * constructor runs parse. parse first has tokenize split the input into char-array segments, each
 * ending in a type tag. It then dispatches each segment to a handler that appends visible
 * characters to plainText and records a ParsedNode with inclusive start and end offsets into it.
 * At the end the trimmed node array and the plain text go to the subclass's onParsed. In nested
 * mode only brackets are recognized and angle-bracket tags stay as plain text.
 */
package com.zalronor.super_warehouse.ui.im.utils;

import java.util.Arrays;

public abstract class MarkupParser {
    private static final char OPEN_BRACKET  = '[';
    private static final char CLOSE_BRACKET = ']';
    private static final char OPEN_ANGLE    = '<';
    private static final char CLOSE_ANGLE   = '>';
    private static final char SLASH         = '/';
    private static final char HASH          = '#';
    private static final char FLAG_F        = 'F';
    private static final char COLON         = ':';

    /**
     * Type tags stored as the final element of every segment array and reused as node types. Only
     * the three public ones ever become a ParsedNode type, so onParsed implementations can compare
     * getType() against them.
     */
    public static final char TOKEN_VAR        = 1;
    public static final char TOKEN_HASH_BLOCK = 2;
    public static final char TOKEN_FLAG_BLOCK = 3;
    private static final char TOKEN_TEXT      = 4;

    /**
     * When true, tokenize skips both angle-bracket forms, so only "[...]" runs become nodes; the
     * two-argument constructor sets it before parse runs.
     */
    private boolean nested = false;

    /**
     * Growable arrays: capacity doubles when full, and segmentCount and nodeCount are the used
     * lengths.
     */
    private int segmentCapacity = 16;
    int segmentCount = 0;

    private int   nodeCapacity = 8;
    int   nodeCount     = 0;
    private int    inputLength;
    /**
     * Working copy of the text for tokenize; it is cleared once tokenizing finishes.
     */
    char[]         input;
    /**
     * Each entry is the characters of one token followed by its type tag; a plain-text entry holds
     * exactly one character.
     */
    char[][]       segments;
    /**
     * Text with markup removed; every node offset indexes into it.
     */
    private StringBuilder plainText;
    ParsedNode[] nodes;

    /**
     * One recognized markup span. Start and end are inclusive positions in the plain text, content
     * holds text captured from the markup, and type is one of the public TOKEN_ constants.
     */
    public static class ParsedNode {
        private int startOffset;
        private int endOffset;

        private StringBuilder content;
        private int type;

        public ParsedNode(int type) {
            this.content = new StringBuilder();
            this.type = type;
        }

        public void appendChar(char ch) {
            content.append(ch);
        }

        public void setStartOffset(int offset) {
            this.startOffset = offset;
        }

        public String getContent() {
            return content.toString();
        }

        public int getStartOffset() {
            return startOffset;
        }

        public int getEndOffset() {
            return endOffset;
        }

        public void setEndOffset(int endOffset) {
            this.endOffset = endOffset;
        }

        public void clearContent() {
            this.content.delete(0, content.length());
        }

        /**
         * Inserts at the front and returns the whole updated content.
         */
        public String prepend(String newText) {
            content.insert(0, newText);
            return content.toString();
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Doubles capacity and copies the old entries when full, so appends stay amortized constant
     * time; e.g. the 17th segment grows the array from 16 to 32.
     */
    private void addSegment(final char[] segment) {
        if (segmentCount >= segmentCapacity) {
            segmentCapacity <<= 1;
            char[][] newSegmentsArray = new char[segmentCapacity][];

            System.arraycopy(segments, 0, newSegmentsArray, 0, segments.length);

            segments = newSegmentsArray;
        }

        segments[segmentCount++] = segment;
    }

    public ParsedNode[] getNodes() {
        return nodes;
    }

    public String getText() {
        return plainText.toString();
    }

    /**
     * Until parse trims the array, nodes may end in null slots beyond nodeCount.
     */
    private void addNode(ParsedNode node) {
        if (nodeCount >= nodeCapacity) {
            nodeCapacity <<= 1;
            nodes = Arrays.copyOf(nodes, nodeCapacity);
        }

        nodes[nodeCount++] = node;
    }

    /**
     * onParsed is called from inside the constructor, so a subclass's own field initializers and
     * constructor body have not run yet when it executes.
     */
    public MarkupParser(String text, boolean nested) {
        nodes = new ParsedNode[nodeCapacity];
        segments = new char[segmentCapacity][];
        plainText = new StringBuilder();

        this.nested = nested;

        parse(text);

        onParsed(plainText.toString(), nodes);
    }

    public MarkupParser(String text) {
        nodes = new ParsedNode[nodeCapacity];
        segments = new char[segmentCapacity][];
        plainText = new StringBuilder();

        parse(text);

        onParsed(plainText.toString(), nodes);
    }

    /**
     * The constructors call this once; it releases input and segments when done.
     */
    public void parse(String in) {
        inputLength = in.length();
        input = new char[inputLength];

        // copy the string into the char[] input
        for (int i = 0; i < inputLength; i++) {
            input[i] = in.charAt(i);
        }

        // tokenize reads only the char copy in input; later steps read only segments, so the copy
        // is dropped right after.
        tokenize();

        input = null;

        // process segments
        for (int i = 0; i < segmentCount; i++) {
            char[] segment = segments[i];

            // In nested mode tokenize yields only bracket segments and one-character text
            // segments.
            if (nested && segment[segment.length-1] == TOKEN_VAR) {
                addBracketSegment(segment);
            } else {

                switch (segment[segment.length - 1]) {
                    case TOKEN_HASH_BLOCK:
                        parseSegment(segment);
                        break;
                    case TOKEN_FLAG_BLOCK:
                        addTaggedSegment(segment);
                        break;
                    case TOKEN_VAR:
                        addBracketSegment(segment);
                        break;
                    case TOKEN_TEXT:
                        // Text segments carry their single character at index 0.
                        plainText.append(segment[0]);
                }
            }
        }

        segments = null;
        // Trimmed so getNodes and onParsed see exactly nodeCount entries, in the order nodes were
        // completed.
        nodes = Arrays.copyOfRange(nodes, 0, nodeCount);
    }

    /**
     * Scans input once, left to right. Each recognized construct is copied into its own segment
     * and i jumps past it. An opener without a matching closer becomes a one-character text
     * segment, so the scan resumes at the next character.
     */
    private void tokenize() {
        char ch;


        for (int i = 0; i < inputLength; i++) {
            ch = input[i];
            if (ch == OPEN_BRACKET) {
                boolean closed = false;

                // Takes the first ']' after the '[', so brackets do not nest: "[a[b]" is one
                // segment.
                for (int j = i + 1; j < inputLength; j++) {
                    if (input[j] == CLOSE_BRACKET) {
                        // Holds the run including both brackets plus one slot for the tag; e.g.
                        // "[ab]" at i=0, j=3 gives length 5.
                        char[] str = new char[(j - i) + 2];

                        for (int c = i; c <= j; c++) {
                            str[c - i] = input[c];
                        }

                        str[str.length - 1] = TOKEN_VAR;

                        addSegment(str);

                        closed = true;
                        // The loop's i++ then moves to the character after ']'.
                        i = j;
                        break;
                    }
                }

                if (!closed) {
                    addSegment(new char[] {ch, TOKEN_TEXT});
                }
            }  else if (!nested && ch == OPEN_ANGLE && (i + 2) < inputLength && input[i+1] == FLAG_F &&
                    input[i + 2] == CLOSE_ANGLE) {
                boolean closed = false;

                for (int j = i + 3; j < inputLength; j++) {
                    if (input[j] == OPEN_ANGLE && (j + 3) < inputLength && input[j+1] == SLASH
                            && input[j+2] == FLAG_F && input[j+3] == CLOSE_ANGLE) {

                        // Holds only the characters between "<F>" and "</F>" plus the tag, j-i-3
                        // body chars + 1; e.g. "<F>ab</F>" at i=0 has j=5 and length 3.
                        char[] block = new char[(j-i) - 2];

                        for (int c = (i + 3); c < j; c++) {
                            block[c - i - 3] = input[c];
                        }

                        block[block.length - 1] = TOKEN_FLAG_BLOCK;

                        addSegment(block);

                        closed = true;
                        // Leaves i on the closer's '>' so i++ lands just after "</F>".
                        i = j + 3;
                        break;
                    }
                }

                if (!closed) {
                    addSegment(new char[] {ch, TOKEN_TEXT});
                }
            } else if (!nested && ch == OPEN_ANGLE
                    && (i + 8) < inputLength
                    && input[i + 1] == HASH
                    && input[i + 8] == CLOSE_ANGLE) {
                // This is a hash block open tag, we need to find the closing tag

                int open = 1;
                // The counter starts at 1 for this opener and rises with each inner opener, so
                // only the matching closer ends the block; with two openers in a row, the second
                // closer is the one that ends it.
                boolean closed = false;

                for (int j = i + 9; j < inputLength; j++) {
                    if (input[j] == OPEN_ANGLE && (j + 9) < inputLength
                            && input[j + 1] == SLASH
                            && input[j + 2] == HASH
                            && input[j + 9] == CLOSE_ANGLE) {

                        open--;
                        if (open == 0) {
                            // Body runs from i+9 up to j, then six closing-tag characters, then
                            // the tag: (j-i-9)+6+1 = j-i-2 slots. The six characters of the
                            // opening tag are not kept.
                            char[] block = new char[(j - i) - 2];
                            for (int c = (i + 9); c < j; c++) {
                                block[c - i - 9] = input[c];
                            }

                            // the six characters of the closing tag after "</#" end the block
                            block[block.length - 7] = input[j + 3];
                            block[block.length - 6] = input[j + 4];
                            block[block.length - 5] = input[j + 5];
                            block[block.length - 4] = input[j + 6];
                            block[block.length - 3] = input[j + 7];
                            block[block.length - 2] = input[j + 8];
                            block[block.length - 1] = TOKEN_HASH_BLOCK;

                            addSegment(block);
                            closed = true;
                            // i rests on the closer's '>' so the scan resumes after it.
                            i = j + 9;
                            break;
                        }
                    }

                    // Checked after the closer test; a closer has '/' at j+1 and so never counts
                    // as an opener.
                    if (input[j] == OPEN_ANGLE && (j + 8) < inputLength
                            && input[j + 1] == HASH
                            && input[j + 8] == CLOSE_ANGLE) {
                        open++;
                    }
                }

                if (!closed) {
                    // an unmatched open tag is kept as plain text
                    addSegment(new char[] {ch, TOKEN_TEXT});
                }
            } else {
                addSegment(new char[] {ch, TOKEN_TEXT});
            }
        }
    }

    /**
     * Handles one hash block, laid out as body, six trailing characters, then the type tag, so end
     * is the body length. Depth-zero body text goes to plainText, flag and bracket spans become
     * their own nodes, and each nested block is parsed recursively at its closer, so inner nodes
     * are added before the enclosing one. E.g. "<#abcdef>hi</#123456>" arrives as
     * h,i,1,2,3,4,5,6,tag; end is 2, "hi" is appended, and the root spans s..s+1 with content
     * "123456".
     */
    private void parseSegment(char[] segment) {
        int end = segment.length - 6 - 1;
        int blockStart = 0;

        ParsedNode root = new ParsedNode(TOKEN_HASH_BLOCK);
        root.setStartOffset(plainText.length());
        int open = 0;

        for (int i = 0; i < end; i++) {
            if (segment[i] == OPEN_ANGLE && (i + 8) < end
                    && segment[i + 1] == HASH
                    && segment[i + 8] == CLOSE_ANGLE) {
                // Only the outermost nested opener sets blockStart; deeper ones just raise the
                // depth.
                if (open++ == 0) {
                    blockStart = i;
                }
            }

            if (segment[i] == OPEN_ANGLE && (i + 9) < end
                    && segment[i + 1] == SLASH
                    && segment[i + 2] == HASH
                    && segment[i + 9] == CLOSE_ANGLE) {
                open--;

                // the outermost nested block adds its own text and nodes; its close tag is skipped
                if (open == 0) {
                    // Same layout tokenize builds: inner body, the six characters after "</#",
                    // then the tag.
                    char[] block = new char[(i - blockStart) - 2];
                    for (int c = blockStart + 9; c < i; c++) {
                        block[c - blockStart - 9] = segment[c];
                    }
                    for (int c = 0; c < 6; c++) {
                        block[block.length - 7 + c] = segment[i + 3 + c];
                    }
                    block[block.length - 1] = TOKEN_HASH_BLOCK;

                    parseSegment(block);
                    // With continue and the loop's i++, scanning resumes just past the closer's
                    // '>'.
                    i += 9;
                    continue;
                }
            }

            if (open == 0 && segment[i] == OPEN_ANGLE && (i + 2) < end && segment[i+1] == FLAG_F &&
                    segment[i + 2] == CLOSE_ANGLE) {

                int flagStart = i + 3;

                for (int j = flagStart; j < end; j++) {
                    if (segment[j] == OPEN_ANGLE && (j + 3) < end && segment[j+1] == SLASH
                            && segment[j+2] == FLAG_F && segment[j+3] == CLOSE_ANGLE) {

                        char[] block = new char[(j-i) - 2];

                        for (int c = i + 3; c < j; c++) {
                            block[c - i - 3] = segment[c];
                        }

                        block[block.length - 1] = TOKEN_FLAG_BLOCK;

                        addTaggedSegment(block);

                        // i lands on the first character after "</F>", which the bracket check and
                        // the append below still handle in this same pass. If no closer is found,
                        // i is unchanged and the '<' is appended as text.
                        i = j + 3 + 1;
                        break;
                    }
                }
            }

            // An unmatched '[' is not consumed and is appended as ordinary text below.
            if (open == 0 && segment[i] == OPEN_BRACKET && (i + 1) < end) {
                for (int j = i + 1; j < end; j++) {
                    if (segment[j] == CLOSE_BRACKET) {
                        char[] str = new char[(j - i) + 2];

                        for (int c = i; c <= j; c++) {
                            str[c - i] = segment[c];
                        }

                        str[str.length - 1] = TOKEN_VAR;

                        addBracketSegment(str);

                        // As with flags, i moves to the character after ']', which the append
                        // below then handles.
                        i = j + 1;
                        break;
                    }
                }
            }

            // Every body character not consumed above and outside nested hash blocks is copied to
            // plainText; a nested block's text was added when it closed.
            if (i < end && open == 0) {
                plainText.append(segment[i]);
            }
        }

        // Inclusive end; an empty body gives an end one less than the start.
        root.setEndOffset(plainText.length() - 1);

        // The root's content is the six characters taken from the closing tag.
        for (int i = 0; i < 6; i++) {
            root.appendChar(segment[end + i]);
        }

        addNode(root);
    }

    /**
     * Characters before the first ':' go to plainText and the rest go to the node content, later
     * colons included. E.g. "ab:xy" appends "ab", sets len to 1, and gives offsets s..s+1 with
     * content "xy". Without a colon everything goes to plainText, content stays empty and the end
     * equals the start; a leading colon makes len -1, so the end precedes the start.
     */
    private void addTaggedSegment(char[] segment) {
        int end = segment.length - 1;
        boolean readMarkup = true;
        int len = 0;

        ParsedNode root = new ParsedNode(TOKEN_FLAG_BLOCK);
        root.setStartOffset(plainText.length());

        for (int i = 0; i < end; i++) {
            if (readMarkup && segment[i] == COLON) {
                readMarkup = false;
                len = i - 1;
                // continue drops the colon itself from both the text and the content.
                continue;
            }

            if (readMarkup) {
                plainText.append(segment[i]);
            } else {
                root.appendChar(segment[i]);
            }
        }

        root.setEndOffset(root.getStartOffset() + len);
        addNode(root);
    }

    /**
     * Copies the bracket run, brackets included, into both plainText and the node content. Each
     * '[' restarts the node at the current position, so for "[a[b]" all five characters go to
     * plainText but the node holds "[b]" and starts at that last '['. The end offset points at the
     * ']'.
     */
    private void addBracketSegment(char[] segment) {
        int end = segment.length - 1;
        int offset = plainText.length();

        ParsedNode root = new ParsedNode(TOKEN_VAR);

        for (int i = 0; i < end; i++) {
            if (segment[i] == OPEN_BRACKET) {
                offset = plainText.length();
                root.clearContent();
            }

            root.appendChar(segment[i]);
            plainText.append(segment[i]);
        }

        root.setStartOffset(offset);
        root.setEndOffset(plainText.length() - 1);
        addNode(root);
    }

    /**
     * Receives the plain text and the trimmed node array once parsing finishes.
     */
    public abstract void onParsed(String sanitized, ParsedNode[] nodes);

}
