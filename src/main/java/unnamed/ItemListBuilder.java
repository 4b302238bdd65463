/*
 * Mutable builder over an ItemList message: reads forward to the wrapped instance, and edits go
 * through ItemList's static helpers. When isBuilt is set, setValue and addItem first call
 * copyOnWrite and clear the flag before changing the instance.
 */
package unnamed;

public final class ItemListBuilder extends GeneratedMessageBase implements MessageOrBuilder {

    public ItemListBuilder() {
        super(ItemList.getDefaultInstance());

    }

    public ItemListBuilder(ExtensionRegistry extensionRegistry) {
        super(ItemList.getDefaultInstance());

    }

    public final ItemListBuilder setValue(String paramString) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        ItemList.setValue((ItemList) instance, paramString);
        return this;
    }

    public final String getValue() {
        return ((ItemList) instance).getValue();
    }

    public final ItemEntry getItem(int paramInt) {
        return ((ItemList) instance).getItem(paramInt);
    }

    public final int getItemCount() {
        return ((ItemList) instance).getItemCount();
    }

    public final ItemListBuilder addItem(int paramInt, ItemEntry paramItemEntry) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        ItemList.addItem((ItemList) instance, paramInt, paramItemEntry);
        return this;
    }

    public final ItemListBuilder setItem(int paramInt, ItemEntry paramItemEntry) {
        // Unlike the other setters, this one makes no isBuilt check and replaces the entry at
        // paramInt through setFieldAt on ItemList.ENTRIES.
        setFieldAt(ItemList.ENTRIES, paramInt, paramItemEntry);
        return this;
    }
}
