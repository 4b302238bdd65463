/*
 * Captures a fragment's identity, placement and state flags as a parcelable snapshot, and rebuilds
 * a fragment from it. One constructor reads the values through FragmentAccess from a live
 * fragment, and the other reads them from a Parcel in the exact order writeToParcel writes them.
 * instantiate creates a new fragment through a FragmentFactory, pushes every stored value back
 * onto it and marks it as restored. savedState is the only non-final field, and the fragment
 * constructor leaves it null.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentAccess;
import androidx.fragment.app.FragmentFactory;
import androidx.lifecycle.Lifecycle;

import com.telnenor.security.StringDecrypter;

/**
 * State information about a {@link Fragment} that can be saved to a {@link Parcel} and restored.
 */
@SuppressLint("BanParcelableUsage")
public final class FragmentState implements Parcelable {

    public final String className;
    public final int fragmentId;
    public final boolean fromLayout;
    public final int containerId;
    public final String tag;
    public final boolean retainInstance;
    public final boolean removing;
    public final boolean detached;
    public final Bundle arguments;
    public final boolean hidden;
    /**
     * Holds the Lifecycle.State ordinal rather than the enum. instantiate maps it back through
     * Lifecycle.State.values(), so writer and reader depend on the same enum order.
     */
    public final int maxStateOrdinal;
    public final String who;
    /**
     * Never set by the fragment constructor, so it is null unless assigned later or read back from
     * a parcel.
     */
    public Bundle savedState;

    public FragmentState(Fragment frag) {
        className = frag.getClass().getName();
        who = FragmentAccess.getWho(frag);
        fromLayout = FragmentAccess.isFromLayout(frag);
        fragmentId = FragmentAccess.getFragmentId(frag);
        containerId = FragmentAccess.getContainerId(frag);
        tag = FragmentAccess.getTag(frag);
        retainInstance = FragmentAccess.isRetainInstance(frag);
        removing = FragmentAccess.isRemoving(frag);
        detached = FragmentAccess.isDetached(frag);
        arguments = FragmentAccess.getArguments(frag);
        hidden = FragmentAccess.isHidden(frag);
        maxStateOrdinal = FragmentAccess.getMaxState(frag).ordinal();
    }

    /**
     * Reads fields in the same sequence writeToParcel writes them, and booleans come back from
     * ints, where any nonzero value means true. Swapping any read or write shifts every later
     * field.
     */
    public FragmentState(Parcel in) {
        className = in.readString();
        who = in.readString();
        fromLayout = in.readInt() != 0;
        fragmentId = in.readInt();
        containerId = in.readInt();
        tag = in.readString();
        retainInstance = in.readInt() != 0;
        removing = in.readInt() != 0;
        detached = in.readInt() != 0;
        arguments = in.readBundle();
        hidden = in.readInt() != 0;
        savedState = in.readBundle();
        maxStateOrdinal = in.readInt();
    }

    /**
     * Creates the fragment by class name through the factory, then copies each stored value onto
     * it and flags it as restored. The class loader goes onto the arguments bundle first so its
     * contents can be unpacked with the caller's classes.
     */
    public Fragment instantiate(FragmentFactory fragmentFactory, ClassLoader classLoader) {
        final Fragment f = fragmentFactory.instantiate(classLoader, className);
        // arguments can be null, so the class loader is set only when a bundle exists.
        // setArguments still receives the null.
        if (arguments != null) {
            arguments.setClassLoader(classLoader);
        }
        f.setArguments(arguments);
        FragmentAccess.setWho(f, who);
        FragmentAccess.setFromLayout(f, fromLayout);
        FragmentAccess.setRestored(f, true);
        FragmentAccess.setFragmentId(f, fragmentId);
        FragmentAccess.setContainerId(f, containerId);
        FragmentAccess.setTag(f, tag);
        FragmentAccess.setRetainInstance(f, retainInstance);
        FragmentAccess.setRemoving(f, removing);
        FragmentAccess.setDetached(f, detached);
        FragmentAccess.setHidden(f, hidden);
        // An ordinal outside the enum's range would throw ArrayIndexOutOfBoundsException here.
        FragmentAccess.setMaxState(f, Lifecycle.State.values()[maxStateOrdinal]);

        // A null saved state is replaced by an empty Bundle, so the rebuilt fragment receives a
        // non-null saved state on both branches.
        if (savedState != null) {
            FragmentAccess.setSavedFragmentState(f, savedState);
        } else {
            FragmentAccess.setSavedFragmentState(f, new Bundle());
        }

        return f;
    }

    @Override
    public String toString() {
        // Builds a readable summary. The class name and who are always included. After them come
        // optional parts, only for true flags, a nonzero container id and a non-empty tag. The id
        // is printed in hex, so 0x7f0a0012 appears as 7f0a0012.
        StringBuilder sb = new StringBuilder(128);
        sb.append(StringDecrypter.decrypt("}}vys"));
        sb.append(className);
        sb.append(StringDecrypter.decrypt("zsqx"));
        sb.append(who);
        sb.append(StringDecrypter.decrypt("}}vyr"));

        if (fromLayout) {
            sb.append(StringDecrypter.decrypt("}}vz{"));
        }
        if (containerId != 0) {
            sb.append(StringDecrypter.decrypt("}}vzz"));
            sb.append(Integer.toHexString(containerId));
        }
        if (tag != null && !tag.isEmpty()) {
            sb.append(StringDecrypter.decrypt("}}vzy"));
            sb.append(tag);
        }
        if (retainInstance) {
            sb.append(StringDecrypter.decrypt("}}vzx"));
        }
        if (removing) {
            sb.append(StringDecrypter.decrypt("}}vz\u007f"));
        }
        if (detached) {
            sb.append(StringDecrypter.decrypt("}}vz~"));
        }
        if (hidden) {
            sb.append(StringDecrypter.decrypt("}}vz}"));
        }

        return sb.toString();
    }

    /**
     * Returns 0, so the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly. Each boolean is stored as 1
        // or 0, and bundles use writeBundle so the reader's readBundle can pair with them.
        dest.writeString(className);
        dest.writeString(who);
        dest.writeInt(fromLayout ? 1 : 0);
        dest.writeInt(fragmentId);
        dest.writeInt(containerId);
        dest.writeString(tag);
        dest.writeInt(retainInstance ? 1 : 0);
        dest.writeInt(removing ? 1 : 0);
        dest.writeInt(detached ? 1 : 0);
        dest.writeBundle(arguments);
        dest.writeInt(hidden ? 1 : 0);
        dest.writeBundle(savedState);
        dest.writeInt(maxStateOrdinal);
    }

    /**
     * The Parcelable factory that the framework calls to rebuild an instance through the Parcel
     * constructor, or to allocate a typed array.
     */
    public static final Creator<FragmentState> CREATOR =
            new Creator<FragmentState>() {
                @Override
                public FragmentState createFromParcel(Parcel in) {
                    return new FragmentState(in);
                }

                @Override
                public FragmentState[] newArray(int size) {
                    return new FragmentState[size];
                }
            };
}
