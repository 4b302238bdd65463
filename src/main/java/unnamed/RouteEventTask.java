package unnamed;

/**
 * Remaps the event with its metadata, then routes the remapped event, not the original, through
 * the filters.
 */
public final class RouteEventTask implements Runnable {
    public final ServiceBridge service;
    public final EventParams event;
    public final AppMetadata metadata;

    public RouteEventTask(ServiceBridge serviceBridge, EventParams eventParams, AppMetadata appMetadata) {
        this.service = serviceBridge;
        this.event = eventParams;
        this.metadata = appMetadata;
    }

    @Override
    public final void run() {
        EventParams remapped = this.service.remapEvent(this.event, this.metadata);
        this.service.routeEventThroughFilters(remapped, this.metadata);
    }
}
