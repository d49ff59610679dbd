package unnamed;

public class AsciiEncoder implements xx1 {

    public static void encodeTriplet(yx1 context, StringBuilder buffer) {
        char first = buffer.charAt(0);
        int temp = first * 1600 + buffer.charAt(1) * 40 + buffer.charAt(2) + 1;
        char high = (char) (temp / 256);
        char low = (char) (temp % 256);

        char[] pair = new char[]{high, low};
        String s = new String(pair);
        context.output.append(s);
        buffer.delete(0, 3);
    }

    @Override
    public void onResult(yx1 context) {
        StringBuilder encodedValue = new StringBuilder();

        char current;
        int lastCharSize;
        while(context.hasMore()) {
            current = context.getCurrentChar();
            ++context.pos;
            lastCharSize = this.encodeChar(current, encodedValue);

            int pastView = (encodedValue.length() / 3) << 1;
            int totalLength = pastView + context.getCurrentPosition();

            context.updateSymbolInfo(totalLength);

            int remainingCharacters = context.symbolInfo.limit - totalLength;

            if (context.hasMore()) {
                if (encodedValue.length() % 3 == 0) {
                    int newMode = CoroutineUtils.lookAheadTest(context.msg, context.pos, getLatchValue());
                    if (newMode != this.getLatchValue()) {
                        context.newEncoding = newMode;
                        break;
                    }
                }
            } else {
                StringBuilder backPosition = new StringBuilder();
                if (encodedValue.length() % 3 == 2 && (remainingCharacters < 2 || remainingCharacters > 2)) {
                    lastCharSize = this.backtrack(context, encodedValue, backPosition, lastCharSize);
                }

                while (encodedValue.length() % 3 == 1 && (lastCharSize <= 3 && remainingCharacters != 1 || lastCharSize > 3)) {
                    lastCharSize = this.backtrack(context, encodedValue, backPosition, lastCharSize);
                }
                break;
            }
        }

        this.finishEncoding(context, encodedValue);
    }

    /**
     * Drops the last encoded character from the buffer, steps the input position back by one and
     * re-encodes the character at that position into the scratch buffer.
     *
     * @return the encoded size of the re-encoded character
     */
    public final int backtrack(yx1 context, StringBuilder encodedValue, StringBuilder temp, int lastCharSize) {
        int encodedValueLength = encodedValue.length();

        encodedValue.delete(encodedValueLength - lastCharSize, encodedValueLength);
        --context.pos;

        char lastChar = context.getCurrentChar();
        lastCharSize = this.encodeChar(lastChar, temp);

        context.symbolInfo = null;
        return lastCharSize;
    }

    public int encodeChar(char c, StringBuilder builder) {
        if (c == 32) {
            builder.append('\u0003');
            return 1;
        } else {
            char encoded;
            if (c >= '0' && c <= '9') {
                encoded = (char) (c - 48 + 4);
                builder.append(encoded);
                return 1;
            } else if (c >= 'A' && c <= 'Z') {
                encoded = (char)(c - 65 + 14);
                builder.append(encoded);
                return 1;
            } else if (c >= 0 && c <= 31) {
                builder.append('\u0000');
                builder.append(c);
                return 2;
            } else if (c >= '!' && c <= '/') {
                builder.append('\u0001');
                encoded = (char)(c - 33);
                builder.append(encoded);
                return 2;
            } else if (c >= ':' && c <= '@') {
                builder.append('\u0001');
                encoded = (char)(c - 58 + 15);
                builder.append(encoded);
                return 2;
            } else if (c >= '[' && c <= '_') {
                builder.append('\u0001');
                encoded = (char)(c - 91 + 22);
                builder.append(encoded);
                return 2;
            } else if (c >= '`' && c <= 127) {
                builder.append('\u0002');
                encoded = (char)(c - 96);
                builder.append(encoded);
                return 2;
            } else if (c >= 128) {
                builder.append("\u0001\u001e");
                int len = 2;
                len += encodeChar((char)(c - 128), builder);
                return len;
            } else {
                throw new IllegalArgumentException("Illegal character: " + c);
            }
        }
    }

    public void finishEncoding(yx1 context, StringBuilder encodedValue) {
        int pairCount = (encodedValue.length() / 3) << 1;
        int rest = encodedValue.length() % 3;
        int totalLength = pairCount + context.getCurrentPosition();

        context.updateSymbolInfo(totalLength);

        int availableCapacity = context.symbolInfo.limit - totalLength;

        if (rest == 2) {
            encodedValue.append('\u0000');

            while (encodedValue.length() >= 3) {
                encodeTriplet(context, encodedValue);
            }

            if (context.hasMore()) {
                context.output.append('\u00fe');
            }
        } else if (availableCapacity == 1 && rest == 1) {
            while (encodedValue.length() >= 3) {
                encodeTriplet(context, encodedValue);
            }

            if (context.hasMore()) {
                context.output.append('\u00fe');
            }

            --context.pos;
        } else {
            if (rest != 0) {
                throw new IllegalStateException("Unexpected case. Please report!");
            }

            while (encodedValue.length() >= 3) {
                encodeTriplet(context, encodedValue);
            }

            if (availableCapacity > 0 || context.hasMore()) {
                context.output.append('\u00fe');
            }
        }

        context.newEncoding = 0;
    }

    public int getLatchValue() {
        return 1;
    }
}
