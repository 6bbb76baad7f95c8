// Stand-in for RxHttp (not served): a reply the server refused, with its error code.
package rxhttp.wrapper.exception

import java.io.IOException

class ParseException(val errorCode: String, message: String?) : IOException(message)
