package unnamed;

/** The state of a tracked operation: in progress, completed or failed with an error. */
public abstract class State {
    State() {
    }

    public static final class InProgress extends State {
        @Override
        public String toString() {
            return "IN_PROGRESS";
        }
    }

    public static final class Completed extends State {
        @Override
        public String toString() {
            return "SUCCESS";
        }
    }

    public static final class Failed extends State {
        public final Throwable error;

        public Failed(Throwable error) {
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }

        @Override
        public String toString() {
            return "FAILURE (" + error.getMessage() + ")";
        }
    }
}
