package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Builds a data provider from the named asset and registers it for global use.
 */
public final class AssetStreamLoader extends Initializer {
    public final Context context;
    public final String assetPath;

    public AssetStreamLoader(Context context, String assetPath) {
        this.context = context;
        this.assetPath = assetPath;
    }

    @Override
    public void initialize() {
        InputStream stream = null;
        StreamDataProvider provider;
        try {
            stream = context.getAssets().open(this.assetPath);
            provider = new StreamDataProvider(stream);
        } catch (IOException e) {
            // A missing or unreadable asset is fatal here, so the provider is never registered.
            throw new IllegalStateException(this.assetPath + " missing from assets", e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }

        }

        DataProviders.register(provider);
    }
}
