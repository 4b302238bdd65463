/*
 * Creates five AbstractScheduler instances when the class loads: four by handing a supplier to the
 * matching SchedulerPlugins init method, and one from ImmediateScheduler. Each supplier returns a
 * scheduler held in a nested holder class, which the JVM initializes on first access to that
 * holder. getPrimary and getTertiary pass stored instances through SchedulerPlugins before
 * returning them.
 */
package unnamed;

public final class ServiceSuppliers {
    public static final AbstractScheduler primaryInstance = SchedulerPlugins.initPrimary(new PrimarySupplier());
    public static final AbstractScheduler secondaryInstance = SchedulerPlugins.initSecondary(new SecondarySupplier());
    public static final AbstractScheduler tertiaryInstance = SchedulerPlugins.initTertiary(new TertiarySupplier());
    public static final AbstractScheduler quaternaryInstance = ImmediateScheduler.getInstance();
    public static final AbstractScheduler quinaryInstance = SchedulerPlugins.initQuinary(new QuinarySupplier());

    public static AbstractScheduler getPrimary() {
        // Returns whatever SchedulerPlugins.onSecondary yields for secondaryInstance.
        return SchedulerPlugins.onSecondary(secondaryInstance);
    }

    public static AbstractScheduler getTertiary() {
        return SchedulerPlugins.onTertiary(tertiaryInstance);
    }

    /**
     * Class initialization runs once per holder, so each INSTANCE is built a single time, on first
     * access.
     */
    public static final class TertiaryHolder {

        public static final AbstractScheduler INSTANCE = new TertiaryScheduler();
    }

    public static final class QuinaryHolder {

        public static final AbstractScheduler INSTANCE = new QuinaryScheduler();
    }

    public static final class SecondaryHolder {

        public static final AbstractScheduler INSTANCE = new SecondaryScheduler();
    }

    /**
     * Each supplier only reads its holder's INSTANCE, so repeated get calls return the same
     * scheduler.
     */
    public static final class QuinarySupplier implements ThrowingSupplier<AbstractScheduler> {

        @Override
        public final AbstractScheduler get() {
            return QuinaryHolder.INSTANCE;
        }
    }

    public static final class TertiarySupplier implements ThrowingSupplier<AbstractScheduler> {

        @Override
        public final AbstractScheduler get() {
            return TertiaryHolder.INSTANCE;
        }
    }

    public static final class PrimaryHolder {

        public static final AbstractScheduler INSTANCE = new PrimaryScheduler();
    }

    public static final class PrimarySupplier implements ThrowingSupplier<AbstractScheduler> {

        @Override
        public final AbstractScheduler get() {
            return PrimaryHolder.INSTANCE;
        }
    }

    public static final class SecondarySupplier implements ThrowingSupplier<AbstractScheduler> {

        @Override
        public final AbstractScheduler get() {
            return SecondaryHolder.INSTANCE;
        }
    }
}
