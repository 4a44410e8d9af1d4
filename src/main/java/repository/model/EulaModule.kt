/*
 * Pairs a parsed EulaModuleType with the numeric agent id it belongs to.
 */
package repository.model

data class EulaModule(
    val type: EulaModuleType,
    val agentId: Long
)
