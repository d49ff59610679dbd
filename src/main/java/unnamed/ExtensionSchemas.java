package unnamed;

/** This class is used to construct an instance of the full schema. */
public final class ExtensionSchemas {
  public static final ExtensionSchema<?> LITE_SCHEMA = new ExtensionSchemaLite();
  public static final ExtensionSchema<?> FULL_SCHEMA;

  static {
    ExtensionSchema<?> schema = null;
    // Loaded by reflection. If the class is absent, FULL_SCHEMA stays null.
    try {
      schema = (ExtensionSchema<?>)
          Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      // Ignore any errors
    }
    FULL_SCHEMA = schema;
  }
}
