package unnamed;

import android.os.Parcel;

import java.util.Arrays;

/** An ID3 PRIV frame: private data of an owner (identified by a URL or name). */
public final class PrivateFrame extends KeyedBase {
    public final String owner;
    public final byte[] data;

    public PrivateFrame(String owner, byte[] data) {
        super("PRIV");
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(owner);
        dest.writeByteArray(data);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PrivateFrame && owner.equals(((PrivateFrame) obj).owner)
                && Arrays.equals(data, ((PrivateFrame) obj).data);
    }

    @Override
    public int hashCode() {
        return 31 * owner.hashCode() + Arrays.hashCode(data);
    }
}
