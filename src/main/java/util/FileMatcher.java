package util;

public final class FileMatcher {
    /** True when name ends with one of the extensions. */
    public static boolean hasExtension(String name, String[] extensions) {
        for (String extension : extensions) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
