/*
 * Pairs a non-null name with a flag. Equality, hashCode and toString depend only on the name.
 */
package unnamed;

public class TaggedName implements TransformCacheKey {
	public final String name;
	public final boolean flag;

	public TaggedName(String str) {
		this(str, false);
	}

	/** Returns the flag given at construction. */
	@Override
	public boolean isFlag() {
		return flag;
	}

	/** Returns the name given at construction. */
	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (obj instanceof TaggedName) {
			TaggedName other = (TaggedName) obj;
			// The flag is left out, so two instances with the same name but different flags are
			// equal and share a hash code.
			return name.equals(other.name);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}

	public TaggedName(String str, boolean flag) {
		this.name = FormattingPreconditions.checkNotNull(str);
		this.flag = flag;
	}
}
