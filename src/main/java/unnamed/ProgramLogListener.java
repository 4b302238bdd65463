package unnamed;

import java.util.List;

/**
 * Delivers one result with a list and two flags in a single call.
 */
public interface ProgramLogListener {

    void onResult(int left, String right, List list, boolean isCheckLocation, boolean isSpecAvailable);
}
