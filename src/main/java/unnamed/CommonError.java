/*
 * A fixed set of kinds of server-call failure that carry no data; as IError values they go
 * wherever an error is expected.
 */
package unnamed;

/**
 * The common errors of a server call; ResourcesManager.getErrorMessage gives the text for each.
 */
public enum CommonError implements IError {
    CONNECTION_ERROR,
    SERVER_TIMEOUT_ERROR,
    SERVER_INTERACTION_ERROR,
    SERVER_FAIL_ERROR,
    BAD_REQUEST,
    UNAUTHORIZED_ERROR,
    UNEXPECTED_ERROR
}
