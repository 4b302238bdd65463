package unnamed;

/** Metadata entries as parcelable models. */
public final class Models {
    private Models() {
    }

    /** A metadata entry that writes its details out, and may wrap bytes of another format. */
    public interface ModelWriter extends MetadataBundle.Entry {
        void writeTo(Parcels.ParcelWriter dest);

        byte[] toByteArray();

        FlowContext toDescriptor();
    }
}
