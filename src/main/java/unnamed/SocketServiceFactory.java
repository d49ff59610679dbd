/*
 * Dependency provider that builds a new ChatServiceImpl on each get from a service locator and a
 * socket connection manager, each taken from its own provider. It first checks that the module and
 * both values are non-null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

public final class SocketServiceFactory implements Provider {
    public final AppModule module;
    public final Provider<ServiceLocator> generator;
    public final Provider<SocketConnectionManager> socketManager;

    public SocketServiceFactory(AppModule module, Provider<ServiceLocator> generator, Provider<SocketConnectionManager> socketConnectionManagerProvider) {
        this.module = module;
        this.generator = generator;
        this.socketManager = socketConnectionManagerProvider;
    }

    @Override
    public Object get() {
        AppModule module = this.module;
        ServiceLocator generator = this.generator.get();
        SocketConnectionManager socketConnectionManager = this.socketManager.get();
        if (module == null) {
            throw null;
        }
        // Checks run on the module first, and on socketManager only when the generator is present.
        // If both values are null, the exception names "generator", from the branch after this
        // block.
        if (generator != null) {
            if (socketConnectionManager == null) {
                Intrinsics.checkNotNullParameter(socketConnectionManager, "socketManager");
                throw null;
            }
            ChatMessageStore.Companion companion = ChatMessageStore.companion;
            ChatServiceImpl chatService = new ChatServiceImpl(generator, socketConnectionManager);
            CoroutineUtils.checkNotNull(chatService, "Cannot return null from a non-@Nullable @Provides method");
            return chatService;
        }
        Intrinsics.checkNotNullParameter(generator, "generator");
        throw null;
    }
}
