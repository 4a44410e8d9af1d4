/*
 * Supplies a site id and a language string to code that needs them.
 */
package repository

interface AiParamsProvider {

    val siteId: Long
    val language: String
}
