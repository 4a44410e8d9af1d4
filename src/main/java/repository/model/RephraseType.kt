/*
 * Rephrasing styles, each holding a lowercase string value; this enum defines no lookup from a
 * string.
 */
package repository.model

enum class RephraseType(val value: String) {
    Unknown("unknown"),
    Expand("expand"),
    Rephrase("rephrase"),
    Friendly("friendly"),
    Formal("formal"),
    Explain("explain"),
    Grammar("grammar"),
    Resume("resume"),
    Simplify("simplify");
}
