// Stands in for by.kirich1409.viewbindingdelegate (ViewBindingPropertyDelegate, not served here): how a
// delegate gets its binding. BIND binds the view that already exists (the fragment's view, the activity's
// content view or the holder's item view).
package by.kirich1409.viewbindingdelegate

enum class CreateMethod {
    BIND
}
