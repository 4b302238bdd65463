package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Raw comparator; any argument that isn't a File throws ClassCastException. Equal timestamps
 * compare as 0.
 */
public final class LastModifiedComparator implements Comparator {

  @Override
  public int compare(Object first, Object second) {
    File file1 = (File) first;
    // Newest first; signum keeps large time differences from overflowing int.
    return Long.signum(((File) second).lastModified() - file1.lastModified());
  }
}
