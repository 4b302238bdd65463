package unnamed;

/** A part that is told once when the code that owns it starts. */
public interface Lifecycle {
    void onInit();
}
