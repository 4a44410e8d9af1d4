// Stands in for the app-level mapper the data-binding compiler generates in package androidx.databinding:
// it merges the app module's mapper (which brings in the mappers it depends on), found by name so that
// the build holds while that mapper is still left out.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName("com.fensanix.agentapp.app.DataBinderMapperImpl")
                    .getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException notInBuild) {
            // no layouts are mapped until the app's mapper is in the build
        }
    }
}
