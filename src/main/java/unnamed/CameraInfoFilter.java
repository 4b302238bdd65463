package unnamed;

import java.util.List;

/**
 * Picks, from the device's cameras, those a use case may run on.
 */
public interface CameraInfoFilter {
    List<CameraDescriptor> filter(List<CameraDescriptor> cameras);

    /** Names the kind of filter, so that filters of one kind can be told apart from others. */
    FilterIdentifier toCameraFilter();
}
