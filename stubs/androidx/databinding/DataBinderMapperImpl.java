// Stands in for the app-level mapper the data-binding compiler generates in package androidx.databinding:
// it merges the app module's mapper (which brings in the mappers it depends on).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.fensanix.agentapp.app.DataBinderMapperImpl());
    }
}
