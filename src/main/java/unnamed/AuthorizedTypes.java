/*
 * Creates the single AppComponent from the Application in its constructor. It hands the same
 * instance out under three getter names, so every caller shares one graph. closeScope forwards a
 * flow's key so that flow's instances can be discarded.
 */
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

    // The forms the callers reach the one component by.
    public AppComponent getComponent() {
        return component;
    }

    public AppComponent getAppComponent() {
        return component;
    }

    public AppComponent appComponent() {
        return component;
    }

    /** Drops the instances of a scope (a flow that ended), so the next use makes them anew. */
    public void closeScope(AuthorizedKey key) {
        component.closeScope(key);
    }

    /**
     * One key per flow scope that closeScope can drop.
     */
    public enum AuthorizedKey {
        Authorized,
        EnterPhoneAndPass,
        TypeAddress
    }
}
