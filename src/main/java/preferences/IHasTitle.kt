/*
 * Requires implementers to expose one integer property, titleId.
 */
package preferences

interface IHasTitle {
    val titleId: Int
}
