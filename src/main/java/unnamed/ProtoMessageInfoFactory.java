/*
 * Singleton MessageInfoFactory that accepts only GeneratedMessageLite subclasses and obtains each
 * class's MessageInfo from its default instance.
 */
package unnamed;

public final class ProtoMessageInfoFactory implements MessageInfoFactory {
    public static final ProtoMessageInfoFactory INSTANCE = new ProtoMessageInfoFactory();

    @Override
    public final boolean isSupported(Class<?> cls) {
        return GeneratedMessageLite.class.isAssignableFrom(cls);
    }

    @Override
    public final MessageInfo messageInfoFor(Class<?> cls) {
        if (GeneratedMessageLite.class.isAssignableFrom(cls)) {
            try {
                // The default instance's m is called with 3 and two nulls and the result is cast;
                // any exception, a failed cast included, is rethrown as a RuntimeException naming
                // the class.
                return (MessageInfo) GeneratedMessageLite.getDefaultInstance(cls.asSubclass(GeneratedMessageLite.class)).m(3, (Object) null, (Object) null);
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder();
                sb.append("Unable to get message info for ");
                sb.append(cls.getName());
                throw new RuntimeException(sb.toString(), e);
            }
        } else {
            // Classes for which isSupported is false get IllegalArgumentException instead.
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Unsupported message type: ");
            sb2.append(cls.getName());
            throw new IllegalArgumentException(sb2.toString());
        }
    }
}
