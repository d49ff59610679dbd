package unnamed;

/**
 * Any error the app reports to its screens (CommonError and the screens' own error enums).
 */
public interface IError {
}
