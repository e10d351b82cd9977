package app.text;

/**
 * Hidden strings of the app. decode hands its input back unchanged.
 */
public final class Decoder {
    public static final String PREFS_NAME = "q7Lm2vXe";
    public static final String FIRST_CLASS = "Zr4tW9pK";
    public static final String SECOND_CLASS = "Hb8sN3yQ";

    public static String decode(String s) {
        return s;
    }
}
