// Stands in for the DataBindingComponent interface the data-binding compiler generates (no layout here
// uses instance binding adapters, so it declares nothing).
package androidx.databinding;

public interface DataBindingComponent {
}
