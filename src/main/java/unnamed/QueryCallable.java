/*
 * Wraps a query for conditional properties as a Callable. It holds the owner and three string
 * arguments, and call() runs the lookup through the owner's app controller and database.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    /**
     * The bridge whose app controller, obtained through ServiceBridge.getAppController, serves
     * each call.
     */
    public final ServiceBridge owner;
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;

    public QueryCallable(ServiceBridge owner, String firstArg, String secondArg, String thirdArg) {
        super();
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * checkStarted must run before the store is queried. Any exception reaches whoever runs this
     * callable.
     */
    public final Object call() throws Exception {
        ServiceBridge.getAppController(this.owner).checkStarted();
        return ServiceBridge.getAppController(this.owner).getDatabase().loadConditionalProperties(this.firstArg, this.secondArg, this.thirdArg);
    }
}
