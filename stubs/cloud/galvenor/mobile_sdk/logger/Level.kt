// Stand-in for the push-marketing SDK's log level (cloud.galvenor.mobile_sdk.logger.Level).
package cloud.galvenor.mobile_sdk.logger

enum class Level {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    NONE,
}
