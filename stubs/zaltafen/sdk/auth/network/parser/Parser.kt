// Stand-in for a missing part of the vendor sign-in SDK (zaltafen.sdk): reads a JSON response into
// a model (Jackson, as the SDK's models carry Jackson annotations; unknown fields are skipped).
package zaltafen.sdk.auth.network.parser

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.InputStream

internal object Parser {
    private val mapper = ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    fun <T> parse(stream: InputStream, type: Class<T>): T = mapper.readValue(stream, type)
}
