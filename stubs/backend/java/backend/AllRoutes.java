package backend;

import backend.routes.CommunityRoutes;
import backend.routes.CoreRoutes;

/**
 * Part of the test stand-in for the app's backend: every part's routes, registered by
 * BackendServer and seeded on each reset. One line per part.
 */
public final class AllRoutes {
    private AllRoutes() {
    }

    public static final Routes[] ALL = {
            new CoreRoutes(),
            new CommunityRoutes(),
    };
}
