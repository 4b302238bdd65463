/*
 * A base model that implements ModelWriter by handing writing, the byte payload and the descriptor
 * to ExtensionHelper. It reports no special parcel contents, and its toString joins a decrypted
 * prefix to the subclass's simple name.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

public abstract class ParcelableModel implements Models.ModelWriter {

    @Override
    public void writeTo(Parcels.ParcelWriter dest) {
        ExtensionHelper.attach(this, dest);
    }

    @Override
    public byte[] toByteArray() {
        return ExtensionHelper.getPayload(this);
    }

    @Override
    public FlowContext toDescriptor() {
        return ExtensionHelper.getMetadata(this);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        String name = this.getClass()
                .getSimpleName();
        String prefix = StringDecrypter.decrypt("~yz{r");
        // Anonymous subclasses have an empty simple name, so only the prefix is returned for them.
        return name.length() != 0 ? prefix.concat(name) : new String(prefix);
    }

}
