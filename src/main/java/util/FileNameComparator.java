package util;

import java.io.File;
import java.util.Comparator;

/** Orders files by name, ignoring case. */
public final class FileNameComparator implements Comparator<File> {
    @Override
    public final int compare(File a, File b) {
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
