/*
 * Sealed root of effects. AiTelemetryEffect and AiUiEffect extend it, so a when over AiEffect can
 * be exhaustive.
 */
package domain

sealed interface AiEffect
