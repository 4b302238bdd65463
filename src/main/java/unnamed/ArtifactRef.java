/*
 * Holds an artifact's group, name, size, offsets and entries as passed, and joins group and name
 * into one key string.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class ArtifactRef {
  public final String group;
  public final String name;
  public final long size;
  public final long[] offsets;
  public final ArtifactEntry[] entries;

  public ArtifactRef(String group, String name, long size, long[] offsets, ArtifactEntry[] entries) {
    this.group = group;
    this.name = name;
    this.size = size;
    this.offsets = offsets;
    this.entries = entries;
  }

  public String getKey() {
    // String.valueOf counts a null group or name as four characters, matching the "null" that
    // append writes.
    int capacity = String.valueOf(group).length() + 1 + String.valueOf(name).length();
    return new StringBuilder(capacity).append(group)
        .append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xz"))
        .append(name).toString();
  }
}
