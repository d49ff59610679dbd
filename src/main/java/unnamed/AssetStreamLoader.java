/*
 * Loads time-zone rules for the ThreeTen backport from an app asset. initializeProviders opens the
 * asset at assetPath, parses it into a TzdbZoneRulesProvider and registers that provider globally.
 * A missing or unreadable asset becomes an IllegalStateException, and the stream is closed whether
 * or not parsing succeeds.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

public final class AssetStreamLoader extends ZoneRulesInitializer {
    public final Context context;
    public final String assetPath;

    public AssetStreamLoader(Context context, String assetPath) {
        this.context = context;
        this.assetPath = assetPath;
    }

    @Override
    public void initializeProviders() {
        InputStream stream = null;
        TzdbZoneRulesProvider provider;
        try {
            stream = context.getAssets().open(this.assetPath);
            provider = new TzdbZoneRulesProvider(stream);
        } catch (IOException e) {
            // The wrapped exception names the asset path, so a wrong path shows in the crash
            // message.
            throw new IllegalStateException(this.assetPath + " missing from assets", e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }

        }

        // Registration runs only after a successful parse, since any IOException has already
        // thrown.
        ZoneRulesProvider.registerProvider(provider);
    }
}
