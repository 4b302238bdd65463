package unnamed;

public class LastValueListener implements ValueChangeListener {

    /**
     * Holds 1 until the first change notification. The key and the other callback arguments are
     * ignored.
     */
    public int value = 1;


    @Override
    public void onValueChanged(String key, int newValue, boolean isInstantUpdate, String additionalInfo) {
        this.value = newValue;
    }
    public int getValue() {
        return value;
    }
}
