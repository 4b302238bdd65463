/*
 * Registers session entries and looks up string entries by key.
 */
package unnamed;

import java.util.List;

public interface SessionCallbackRegistry {
	
	void register(SessionEntry p0);
	
	List<String> getEntries(String p0);
}
