package unnamed;

/** @noinspection ALL */
public class StringDecryptor {

    public static final String[] strings = new String[]{
            ""
    };

    /**
     * Rebuilds a string from the encoded key: the low half seeds a mixer, the
     * result selects a state chain whose first value gives the length and each
     * following value gives one character.
     */
    public static String decode(long encoded) {
        String[] stringTable = strings;
        long lowBits = 0xFFFFFFFFL & encoded;
        long firstSeed = (lowBits ^ lowBits >>> 33) * 7109453100751455733L;
        long secondRandom = AppUtils.clamp_int((firstSeed ^ firstSeed >>> 28) * -3808689974395783757L >>> 32);
        long thirdRandom = AppUtils.clamp_int(secondRandom);
        int n = (int) (encoded >>> 32 ^ secondRandom >>> 32 & 0xFFFFL ^ thirdRandom >>> 16 & ~0xFFFFL);
        long state = AppUtils.nextState(n, stringTable, thirdRandom);
        int length = (int) (state >>> 32 & 0xFFFFL);
        char[] array = new char[length];
        for (int k = 0; k < length; k++) {
            state = AppUtils.nextState(n + k + 1, stringTable, state);
            array[k] = (char) (int) (state >>> 32 & 0xFFFFL);
        }
        return new String(array);
    }
}
