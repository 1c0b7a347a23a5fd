/*
 * Base for sign-in events; DefaultState is a shared singleton case.
 */
package app.auth.state;

public class StateHolder {

    public static final class DefaultState extends StateHolder {
        public static final DefaultState INSTANCE = new DefaultState();
    }
}
