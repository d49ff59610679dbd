package unnamed;

import android.app.Application;

/**
 * The application's object graph holder: TelsaNixApplication.delegate. It owns the one
 * AppComponent, built by hand on start.
 */
public final class AuthorizedTypes {

    public final AppComponent component;

    public AuthorizedTypes(Application application) {
        this.component = new AppComponent(application);
    }
}
