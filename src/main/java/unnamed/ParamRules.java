package unnamed;

/**
 * The engine's tables of parameter names: those a nested bundle may carry beyond the custom
 * parameter limit (exempt) and those that may hold an array of bundles. The app holds
 * neither table, so both are empty: a nested bundle keeps no custom parameter and no parameter may
 * hold an array of bundles (error 20).
 */
public final class ParamRules {
    public static final String[] EXEMPT_PARAMS = {};
    public static final String[] ARRAY_PARAMS = {};

    private ParamRules() {
    }
}
