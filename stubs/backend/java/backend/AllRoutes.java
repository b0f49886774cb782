package backend;

import backend.routes.ActivitiesRoutes;
import backend.routes.BillingRoutes;
import backend.routes.CommunityRoutes;
import backend.routes.CoreRoutes;
import backend.routes.VitalsRoutes;
import backend.routes.MeetingsRoutes;
import backend.routes.TasksRoutes;
import backend.routes.FeedRoutes;
import backend.routes.HealthRoutes;
import backend.routes.RegistrationRoutes;
import backend.routes.ViewerRoutes;

/**
 * Part of the test stand-in for the app's backend: every part's routes, registered by
 * BackendServer and seeded on each reset. One line per part.
 */
public final class AllRoutes {
    private AllRoutes() {
    }

    public static final Routes[] ALL = {
            new CoreRoutes(),
            new VitalsRoutes(),
            new MeetingsRoutes(),
            new ActivitiesRoutes(),
            new TasksRoutes(),
            new FeedRoutes(),
            new HealthRoutes(),
            new BillingRoutes(),
            new RegistrationRoutes(),
            new CommunityRoutes(),
            new ViewerRoutes(),
    };
}
