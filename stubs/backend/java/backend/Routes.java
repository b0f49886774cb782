package backend;

/**
 * Part of the test stand-in for the app's backend: the scripts of one part of the app. Each part
 * adds one class in package backend.routes and one line in AllRoutes. Keep all state in the Store
 * (not in fields): the store is reset between tests and shared by every Robolectric sandbox.
 */
public interface Routes {
    /** Registers this part's handlers (once per JVM). */
    void register(Router router, Store store);

    /** Adds this part's seed rows; runs on every reset, after Seed.load. */
    default void seed(Store store) {
    }
}
