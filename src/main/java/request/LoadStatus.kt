package request

/**
 * A failed request as a screen receives it in onRequestError: the request's code (its API path
 * where the view model sets one), the server's error code or a network-error code, and the
 * message to show.
 */
data class LoadStatus(val requestCode: String, val errorCode: String, val errorMessage: String)
