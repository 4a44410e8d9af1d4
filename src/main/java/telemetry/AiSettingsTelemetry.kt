/*
 * Declares telemetry hooks reporting an enabled toggle state and a signed event.
 */
package telemetry

interface AiSettingsTelemetry {

    fun enabled(state: Boolean)

    fun signed()
}
