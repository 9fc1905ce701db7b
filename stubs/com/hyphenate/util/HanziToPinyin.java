// Stand-in for the Hyphenate (Easemob) chat SDK's HanziToPinyin. A Chinese character's token
// holds its pinyin initial only (found from the character's GB2312 code, whose first level is in
// pinyin order); any other character, and Chinese characters outside that level, stand for
// themselves.
package com.hyphenate.util;

import java.nio.charset.Charset;
import java.util.ArrayList;

public class HanziToPinyin {
    private static final HanziToPinyin instance = new HanziToPinyin();
    private static final Charset GB2312 = Charset.forName("GB2312");
    /** The GB2312 code of the first character under each initial, and the end of the first level. */
    private static final int[] FIRST_CODES = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final String INITIALS = "abcdefghjklmnopqrstwxyz";

    public static class Token {
        public String source;
        public String target;

        Token(String source, String target) {
            this.source = source;
            this.target = target;
        }
    }

    private HanziToPinyin() {
    }

    public static HanziToPinyin getInstance() {
        return instance;
    }

    /**
     * One token per character of the input.
     */
    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        for (int i = 0; i < input.length(); i++) {
            String source = input.substring(i, i + 1);
            tokens.add(new Token(source, initialOf(source)));
        }
        return tokens;
    }

    private static String initialOf(String character) {
        byte[] bytes = character.getBytes(GB2312);
        if (bytes.length != 2) {
            return character;
        }
        int code = (bytes[0] & 0xFF) << 8 | (bytes[1] & 0xFF);
        for (int i = 0; i < INITIALS.length(); i++) {
            if (code >= FIRST_CODES[i] && code < FIRST_CODES[i + 1]) {
                return INITIALS.substring(i, i + 1);
            }
        }
        return character;
    }
}
