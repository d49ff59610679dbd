package unnamed

/** The envelope of every answer of the taxi server's REST API: `{"data": ...}`. */
class ApiResponse<T>(val data: T)
