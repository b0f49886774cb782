package backend;

import backend.routes.CoreRoutes;
import backend.routes.HealthRoutes;

/**
 * Part of the test stand-in for the app's backend: every part's routes, registered by
 * BackendServer and seeded on each reset. One line per part.
 */
public final class AllRoutes {
    private AllRoutes() {
    }

    public static final Routes[] ALL = {
            new CoreRoutes(),
            new HealthRoutes(),
    };
}
